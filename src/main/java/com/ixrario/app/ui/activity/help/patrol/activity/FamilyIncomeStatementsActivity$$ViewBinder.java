/*
 * Connects the income screen's fourteen text views and its loading view to the matching activity
 * fields by resource id, and clears those fields again. bind looks up each id in source through
 * the Finder, then casts the view to the field's type. The description string passed with each id
 * names the field in the error that ButterKnife raises when the view is missing or has the wrong
 * type. unbind sets the same fifteen fields to null.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

/**
 * The type bound lets the same binder serve FamilyIncomeStatementsActivity and any subclass of it.
 */
public class FamilyIncomeStatementsActivity$$ViewBinder<T extends FamilyIncomeStatementsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the views; the Finder decides how ids are resolved in it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is only needed until it is cast and
    // stored.
    View view;
    // findRequiredView fails instead of returning null, so each of these ids must exist in the
    // activity's layout.
    view = finder.findRequiredView(source, R.id.tv_poor_income_wage, "field 'tv_poor_income_wage'");
    // castView converts the found view to the field's declared type, here a TextView.
    target.tv_poor_income_wage = finder.castView(view, R.id.tv_poor_income_wage, "field 'tv_poor_income_wage'");
    view = finder.findRequiredView(source, R.id.tv_poor_income_business, "field 'tv_poor_income_business'");
    target.tv_poor_income_business = finder.castView(view, R.id.tv_poor_income_business, "field 'tv_poor_income_business'");
    view = finder.findRequiredView(source, R.id.tv_poor_income_fiscal, "field 'tv_poor_income_fiscal'");
    target.tv_poor_income_fiscal = finder.castView(view, R.id.tv_poor_income_fiscal, "field 'tv_poor_income_fiscal'");
    view = finder.findRequiredView(source, R.id.tv_poor_income_transfer, "field 'tv_poor_income_transfer'");
    target.tv_poor_income_transfer = finder.castView(view, R.id.tv_poor_income_transfer, "field 'tv_poor_income_transfer'");
    view = finder.findRequiredView(source, R.id.tv_poor_income_family_planning, "field 'tv_poor_income_family_planning'");
    target.tv_poor_income_family_planning = finder.castView(view, R.id.tv_poor_income_family_planning, "field 'tv_poor_income_family_planning'");
    view = finder.findRequiredView(source, R.id.tv_poor_income_low, "field 'tv_poor_income_low'");
    target.tv_poor_income_low = finder.castView(view, R.id.tv_poor_income_low, "field 'tv_poor_income_low'");
    view = finder.findRequiredView(source, R.id.tv_poor_income_five_guarantees, "field 'tv_poor_income_five_guarantees'");
    target.tv_poor_income_five_guarantees = finder.castView(view, R.id.tv_poor_income_five_guarantees, "field 'tv_poor_income_five_guarantees'");
    view = finder.findRequiredView(source, R.id.tv_poor_income_provide_aged, "field 'tv_poor_income_provide_aged'");
    target.tv_poor_income_provide_aged = finder.castView(view, R.id.tv_poor_income_provide_aged, "field 'tv_poor_income_provide_aged'");
    view = finder.findRequiredView(source, R.id.tv_poor_income_eco_compensation, "field 'tv_poor_income_eco_compensation'");
    target.tv_poor_income_eco_compensation = finder.castView(view, R.id.tv_poor_income_eco_compensation, "field 'tv_poor_income_eco_compensation'");
    view = finder.findRequiredView(source, R.id.tv_poor_income_other, "field 'tv_poor_income_other'");
    target.tv_poor_income_other = finder.castView(view, R.id.tv_poor_income_other, "field 'tv_poor_income_other'");
    view = finder.findRequiredView(source, R.id.tv_poor_income_year, "field 'tv_poor_income_year'");
    target.tv_poor_income_year = finder.castView(view, R.id.tv_poor_income_year, "field 'tv_poor_income_year'");
    view = finder.findRequiredView(source, R.id.tv_poor_income_production, "field 'tv_poor_income_production'");
    target.tv_poor_income_production = finder.castView(view, R.id.tv_poor_income_production, "field 'tv_poor_income_production'");
    view = finder.findRequiredView(source, R.id.tv_poor_income_pure, "field 'tv_poor_income_pure'");
    target.tv_poor_income_pure = finder.castView(view, R.id.tv_poor_income_pure, "field 'tv_poor_income_pure'");
    view = finder.findRequiredView(source, R.id.tv_poor_income_per_capita, "field 'tv_poor_income_per_capita'");
    target.tv_poor_income_per_capita = finder.castView(view, R.id.tv_poor_income_per_capita, "field 'tv_poor_income_per_capita'");
    // loadingView is bound like the text views, but to a UniversalLoadingView field.
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  /**
   * After this, every bound field is null; the activity's request callbacks check loadingView for
   * null because of this.
   */
  @Override public void unbind(T target) {
    target.tv_poor_income_wage = null;
    target.tv_poor_income_business = null;
    target.tv_poor_income_fiscal = null;
    target.tv_poor_income_transfer = null;
    target.tv_poor_income_family_planning = null;
    target.tv_poor_income_low = null;
    target.tv_poor_income_five_guarantees = null;
    target.tv_poor_income_provide_aged = null;
    target.tv_poor_income_eco_compensation = null;
    target.tv_poor_income_other = null;
    target.tv_poor_income_year = null;
    target.tv_poor_income_production = null;
    target.tv_poor_income_pure = null;
    target.tv_poor_income_per_capita = null;
    target.loadingView = null;
  }
}
