/*
 * Binds the five views of a visit-timeline row holder: the title text, the layout that wraps it,
 * and the family name, location and content texts. Each view is found by layout id and cast to its
 * field type. Unbind nulls all five so the holder releases them.
 */
package com.ixrario.app.ui.activity.share.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class ShareVisitAdapter$ViewHolder$$ViewBinder<T extends ShareVisitAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_help_visit_title_time, "field 'tvHelpVisitTitleTime'");
    target.tvHelpVisitTitleTime = finder.castView(view, R.id.tv_help_visit_title_time, "field 'tvHelpVisitTitleTime'");
    // The wrapping layout is bound separately from its text so the adapter can hide the whole
    // header block rather than only the title.
    view = finder.findRequiredView(source, R.id.layout_help_visit_time, "field 'layoutHelpVisitTime'");
    target.layoutHelpVisitTime = finder.castView(view, R.id.layout_help_visit_time, "field 'layoutHelpVisitTime'");
    view = finder.findRequiredView(source, R.id.tv_visit_poor_name, "field 'tvVisitPoorName'");
    target.tvVisitPoorName = finder.castView(view, R.id.tv_visit_poor_name, "field 'tvVisitPoorName'");
    view = finder.findRequiredView(source, R.id.tv_visit_poor_location, "field 'tvVisitPoorLocation'");
    target.tvVisitPoorLocation = finder.castView(view, R.id.tv_visit_poor_location, "field 'tvVisitPoorLocation'");
    view = finder.findRequiredView(source, R.id.tv_visit_poor_content, "field 'tvVisitPoorContent'");
    target.tvVisitPoorContent = finder.castView(view, R.id.tv_visit_poor_content, "field 'tvVisitPoorContent'");
  }

  @Override public void unbind(T target) {
    target.tvHelpVisitTitleTime = null;
    target.layoutHelpVisitTime = null;
    target.tvVisitPoorName = null;
    target.tvVisitPoorLocation = null;
    target.tvVisitPoorContent = null;
  }
}
