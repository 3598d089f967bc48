/*
 * Connects the detail screen's views to the activity. bind looks up each required view by resource
 * id in source, casts it to the field's declared type and stores it on target. It also gives four
 * of those views a debouncing click listener that forwards to target.singleClick. unbind sets
 * every field that bind assigned back to null. The two calls therefore bracket the period in which
 * the activity may touch its views; after unbind, any code reading these fields sees null.
 */
package com.ixrario.app.ui.activity.help.povertymall.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixrario.app.R;
import com.sw.library.widget.library.UniversalLoadingView;

/**
 * Generic in T so the binder works for the activity or any subclass of it. It writes the fields
 * straight through target, which works only because the activity's fields are package-private and
 * this class sits in the same package.
 */
public class HelpPovertyMallDetailsActivity$$ViewBinder<T extends com.ixrario.app.ui.activity.help.povertymall.activity.HelpPovertyMallDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in a fixed sequence that reuses one view variable. findRequiredView fails when
   * an id is missing from the source hierarchy, and its description string names the expected
   * field (and method), so the failure points at what the layout lacks.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is looked up once and serves both as a field and as a click source, which is why
    // its description names both the field and singleClick.
    view = finder.findRequiredView(source, R.id.tv_help_goods_details_customer_service, "field 'tvHelpGoodsDetailsCustomerService' and method 'singleClick'");
    target.tvHelpGoodsDetailsCustomerService = finder.castView(view, R.id.tv_help_goods_details_customer_service, "field 'tvHelpGoodsDetailsCustomerService'");
    // DebouncingOnClickListener drops further clicks from any such listener until the main thread
    // has run its next posted task. A fast double tap on any of the four views therefore reaches
    // singleClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through unchanged because singleClick tells its four sources
        // apart by their ids.
        target.singleClick(clickedView);
      }
    });
    // tvHelpGoodsDetailsColletion is bound as a field only and gets no listener. Clicks for that
    // area come from rlHelpGoodsDetailsColletion further down.
    view = finder.findRequiredView(source, R.id.tv_help_goods_details_colletion, "field 'tvHelpGoodsDetailsColletion'");
    target.tvHelpGoodsDetailsColletion = finder.castView(view, R.id.tv_help_goods_details_colletion, "field 'tvHelpGoodsDetailsColletion'");
    view = finder.findRequiredView(source, R.id.tv_help_goods_details_call, "field 'tvHelpGoodsDetailsCall' and method 'singleClick'");
    target.tvHelpGoodsDetailsCall = finder.castView(view, R.id.tv_help_goods_details_call, "field 'tvHelpGoodsDetailsCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.singleClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_help_goods_details_buy, "field 'tvHelpGoodsDetailsBuy' and method 'singleClick'");
    target.tvHelpGoodsDetailsBuy = finder.castView(view, R.id.tv_help_goods_details_buy, "field 'tvHelpGoodsDetailsBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.singleClick(clickedView);
      }
    });
    // castView casts each found view to the type of the field it is assigned to. A view of another
    // type under the id makes castView fail, and its message names the field.
    view = finder.findRequiredView(source, R.id.iv_goods_cover, "field 'ivGoodsCover'");
    target.ivGoodsCover = finder.castView(view, R.id.iv_goods_cover, "field 'ivGoodsCover'");
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tvGoodsTitle'");
    target.tvGoodsTitle = finder.castView(view, R.id.tv_goods_title, "field 'tvGoodsTitle'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_unitpirce, "field 'tvHelpMallUnitpirce'");
    target.tvHelpMallUnitpirce = finder.castView(view, R.id.tv_help_mall_unitpirce, "field 'tvHelpMallUnitpirce'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_amount, "field 'tvHelpMallAmount'");
    target.tvHelpMallAmount = finder.castView(view, R.id.tv_help_mall_amount, "field 'tvHelpMallAmount'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_count, "field 'tvHelpMallCount'");
    target.tvHelpMallCount = finder.castView(view, R.id.tv_help_mall_count, "field 'tvHelpMallCount'");
    // The field name does not follow the id here: the view with id tv_express_type is stored in
    // tvHelpMallFreight. The activity's @Bind for that field must use the same id.
    view = finder.findRequiredView(source, R.id.tv_express_type, "field 'tvHelpMallFreight'");
    target.tvHelpMallFreight = finder.castView(view, R.id.tv_express_type, "field 'tvHelpMallFreight'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_gov_location, "field 'tvHelpMallGovLocation'");
    target.tvHelpMallGovLocation = finder.castView(view, R.id.tv_help_mall_gov_location, "field 'tvHelpMallGovLocation'");
    // The layout containers bound from here on are kept so that showGoods can switch whole
    // sections between VISIBLE and GONE.
    view = finder.findRequiredView(source, R.id.layout_mall_gov_location_ll, "field 'layoutMallGovLocationLl'");
    target.layoutMallGovLocationLl = finder.castView(view, R.id.layout_mall_gov_location_ll, "field 'layoutMallGovLocationLl'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_details_delivery_time, "field 'tvHelpMallDetailsDeliveryTime'");
    target.tvHelpMallDetailsDeliveryTime = finder.castView(view, R.id.tv_help_mall_details_delivery_time, "field 'tvHelpMallDetailsDeliveryTime'");
    view = finder.findRequiredView(source, R.id.layout_mall_time_ll, "field 'layoutMallTimeLl'");
    target.layoutMallTimeLl = finder.castView(view, R.id.layout_mall_time_ll, "field 'layoutMallTimeLl'");
    // The view with id iv_avatar is stored in ivCommodityHead, and the activity loads the family
    // avatar into it.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivCommodityHead'");
    target.ivCommodityHead = finder.castView(view, R.id.iv_avatar, "field 'ivCommodityHead'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_details_poor_name, "field 'tvHelpMallDetailsPoorName'");
    target.tvHelpMallDetailsPoorName = finder.castView(view, R.id.tv_help_mall_details_poor_name, "field 'tvHelpMallDetailsPoorName'");
    view = finder.findRequiredView(source, R.id.linear_poor_name, "field 'linearPoorName'");
    target.linearPoorName = finder.castView(view, R.id.linear_poor_name, "field 'linearPoorName'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_details_poor_help_name, "field 'tvHelpMallDetailsPoorHelpName'");
    target.tvHelpMallDetailsPoorHelpName = finder.castView(view, R.id.tv_help_mall_details_poor_help_name, "field 'tvHelpMallDetailsPoorHelpName'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_details_poor_home_num, "field 'tvHelpMallDetailsPoorHomeNum'");
    target.tvHelpMallDetailsPoorHomeNum = finder.castView(view, R.id.tv_help_mall_details_poor_home_num, "field 'tvHelpMallDetailsPoorHomeNum'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_details_poor_attribute, "field 'tvHelpMallDetailsPoorAttribute'");
    target.tvHelpMallDetailsPoorAttribute = finder.castView(view, R.id.tv_help_mall_details_poor_attribute, "field 'tvHelpMallDetailsPoorAttribute'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_details_poor_cause_poverty, "field 'tvHelpMallDetailsPoorCausePoverty'");
    target.tvHelpMallDetailsPoorCausePoverty = finder.castView(view, R.id.tv_help_mall_details_poor_cause_poverty, "field 'tvHelpMallDetailsPoorCausePoverty'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_details_poor_year, "field 'tvHelpMallDetailsPoorYear'");
    target.tvHelpMallDetailsPoorYear = finder.castView(view, R.id.tv_help_mall_details_poor_year, "field 'tvHelpMallDetailsPoorYear'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_details_poor_aae, "field 'tvHelpMallDetailsPoorAae'");
    target.tvHelpMallDetailsPoorAae = finder.castView(view, R.id.tv_help_mall_details_poor_aae, "field 'tvHelpMallDetailsPoorAae'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_details_poor_address, "field 'tvHelpMallDetailsPoorAddress'");
    target.tvHelpMallDetailsPoorAddress = finder.castView(view, R.id.tv_help_mall_details_poor_address, "field 'tvHelpMallDetailsPoorAddress'");
    view = finder.findRequiredView(source, R.id.layout_mall_poor_ll, "field 'layoutMallPoorLl'");
    target.layoutMallPoorLl = finder.castView(view, R.id.layout_mall_poor_ll, "field 'layoutMallPoorLl'");
    // The view with id iv_enterprise_icon is stored in ivEnterpriseAvatar, which shows the
    // enterprise icon.
    view = finder.findRequiredView(source, R.id.iv_enterprise_icon, "field 'ivEnterpriseAvatar'");
    target.ivEnterpriseAvatar = finder.castView(view, R.id.iv_enterprise_icon, "field 'ivEnterpriseAvatar'");
    view = finder.findRequiredView(source, R.id.tv_help_enterprise_name, "field 'tvHelpEnterpriseName'");
    target.tvHelpEnterpriseName = finder.castView(view, R.id.tv_help_enterprise_name, "field 'tvHelpEnterpriseName'");
    view = finder.findRequiredView(source, R.id.layout_mall_gov_ll, "field 'layoutMallGovLl'");
    target.layoutMallGovLl = finder.castView(view, R.id.layout_mall_gov_ll, "field 'layoutMallGovLl'");
    view = finder.findRequiredView(source, R.id.tv_help_details_content, "field 'tvHelpDetailsContent'");
    target.tvHelpDetailsContent = finder.castView(view, R.id.tv_help_details_content, "field 'tvHelpDetailsContent'");
    // This view is stored as a RecyclerView, and the activity sets its layout manager and adapter
    // once image data exists.
    view = finder.findRequiredView(source, R.id.rv_help_mall_goods_details, "field 'rvHelpMallGoodsDetails'");
    target.rvHelpMallGoodsDetails = finder.castView(view, R.id.rv_help_mall_goods_details, "field 'rvHelpMallGoodsDetails'");
    view = finder.findRequiredView(source, R.id.iv_help_goods_details_colletion, "field 'ivHelpGoodsDetailsColletion'");
    target.ivHelpGoodsDetailsColletion = finder.castView(view, R.id.iv_help_goods_details_colletion, "field 'ivHelpGoodsDetailsColletion'");
    // The surrounding layout, not the icon inside it, receives the click, so a tap anywhere in
    // that area reaches singleClick.
    view = finder.findRequiredView(source, R.id.rl_help_goods_details_colletion, "field 'rlHelpGoodsDetailsColletion' and method 'singleClick'");
    target.rlHelpGoodsDetailsColletion = finder.castView(view, R.id.rl_help_goods_details_colletion, "field 'rlHelpGoodsDetailsColletion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.singleClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_help_goods_details, "field 'llHelpGoodsDetails'");
    target.llHelpGoodsDetails = finder.castView(view, R.id.ll_help_goods_details, "field 'llHelpGoodsDetails'");
    // This is the last lookup, so every other view is already stored by the time the loading view
    // is.
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  /**
   * Fields are cleared in the same order bind set them. The click listeners are not removed; they
   * keep a reference to target through their closure for as long as the views exist.
   */
  @Override
  public void unbind(T target) {
    target.tvHelpGoodsDetailsCustomerService = null;
    target.tvHelpGoodsDetailsColletion = null;
    target.tvHelpGoodsDetailsCall = null;
    target.tvHelpGoodsDetailsBuy = null;
    target.ivGoodsCover = null;
    target.tvGoodsTitle = null;
    target.tvHelpMallUnitpirce = null;
    target.tvHelpMallAmount = null;
    target.tvHelpMallCount = null;
    target.tvHelpMallFreight = null;
    target.tvHelpMallGovLocation = null;
    target.layoutMallGovLocationLl = null;
    target.tvHelpMallDetailsDeliveryTime = null;
    target.layoutMallTimeLl = null;
    target.ivCommodityHead = null;
    target.tvHelpMallDetailsPoorName = null;
    target.linearPoorName = null;
    target.tvHelpMallDetailsPoorHelpName = null;
    target.tvHelpMallDetailsPoorHomeNum = null;
    target.tvHelpMallDetailsPoorAttribute = null;
    target.tvHelpMallDetailsPoorCausePoverty = null;
    target.tvHelpMallDetailsPoorYear = null;
    target.tvHelpMallDetailsPoorAae = null;
    target.tvHelpMallDetailsPoorAddress = null;
    target.layoutMallPoorLl = null;
    target.ivEnterpriseAvatar = null;
    target.tvHelpEnterpriseName = null;
    target.layoutMallGovLl = null;
    target.tvHelpDetailsContent = null;
    target.rvHelpMallGoodsDetails = null;
    target.ivHelpGoodsDetailsColletion = null;
    target.rlHelpGoodsDetailsColletion = null;
    target.llHelpGoodsDetails = null;
    target.loadingView = null;
  }
}
