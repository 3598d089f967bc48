/*
 * ButterKnife binder that looks up five views of the visit details layout by id and assigns them
 * to the matching @Bind fields of HelpVisitDetailsActivity. bind fills the fields and unbind
 * clears them again.
 */
package com.ixrario.app.ui.activity.help.myvisit.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.share.widget.SharePicturesLayout;

public class HelpVisitDetailsActivity$$ViewBinder<T extends HelpVisitDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and castView converts the view
        // to the field's type; the quoted field name appears in the error messages.
        view = finder.findRequiredView(source, R.id.iv_help_visit_details_name, "field 'ivHelpVisitDetailsName'");
        target.ivHelpVisitDetailsName = finder.castView(view, R.id.iv_help_visit_details_name, "field 'ivHelpVisitDetailsName'");
        view = finder.findRequiredView(source, R.id.iv_help_visit_details_time, "field 'ivHelpVisitDetailsTime'");
        target.ivHelpVisitDetailsTime = finder.castView(view, R.id.iv_help_visit_details_time, "field 'ivHelpVisitDetailsTime'");
        view = finder.findRequiredView(source, R.id.iv_help_visit_details_content, "field 'ivHelpVisitDetailsContent'");
        target.ivHelpVisitDetailsContent = finder.castView(view, R.id.iv_help_visit_details_content, "field 'ivHelpVisitDetailsContent'");
        view = finder.findRequiredView(source, R.id.layout_help_visit_details_pics, "field 'layoutHelpVisitDetailsPics'");
        target.layoutHelpVisitDetailsPics = finder.castView(view, R.id.layout_help_visit_details_pics, "field 'layoutHelpVisitDetailsPics'");
        view = finder.findRequiredView(source, R.id.tv_help_visit_details_location, "field 'tvHelpVisitDetailsLocation'");
        target.tvHelpVisitDetailsLocation = finder.castView(view, R.id.tv_help_visit_details_location, "field 'tvHelpVisitDetailsLocation'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field that bind assigned lets the views be released after unbind, so this
        // list must match the one in bind.
        target.ivHelpVisitDetailsName = null;
        target.ivHelpVisitDetailsTime = null;
        target.ivHelpVisitDetailsContent = null;
        target.layoutHelpVisitDetailsPics = null;
        target.tvHelpVisitDetailsLocation = null;
    }
}
