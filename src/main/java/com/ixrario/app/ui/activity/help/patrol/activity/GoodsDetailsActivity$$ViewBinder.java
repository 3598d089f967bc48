/*
 * Connects GoodsDetailsActivity's view fields to its layout and releases them again. bind looks up
 * each view by resource id in source through the ButterKnife Finder, casts it to the field's
 * declared type and assigns it to the target. unbind clears the same fields to null. Every lookup
 * is required, so a layout lacking any of these ids fails during bind instead of leaving a null
 * field. The two methods must list the same fields: a field in one but not the other either stays
 * unbound or keeps its view after unbind.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

/**
 * T is bounded by GoodsDetailsActivity so each assignment writes the activity's fields directly,
 * which is why those fields cannot be private.
 */
public class GoodsDetailsActivity$$ViewBinder<T extends GoodsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where views are searched and target is the object whose fields receive them; the
   * quoted description is the text ButterKnife reports when a view is missing or has the wrong
   * type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines first finds the view, then casts
    // and stores it.
    View view;
    // findRequiredView fails rather than returning null, so once bind returns every field below is
    // non-null until unbind runs.
    view = finder.findRequiredView(source, R.id.iv_goods_cover, "field 'ivGoodsCover'");
    // castView converts to the field's declared type, here ImageView, and reports the field
    // description if the view in the layout is of another class.
    target.ivGoodsCover = finder.castView(view, R.id.iv_goods_cover, "field 'ivGoodsCover'");
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tvGoodsTitle'");
    target.tvGoodsTitle = finder.castView(view, R.id.tv_goods_title, "field 'tvGoodsTitle'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_unitpirce, "field 'tvHelpMallUnitpirce'");
    target.tvHelpMallUnitpirce = finder.castView(view, R.id.tv_help_mall_unitpirce, "field 'tvHelpMallUnitpirce'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_amount, "field 'tvHelpMallAmount'");
    target.tvHelpMallAmount = finder.castView(view, R.id.tv_help_mall_amount, "field 'tvHelpMallAmount'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_count, "field 'tvHelpMallCount'");
    target.tvHelpMallCount = finder.castView(view, R.id.tv_help_mall_count, "field 'tvHelpMallCount'");
    // Id and field name need not agree: the view with id tv_express_type fills tvHelpMallFreight,
    // and the description names the field, so a failure message points at tvHelpMallFreight.
    view = finder.findRequiredView(source, R.id.tv_express_type, "field 'tvHelpMallFreight'");
    target.tvHelpMallFreight = finder.castView(view, R.id.tv_express_type, "field 'tvHelpMallFreight'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_gov_location, "field 'tvHelpMallGovLocation'");
    target.tvHelpMallGovLocation = finder.castView(view, R.id.tv_help_mall_gov_location, "field 'tvHelpMallGovLocation'");
    view = finder.findRequiredView(source, R.id.layout_mall_gov_location_ll, "field 'layoutMallGovLocationLl'");
    target.layoutMallGovLocationLl = finder.castView(view, R.id.layout_mall_gov_location_ll, "field 'layoutMallGovLocationLl'");
    view = finder.findRequiredView(source, R.id.tv_help_mall_details_delivery_time, "field 'tvHelpMallDetailsDeliveryTime'");
    target.tvHelpMallDetailsDeliveryTime = finder.castView(view, R.id.tv_help_mall_details_delivery_time, "field 'tvHelpMallDetailsDeliveryTime'");
    view = finder.findRequiredView(source, R.id.layout_mall_time_ll, "field 'layoutMallTimeLl'");
    target.layoutMallTimeLl = finder.castView(view, R.id.layout_mall_time_ll, "field 'layoutMallTimeLl'");
    // Same here: the view with id iv_avatar fills ivCommodityHead.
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
    // iv_enterprise_icon fills ivEnterpriseAvatar, the image the activity uses for the enterprise
    // behind a product.
    view = finder.findRequiredView(source, R.id.iv_enterprise_icon, "field 'ivEnterpriseAvatar'");
    target.ivEnterpriseAvatar = finder.castView(view, R.id.iv_enterprise_icon, "field 'ivEnterpriseAvatar'");
    view = finder.findRequiredView(source, R.id.tv_help_enterprise_name, "field 'tvHelpEnterpriseName'");
    target.tvHelpEnterpriseName = finder.castView(view, R.id.tv_help_enterprise_name, "field 'tvHelpEnterpriseName'");
    // castView takes the declared type, so layout_mall_gov_ll must be a RelativeLayout, unlike the
    // other layout_mall_* containers, which are LinearLayouts.
    view = finder.findRequiredView(source, R.id.layout_mall_gov_ll, "field 'layoutMallGovLl'");
    target.layoutMallGovLl = finder.castView(view, R.id.layout_mall_gov_ll, "field 'layoutMallGovLl'");
    view = finder.findRequiredView(source, R.id.tv_help_details_content, "field 'tvHelpDetailsContent'");
    target.tvHelpDetailsContent = finder.castView(view, R.id.tv_help_details_content, "field 'tvHelpDetailsContent'");
    // rv_help_mall_goods_details must be a RecyclerView, since the activity sets a layout manager
    // and adapter on it.
    view = finder.findRequiredView(source, R.id.rv_help_mall_goods_details, "field 'rvHelpMallGoodsDetails'");
    target.rvHelpMallGoodsDetails = finder.castView(view, R.id.rv_help_mall_goods_details, "field 'rvHelpMallGoodsDetails'");
    // The loading view is bound last; the activity's network callbacks test this field for null
    // before using it.
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  @Override
  public void unbind(T target) {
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
    target.loadingView = null;
  }
}
