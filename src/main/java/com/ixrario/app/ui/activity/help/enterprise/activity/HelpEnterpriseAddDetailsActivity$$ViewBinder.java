/*
 * Wires HelpEnterpriseAddDetailsActivity to its layout. bind finds each view by id in source,
 * casts it, and stores it in the matching field of the target. It also gives the customer-service,
 * call and buy text views one click listener, which forwards every click to target.singleClick.
 * unbind clears the same fields, so the activity no longer holds its views. bind must run after
 * the layout is in place, because every lookup is required.
 */
package com.ixrario.app.ui.activity.help.enterprise.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;

public class HelpEnterpriseAddDetailsActivity$$ViewBinder<T extends HelpEnterpriseAddDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field, given by the string argument,
        // when the id is not in source. No cast is written for ImageView fields, because castView
        // infers the target field's type.
        target.ivGoodsCover = finder.castView((View) finder.findRequiredView(source, R.id.iv_goods_cover, "field 'ivGoodsCover'"), R.id.iv_goods_cover, "field 'ivGoodsCover'");
        target.tvGoodsTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_goods_title, "field 'tvGoodsTitle'"), R.id.tv_goods_title, "field 'tvGoodsTitle'");
        target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.tvDepositPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_deposit_price, "field 'tvDepositPrice'"), R.id.tv_deposit_price, "field 'tvDepositPrice'");
        target.tvTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'"), R.id.tv_total, "field 'tvTotal'");
        target.tvSurplusCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_surplus_count, "field 'tvSurplusCount'"), R.id.tv_surplus_count, "field 'tvSurplusCount'");
        target.tvTimed = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_timed, "field 'tvTimed'"), R.id.tv_timed, "field 'tvTimed'");
        target.ivEnterpriseIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_enterprise_icon, "field 'ivEnterpriseIcon'"), R.id.iv_enterprise_icon, "field 'ivEnterpriseIcon'");
        target.tvHelpEnterpriseName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_help_enterprise_name, "field 'tvHelpEnterpriseName'"), R.id.tv_help_enterprise_name, "field 'tvHelpEnterpriseName'");
        target.linearPoorName = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_poor_name, "field 'linearPoorName'"), R.id.linear_poor_name, "field 'linearPoorName'");
        target.tvHelpDetailsContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_help_details_content, "field 'tvHelpDetailsContent'"), R.id.tv_help_details_content, "field 'tvHelpDetailsContent'");
        target.rvHelpMallGoodsDetails = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_help_mall_goods_details, "field 'rvHelpMallGoodsDetails'"), R.id.rv_help_mall_goods_details, "field 'rvHelpMallGoodsDetails'");
        // This view serves two purposes, which the description string records: it fills a field
        // and it is a click source for singleClick. The same local view variable is reused for the
        // next two click sources.
        View view = (View) finder.findRequiredView(source, R.id.tv_help_goods_details_customer_service, "field 'tvHelpGoodsDetailsCustomerService' and method 'singleClick'");
        target.tvHelpGoodsDetailsCustomerService = (TextView) finder.castView(view, R.id.tv_help_goods_details_customer_service, "field 'tvHelpGoodsDetailsCustomerService'");
        // DebouncingOnClickListener drops rapid repeat taps before they reach singleClick. This
        // keeps a double tap from, for example, opening the purchase screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.singleClick(v);
            }
        });
        // Same pattern as the customer-service view. The call button shares singleClick, which
        // tells the buttons apart by view id.
        view = (View) finder.findRequiredView(source, R.id.tv_help_goods_details_call, "field 'tvHelpGoodsDetailsCall' and method 'singleClick'");
        target.tvHelpGoodsDetailsCall = (TextView) finder.castView(view, R.id.tv_help_goods_details_call, "field 'tvHelpGoodsDetailsCall'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.singleClick(v);
            }
        });
        // The buy button also routes to singleClick. The purchase form is only opened from there
        // when goods is loaded.
        view = (View) finder.findRequiredView(source, R.id.tv_help_goods_details_buy, "field 'tvHelpGoodsDetailsBuy' and method 'singleClick'");
        target.tvHelpGoodsDetailsBuy = (TextView) finder.castView(view, R.id.tv_help_goods_details_buy, "field 'tvHelpGoodsDetailsBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.singleClick(v);
            }
        });
        // The bottom action bar is bound like any other view. initData hides it in manage mode.
        target.llHelpGoodsDetails = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_help_goods_details, "field 'llHelpGoodsDetails'"), R.id.ll_help_goods_details, "field 'llHelpGoodsDetails'");
    }

    /**
     * Only the fields are nulled. The click listeners set in bind stay attached to the views and
     * still hold the target.
     */
    @Override
    public void unbind(T target) {
        target.ivGoodsCover = null;
        target.tvGoodsTitle = null;
        target.tvPrice = null;
        target.tvDepositPrice = null;
        target.tvTotal = null;
        target.tvSurplusCount = null;
        target.tvTimed = null;
        target.ivEnterpriseIcon = null;
        target.tvHelpEnterpriseName = null;
        target.linearPoorName = null;
        target.tvHelpDetailsContent = null;
        target.rvHelpMallGoodsDetails = null;
        target.tvHelpGoodsDetailsCustomerService = null;
        target.tvHelpGoodsDetailsCall = null;
        target.tvHelpGoodsDetailsBuy = null;
        target.llHelpGoodsDetails = null;
    }
}
