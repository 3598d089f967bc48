/*
 * Shows a product page for an item from the user's own goods: first from the GoodsBean passed in
 * the intent, then from a server copy when a goods_id extra is present. bindGoods fills the page
 * from whichever GoodsBean is current and is called again for each new copy, switching between a
 * poor-family section and an enterprise section by the goods type. singleClick handles the
 * contact, call, buy and collection taps; calls go through callPhoneWithPermission, which
 * remembers the number and dials once the CALL_PHONE permission is held. In edit mode (type 1) the
 * page offers an editor instead of sharing and reloads after an edit. The goods field, goodsId and
 * isEditor are shared by the click handlers, the network callbacks and the result handling.
 */
package com.ixrario.app.ui.activity.my.collection.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.manager.CallManager;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.storage.SessionStore;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.help.povertymall.activity.HelpPovertyMallPaymentActivity;
import com.ixrario.app.ui.activity.my.commodity.activity.CommodityEditorActivity;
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

//我的商品详情页
public class CoomodityDetailsActivity extends BaseRedNavActivity implements EasyPermissions.PermissionCallbacks {

    private static final String TAG = "HelpPovertyMallDetails";
    private static final int REQUEST_DETAILS = 1;

    /**
     * Request code whose OK result, when it carries a non-empty order_id, opens the payment page
     * in onActivityResult.
     */
    private static final int REQUEST_ORDER = 1; // 购买跳转
    /**
     * Request code for CommodityEditorActivity; an OK result with data makes onActivityResult
     * reload the goods.
     */
    private static final int REQUEST_EDIT = 2; // 编辑商品
    public static final int RC_CALL_PHONE = 1; // 拨打电话权限

    /*views*/
    @Bind(R.id.tv_help_goods_details_customer_service)
    TextView tvHelpGoodsDetailsCustomerService;
    @Bind(R.id.tv_help_goods_details_colletion)
    TextView tvHelpGoodsDetailsColletion;
    @Bind(R.id.tv_help_goods_details_call)
    TextView tvHelpGoodsDetailsCall;
    @Bind(R.id.tv_help_goods_details_buy)
    TextView tvHelpGoodsDetailsBuy;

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
     * Bound to tv_express_type, so it holds the goods express type rather than a freight amount.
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

    /**
     * Bound to iv_avatar; it shows the poor family's avatar for type 0 goods.
     */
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
    @Bind(R.id.layout_mall_gov_ll)
    RelativeLayout layoutMallGovLl;

    @Bind(R.id.tv_help_details_content)
    TextView tvHelpDetailsContent;
    @Bind(R.id.rv_help_mall_goods_details)
    RecyclerView rvHelpMallGoodsDetails;

    @Bind(R.id.iv_help_goods_details_colletion)
    ImageView ivHelpGoodsDetailsColletion;
    /**
     * The clickable area for adding or removing the favourite; the icon inside it shows the
     * current state.
     */
    @Bind(R.id.rl_help_goods_details_colletion)
    RelativeLayout rlHelpGoodsDetailsColletion;
    /**
     * Bottom action bar, hidden in edit mode by bindGoods.
     */
    @Bind(R.id.ll_help_goods_details)
    LinearLayout llHelpGoodsDetails;

    /**
     * Overlay used for the loading, empty and failed states of the detail request; its reload
     * action repeats that request.
     */
    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;


    /**
     * Starts as the intent's copy, is replaced by the server copy on a successful load, and has
     * its has_fav flag changed in place by the favourite callbacks.
     */
    private GoodsBean goods; //助贫商品
    /**
     * Id sent with the favourite requests; taken from the intent goods first and overwritten by a
     * non-empty goods_id extra when loading.
     */
    private String goodsId; //商品ID

    /**
     * Read from the intent with a default of 0; 1 turns on edit mode (Edit button, hidden action
     * bar, loading overlay while fetching).
     */
    private int type; //类型：1 时可编辑

