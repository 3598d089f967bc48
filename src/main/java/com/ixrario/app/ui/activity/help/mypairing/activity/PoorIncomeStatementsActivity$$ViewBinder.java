/*
 * Connects the view fields of PoorIncomeStatementsActivity to views in its inflated layout, and
 * later releases them. bind looks up fourteen text views and one loading view by resource id in
 * the source, casts each one and assigns it to the matching field of the target. unbind sets the
 * same fifteen fields back to null. bind has to run after the layout exists and before the
 * activity reads any of these fields.
 */
package com.ixrario.app.ui.activity.help.mypairing.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.sw.library.widget.library.UniversalLoadingView;

/**
 * T is bounded by the activity class so that both methods can write its package-visible view
 * fields directly.
 */
public class PoorIncomeStatementsActivity$$ViewBinder<T extends PoorIncomeStatementsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so if the layout lacks any of these ids, ButterKnife
   * throws, and the quoted field description appears in the error message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Holds each looked-up view for one step only: the next call reuses it before the cast result
    // is stored in the target.
    View view;
    // Each field takes two steps. For example, R.id.tv_poor_income_wage is found in source, then
    // castView turns it into the TextView type of target.tv_poor_income_wage.
    view = finder.findRequiredView(source, R.id.tv_poor_income_wage, "field 'tv_poor_income_wage'");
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
    // This last lookup is cast to UniversalLoadingView instead of TextView, and the activity
    // drives its loading, empty and failed states.
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  /**
   * Nulls every field that bind set, so that no views stay referenced once the binding is
   * released. Code that reads these fields later, such as the activity's network callback, must
   * check them for null.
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
