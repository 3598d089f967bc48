/*
 * Shows one goods item. initData reads the item, a type flag and an id from the launching intent,
 * then sets the nav bar: an edit action when type is 1, a share action otherwise. bindData first
 * draws the intent copy, then loadGoodsDetails fetches the server copy, which replaces the goods
 * field and is drawn again by showGoods. showGoods picks the family or enterprise section by
 * goods.getType(), and singleClick uses the same split to choose whose number to dial. Dialling
 * goes through callPhone, which waits for the CALL_PHONE permission; an editor result triggers a
 * reload, and the back button reports that result to the caller.
 */
package com.ixrario.app.ui.activity.help.povertymall.activity;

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

/**
 * Implements PermissionCallbacks so that EasyPermissions can report the grant or denial of the
 * phone request to this activity.
 */
public class HelpPovertyMallDetailsActivity extends BaseRedNavActivity implements EasyPermissions.PermissionCallbacks {

    private static final String LOG_TAG = "HelpPovertyMallDetails";
    /**
     * A RESULT_OK result with this request code and an order_id extra opens the payment screen.
     */
    private static final int REQUEST_CODE_EXTRA = 0x01;
    /**
     * Request code for the editor started from the edit action; its result triggers a reload in
     * onActivityResult.
     */
    private static final int REQUEST_EDIT_GOODS = 0x02;

    public static final int REQUEST_PAYMENT = 0x01;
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
     * Although the field name says freight, this view shows the goods' express type text.
     */
    @Bind(R.id.tv_express_type)
    TextView tvHelpMallFreight;
    @Bind(R.id.layout_mall_gov_location_ll)
    LinearLayout layoutMallGovLocationLl;