    @Override
    public void initData() {

        // The intent may carry a whole GoodsBean; when it does not, goods stays null until a
        // server load succeeds.
        goods = (GoodsBean) getIntent().getSerializableExtra("goods");
        if (goods != null) {
            this.goodsId = goods.get_id();
        }
        this.type = getIntent().getIntExtra("type", 0);

        getIntent().getBooleanExtra("isRelease", false);
        setNavMode(View.VISIBLE);

        setTitle("商品详情");
        // The back action always finishes with RESULT_OK, and adds isEditor only when an edit has
        // come back, so the caller can tell whether to refresh.
        setLeftAction(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                //返回更新数据
                if (isEditor) {
                    i.putExtra("isEditor", isEditor);
                }
                CoomodityDetailsActivity.this.setResult(Activity.RESULT_OK, i);
                ActivityStack.getInstance().finish2(activity);
            }
        });
        // Edit mode gets an Edit button; every other type gets a share icon instead.
        if (type == 1) {
            setRightText("编辑", new View.OnClickListener() { //编辑商品
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goods", goods);
                    // The current goods is passed to the editor; the result comes back to
                    // onActivityResult under REQUEST_EDIT.
                    ActivityStack.startPageForResultWithExtras(activity, REQUEST_EDIT, CommodityEditorActivity.class, bundle);
                }
            });
        } else {
            setRightIcon(R.drawable.iv_share_icon, new View.OnClickListener() { //分享
                @Override
                public void onClick(View v) {
                    // The image host is prefixed to the cover path to build the share image
                    // address.
                    String host = SessionStore.getInstance().getImageHost();
                    // Sharing is skipped until both a host and a loaded goods exist, so a tap
                    // before loading does nothing.
                    if (!host.isEmpty() && goods != null) {
                        UiUtils.shareContent(activity, "https://app.example/mall/" + goods.get_id(), goods.getName(), goods.getDetail(), host + goods.getCover(), null);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_poverty_mall_details;
    }

    @Override
    public void bindData() { // runs after initData has read the intent

        // Turns off the image list's own nested scrolling so it moves with the rest of the page.
        rvHelpMallGoodsDetails.setNestedScrollingEnabled(false);
        // Draws the intent copy at once, so the page has content before the network reply arrives.
        bindGoods(goods);
        // The overlay's reload action repeats the same detail request.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                loadGoodsDetails();
            }
        });
        // then the server copy replaces it
        loadGoodsDetails();
    }


    //获取商品的详情
    @Override
    public void loadGoodsDetails() {

        // A server load only happens when the intent carries a non-empty goods_id; without it the
        // page shows only the intent copy.
        String extraGoodsId = getIntent().getStringExtra("goods_id");

        if (!TextUtils.isEmpty(extraGoodsId)) {
            goodsId = extraGoodsId;
            // The loading overlay is shown only in edit mode.
            if (type == 1) {
                loadingView.setState(UniversalLoadingView.State.LOADING);
            }

            RegionApi.getInstance().getGoodsDetail(goodsId, 0, new ApiCallback() {
                @Override
                public void onFinish() {

                    // The overlay is hidden only once some goods data exists, so with no goods it
                    // keeps showing whatever state was last set.
                    if (loadingView != null && goods != null) {
                        loadingView.setState(UniversalLoadingView.State.GONE);
                    }
                }

                @Override
                public void onSuccess(String response) {
                    // loadingView is null once the views are unbound, so a reply arriving after
                    // that returns before touching any view.
                    if (loadingView == null) {
                        return;
                    }

                    // A reply that does not parse to a JSON object shows the empty state instead
                    // of binding.
                    JSONObject jsn = JSON.parseObject(response);

                    if (jsn == null) {
                        //返回空页面
                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                    } else {

                        // The goods member of the reply is parsed into a GoodsBean; only a
                        // non-null result replaces the current goods and is drawn.
                        GoodsBean goodsBean = parseBean(jsn.getString("goods"), GoodsBean.class);
                        if (goodsBean != null) {
                            goods = goodsBean;
                            bindGoods(goods);
                        } else {
                            loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    // Failure shows the failed state, whose reload action retries the request.
                    if (loadingView != null) {
                        loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
                    }
                }
            });

        }

    }

    /**
     * Fills every section of the page from goodsBean; a null bean leaves the page as it was apart
     * from hiding the action bar in edit mode.
     */
    private void bindGoods(final GoodsBean goodsBean) {


        // Done before the null check so edit mode hides the action bar even without data.
        if (type == 1) {
            llHelpGoodsDetails.setVisibility(View.GONE);
        }
        if (goodsBean != null) {

            // The collection icon is drawn from has_fav so it matches the flag the collection tap
            // reads.
            boolean hasFav = goodsBean.isHas_fav();
            //更改状态
            if (hasFav) {
                ivHelpGoodsDetailsColletion.setImageResource(R.mipmap.ic_help_goods_details_collection_selected);
            } else {
                ivHelpGoodsDetailsColletion.setImageResource(R.mipmap.ic_help_goods_details_collection_normal);
            }
            // The cast assumes the cover's parent is a LinearLayout; the height is set to a 16:9
            // ratio of the screen width.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivGoodsCover.getLayoutParams();
            // For a screen 1080 px wide: 1080 * 9 / 16f = 607.5, and the int cast gives 607 px.
            params.height = (int) (ScreenUtils.getScreenWidth(activity) * 9 / 16f);
            ivGoodsCover.setLayoutParams(params);
            ImageLoader2.load(activity, ivGoodsCover, goodsBean.getCover(), R.color.gray_light, "/x800", null);
            tvGoodsTitle.setText(goodsBean.getName());
            UiUtils.focusView(tvGoodsTitle);


            // Builds a string such as ￥12.50/kg from the formatted price and the unit.
            String str = "￥" + FormatUtils.formatDecimal(goodsBean.getPrice()) + "/" + goodsBean.getUnit();
            // index is the last '.', index2 the '/' before the unit, and both feed the two size
            // spans below.
            int index = str.lastIndexOf(".");
            int index2 = str.lastIndexOf("/");
            Spannable goodsPriceSp = new SpannableString(str);
            // Enlarges from after the ￥ through the dot, so in ￥12.50/kg the characters 12. are
            // set to 16sp.
            goodsPriceSp.setSpan(new AbsoluteSizeSpan(ToastUtils.spToPx(16)), 1, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Enlarges from the slash to the end, so /kg is set to 16sp; the decimals between the
            // two spans keep the view's default size.
            goodsPriceSp.setSpan(new AbsoluteSizeSpan(ToastUtils.spToPx(16)), index2, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvHelpMallUnitpirce.setText(goodsPriceSp);
            //剩余数量
            int leftCount = goodsBean.getAmount() - goodsBean.getSales();
            // The + "" makes the text a String; TextView.setText(int) would treat the number as a
            // string resource id.
            tvHelpMallAmount.setText(leftCount + ""); //剩余数量
            tvHelpMallCount.setText(goodsBean.getSales() + ""); //销售数量
            tvHelpMallFreight.setText(goodsBean.getExpress_type()); //快递类型 包邮 未包邮

            // Type 0 shows the poor-family section and type 1 the enterprise section; any other
            // type leaves section visibility as it was.
            switch (goodsBean.getType()) {
                case 0: //贫困户商品
                    PoorBean poorBeanGet = goodsBean.getFamily();
                    if (poorBeanGet != null) {
                        ImageLoader2.load(activity, ivCommodityHead, poorBeanGet.getAvatar(), R.mipmap.ic_user_placeholder, "/wh200", null);
                        tvHelpMallDetailsPoorName.setText(poorBeanGet.getName());
                        tvHelpMallDetailsPoorHelpName.setText(poorBeanGet.getHelp_name());
                        tvHelpMallDetailsPoorHomeNum.setText(poorBeanGet.getMember_count());
                        tvHelpGoodsDetailsCall.setText(R.string.help_mall_details_call_carder);

                        // 贫困户的属性
                        switch (poorBeanGet.getProperty()) {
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

                        //致贫原因
                        switch (poorBeanGet.getCause()) {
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
                        //平均收入
                        if (poorBeanGet.getAvg_income() != null) {
                            tvHelpMallDetailsPoorYear.setText(poorBeanGet.getAvg_income().getYear() + "年人均收入：");
                            tvHelpMallDetailsPoorAae.setText(FormatUtils.formatDecimal(poorBeanGet.getAvg_income().getRmb()) + "元");
                        }
                        //详细地址
                        tvHelpMallDetailsPoorAddress.setText(poorBeanGet.getAddress());

                    }
                    // The family sections become visible even when family is null, in which case
                    // their texts keep their previous content.
                    linearPoorName.setVisibility(View.VISIBLE);
                    layoutMallPoorLl.setVisibility(View.VISIBLE);
                    layoutMallGovLocationLl.setVisibility(View.GONE);
                    layoutMallGovLl.setVisibility(View.GONE);
                    break;
                case 1: //企业商品
                    // Enterprise goods show the production address and relabel the call button to
                    // contact the enterprise.
                    tvHelpMallGovLocation.setText(goodsBean.getProduce_address());
                    tvHelpGoodsDetailsCall.setText(R.string.help_mall_details_enterprise);

                    EnterpriseBean enterpriseBean = goodsBean.getEnterprise();
                    if (enterpriseBean != null) {
                        ImageLoader2.load(activity, ivEnterpriseAvatar, enterpriseBean.getIcon(), R.mipmap.ic_user_placeholder, "/wh200", null);
                        tvHelpEnterpriseName.setText(enterpriseBean.getName());
                    }

                    linearPoorName.setVisibility(View.GONE);
                    layoutMallPoorLl.setVisibility(View.GONE);
                    layoutMallGovLocationLl.setVisibility(View.VISIBLE);
                    layoutMallGovLl.setVisibility(View.VISIBLE);
                    break;
            }

            //发货时间
            GoodsBean.DeliveryBean deliveryBean = goodsBean.getDelivery();
            if (deliveryBean != null) {

                //是否有现货
                switch (deliveryBean.getReady()) {
                    case 0: //无现货
                        String start = DateTimeUtils.formatDotDate(deliveryBean.getStart()); //开始时间
                        String end = DateTimeUtils.formatDotDate(deliveryBean.getEnd());
                        tvHelpMallDetailsDeliveryTime.setText(start + " 至 " + end); //发货时间
                        break;
                    case 1: //有现货
                        tvHelpMallDetailsDeliveryTime.setText("有现货，可随时提货");
                        break;
                }
            }
            //商品详情
            tvHelpDetailsContent.setText(goodsBean.getDetail());
            //图片详情
            List<ImageBean> images = goodsBean.getImages();
            // A new adapter is set only for a non-empty image list, so with no images the list
            // keeps whatever it showed before.
            if (images != null && !images.isEmpty()) {
                rvHelpMallGoodsDetails.setLayoutManager(new LinearLayoutManager(activity));
                // Each image row is sized to the full screen width, with height taken from the
                // image's ratio.
                rvHelpMallGoodsDetails.setAdapter(new CommonAdapter<ImageBean>(activity, R.layout.item_migrant_workers, images) {
                    @Override
                    protected void convert(ViewHolder viewHolder, ImageBean imageBean, int position) {

                        if (imageBean != null) {
                            ImageView iv = viewHolder.getView(R.id.item_migrant_workers);
                            // The cast assumes the image view is the row root laid out directly by
                            // the RecyclerView.
                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) iv.getLayoutParams();
                            layoutParams.width = ScreenUtils.getScreenWidth(mContext);
                            // Height is width divided by ratio: a 1080 px wide screen and a ratio
                            // of 2 give a 540 px row.
                            layoutParams.height = (int) (ScreenUtils.getScreenWidth(mContext) / imageBean.getRatio());
                            iv.setLayoutParams(layoutParams);
                            ImageLoader2.load(mContext, iv, imageBean.getUrl(), R.color.gray_light, "/x800", null);
                        }
                    }
                });


            }
        }
    }


    /**
     * Both the annotation and the binder's listeners route the four clickable views here, and the
     * view id picks the action.
     */
    @Override
    @OnClick({R.id.tv_help_goods_details_customer_service, R.id.tv_help_goods_details_call, R.id.tv_help_goods_details_buy, R.id.rl_help_goods_details_colletion})
    public void singleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_help_goods_details_customer_service: //客服
                // The contact number is dialled only when the goods and its contact exist.
                if (goods != null && goods.getContact() != null) {
                    callPhoneWithPermission(goods.getContact());
                }
                break;
            case R.id.tv_help_goods_details_buy: //购买
                // Buying only shows a notice and starts no order.
                UiUtils.showToast("功能暂未开放");
                break;
            case R.id.tv_help_goods_details_call: //呼叫电话
                if (goods != null) {
                    // Type 0 calls the family's help phone and type 1 the enterprise telephone;
                    // nothing happens if the matching object is missing.
                    switch (goods.getType()) {
                        case 0:
                            if (goods.getFamily() != null) {
                                callPhoneWithPermission(goods.getFamily().getHelp_phone());
                            }
                            break;
                        case 1:
                            if (goods.getEnterprise() != null) {
                                callPhoneWithPermission(goods.getEnterprise().getTel());
                            }
                            break;
                    }
                }
                break;
            // The tap toggles the favourite: if has_fav is true it is removed, otherwise added,
            // and the flag and icon change only when the server reports success.
            case R.id.rl_help_goods_details_colletion: //收藏与取消收藏
                if (goods != null) {
                    if (goods.isHas_fav()) {
                        // On failure the removal changes nothing and shows no message, so icon and
                        // flag keep the favourited state.
                        MineApi.getInstance().removeFavorite(goodsId, new ApiCallback() {
                            @Override
                            public void onSuccess(String t) {
                                goods.setHas_fav(false);//改为未收藏
                                ivHelpGoodsDetailsColletion.setImageResource(R.mipmap.ic_help_goods_details_collection_normal);
                            }

                            @Override
                            public void onFailure(int errCode, String errMsg) {

                            }
                        });
                    } else {
                        // On success the flag and icon switch to favourited with a toast; on
                        // failure only a toast is shown.
                        MineApi.getInstance().addFavorite(goodsId, new ApiCallback() {
                            @Override
                            public void onSuccess(String t) {
                                goods.setHas_fav(true);//改为收藏
                                ivHelpGoodsDetailsColletion.setImageResource(R.mipmap.ic_help_goods_details_collection_selected);
                                UiUtils.showToastSafely("收藏成功");
                            }

                            @Override
                            public void onFailure(int errCode, String errMsg) {
                                UiUtils.showToastSafely("收藏失败");
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Set from the editor's result and sent back by the back action, so the caller knows the goods
     * was edited.
     */
    private boolean isEditor = false; //是否编辑过

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the share SDK as well, so it receives the outcome of a share started
        // from this page.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; cancelled requests change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ORDER:
                    if (data != null) {

                        data.getStringExtra("goods_count");
                        // A non-empty order_id opens the payment page for that order.
                        String order_id = data.getStringExtra("order_id");
                        if (!TextUtils.isEmpty(order_id)) {
                            Intent intent = new Intent(activity, HelpPovertyMallPaymentActivity.class);
                            intent.putExtra("purchase", order_id);
                            startActivity(intent);
                        }
                    }
                    break;
                case REQUEST_EDIT:
                    if (data != null) {
                        // Records whether the editor changed anything, then reloads the goods so
                        // the page shows the edited copy.
                        isEditor = data.getBooleanExtra("isEditor", false);
                        //更新页面数据
                        loadGoodsDetails();
                    }
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity when the page is destroyed.
        UMShareAPI.get(this).release();
    }


    //拨打电话
    private void dialPhone(String phone) {
        // Dials the given number through CallManager; callPhoneWithPermission calls this only once
        // CALL_PHONE is held.
        CallManager.makeCall(activity, phone);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // When the user has refused for good, only the system settings can grant the permission,
        // so a dialog leads there.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "设置电话权限").build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls the callbacks above and, on a grant,
        // the method annotated with RC_CALL_PHONE.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /** The number asked for last: dialled once the phone permission is granted, also at the prompt. */
    private String phoneToCall;

    private void callPhoneWithPermission(String phone) {
        // Stores the number first, because the no-argument overload may run later, after the
        // permission prompt, and reads it from this field.
        phoneToCall = phone;
        callPhoneWithPermission();
    }

    /**
     * Runs directly from callPhoneWithPermission(String) and again through EasyPermissions once
     * RC_CALL_PHONE is granted.
     */
    @AfterPermissionGranted(RC_CALL_PHONE)
    private void callPhoneWithPermission() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // With the permission already held, the stored number is dialled at once.
            dialPhone(phoneToCall);
        } else {
            // Otherwise the user is asked for the permission, and dialling waits for the grant to
            // come back through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "设置电话权限", RC_CALL_PHONE, perms);
        }
    }
}
