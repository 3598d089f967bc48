/*
 * Binds the five detail views of ShareVisitDetailsActivity to their fields by resource id, and
 * clears them again. bind finds each view in the source with findRequiredView, casts it to the
 * field's type and assigns it to the target. unbind sets the same five fields to null, so the
 * activity no longer holds views from that layout.
 */
package com.ixrario.app.ui.activity.share.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.share.widget.SharePicturesLayout;

public class ShareVisitDetailsActivity$$ViewBinder<T extends ShareVisitDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field description is used by ButterKnife in the error it raises when the id
        // is missing or the view has the wrong type.
        target.ivHelpVisitDetailsName = finder.castView((View) finder.findRequiredView(source, R.id.iv_help_visit_details_name, "field 'ivHelpVisitDetailsName'"), R.id.iv_help_visit_details_name, "field 'ivHelpVisitDetailsName'");
        target.ivHelpVisitDetailsTime = finder.castView((View) finder.findRequiredView(source, R.id.iv_help_visit_details_time, "field 'ivHelpVisitDetailsTime'"), R.id.iv_help_visit_details_time, "field 'ivHelpVisitDetailsTime'");
        target.ivHelpVisitDetailsContent = finder.castView((View) finder.findRequiredView(source, R.id.iv_help_visit_details_content, "field 'ivHelpVisitDetailsContent'"), R.id.iv_help_visit_details_content, "field 'ivHelpVisitDetailsContent'");
        target.layoutHelpVisitDetailsPics = finder.castView((View) finder.findRequiredView(source, R.id.layout_help_visit_details_pics, "field 'layoutHelpVisitDetailsPics'"), R.id.layout_help_visit_details_pics, "field 'layoutHelpVisitDetailsPics'");
        target.tvHelpVisitDetailsLocation = finder.castView((View) finder.findRequiredView(source, R.id.tv_help_visit_details_location, "field 'tvHelpVisitDetailsLocation'"), R.id.tv_help_visit_details_location, "field 'tvHelpVisitDetailsLocation'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigned.
        target.ivHelpVisitDetailsName = null;
        target.ivHelpVisitDetailsTime = null;
        target.ivHelpVisitDetailsContent = null;
        target.layoutHelpVisitDetailsPics = null;
        target.tvHelpVisitDetailsLocation = null;
    }
}
