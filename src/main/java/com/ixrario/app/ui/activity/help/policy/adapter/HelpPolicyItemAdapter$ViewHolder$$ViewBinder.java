/*
 * Connects the three TextView fields of HelpPolicyItemAdapter.ViewHolder to their views in a row,
 * and clears them again. bind looks up each id under source, casts the view to the field's type
 * and stores it, and unbind nulls the same fields.
 */
package com.ixrario.app.ui.activity.help.policy.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class HelpPolicyItemAdapter$ViewHolder$$ViewBinder<T extends HelpPolicyItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is absent, findRequiredView throws an error that names the field, so the row layout
    // must contain all three ids.
    view = finder.findRequiredView(source, R.id.tv_help_policy_percentage, "field 'tvHelpPolicyPercentage'");
    target.tvHelpPolicyPercentage = finder.castView(view, R.id.tv_help_policy_percentage, "field 'tvHelpPolicyPercentage'");
    view = finder.findRequiredView(source, R.id.tv_help_policy_famliycount, "field 'tvHelpPolicyFamliycount'");
    target.tvHelpPolicyFamliycount = finder.castView(view, R.id.tv_help_policy_famliycount, "field 'tvHelpPolicyFamliycount'");
    view = finder.findRequiredView(source, R.id.tv_help_policy_count, "field 'tvHelpPolicyCount'");
    target.tvHelpPolicyCount = finder.castView(view, R.id.tv_help_policy_count, "field 'tvHelpPolicyCount'");
  }

  @Override public void unbind(T target) {
    target.tvHelpPolicyPercentage = null;
    target.tvHelpPolicyFamliycount = null;
    target.tvHelpPolicyCount = null;
  }
}
