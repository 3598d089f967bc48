/*
 * Connects each of the fourteen income EditText fields of PoorIncomeStatementsEditActivity to its
 * view, and later releases them. bind resolves every id against the given source, casts the view
 * to EditText and writes it into the matching field of the target. unbind sets the same fields
 * back to null. The field names, ids and count here must stay in step with the @Bind declarations
 * on the activity, because both sides refer to the same fields by name.
 */
package com.ixrario.app.ui.activity.help.mypairing.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixrario.app.R;

/**
 * T is bounded by the activity so that its fields can be assigned directly. Those fields are
 * package-private, which is why this class sits in the same package.
 */
public class PoorIncomeStatementsEditActivity$$ViewBinder<T extends PoorIncomeStatementsEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so one id missing from the source fails the whole bind
   * with an error carrying the quoted field description, rather than leaving that field null. The
   * lookups run in field order, so the first absent id is the one reported.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The id and the description are passed to castView as well, so that a view which is not an
    // EditText is reported against this field.
    target.tv_poor_income_wage = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_income_wage, "field 'tv_poor_income_wage'"), R.id.tv_poor_income_wage, "field 'tv_poor_income_wage'");
    target.tv_poor_income_business = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_income_business, "field 'tv_poor_income_business'"), R.id.tv_poor_income_business, "field 'tv_poor_income_business'");
    target.tv_poor_income_fiscal = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_income_fiscal, "field 'tv_poor_income_fiscal'"), R.id.tv_poor_income_fiscal, "field 'tv_poor_income_fiscal'");
    target.tv_poor_income_transfer = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_income_transfer, "field 'tv_poor_income_transfer'"), R.id.tv_poor_income_transfer, "field 'tv_poor_income_transfer'");
    target.tv_poor_income_family_planning = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_income_family_planning, "field 'tv_poor_income_family_planning'"), R.id.tv_poor_income_family_planning, "field 'tv_poor_income_family_planning'");
    target.tv_poor_income_low = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_income_low, "field 'tv_poor_income_low'"), R.id.tv_poor_income_low, "field 'tv_poor_income_low'");
    target.tv_poor_income_five_guarantees = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_income_five_guarantees, "field 'tv_poor_income_five_guarantees'"), R.id.tv_poor_income_five_guarantees, "field 'tv_poor_income_five_guarantees'");
    target.tv_poor_income_provide_aged = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_income_provide_aged, "field 'tv_poor_income_provide_aged'"), R.id.tv_poor_income_provide_aged, "field 'tv_poor_income_provide_aged'");
    target.tv_poor_income_eco_compensation = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_income_eco_compensation, "field 'tv_poor_income_eco_compensation'"), R.id.tv_poor_income_eco_compensation, "field 'tv_poor_income_eco_compensation'");
    target.tv_poor_income_other = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_income_other, "field 'tv_poor_income_other'"), R.id.tv_poor_income_other, "field 'tv_poor_income_other'");
    target.tv_poor_income_year = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_income_year, "field 'tv_poor_income_year'"), R.id.tv_poor_income_year, "field 'tv_poor_income_year'");
    target.tv_poor_income_production = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_income_production, "field 'tv_poor_income_production'"), R.id.tv_poor_income_production, "field 'tv_poor_income_production'");
    target.tv_poor_income_pure = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_income_pure, "field 'tv_poor_income_pure'"), R.id.tv_poor_income_pure, "field 'tv_poor_income_pure'");
    target.tv_poor_income_per_capita = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_poor_income_per_capita, "field 'tv_poor_income_per_capita'"), R.id.tv_poor_income_per_capita, "field 'tv_poor_income_per_capita'");
  }

  /**
   * Clears all fourteen references that bind set, so the target keeps no views from the source;
   * any use of these fields after unbind dereferences null.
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
  }
}