    @Bind(R.id.tv_help_mall_gov_location)
    TextView tvHelpMallGovLocation;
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
    @Bind(R.id.layout_mall_gov_ll)
    RelativeLayout layoutMallGovLl;
    @Bind(R.id.tv_help_details_content)
    TextView tvHelpDetailsContent;
    @Bind(R.id.rv_help_mall_goods_details)
    RecyclerView rvHelpMallGoodsDetails;
    @Bind(R.id.iv_help_goods_details_colletion)
    ImageView ivHelpGoodsDetailsColletion;
    @Bind(R.id.rl_help_goods_details_colletion)
    RelativeLayout rlHelpGoodsDetailsColletion;
    @Bind(R.id.ll_help_goods_details)
    LinearLayout llHelpGoodsDetails;
    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;
    /**
     * Holds the current item. It starts as the intent copy, which may be null, and each successful
     * fetch replaces it. Click handlers and the share action read it at click time, so they act on
     * the latest copy.
     */
    private GoodsBean goods;
    /**
     * Id used for the fetch and for the favourite calls. For other users' items it comes from
     * goods; for type 1, loadGoodsDetails overwrites it from the goods_id extra on every load.
     */
    private String goodsId;
    /**
     * A value of 1 marks the user's own item: it gets the edit action, a hidden purchase bar and a
     * loading state during fetch. Any other value, including the default 0, is treated as someone
     * else's item.
     */
    private int type;
    /**
     * Set from the editor's result and sent back under isEditor when the screen is left through
     * the back button.
     */
    private boolean edited;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_poverty_mall_details;
    }

    /**
     * Reads all intent input before the views are filled, since showGoods and loadGoodsDetails
     * depend on type, goods and goodsId.
     */
    @Override
    public void initData() {
        // A missing extra leaves goods null. goodsId then stays null, and unless type is 1 the
        // fetch is skipped entirely.
        goods = (GoodsBean) getIntent().getSerializableExtra("goods");
        if (goods != null) {
            goodsId = goods.get_id();
        }
        type = getIntent().getIntExtra("type", 0);
        boolean isRelease = getIntent().getBooleanExtra("isRelease", false);

        setBackStyle(View.VISIBLE);
        setNavTitle("商品详情");
        // The custom back handler always sets RESULT_OK and adds isEditor only when the editor
        // reported a change. It then closes the screen through ActivityStack.finish2.
        setBackListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (edited) {
                    intent.putExtra("isEditor", edited);
                }
                setResult(RESULT_OK, intent);
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
        if (type == 1) {//type=1代表这是自己的商品详情
            // Sends the current goods, which by click time may already be the server copy, to the
            // editor. The result comes back with REQUEST_EDIT_GOODS.
            setRightText("编辑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle extra = new Bundle();
                    extra.putSerializable("goods", goods);
                    ActivityStack.startPageForResultWithExtras((Activity) context,
                            REQUEST_EDIT_GOODS, CommodityEditorActivity.class, extra);
                }
            });
        } else {
            setRightIcon(R.drawable.iv_share_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is shared until the image host is non-empty and goods is loaded. The
                    // share image is the host string with the cover path appended.
                    String IMAGE_PREFIX_URL = SessionStore.getInstance().getImageHost();
                    if (!IMAGE_PREFIX_URL.isEmpty() && goods != null) {
                        UiUtils.shareContent(context, "https://share.example/mall/" + goods.get_id(),
                                goods.getName(), goods.getDetail(), IMAGE_PREFIX_URL + goods.getCover(), null);
                    }
                }
            });
        }
    }

    /**
     * 初始化view
     */
    @Override
    public void bindData() { // runs after initData has read the intent
        // Turns off nested scrolling for the image list, so it does not act as a nested-scrolling
        // child of its parent.
        rvHelpMallGoodsDetails.setNestedScrollingEnabled(false);
        // Draws the intent copy straight away; a null goods leaves every view as the layout
        // defines it.
        showGoods(goods);
        // A reload from the loading view's failed or empty state repeats the same fetch.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                loadGoodsDetails();
            }
        });
        // then the server copy replaces it
        loadGoodsDetails();
    }

    /**
     * Only type 1 shows the LOADING state and re-reads goodsId from goods_id, on every call. For
     * own items the intent id therefore wins over any id taken from goods. With an empty id no
     * request is sent and the loading view keeps its current state.
     */
    @Override
    public void loadGoodsDetails() {
        if (type == 1) {
            loadingView.setState(UniversalLoadingView.State.LOADING);
            goodsId = getIntent().getStringExtra("goods_id");
        }
        if (!TextUtils.isEmpty(goodsId)) {
            RegionApi.getInstance().getGoodsDetail(goodsId, 0, new ApiCallback() {

                // Hides the loading view only when goods is non-null. Without any goods, the
                // view's current state is left in place.
                @Override
                public void onFinish() {
                    if (loadingView != null && goods != null) {
                        loadingView.setState(UniversalLoadingView.State.GONE);
                    }
                }

                @Override
                public void onSuccess(String responseString) {
                    // loadingView is null after unbind has cleared the fields, so a late response
                    // is dropped instead of touching released views.
                    if (loadingView == null) {
                        return;
                    }
                    // A response that parses to null shows the empty state and leaves goods
                    // unchanged.
                    JSONObject object = JSON.parseObject(responseString);
                    if (object == null) {
                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                        return;
                    }

                    // The item sits under the goods key. If parseBean yields null, the previous
                    // goods stays in the field and the empty state is shown.
                    GoodsBean newGoods = parseBean(object.getString("goods"), GoodsBean.class);
                    if (newGoods != null) {
                        goods = newGoods;
                        showGoods(goods);
                    } else {
                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                    }

                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    // The failed state lets the user retry through the reload listener set in
                    // bindData.
                    if (loadingView != null) {
                        loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
                    }
                }
            });
        }
    }

    /**
     * Fills each section from the given goods and sets section visibility; callers pass the goods
     * field itself. Drawing twice overwrites the views. However, rows in a branch that is skipped,
     * such as family rows when the family is null, keep their earlier text.
     */
    private void showGoods(GoodsBean goods) {
        // Own items hide llHelpGoodsDetails, and this happens even when goods is null.
        if (type == 1) {//type=1代表这是自己的商品详情
            llHelpGoodsDetails.setVisibility(View.GONE);
        }
        if (goods != null) {
            if (goods.isHas_fav()) {
                ivHelpGoodsDetailsColletion.setImageResource(R.mipmap.ic_help_goods_details_collection_selected);
            } else {
                ivHelpGoodsDetailsColletion.setImageResource(R.mipmap.ic_help_goods_details_collection_normal);
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivGoodsCover.getLayoutParams();
            // The cover height is 9/16 of the screen width, since 0.5625 = 9/16. A 1080 px screen
            // gives 1080 × 0.5625 = 607.5, which the int cast truncates to 607.
            params.height = (int) (ScreenUtils.getScreenWidth(context) * 0.5625f);
            ivGoodsCover.setLayoutParams(params);
            ImageLoader2.load(context, ivGoodsCover, goods.getCover(), R.color.gray_light, "/x800", null);
            tvGoodsTitle.setText(goods.getName());
            UiUtils.focusView(tvGoodsTitle);
            // If formatDecimal returns "12.50" and the unit is "kg", unit becomes "￥12.50/kg". The
            // first span covers indices 1 to 4 exclusive ("12."), and the second covers "/kg" from
            // 6 to 9. The yen sign and the digits after the point keep the view's own size.
            String unit = "￥" + FormatUtils.formatDecimal(goods.getPrice()) + "/" + goods.getUnit();
            int indexPoint = unit.lastIndexOf(".");
            int indexSash = unit.lastIndexOf("/");

            SpannableString ss = new SpannableString(unit);
            ss.setSpan(new AbsoluteSizeSpan(ToastUtils.spToPx(16)), 1, indexPoint + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(ToastUtils.spToPx(16)), indexSash, unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvHelpMallUnitpirce.setText(ss);
            // Stock is amount minus sales: an amount of 100 with 30 sold shows 70. The + "" makes
            // the int text, so setText(CharSequence) is chosen over the resource-id overload.
            tvHelpMallAmount.setText(goods.getAmount() - goods.getSales() + "");//数量
            tvHelpMallCount.setText(goods.getSales() + "");//销量
            tvHelpMallFreight.setText(goods.getExpress_type());

            // Type 0 fills and shows the family section and hides the enterprise rows; type 1 does
            // the reverse. Any other type leaves visibility as it was.
            switch (goods.getType()) {
                case 0:
                    PoorBean family = goods.getFamily();
                    if (family != null) {
                        ImageLoader2.load(context, ivCommodityHead, family.getAvatar(), R.mipmap.ic_user_placeholder, "/wh200", null);
                        tvHelpMallDetailsPoorName.setText(family.getName());//姓名
                        tvHelpMallDetailsPoorHelpName.setText(family.getHelp_name());//帮扶人
                        tvHelpMallDetailsPoorHomeNum.setText(family.getMember_count());//家庭人数
                        tvHelpGoodsDetailsCall.setText(R.string.help_mall_details_call_carder);
                        // Property codes 0 to 4 map to household labels; any other code leaves the
                        // previous text in place.
                        switch (family.getProperty()) {//户属性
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
                        // Cause codes 0 to 11 map to labels; an unlisted code leaves the text
                        // unchanged.
                        switch (family.getCause()) {//贫困原因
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
                        // Without avg_income, both the year row and the income row are skipped and
                        // keep whatever they showed before.
                        if (family.getAvg_income() != null) {
                            tvHelpMallDetailsPoorYear.setText(family.getAvg_income().getYear() + "年人均收入：");//年份
                            tvHelpMallDetailsPoorAae.setText(FormatUtils.formatDecimal(family.getAvg_income().getRmb()) + "元");//人均收入
                        }
                        tvHelpMallDetailsPoorAddress.setText(family.getAddress());
                    }
                    linearPoorName.setVisibility(View.VISIBLE);
                    layoutMallPoorLl.setVisibility(View.VISIBLE);
                    layoutMallGovLocationLl.setVisibility(View.GONE);
                    layoutMallGovLl.setVisibility(View.GONE);
                    break;
                case 1://1  企业
                    tvHelpMallGovLocation.setText(goods.getProduce_address());
                    tvHelpGoodsDetailsCall.setText(R.string.help_mall_details_enterprise);
                    EnterpriseBean enterprise = goods.getEnterprise();
                    if (enterprise != null) {
                        ImageLoader2.load(context, ivEnterpriseAvatar, enterprise.getIcon(), R.mipmap.ic_user_placeholder, "/wh200", null);
                        tvHelpEnterpriseName.setText(enterprise.getName());
                    }
                    linearPoorName.setVisibility(View.GONE);
                    layoutMallPoorLl.setVisibility(View.GONE);
                    layoutMallGovLocationLl.setVisibility(View.VISIBLE);
                    layoutMallGovLl.setVisibility(View.VISIBLE);
                    break;
            }
            // A ready value of 0 shows a start-to-end range of dotted dates, and 1 shows the
            // in-stock text. Other values, or a null delivery, leave the row untouched.
            GoodsBean.DeliveryBean delivery = goods.getDelivery();
            if (delivery != null) {
                switch (delivery.getReady()) {
                    case 0://0   期货
                        tvHelpMallDetailsDeliveryTime.setText(DateTimeUtils.formatDotDate(delivery.getStart()) + " 至 "
                                + DateTimeUtils.formatDotDate(delivery.getEnd()));
                        break;
                    case 1://1   现货
                        tvHelpMallDetailsDeliveryTime.setText("有现货，可随时提货");
                        break;
                }
            }
            tvHelpDetailsContent.setText(goods.getDetail());
            final List<ImageBean> images = goods.getImages();
            // A new layout manager and adapter are set on each draw, so the server copy's images
            // replace the intent copy's. A null or empty list leaves any earlier adapter in place.
            if (images != null && !images.isEmpty()) {
                rvHelpMallGoodsDetails.setLayoutManager(new LinearLayoutManager(context));
                rvHelpMallGoodsDetails.setAdapter(new CommonAdapter<ImageBean>(context, R.layout.item_migrant_workers, images) {
                    @Override
                    protected void convert(ViewHolder holder, ImageBean imageBean, int position) {
                        if (imageBean != null) {
                            ImageView imageView = holder.getView(R.id.item_migrant_workers);
                            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) imageView.getLayoutParams();
                            params.width = ScreenUtils.getScreenWidth(mContext);
                            // The height keeps the image's ratio at full screen width: a 1080 px
                            // wide screen with a ratio of 1.5 gives a height of 720.
                            params.height = (int) (ScreenUtils.getScreenWidth(mContext) / imageBean.getRatio());
                            imageView.setLayoutParams(params);
                            ImageLoader2.load(mContext, imageView, imageBean.getUrl(), R.color.gray_light, "/x800", null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Single handler for the four clickable views; the ids listed here are the same ones the view
     * binder gives listeners. Each case checks goods again because a click can arrive before any
     * goods is held.
     */
    @OnClick({R.id.tv_help_goods_details_buy, R.id.tv_help_goods_details_customer_service,
            R.id.tv_help_goods_details_call, R.id.rl_help_goods_details_colletion})
    @Override
    public void singleClick(View v) {
        switch (v.getId()) {
            // Buying only shows a toast saying the feature is not open yet.
            case R.id.tv_help_goods_details_buy:
                //go buy
                UiUtils.showToast("功能暂未开放");
                break;
            case R.id.tv_help_goods_details_customer_service:
                //客服
                if (goods != null && goods.getContact() != null) {
                    callPhone(goods.getContact());
                }
                break;
            case R.id.tv_help_goods_details_call:
                if (goods != null) {
                    // Uses the same type split as showGoods: family goods dial the helper's phone,
                    // and enterprise goods dial the enterprise's tel. Other types do nothing.
                    switch (goods.getType()) {
                        case 0:
                            PoorBean family = goods.getFamily();
                            if (family != null) {
                                callPhone(family.getHelp_phone());
                            }
                            break;
                        case 1://1  企业
                            EnterpriseBean enterprise = goods.getEnterprise();
                            if (enterprise != null) {
                                callPhone(enterprise.getTel());
                            }
                            break;
                    }
                }
                break;
            case R.id.rl_help_goods_details_colletion:
                if (goods != null) {
                    // Toggles according to the current has_fav flag. The flag and the icon change
                    // only after the server confirms, so a failed call leaves both as they were. A
                    // failed removal is silent, while a failed add shows a toast.
                    if (goods.isHas_fav()) {
                        MineApi.getInstance().removeFavorite(goodsId, new ApiCallback() {
                            @Override
                            public void onSuccess(String responseString) {
                                goods.setHas_fav(false);
                                ivHelpGoodsDetailsColletion.setImageResource(R.mipmap.ic_help_goods_details_collection_normal);
                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {
                            }
                        });
                    } else {
                        MineApi.getInstance().addFavorite(goodsId, new ApiCallback() {
                            @Override
                            public void onSuccess(String responseString) {
                                goods.setHas_fav(true);
                                ivHelpGoodsDetailsColletion.setImageResource(R.mipmap.ic_help_goods_details_collection_selected);
                                UiUtils.showToastSafely("收藏成功");
                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {
                                UiUtils.showToastSafely("收藏失败");
                            }
                        });
                    }
                }
        }
    }

    /**
     * Every result goes to UMShareAPI first so that a share flow can finish; after that, only
     * RESULT_OK results are handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // REQUEST_CODE_EXTRA, REQUEST_PAYMENT and RC_CALL_PHONE all equal 1, so this case
                // matches any OK result with request code 1.
                case REQUEST_CODE_EXTRA:
                    if (data != null) {
                        String count = data.getStringExtra("goods_count");
                        String purchaseId = data.getStringExtra("order_id");
                        // The payment screen opens, with the id under the purchase key, only when
                        // an order id came back.
                        if (!TextUtils.isEmpty(purchaseId)) {
                            Intent intent = new Intent(context, HelpPovertyMallPaymentActivity.class);
                            intent.putExtra("purchase", purchaseId);
                            startActivity(intent);
                        }
                    }
                    break;
                case REQUEST_EDIT_GOODS:
                    if (data != null) {
                        // Records whether the editor changed anything, then reloads. Because type
                        // 1 re-reads goods_id from the intent, the reload fetches the same item.
                        edited = data.getBooleanExtra("isEditor", false);
                        loadGoodsDetails();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API's hold on this activity when the activity is destroyed.
        UMShareAPI.get(this).release();
    }

    private static final int RC_CALL_PHONE = 0x01;

    /**
     * Passes the number to CallManager. The only caller, callPhone(), reaches this once the
     * permission is held.
     */
    private void dialPhone(String phone) {
        CallManager.makeCall(context, phone);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog; an ordinary denial just drops the
        // call.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "设置电话权限").build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls the two callbacks above and, on a full
        // grant, the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /** The number asked for last: dialled once the phone permission is granted, also at the prompt. */
    private String phoneToCall;

    /**
     * Every dial request goes through here. The no-argument overload exists because
     * EasyPermissions invokes the annotated method without arguments.
     */
    private void callPhone(final String phone) {
        phoneToCall = phone;
        callPhone();
    }

    @SuppressWarnings("unused")
    @AfterPermissionGranted(value = RC_CALL_PHONE)
    private void callPhone() {
        String[] params = {Manifest.permission.CALL_PHONE};

        // With the permission held, the stored number is dialled at once. Otherwise the rationale
        // is shown and the permission requested under RC_CALL_PHONE, and a grant brings control
        // back to this method.
        if (EasyPermissions.hasPermissions(this, params)) {
            dialPhone(phoneToCall);
        } else {
            EasyPermissions.requestPermissions(this, "设置电话权限", RC_CALL_PHONE, params);
        }
    }
}
