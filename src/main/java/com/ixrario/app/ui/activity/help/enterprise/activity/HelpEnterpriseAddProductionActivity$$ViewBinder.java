/*
 * Binds the views of the add-production screen onto the activity's fields and wires its one click
 * handler. bind looks each view up by id in the given source, casts it to the field's declared
 * type and assigns it. unbind later sets the same eleven fields back to null. The binder keeps no
 * state of its own; the activity's fields are the only state it touches.
 */
package com.ixrario.app.ui.activity.help.enterprise.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

public class HelpEnterpriseAddProductionActivity$$ViewBinder<T extends com.ixrario.app.ui.activity.help.enterprise.activity.HelpEnterpriseAddProductionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the source,
    // so a layout without one of these views fails at bind time rather than through a later null
    // field.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_commondity_title, "field 'tvCommondityTitle'");
    target.tvCommondityTitle = (TextView) finder.castView(view, R.id.tv_commondity_title, "field 'tvCommondityTitle'");
    view = finder.findRequiredView(source, R.id.tv_commodity_acquisition_unit, "field 'tvCommodityAcquisitionUnit'");
    target.tvCommodityAcquisitionUnit = (TextView) finder.castView(view, R.id.tv_commodity_acquisition_unit, "field 'tvCommodityAcquisitionUnit'");
    view = finder.findRequiredView(source, R.id.tv_commodity_prise, "field 'tvCommodityPrise'");
    target.tvCommodityPrise = (TextView) finder.castView(view, R.id.tv_commodity_prise, "field 'tvCommodityPrise'");
    view = finder.findRequiredView(source, R.id.tv_commodity_deposit_prise, "field 'tvCommodityDepositPrise'");
    target.tvCommodityDepositPrise = (TextView) finder.castView(view, R.id.tv_commodity_deposit_prise, "field 'tvCommodityDepositPrise'");
    view = finder.findRequiredView(source, R.id.iv_price, "field 'ivPrice'");
    // The view behind ivPrice is cast to TextView, matching the field's declared type; castView
    // reports the field name if the view in the layout has a different type.
    target.ivPrice = (TextView) finder.castView(view, R.id.iv_price, "field 'ivPrice'");
    view = finder.findRequiredView(source, R.id.edt_help_enterprise_addpro_poorname, "field 'edtHelpEnterpriseAddproPoorname' and method 'singleClick'");
    target.edtHelpEnterpriseAddproPoorname = (TextView) finder.castView(view, R.id.edt_help_enterprise_addpro_poorname, "field 'edtHelpEnterpriseAddproPoorname'");
    // Only the poor-household name view gets a listener. DebouncingOnClickListener ignores further
    // clicks until it re-enables itself on the main thread, then forwards the clicked view to
    // singleClick, which switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.singleClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_help_enterprise_addpro_count_hint, "field 'edtHelpEnterpriseAddproCountHint'");
    target.edtHelpEnterpriseAddproCountHint = (TextView) finder.castView(view, R.id.edt_help_enterprise_addpro_count_hint, "field 'edtHelpEnterpriseAddproCountHint'");
    view = finder.findRequiredView(source, R.id.edt_help_enterprise_addpro_count, "field 'edtHelpEnterpriseAddproCount'");
    target.edtHelpEnterpriseAddproCount = (EditText) finder.castView(view, R.id.edt_help_enterprise_addpro_count, "field 'edtHelpEnterpriseAddproCount'");
    view = finder.findRequiredView(source, R.id.tv_help_enterprise_total, "field 'tvHelpEnterpriseTotal'");
    target.tvHelpEnterpriseTotal = (TextView) finder.castView(view, R.id.tv_help_enterprise_total, "field 'tvHelpEnterpriseTotal'");
    view = finder.findRequiredView(source, R.id.tv_help_enterprise_deposit, "field 'tvHelpEnterpriseDeposit'");
    target.tvHelpEnterpriseDeposit = (TextView) finder.castView(view, R.id.tv_help_enterprise_deposit, "field 'tvHelpEnterpriseDeposit'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field stops the activity from referencing the old view hierarchy; any
    // code that reads these fields after unbind gets null.
    target.ivAvatar = null;
    target.tvCommondityTitle = null;
    target.tvCommodityAcquisitionUnit = null;
    target.tvCommodityPrise = null;
    target.tvCommodityDepositPrise = null;
    target.ivPrice = null;
    target.edtHelpEnterpriseAddproPoorname = null;
    target.edtHelpEnterpriseAddproCountHint = null;
    target.edtHelpEnterpriseAddproCount = null;
    target.tvHelpEnterpriseTotal = null;
    target.tvHelpEnterpriseDeposit = null;
  }
}
