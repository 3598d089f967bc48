/*
 * Binds the nine view fields of HelpPolicyActivity by id when the activity is bound, and nulls
 * them on unbind. The nine are six statistics TextViews, the policy list, the loading view and the
 * inquiry text. Each lookup uses findRequiredView, which fails with the quoted field description
 * when an id is absent from the layout. castView then converts the view to the declared field
 * type.
 */
package com.ixrario.app.ui.activity.help.policy.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class HelpPolicyActivity$$ViewBinder<T extends HelpPolicyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is what the finder searches for each id. Every field takes one lookup followed by
   * one cast, and the two always use the same id and description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_help_policy_record_poor_family, "field 'tvHelpPolicyRecordPoorFamily'");
    target.tvHelpPolicyRecordPoorFamily = finder.castView(view, R.id.tv_help_policy_record_poor_family, "field 'tvHelpPolicyRecordPoorFamily'");
    view = finder.findRequiredView(source, R.id.tv_help_policy_record_poor_population, "field 'tvHelpPolicyRecordPoorPopulation'");
    target.tvHelpPolicyRecordPoorPopulation = finder.castView(view, R.id.tv_help_policy_record_poor_population, "field 'tvHelpPolicyRecordPoorPopulation'");
    view = finder.findRequiredView(source, R.id.tv_help_policy_current_poor_family, "field 'tvHelpPolicyCurrentPoorFamily'");
    target.tvHelpPolicyCurrentPoorFamily = finder.castView(view, R.id.tv_help_policy_current_poor_family, "field 'tvHelpPolicyCurrentPoorFamily'");
    view = finder.findRequiredView(source, R.id.tv_help_policy_current_poor_population, "field 'tvHelpPolicyCurrentPoorPopulation'");
    target.tvHelpPolicyCurrentPoorPopulation = finder.castView(view, R.id.tv_help_policy_current_poor_population, "field 'tvHelpPolicyCurrentPoorPopulation'");
    view = finder.findRequiredView(source, R.id.tv_help_policy_poor_family, "field 'tvHelpPolicyPoorFamily'");
    target.tvHelpPolicyPoorFamily = finder.castView(view, R.id.tv_help_policy_poor_family, "field 'tvHelpPolicyPoorFamily'");
    view = finder.findRequiredView(source, R.id.tv_help_policy_poor_population, "field 'tvHelpPolicyPoorPopulation'");
    target.tvHelpPolicyPoorPopulation = finder.castView(view, R.id.tv_help_policy_poor_population, "field 'tvHelpPolicyPoorPopulation'");
    // The cast produces the field types EmptyRecyclerView and UniversalLoadingView here, not a
    // plain View, so the layout must use those widget classes for these ids.
    view = finder.findRequiredView(source, R.id.rv_help_policy, "field 'rvHelpPolicy'");
    target.rvHelpPolicy = finder.castView(view, R.id.rv_help_policy, "field 'rvHelpPolicy'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.tv_inquiry, "field 'tv_inquiry'");
    target.tv_inquiry = finder.castView(view, R.id.tv_inquiry, "field 'tv_inquiry'");
  }

  /**
   * Clears all nine fields. Any API callback that arrives after unbind and touches them sees null.
   */
  @Override public void unbind(T target) {
    target.tvHelpPolicyRecordPoorFamily = null;
    target.tvHelpPolicyRecordPoorPopulation = null;
    target.tvHelpPolicyCurrentPoorFamily = null;
    target.tvHelpPolicyCurrentPoorPopulation = null;
    target.tvHelpPolicyPoorFamily = null;
    target.tvHelpPolicyPoorPopulation = null;
    target.rvHelpPolicy = null;
    target.loadingView = null;
    target.tv_inquiry = null;
  }
}
