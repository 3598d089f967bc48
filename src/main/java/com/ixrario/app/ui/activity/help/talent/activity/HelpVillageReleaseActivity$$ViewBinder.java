/*
 * Connects the release screen's layout views to its annotated fields by id, and routes clicks on
 * the cover image to its singleClick method. bind must run before the screen reads those fields,
 * and unbind sets them back to null.
 */
package com.ixrario.app.ui.activity.help.talent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;
import com.ixrario.app.widget.MyGridView;

public class HelpVillageReleaseActivity$$ViewBinder<T extends HelpVillageReleaseActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description when the id is missing from the
        // layout. castView converts the view to the field's type.
        target.et_help_village_content = finder.castView((View) finder.findRequiredView(source, R.id.et_help_village_content, "field 'et_help_village_content'"), R.id.et_help_village_content, "field 'et_help_village_content'");
        target.gvShareRelease = finder.castView((View) finder.findRequiredView(source, R.id.gv_share_release, "field 'gvShareRelease'"), R.id.gv_share_release, "field 'gvShareRelease'");
        target.ed_iv_help_village_title = finder.castView((View) finder.findRequiredView(source, R.id.ed_iv_help_village_title, "field 'ed_iv_help_village_title'"), R.id.ed_iv_help_village_title, "field 'ed_iv_help_village_title'");
        View view;
        // The description names both the field and the click method, so a missing view reports
        // both.
        view = finder.findRequiredView(source, R.id.iv_help_village_cover, "field 'iv_help_village_cover' and method 'singleClick'");
        target.iv_help_village_cover = finder.castView(view, R.id.iv_help_village_cover, "field 'iv_help_village_cover'");
        // ButterKnife's debouncing listener ignores a repeat click that arrives before the
        // previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.singleClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the activity from keeping the views after unbinding.
        target.et_help_village_content = null;
        target.gvShareRelease = null;
        target.ed_iv_help_village_title = null;
        target.iv_help_village_cover = null;
    }
}
