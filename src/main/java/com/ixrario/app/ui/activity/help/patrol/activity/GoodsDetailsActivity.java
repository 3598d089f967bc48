/*
 * Shows one help-mall product: cover, price, stock, sales, delivery window, then either the poor
 * family or the enterprise behind it, its description and a list of detail images. initParams
 * reads the product and its id from the Intent and wires the back button. initView renders
 * whatever product came with the Intent and hooks the loading view's reload to loadData. loadData
 * fetches the product by id and renders it again through showGoodsDetails, with the field goods
 * holding the latest product. A separate path dials a phone number, asking for CALL_PHONE through
 * EasyPermissions and retrying once it is granted.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.manager.CallManager;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.model.EnterpriseBean;
import com.ixrario.app.ui.model.ImageBean;
import com.ixrario.app.ui.model.help.povertymall.GoodsBean;
import com.ixrario.app.ui.model.poor.PoorBean;
import com.sw.library.widget.library.UniversalLoadingView;
import com.umeng.socialize.UMShareAPI;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 帮扶商城商品详情页
 */

public class GoodsDetailsActivity extends BaseRedNavActivity implements
        EasyPermissions.PermissionCallbacks {

    private static final String STAT_PAGE_NAME = "HelpPovertyMallDetails";

    public final static int REQUEST_CODE_DETAIL = 0x1;
    private static final int REQUEST_CALL_PHONE=0x01;
    private static final int REQUEST_CODE_OTHER=0x02;
    private static final int REQUEST_CODE_ALT = 0x01;
    @Bind(R.id.iv_goods_cover)
    ImageView ivGoodsCover;
    @Bind(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @Bind(R.id.tv_help_mall_unitpirce)
    TextView tvHelpMallUnitpirce;
    @Bind(R.id.tv_help_mall_amount)
    TextView tvHelpMallAmount;
    @Bind(R.id.tv_help_mall_count)
    TextView tvHelpMallCount;
    /**
     * Bound to the tv_express_type view and shows the product's express type text.
     */
    @Bind(R.id.tv_express_type)
    TextView tvHelpMallFreight;
    @Bind(R.id.tv_help_mall_gov_location)
    TextView tvHelpMallGovLocation;
    @Bind(R.id.layout_mall_gov_location_ll)
    LinearLayout layoutMallGovLocationLl;
    @Bind(R.id.tv_help_mall_details_delivery_time)
    TextView tvHelpMallDetailsDeliveryTime;
    @Bind(R.id.layout_mall_time_ll)
    LinearLayout layoutMallTimeLl;
    @Bind(R.id.iv_avatar)
    ImageView ivCommodityHead;
    @Bind(R.id.tv_help_mall_details_poor_name)
    TextView tvHelpMallDetailsPoorName;
    @Bind(R.id.linear_poor_name)
    LinearLayout linearPoorName;
    @Bind(R.id.tv_help_mall_details_poor_help_name)
    TextView tvHelpMallDetailsPoorHelpName;
    @Bind(R.id.tv_help_mall_details_poor_home_num)
    TextView tvHelpMallDetailsPoorHomeNum;
    @Bind(R.id.tv_help_mall_details_poor_attribute)
    TextView tvHelpMallDetailsPoorAttribute;
    @Bind(R.id.tv_help_mall_details_poor_cause_poverty)
    TextView tvHelpMallDetailsPoorCausePoverty;
    @Bind(R.id.tv_help_mall_details_poor_year)
    TextView tvHelpMallDetailsPoorYear;
    @Bind(R.id.tv_help_mall_details_poor_aae)
    TextView tvHelpMallDetailsPoorAae;
    @Bind(R.id.tv_help_mall_details_poor_address)
    TextView tvHelpMallDetailsPoorAddress;
    @Bind(R.id.layout_mall_poor_ll)
    LinearLayout layoutMallPoorLl;
    @Bind(R.id.iv_enterprise_icon)
    ImageView ivEnterpriseAvatar;
    @Bind(R.id.tv_help_enterprise_name)
    TextView tvHelpEnterpriseName;
    /**
     * Declared as RelativeLayout, unlike the other section containers, so the layout must use that
     * class for this id.
     */
    @Bind(R.id.layout_mall_gov_ll)
    RelativeLayout layoutMallGovLl;
    @Bind(R.id.tv_help_details_content)
    TextView tvHelpDetailsContent;
    @Bind(R.id.rv_help_mall_goods_details)
    RecyclerView rvHelpMallGoodsDetails;
    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;

    /**
     * Product currently shown: first the one from the Intent, then each non-null product parsed
     * from a detail response.
     */
    private GoodsBean goods;
    /**
     * Id sent with the detail request; taken from goods, or from the goods_id extra when goodsType
     * is 0x01.
     */
    private String goodsId;
    /**
     * Intent extra type, default 0; only 0x01 changes behaviour, switching loadData to the
     * goods_id extra and showing the spinner.
     */
    private int goodsType;
    private boolean isEditor;

    @Override
    public void initParams() {
        // getSerializableExtra gives null when the extra is absent, leaving goodsId null so
        // loadData sends no request unless goodsType is 0x01.
        goods = (GoodsBean) getIntent().getSerializableExtra("goods");
        if (goods != null) {
            goodsId = goods.get_id();
        }
        goodsType = getIntent().getIntExtra("type", 0);
        getIntent().getBooleanExtra("isRelease", false);
        setNavLeftVisibility(View.VISIBLE);
        setNavTitle("商品详情");

        // The back button returns RESULT_OK to the caller, adding the isEditor extra only when
        // that flag is true, and then closes this activity through ActivityStack.
        setNavLeftListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (isEditor) {
                    intent.putExtra("isEditor", isEditor);
                }
                setResult(Activity.RESULT_OK, intent);
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    public void initView() {

        // Stops the image list from dispatching nested scroll events to its parents.
        rvHelpMallGoodsDetails.setNestedScrollingEnabled(false);
        // Renders the Intent's product at once; with none, showGoodsDetails does nothing and the
        // views keep their layout values until a request succeeds.
        showGoodsDetails(goods);
        // The loading view's reload callback runs loadData again from the start.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // For type 0x01 the spinner is shown and the id is reread from the goods_id extra,
        // overriding any id taken from the goods extra.
        if (goodsType == 0x01) {
            loadingView.setState(UniversalLoadingView.State.LOADING);
            goodsId = getIntent().getStringExtra("goods_id");
        }
        // A null or empty id sends no request; for type 0x01 the loading view then stays in
        // LOADING.
        if (!TextUtils.isEmpty(goodsId)) {
            RegionApi.getInstance().getGoodsDetail(goodsId, 0, new ApiCallback() {
                @Override
                public void onFinish() {
                    // Hides the overlay only while a product is held, so with none the empty or
                    // failed state set by the other callbacks stays visible.
                    if (loadingView != null && goods != null) {
                        loadingView.setState(UniversalLoadingView.State.GONE);
                    }
                }

                @Override
                public void onSuccess(String json) {
                    // unbind sets loadingView to null, so a null here means the views are gone and
                    // the response is dropped rather than written into released fields.
                    if (loadingView == null) {
                        return;
                    }
                    // A null parse result shows the empty state; otherwise the product is read
                    // from the goods key of the response object.
                    JSONObject object = JSON.parseObject(json);
                    if (object == null) {
                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                    } else {
                        // The local goods shadows the field, which is why the field is written
                        // through GoodsDetailsActivity.this; a null result keeps the earlier
                        // product.
                        GoodsBean goods = parseObject(object.getString("goods"), GoodsBean.class);
                        if (goods != null) {
                            GoodsDetailsActivity.this.goods = goods;
                            showGoodsDetails(GoodsDetailsActivity.this.goods);
                        } else {
                            loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // Every failure code shows the failed state, from which the reload callback
                    // can retry.
                    if (loadingView != null) {
                        loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
                    }
                }
            });
        }
    }

    /**
     * Does nothing for a null product; otherwise fills every section and shows or hides the family
     * and enterprise parts by type. Codes outside the handled cases leave their views as they
     * were, which matters when this runs again after a request.
     */
    private void showGoodsDetails(GoodsBean goods) {
        if (goods != null) {

            /**
             * 设置封面图的比例
             */
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivGoodsCover.getLayoutParams();
            // Cover height is 9/16 of the screen width, truncated: a 1080-pixel-wide screen gives
            // 607.5, so 607.
            params.height = (int) (ScreenUtils.getScreenWidth(context) * (9f / 16f));
            ivGoodsCover.setLayoutParams(params);
            ImageLoader2.load(context, ivGoodsCover, goods.getCover(), R.color.gray_light, "/x800",
                    null);

            tvGoodsTitle.setText(goods.getName());
            UiUtils.focusView(tvGoodsTitle);
            // Example: a formatted price of 12.50 and unit 斤 give ￥12.50/斤.
            String price = "￥" + FormatUtils.formatDecimal(goods.getPrice()) + "/" + goods.getUnit();
            // The last dot and last slash mark where the spans start and end; in ￥12.50/斤 they sit
            // at indexes 3 and 6.
            int index1 = price.lastIndexOf(".");
            int index2 = price.lastIndexOf("/");
            Spannable span = new SpannableString(price);
            // The first span, from 1 to index1 + 1, enlarges 12. to the dp2px(16) size, while the
            // ￥ and the decimals 50 keep the TextView's own size.
            span.setSpan(new AbsoluteSizeSpan(ToastUtils.dp2px((16))), 1, index1 + 1, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second span runs from the slash to the end, enlarging /斤.
            span.setSpan(new AbsoluteSizeSpan(ToastUtils.dp2px((16))), index2, price.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            tvHelpMallUnitpirce.setText(span);
            // Stock left is amount minus sales, so 100 and 30 show 70; appending an empty string
            // passes a String, because setText with an int would look up a string resource.
            tvHelpMallAmount.setText(goods.getAmount() - goods.getSales() + "");
            tvHelpMallCount.setText(goods.getSales() + "");
            tvHelpMallFreight.setText(goods.getExpress_type());

            // Type 0 fills and shows the family sections and hides the location and enterprise
            // ones; type 1 does the reverse; any other type keeps the visibility from the layout
            // or an earlier call.
            switch (goods.getType()) {
                case 0:
                    PoorBean family = goods.getFamily();
                    if (family != null) {
                        ImageLoader2.load(context, ivCommodityHead, family.getAvatar(), R.mipmap
                                .ic_user_placeholder, "/wh200", null);
                        tvHelpMallDetailsPoorName.setText(family.getName());
                        tvHelpMallDetailsPoorHelpName.setText(family.getHelp_name());
                        tvHelpMallDetailsPoorHomeNum.setText(family.getMember_count());

                        // Property codes 0 to 4 map to labels; any other code leaves the previous
                        // text in place.
                        switch (family.getProperty()){
                            case 0:
                                tvHelpMallDetailsPoorAttribute.setText("贫困户");
                                break;
                            case 1:
                                tvHelpMallDetailsPoorAttribute.setText("一般贫困户");
                                break;
                            case 2:
                                tvHelpMallDetailsPoorAttribute.setText("五保户");
                                break;
                            case 3:
                                tvHelpMallDetailsPoorAttribute.setText("低保户");
                                break;
                            case 4:
                                tvHelpMallDetailsPoorAttribute.setText("低保贫困户");
                                break;
                        }

                        // Cause codes 0 to 11 map to labels, with 0 meaning other; unknown codes
                        // leave the text unchanged.
                        switch (family.getCause()){
                            case 0:
                                tvHelpMallDetailsPoorCausePoverty.setText("其他");
                                break;
                            case 1:
                                tvHelpMallDetailsPoorCausePoverty.setText("因病");
                                break;
                            case 2:
                                tvHelpMallDetailsPoorCausePoverty.setText("因学");
                                break;
                            case 3:
                                tvHelpMallDetailsPoorCausePoverty.setText("因残");
                                break;
                            case 4:
                                tvHelpMallDetailsPoorCausePoverty.setText("因灾");
                                break;
                            case 5:
                                tvHelpMallDetailsPoorCausePoverty.setText("缺土地");
                                break;
                            case 6:
                                tvHelpMallDetailsPoorCausePoverty.setText("缺水");
                                break;
                            case 7:
                                tvHelpMallDetailsPoorCausePoverty.setText("缺资金");
                                break;
                            case 8:
                                tvHelpMallDetailsPoorCausePoverty.setText("缺劳力");
                                break;
                            case 9:
                                tvHelpMallDetailsPoorCausePoverty.setText("缺技术");
                                break;
                            case 10:
                                tvHelpMallDetailsPoorCausePoverty.setText("交通条件落后");
                                break;
                            case 11:
                                tvHelpMallDetailsPoorCausePoverty.setText("自身发展动力不足");
                                break;
                        }

                        // The income row is filled only when the family has an average income
                        // record; otherwise the year and amount views keep their previous text.
                        if (family.getAvg_income() != null) {
                            tvHelpMallDetailsPoorYear.setText(family.getAvg_income().getYear() +
                                    "年人均收入：");
                            tvHelpMallDetailsPoorAae.setText(FormatUtils.formatDecimal(family
                                    .getAvg_income().getRmb()) + "元");
                        }

                        tvHelpMallDetailsPoorAddress.setText(family.getAddress());
                    }
                    // These visibility changes run even when family is null, so the section then
                    // appears with whatever text it already held.
                    linearPoorName.setVisibility(View.VISIBLE);
                    layoutMallPoorLl.setVisibility(View.VISIBLE);
                    layoutMallGovLocationLl.setVisibility(View.GONE);
                    layoutMallGovLl.setVisibility(View.GONE);
                    break;
                case 1:
                    // The produce address is shown whether or not an enterprise is attached.
                    tvHelpMallGovLocation.setText(goods.getProduce_address());
                    EnterpriseBean enterprise = goods.getEnterprise();
                    if (enterprise != null) {
                        ImageLoader2.load(context, ivEnterpriseAvatar, enterprise.getIcon(), R.mipmap
                                .ic_user_placeholder, "/wh200", null);
                        tvHelpEnterpriseName.setText(enterprise.getName());
                    }
                    linearPoorName.setVisibility(View.GONE);
                    layoutMallPoorLl.setVisibility(View.GONE);
                    layoutMallGovLocationLl.setVisibility(View.VISIBLE);
                    layoutMallGovLl.setVisibility(View.VISIBLE);
                    break;
            }

            // Ready 0 shows the start and end dates joined by 至; ready 1 shows the in-stock text;
            // a missing delivery or another code leaves the row unchanged.
            GoodsBean.DeliveryBean delivery = goods.getDelivery();
            if (delivery != null) {
                switch (delivery.getReady()) {
                    case 0:
                        tvHelpMallDetailsDeliveryTime.setText(DateTimeUtils.formatDotDate(delivery.getStart()) + " 至 " +
                                DateTimeUtils.formatDotDate(delivery.getEnd()));
                        break;
                    case 1:
                        tvHelpMallDetailsDeliveryTime.setText("有现货，可随时提货");
                        break;
                }
            }

            tvHelpDetailsContent.setText(goods.getDetail());
            List<ImageBean> images = goods.getImages();
            // The layout manager and adapter are set only for a non-empty list, so a later product
            // with no images keeps the previous list.
            if (images != null && !images.isEmpty()) {
                rvHelpMallGoodsDetails.setLayoutManager(new LinearLayoutManager(context));
                // Each call builds a new adapter over this product's images, replacing any earlier
                // one.
                rvHelpMallGoodsDetails.setAdapter(new CommonAdapter<ImageBean>(
                        context, R.layout.item_migrant_workers, images) {
                    @Override
                    protected void convert(ViewHolder holder, final ImageBean t, int position) {
                        // A null entry leaves its row view as inflated.
                        if (t != null) {
                            ImageView item = holder.getView(R.id.item_migrant_workers);
                            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) item.getLayoutParams();
                            // Each image fills the screen width and takes its height as width
                            // divided by ratio: 1080 with ratio 1.5 gives 720.
                            params.width = ScreenUtils.getScreenWidth(mContext);
                            params.height = (int) (ScreenUtils.getScreenWidth(mContext) / t.getRatio());
                            item.setLayoutParams(params);
                            ImageLoader2.load(mContext, item, t.getUrl(), R.color.gray_light, "/x800",
                                    null);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API instance for this activity after the base teardown.
        UMShareAPI.get(this).release();
    }

    /**
     * Reached only from callPhoneWithPermission, once CALL_PHONE is held.
     */
    private void callPhone(String phoneNo){
        CallManager.call(context,phoneNo);
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog, because the system no longer shows
        // the prompt then; a plain denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "设置电话权限")
                    .build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions is what triggers the callbacks above and reruns the method
        // annotated with REQUEST_CODE_ALT after a grant.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    /** The number asked for last: dialled once the phone permission is granted, also at the prompt. */
    private String phoneToCall;

    /**
     * Stores the number first, because the annotated method may run later, after the prompt, and
     * reads it from the field.
     */
    private void callPhoneWithPermission(String phone) {
        phoneToCall = phone;
        callPhoneWithPermission();
    }

    @AfterPermissionGranted(value = REQUEST_CODE_ALT)
    private void callPhoneWithPermission(){
        String[] permissions = {android.Manifest.permission.CALL_PHONE};
        // Dials at once when CALL_PHONE is held; otherwise it asks, and on grant EasyPermissions
        // calls this method again, which then dials phoneToCall.
        if (EasyPermissions.hasPermissions(this,permissions)){
            callPhone(phoneToCall);
        }else {
            EasyPermissions.requestPermissions(this, "设置电话权限", REQUEST_CODE_ALT, permissions);
        }
    }
}
