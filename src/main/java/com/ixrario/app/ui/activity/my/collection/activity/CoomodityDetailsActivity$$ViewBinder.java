/*
 * Connects each annotated view field of CoomodityDetailsActivity to its view in the inflated
 * layout, and wires four of those views to the activity's singleClick handler. bind must run after
 * the layout is inflated, because it looks each view up by resource id from source. Each lookup
 * passes a description string that names the field, so a missing or wrongly typed view fails with
 * a message that points at the field. unbind clears every field that bind set, so the activity
 * keeps no references to views once it is unbound.
 */
package com.ixrario.app.ui.activity.my.collection.activity;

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
 * The type parameter lets the same binder serve CoomodityDetailsActivity or any subclass of it,
 * with target typed as that subclass.
 */
public class CoomodityDetailsActivity$$ViewBinder<T extends CoomodityDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills the target's fields in a fixed order; finder abstracts how views are found in source,
   * which is the root the activity's views are searched under.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Shared holder for the views that also get a click listener: the view is kept after the cast
    // so the listener can be attached to the same instance.
    View view;
    // findRequiredView fails with this description when the id is absent from the layout; the text
    // names both the field and singleClick because this view serves both.
    view = finder.findRequiredView(source, R.id.tv_help_goods_details_customer_service, "field 'tvHelpGoodsDetailsCustomerService' and method 'singleClick'");
    // castView casts to the field's declared TextView type and reports this field name if the view
    // is of another type.
    target.tvHelpGoodsDetailsCustomerService = finder.castView(view, R.id.tv_help_goods_details_customer_service, "field 'tvHelpGoodsDetailsCustomerService'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches singleClick once;
    // doClick passes the clicked view so singleClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.singleClick(p0);
      }
    });
    // Only the field is bound here; taps on the collection area are handled by the surrounding
    // container bound further down, not by this text.
    target.tvHelpGoodsDetailsColletion = finder.castView(finder.findRequiredView(source, R.id.tv_help_goods_details_colletion, "field 'tvHelpGoodsDetailsColletion'"), R.id.tv_help_goods_details_colletion, "field 'tvHelpGoodsDetailsColletion'");
    view = finder.findRequiredView(source, R.id.tv_help_goods_details_call, "field 'tvHelpGoodsDetailsCall' and method 'singleClick'");
    target.tvHelpGoodsDetailsCall = finder.castView(view, R.id.tv_help_goods_details_call, "field 'tvHelpGoodsDetailsCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.singleClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_help_goods_details_buy, "field 'tvHelpGoodsDetailsBuy' and method 'singleClick'");
    target.tvHelpGoodsDetailsBuy = finder.castView(view, R.id.tv_help_goods_details_buy, "field 'tvHelpGoodsDetailsBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.singleClick(p0);
      }
    });
    // The remaining fields up to the collection container are display only: each is looked up and
    // cast in one expression with no listener.
    target.ivGoodsCover = finder.castView(finder.findRequiredView(source, R.id.iv_goods_cover, "field 'ivGoodsCover'"), R.id.iv_goods_cover, "field 'ivGoodsCover'");
    target.tvGoodsTitle = finder.castView(finder.findRequiredView(source, R.id.tv_goods_title, "field 'tvGoodsTitle'"), R.id.tv_goods_title, "field 'tvGoodsTitle'");
    target.tvHelpMallUnitpirce = finder.castView(finder.findRequiredView(source, R.id.tv_help_mall_unitpirce, "field 'tvHelpMallUnitpirce'"), R.id.tv_help_mall_unitpirce, "field 'tvHelpMallUnitpirce'");
    target.tvHelpMallAmount = finder.castView(finder.findRequiredView(source, R.id.tv_help_mall_amount, "field 'tvHelpMallAmount'"), R.id.tv_help_mall_amount, "field 'tvHelpMallAmount'");
    target.tvHelpMallCount = finder.castView(finder.findRequiredView(source, R.id.tv_help_mall_count, "field 'tvHelpMallCount'"), R.id.tv_help_mall_count, "field 'tvHelpMallCount'");
    // The field name differs from the id: tvHelpMallFreight is bound to tv_express_type, and the
    // activity writes the express type into it.
    target.tvHelpMallFreight = finder.castView(finder.findRequiredView(source, R.id.tv_express_type, "field 'tvHelpMallFreight'"), R.id.tv_express_type, "field 'tvHelpMallFreight'");
    target.tvHelpMallGovLocation = finder.castView(finder.findRequiredView(source, R.id.tv_help_mall_gov_location, "field 'tvHelpMallGovLocation'"), R.id.tv_help_mall_gov_location, "field 'tvHelpMallGovLocation'");
    target.layoutMallGovLocationLl = finder.castView(finder.findRequiredView(source, R.id.layout_mall_gov_location_ll, "field 'layoutMallGovLocationLl'"), R.id.layout_mall_gov_location_ll, "field 'layoutMallGovLocationLl'");
    target.tvHelpMallDetailsDeliveryTime = finder.castView(finder.findRequiredView(source, R.id.tv_help_mall_details_delivery_time, "field 'tvHelpMallDetailsDeliveryTime'"), R.id.tv_help_mall_details_delivery_time, "field 'tvHelpMallDetailsDeliveryTime'");
    target.layoutMallTimeLl = finder.castView(finder.findRequiredView(source, R.id.layout_mall_time_ll, "field 'layoutMallTimeLl'"), R.id.layout_mall_time_ll, "field 'layoutMallTimeLl'");
    // ivCommodityHead is bound to iv_avatar; the activity loads the family avatar into it.
    target.ivCommodityHead = finder.castView(finder.findRequiredView(source, R.id.iv_avatar, "field 'ivCommodityHead'"), R.id.iv_avatar, "field 'ivCommodityHead'");
    target.tvHelpMallDetailsPoorName = finder.castView(finder.findRequiredView(source, R.id.tv_help_mall_details_poor_name, "field 'tvHelpMallDetailsPoorName'"), R.id.tv_help_mall_details_poor_name, "field 'tvHelpMallDetailsPoorName'");
    target.linearPoorName = finder.castView(finder.findRequiredView(source, R.id.linear_poor_name, "field 'linearPoorName'"), R.id.linear_poor_name, "field 'linearPoorName'");
    target.tvHelpMallDetailsPoorHelpName = finder.castView(finder.findRequiredView(source, R.id.tv_help_mall_details_poor_help_name, "field 'tvHelpMallDetailsPoorHelpName'"), R.id.tv_help_mall_details_poor_help_name, "field 'tvHelpMallDetailsPoorHelpName'");
    target.tvHelpMallDetailsPoorHomeNum = finder.castView(finder.findRequiredView(source, R.id.tv_help_mall_details_poor_home_num, "field 'tvHelpMallDetailsPoorHomeNum'"), R.id.tv_help_mall_details_poor_home_num, "field 'tvHelpMallDetailsPoorHomeNum'");
    target.tvHelpMallDetailsPoorAttribute = finder.castView(finder.findRequiredView(source, R.id.tv_help_mall_details_poor_attribute, "field 'tvHelpMallDetailsPoorAttribute'"), R.id.tv_help_mall_details_poor_attribute, "field 'tvHelpMallDetailsPoorAttribute'");
    target.tvHelpMallDetailsPoorCausePoverty = finder.castView(finder.findRequiredView(source, R.id.tv_help_mall_details_poor_cause_poverty, "field 'tvHelpMallDetailsPoorCausePoverty'"), R.id.tv_help_mall_details_poor_cause_poverty, "field 'tvHelpMallDetailsPoorCausePoverty'");
    target.tvHelpMallDetailsPoorYear = finder.castView(finder.findRequiredView(source, R.id.tv_help_mall_details_poor_year, "field 'tvHelpMallDetailsPoorYear'"), R.id.tv_help_mall_details_poor_year, "field 'tvHelpMallDetailsPoorYear'");
    target.tvHelpMallDetailsPoorAae = finder.castView(finder.findRequiredView(source, R.id.tv_help_mall_details_poor_aae, "field 'tvHelpMallDetailsPoorAae'"), R.id.tv_help_mall_details_poor_aae, "field 'tvHelpMallDetailsPoorAae'");
    target.tvHelpMallDetailsPoorAddress = finder.castView(finder.findRequiredView(source, R.id.tv_help_mall_details_poor_address, "field 'tvHelpMallDetailsPoorAddress'"), R.id.tv_help_mall_details_poor_address, "field 'tvHelpMallDetailsPoorAddress'");
    target.layoutMallPoorLl = finder.castView(finder.findRequiredView(source, R.id.layout_mall_poor_ll, "field 'layoutMallPoorLl'"), R.id.layout_mall_poor_ll, "field 'layoutMallPoorLl'");
    // ivEnterpriseAvatar is bound to iv_enterprise_icon and shows the enterprise icon.
    target.ivEnterpriseAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_enterprise_icon, "field 'ivEnterpriseAvatar'"), R.id.iv_enterprise_icon, "field 'ivEnterpriseAvatar'");
    target.tvHelpEnterpriseName = finder.castView(finder.findRequiredView(source, R.id.tv_help_enterprise_name, "field 'tvHelpEnterpriseName'"), R.id.tv_help_enterprise_name, "field 'tvHelpEnterpriseName'");
    target.layoutMallGovLl = finder.castView(finder.findRequiredView(source, R.id.layout_mall_gov_ll, "field 'layoutMallGovLl'"), R.id.layout_mall_gov_ll, "field 'layoutMallGovLl'");
    target.tvHelpDetailsContent = finder.castView(finder.findRequiredView(source, R.id.tv_help_details_content, "field 'tvHelpDetailsContent'"), R.id.tv_help_details_content, "field 'tvHelpDetailsContent'");
    // Cast to RecyclerView; the activity later gives it a layout manager and an image adapter.
    target.rvHelpMallGoodsDetails = finder.castView(finder.findRequiredView(source, R.id.rv_help_mall_goods_details, "field 'rvHelpMallGoodsDetails'"), R.id.rv_help_mall_goods_details, "field 'rvHelpMallGoodsDetails'");
    target.ivHelpGoodsDetailsColletion = finder.castView(finder.findRequiredView(source, R.id.iv_help_goods_details_colletion, "field 'ivHelpGoodsDetailsColletion'"), R.id.iv_help_goods_details_colletion, "field 'ivHelpGoodsDetailsColletion'");
    // The collection container is the clickable area for favouriting, so it gets both a field and
    // the shared singleClick listener.
    view = finder.findRequiredView(source, R.id.rl_help_goods_details_colletion, "field 'rlHelpGoodsDetailsColletion' and method 'singleClick'");
    target.rlHelpGoodsDetailsColletion = finder.castView(view, R.id.rl_help_goods_details_colletion, "field 'rlHelpGoodsDetailsColletion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.singleClick(p0);
      }
    });
    // The bottom action bar; the activity hides it when the page is opened in edit mode.
    target.llHelpGoodsDetails = finder.castView(finder.findRequiredView(source, R.id.ll_help_goods_details, "field 'llHelpGoodsDetails'"), R.id.ll_help_goods_details, "field 'llHelpGoodsDetails'");
    // The loading overlay; its being null after unbind is what the activity's network callbacks
    // check before touching views.
    target.loadingView = finder.castView(finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'"), R.id.loadingView, "field 'loadingView'");
  }

  /**
   * Nulls every field set in bind, in the same order; a listener already attached stays on its
   * view, but the fields no longer reach the views.
   */
  @Override public void unbind(T target) {
    // After this, any code in the activity that dereferences these fields without a null check
    // would fail, which is why the activity's callbacks test loadingView first.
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
