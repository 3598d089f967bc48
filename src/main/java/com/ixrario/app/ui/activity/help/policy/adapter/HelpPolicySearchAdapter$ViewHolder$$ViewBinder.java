/*
 * Connects the seven view fields of HelpPolicySearchAdapter.ViewHolder to the matching ids in a
 * search-result row, and nulls them on unbind. bind repeats one pattern for each field:
 * findRequiredView locates the id under source, then castView casts it to the field's declared
 * type, TextView or ImageView.
 */
package com.ixrario.app.ui.activity.help.policy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class HelpPolicySearchAdapter$ViewHolder$$ViewBinder<T extends HelpPolicySearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field ivPoorHead is bound to R.id.iv_avatar, so its name and id differ. The quoted
    // description is the field name, and it appears in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivPoorHead'");
    target.ivPoorHead = finder.castView(view, R.id.iv_avatar, "field 'ivPoorHead'");
    view = finder.findRequiredView(source, R.id.tv_poor_name, "field 'tv_poor_name'");
    target.tv_poor_name = finder.castView(view, R.id.tv_poor_name, "field 'tv_poor_name'");
    view = finder.findRequiredView(source, R.id.tv_poor_sex, "field 'tv_poor_sex'");
    target.tv_poor_sex = finder.castView(view, R.id.tv_poor_sex, "field 'tv_poor_sex'");
    view = finder.findRequiredView(source, R.id.tv_famliy_count, "field 'tv_famliy_count'");
    target.tv_famliy_count = finder.castView(view, R.id.tv_famliy_count, "field 'tv_famliy_count'");
    view = finder.findRequiredView(source, R.id.tv_poor_solution, "field 'tv_poor_solution'");
    target.tv_poor_solution = finder.castView(view, R.id.tv_poor_solution, "field 'tv_poor_solution'");
    view = finder.findRequiredView(source, R.id.tv_poverty_state, "field 'tv_poverty_state'");
    target.tv_poverty_state = finder.castView(view, R.id.tv_poverty_state, "field 'tv_poverty_state'");
    view = finder.findRequiredView(source, R.id.iv_policy_marks, "field 'iv_policy_marks'");
    target.iv_policy_marks = finder.castView(view, R.id.iv_policy_marks, "field 'iv_policy_marks'");
  }

  @Override public void unbind(T target) {
    // unbind clears every field that bind set, so the holder stops referencing the row's views.
    target.ivPoorHead = null;
    target.tv_poor_name = null;
    target.tv_poor_sex = null;
    target.tv_famliy_count = null;
    target.tv_poor_solution = null;
    target.tv_poverty_state = null;
    target.iv_policy_marks = null;
  }
}
