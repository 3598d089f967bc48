/*
 * Finds the eight views of the visit detail screen by id, assigns them to the activity's fields
 * and connects the delete view's click to the activity's onViewClicked. Unbind clears all eight
 * fields. Every lookup is required, so a layout that lacks any of these ids fails at bind time
 * with a message naming the field.
 */
package com.ixrario.app.ui.activity.my.visitrecording.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.share.widget.SharePicturesLayout;

public class VisitDetailsActivity$$ViewBinder<T extends VisitDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivHelpVisitDetailsName = finder.castView((View) finder.findRequiredView(source, R.id.iv_help_visit_details_name, "field 'ivHelpVisitDetailsName'"), R.id.iv_help_visit_details_name, "field 'ivHelpVisitDetailsName'");
        target.ivHelpVisitDetailsTime = finder.castView((View) finder.findRequiredView(source, R.id.iv_help_visit_details_time, "field 'ivHelpVisitDetailsTime'"), R.id.iv_help_visit_details_time, "field 'ivHelpVisitDetailsTime'");
        target.ivHelpVisitDetailsContent = finder.castView((View) finder.findRequiredView(source, R.id.iv_help_visit_details_content, "field 'ivHelpVisitDetailsContent'"), R.id.iv_help_visit_details_content, "field 'ivHelpVisitDetailsContent'");
        target.layoutHelpVisitDetailsPics = finder.castView((View) finder.findRequiredView(source, R.id.layout_help_visit_details_pics, "field 'layoutHelpVisitDetailsPics'"), R.id.layout_help_visit_details_pics, "field 'layoutHelpVisitDetailsPics'");
        target.tvHelpVisitDetailsLocation = finder.castView((View) finder.findRequiredView(source, R.id.tv_help_visit_details_location, "field 'tvHelpVisitDetailsLocation'"), R.id.tv_help_visit_details_location, "field 'tvHelpVisitDetailsLocation'");
        View view;
        // The delete view is looked up once and used both for its field and for the click handler;
        // the message names both uses, so a missing id reports both of them.
        view = finder.findRequiredView(source, R.id.tv_del, "field 'tv_del' and method 'onViewClicked'");
        target.tv_del = finder.castView(view, R.id.tv_del, "field 'tv_del'");
        // The listener is debounced, so rapid repeated taps on delete call onViewClicked once
        // rather than several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.iv_help_info = finder.castView((View) finder.findRequiredView(source, R.id.iv_help_info, "field 'iv_help_info'"), R.id.iv_help_info, "field 'iv_help_info'");
        target.iv_help_play = finder.castView((View) finder.findRequiredView(source, R.id.iv_help_play, "field 'iv_help_play'"), R.id.iv_help_play, "field 'iv_help_play'");
    }

    /**
     * Clears each bound field, including tv_del; the click listener set in bind stays on the view
     * itself.
     */
    @Override public void unbind(T target) {
        target.ivHelpVisitDetailsName = null;
        target.ivHelpVisitDetailsTime = null;
        target.ivHelpVisitDetailsContent = null;
        target.layoutHelpVisitDetailsPics = null;
        target.tvHelpVisitDetailsLocation = null;
        target.tv_del = null;
        target.iv_help_info = null;
        target.iv_help_play = null;
    }
}
