/*
 * Looks up the five views of a visit timeline row by resource id and stores each in the matching
 * field of a HelpMyVisitAdapter.ViewHolder, and clears those fields again on unbind. bind must run
 * before the holder's fields are read. Every lookup is required, so a row layout lacking one of
 * these ids makes binding fail instead of leaving a field null.
 */
package com.ixrario.app.ui.activity.help.myvisit.adapter;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class HelpMyVisitAdapter$ViewHolder$$ViewBinder<T extends HelpMyVisitAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is filled in two steps: the view is found under source, then cast to the field's
     * declared type. The quoted field name goes into the error if either step fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvHelpVisitTitleTime = finder.castView(finder.findRequiredView(source, R.id.tv_help_visit_title_time, "field 'tvHelpVisitTitleTime'"), R.id.tv_help_visit_title_time, "field 'tvHelpVisitTitleTime'");
        target.layoutHelpVisitTime = finder.castView(finder.findRequiredView(source, R.id.layout_help_visit_time, "field 'layoutHelpVisitTime'"), R.id.layout_help_visit_time, "field 'layoutHelpVisitTime'");
        target.tvVisitPoorName = finder.castView(finder.findRequiredView(source, R.id.tv_visit_poor_name, "field 'tvVisitPoorName'"), R.id.tv_visit_poor_name, "field 'tvVisitPoorName'");
        target.tvVisitPoorLocation = finder.castView(finder.findRequiredView(source, R.id.tv_visit_poor_location, "field 'tvVisitPoorLocation'"), R.id.tv_visit_poor_location, "field 'tvVisitPoorLocation'");
        target.tvVisitPoorContent = finder.castView(finder.findRequiredView(source, R.id.tv_visit_poor_content, "field 'tvVisitPoorContent'"), R.id.tv_visit_poor_content, "field 'tvVisitPoorContent'");
    }

    /**
     * Sets all five fields back to null so the holder keeps no reference to the row's views;
     * reading them afterwards yields null.
     */
    @Override public void unbind(T target) {
        target.tvHelpVisitTitleTime = null;
        target.layoutHelpVisitTime = null;
        target.tvVisitPoorName = null;
        target.tvVisitPoorLocation = null;
        target.tvVisitPoorContent = null;
    }
}
