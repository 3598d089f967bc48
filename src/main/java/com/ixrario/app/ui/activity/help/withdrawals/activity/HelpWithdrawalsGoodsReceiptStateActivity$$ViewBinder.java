/*
 * Binds the eight views of HelpWithdrawalsGoodsReceiptStateActivity by id into the target's
 * package-visible fields, and unbind clears the same eight fields. Each view is found with
 * findRequiredView, which throws when the id is missing in the source. It is then cast to the
 * field's type, with the quoted field name used in error messages. Adding or renaming a @Bind
 * field needs matching lines in both bind and unbind.
 */
package com.ixrario.app.ui.activity.help.withdrawals.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class HelpWithdrawalsGoodsReceiptStateActivity$$ViewBinder<T extends com.ixrario.app.ui.activity.help.withdrawals.activity.HelpWithdrawalsGoodsReceiptStateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup before each cast.
    View view;
    view = finder.findRequiredView(source, R.id.tv_help_withd_state_name, "field 'tvHelpWithdStateName'");
    target.tvHelpWithdStateName = finder.castView(view, R.id.tv_help_withd_state_name, "field 'tvHelpWithdStateName'");
    view = finder.findRequiredView(source, R.id.tv_help_withd_amount, "field 'tvHelpWithdAmount'");
    target.tvHelpWithdAmount = finder.castView(view, R.id.tv_help_withd_amount, "field 'tvHelpWithdAmount'");
    view = finder.findRequiredView(source, R.id.tv_help_withd_buyname, "field 'tvHelpWithdBuyname'");
    target.tvHelpWithdBuyname = finder.castView(view, R.id.tv_help_withd_buyname, "field 'tvHelpWithdBuyname'");
    view = finder.findRequiredView(source, R.id.tv_help_withd_goods, "field 'tvHelpWithdGoods'");
    target.tvHelpWithdGoods = finder.castView(view, R.id.tv_help_withd_goods, "field 'tvHelpWithdGoods'");
    view = finder.findRequiredView(source, R.id.tv_help_withd_state_unit_price, "field 'tvHelpWithdStateUnitPrice'");
    target.tvHelpWithdStateUnitPrice = finder.castView(view, R.id.tv_help_withd_state_unit_price, "field 'tvHelpWithdStateUnitPrice'");
    // The id starts with edt_ but the field is a TextView, so the cast targets TextView.
    view = finder.findRequiredView(source, R.id.edt_help_withd_state_count, "field 'edtHelpWithdStateCount'");
    target.edtHelpWithdStateCount = finder.castView(view, R.id.edt_help_withd_state_count, "field 'edtHelpWithdStateCount'");
    view = finder.findRequiredView(source, R.id.tv_help_withd_state_delivery_timed, "field 'tvHelpWithdStateDeliveryTimed'");
    target.tvHelpWithdStateDeliveryTimed = finder.castView(view, R.id.tv_help_withd_state_delivery_timed, "field 'tvHelpWithdStateDeliveryTimed'");
    view = finder.findRequiredView(source, R.id.tv_help_withd_state_sure_timed, "field 'tvHelpWithdStateSureTimed'");
    target.tvHelpWithdStateSureTimed = finder.castView(view, R.id.tv_help_withd_state_sure_timed, "field 'tvHelpWithdStateSureTimed'");
  }

  /**
   * Nulling the fields drops the activity's references to its views once it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.tvHelpWithdStateName = null;
    target.tvHelpWithdAmount = null;
    target.tvHelpWithdBuyname = null;
    target.tvHelpWithdGoods = null;
    target.tvHelpWithdStateUnitPrice = null;
    target.edtHelpWithdStateCount = null;
    target.tvHelpWithdStateDeliveryTimed = null;
    target.tvHelpWithdStateSureTimed = null;
  }
}
