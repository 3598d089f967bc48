/*
 * Looks up the four views of the visit editor by id and assigns them to the activity's bound
 * fields. It fails with a message naming the field when a required view is absent, and unbind
 * clears the same four fields.
 */
package com.ixrario.app.ui.activity.my.visitrecording.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.widget.MyGridView;

public class EditVisitsActivity$$ViewBinder<T extends EditVisitsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required: findRequiredView throws if the id is missing from the inflated
     * layout, and castView checks that the view fits the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.etShareRelease = finder.castView((View) finder.findRequiredView(source, R.id.et_help_village_content, "field 'etShareRelease'"), R.id.et_help_village_content, "field 'etShareRelease'");
        target.gvShareRelease = finder.castView((View) finder.findRequiredView(source, R.id.gv_share_release, "field 'gvShareRelease'"), R.id.gv_share_release, "field 'gvShareRelease'");
        target.ed_aid_program = finder.castView((View) finder.findRequiredView(source, R.id.ed_aid_program, "field 'ed_aid_program'"), R.id.ed_aid_program, "field 'ed_aid_program'");
        target.et_implementation = finder.castView((View) finder.findRequiredView(source, R.id.et_implementation, "field 'et_implementation'"), R.id.et_implementation, "field 'et_implementation'");
    }

    /**
     * Nulls every field that bind set, so the activity keeps no view references after unbinding.
     */
    @Override public void unbind(T target) {
        target.etShareRelease = null;
        target.gvShareRelease = null;
        target.ed_aid_program = null;
        target.et_implementation = null;
    }
}
