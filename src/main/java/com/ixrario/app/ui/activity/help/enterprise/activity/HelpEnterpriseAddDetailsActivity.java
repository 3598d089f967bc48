/*
 * Displays one goods item an enterprise has published, and lets the user buy into its production,
 * contact customer service or call the enterprise. initView renders the GoodsBean passed in the
 * intent. initData then fetches fresh details by goodsId through RegionApi and renders them again,
 * so both paths write to the same views through showGoods. The goods, goodsId and type fields are
 * shared by all handlers. A production result from HelpEnterpriseAddProductionActivity updates
 * goods in place. Phone calls go through EasyPermissions: the number is stored first, then dialled
 * once CALL_PHONE is held.
 */
package com.ixrario.app.ui.activity.help.enterprise.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.manager.CallManager;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.my.production.activity.ProductionListActivity;
import com.ixrario.app.ui.model.EnterpriseBean;
import com.ixrario.app.ui.model.ImageBean;
import com.ixrario.app.ui.model.help.povertymall.GoodsBean;
import com.ixrario.app.widget.LoadingDialog;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能：企业发布在平台上的需求
 */

public class HelpEnterpriseAddDetailsActivity extends BaseRedNavActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * When the "type" extra equals this value, the screen runs in manage mode. The id comes from
     * the "goods_id" extra, a loading dialog is shown and the bottom action bar is hidden.
     */
    public static final int TYPE_MANAGE = 5;

    @Bind(R.id.iv_goods_cover)
    ImageView ivGoodsCover;
    @Bind(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_deposit_price)
    TextView tvDepositPrice;
    @Bind(R.id.tv_total)
    TextView tvTotal;
    @Bind(R.id.tv_surplus_count)
    TextView tvSurplusCount;
    @Bind(R.id.tv_timed)
    TextView tvTimed;
    @Bind(R.id.iv_enterprise_icon)
    ImageView ivEnterpriseIcon;
    @Bind(R.id.tv_help_enterprise_name)
    TextView tvHelpEnterpriseName;
    @Bind(R.id.linear_poor_name)
    LinearLayout linearPoorName;
    @Bind(R.id.tv_help_details_content)
    TextView tvHelpDetailsContent;
    @Bind(R.id.rv_help_mall_goods_details)
    RecyclerView rvHelpMallGoodsDetails;
    @Bind(R.id.tv_help_goods_details_customer_service)
    TextView tvHelpGoodsDetailsCustomerService;
    @Bind(R.id.tv_help_goods_details_call)
    TextView tvHelpGoodsDetailsCall;
    @Bind(R.id.tv_help_goods_details_buy)
    TextView tvHelpGoodsDetailsBuy;
    @Bind(R.id.ll_help_goods_details)
    LinearLayout llHelpGoodsDetails;

    /**
     * onActivityResult acts only on results carrying this request code.
     */
    private static final int REQUEST_ADD_PRODUCTION = 1;

    /**
     * Null until a goods item arrives from the intent or the detail fetch. The buttons and
     * onActivityResult read it.
     */
    private GoodsBean goods;
    private String goodsId;
    private int type;

    @Override
    public void setupNavigation() {
        setTitleBarVisibility(View.VISIBLE);
        setTitle("商品详情");
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The production list is keyed by the current goodsId. Taps are ignored while that id is
        // null or empty.
        setRightText("生产名单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(goodsId)) return;
                Intent intent = new Intent(context, ProductionListActivity.class);
                intent.putExtra("goods_id", goodsId);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_enterprise_demand_details;
    }

    @Override
    public void initView() {
        goods = (GoodsBean) getIntent().getSerializableExtra("goods");
        // Defaults to 0 when the extra is absent, which means the normal display mode.
        type = getIntent().getIntExtra("type", 0);
        if (goods != null) {
            goodsId = goods.get_id();
            showGoods(goods);
        }
        rvHelpMallGoodsDetails.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        // In manage mode goodsId is overwritten from the "goods_id" extra, even if a goods object
        // was passed. The loading dialog is dismissed in the callback's onFinish.
        if (type == TYPE_MANAGE) {
            goodsId = getIntent().getStringExtra("goods_id");
            LoadingDialog.showLoading(context, null);
            llHelpGoodsDetails.setVisibility(View.GONE);
        }
        // On success the "goods" field of the response is parsed. If it parses to null, the
        // display from the intent's goods is kept.
        RegionApi.getInstance().getGoodsDetail(goodsId, 1, new ApiCallback() {
            @Override
            public void onFinish() {
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(String data) {
                JSONObject result = JSON.parseObject(data);
                GoodsBean bean = parseBean(result.getString("goods"), GoodsBean.class);
                if (bean != null) {
                    goods = bean;
                    showGoods(goods);
                }
            }
        });
    }

    private void showGoods(GoodsBean bean) {
        if (bean == null) return;
        UiUtils.focusView(ivGoodsCover);
        // Sizes the cover to a 16:9 frame, with height at 0.5625 of screen width. For example,
        // 1080 px wide gives 607.5, truncated to 607.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivGoodsCover.getLayoutParams();
        params.height = (int) (ScreenUtils.getScreenWidth(context) * 0.5625f);
        ivGoodsCover.setLayoutParams(params);
        ImageLoader2.load(context, ivGoodsCover, bean.getCover(), R.color.gray_light, "/x800", null);
        tvGoodsTitle.setText(bean.getName());
        // Formatted as yuan per unit, for example "￥12.50/斤" for price 12.5 and unit 斤, assuming
        // formatDecimal keeps two decimals.
        tvPrice.setText("￥" + FormatUtils.formatDecimal(bean.getPrice()) + "/" + bean.getUnit());
        // Without production data, the deposit, total and remaining texts keep whatever the layout
        // or an earlier render put there.
        if (bean.getProduce() != null) {
            tvDepositPrice.setText("￥" + FormatUtils.formatDecimal(bean.getProduce().getDeposit())
                    + "/" + bean.getUnit());
            tvTotal.setText(bean.getProduce().getTotal() + bean.getUnit());
            // Remaining = total minus amount already in production. For example, total 100 and
            // in_produces 30 show "70" followed by the unit.
            tvSurplusCount.setText((bean.getProduce().getTotal() - bean.getProduce().getIn_produces())
                    + bean.getUnit());
        }
        GoodsBean.DeliveryBean delivery = bean.getDelivery();
        if (delivery != null) {
            // Ready 0 shows the delivery date range, and 1 shows an "in stock, pick up any time"
            // message. Any other value leaves the text unchanged.
            switch (delivery.getReady()) {
                case 0:
                    tvTimed.setText(DateTimeUtils.formatDotDate(delivery.getStart()) + " 至 "
                            + DateTimeUtils.formatDotDate(delivery.getEnd()));
                    break;
                case 1:
                    tvTimed.setText("有现货，可随时提货");
                    break;
            }
        }
        EnterpriseBean enterprise = bean.getEnterprise();
        if (enterprise != null) {
            ImageLoader2.load(context, ivEnterpriseIcon, enterprise.getIcon(),
                    R.mipmap.ic_user_placeholder, "/wh200", null);
            tvHelpEnterpriseName.setText(enterprise.getName());
        }
        tvHelpDetailsContent.setText(bean.getDetail());
        List<ImageBean> idList = bean.getImages();
        // A new adapter is set only for a non-empty image list. An empty or null list leaves any
        // earlier adapter in place.
        if (idList != null && !idList.isEmpty()) {
            rvHelpMallGoodsDetails.setLayoutManager(new LinearLayoutManager(context));
            rvHelpMallGoodsDetails.setAdapter(new CommonAdapter<ImageBean>
                    (context, R.layout.item_migrant_workers, idList) {
                @Override
                protected void convert(ViewHolder holder, ImageBean imageBean, int position) {
                    if (imageBean == null) return;
                    ImageView imageView = (ImageView) holder.getView(R.id.item_migrant_workers);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                            imageView.getLayoutParams();
                    // Each image fills the screen width, and its height is width divided by the
                    // image's ratio. For example, 1080 / 1.5 = 720 px.
                    params.height = (int) (ScreenUtils.getScreenWidth(mContext) / imageBean.getRatio());
                    params.width = ScreenUtils.getScreenWidth(mContext);
                    imageView.setLayoutParams(params);
                    ImageLoader2.load(mContext, imageView, imageBean.getUrl(),
                            R.color.gray_light, "/x800", null);
                }
            });
        }
    }

    @OnClick({R.id.tv_help_goods_details_customer_service, R.id.tv_help_goods_details_call,
            R.id.tv_help_goods_details_buy})
    @Override
    public void singleClick(View view) {
        // Each action needs goods loaded. A missing contact number or enterprise makes the tap do
        // nothing.
        switch (view.getId()) {
            case R.id.tv_help_goods_details_buy:  //我要采购
                if (goods != null) {
                    Intent intent = new Intent(context, HelpEnterpriseAddProductionActivity.class);
                    intent.putExtra("add_production_goods", goods);
                    startActivityForResult(intent, REQUEST_ADD_PRODUCTION);
                }
                break;
            case R.id.tv_help_goods_details_customer_service:  //联系客服
                if (goods != null && goods.getContact() != null) {
                    callPhoneWithPermission(goods.getContact());
                }
                break;
            case R.id.tv_help_goods_details_call: //拨打电话
                if (goods != null && goods.getEnterprise() != null) {
                    callPhoneWithPermission(goods.getEnterprise().getTel());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, cancelled results and results without data are ignored.
        if (resultCode != RESULT_OK || requestCode != REQUEST_ADD_PRODUCTION) return;
        if (data == null) return;
        int count = data.getIntExtra("produce_count", 0);
        // A count of 0, including an absent extra, changes nothing.
        if (count == 0) return;
        // Adds the newly ordered amount to the in-production count and refreshes the remaining
        // figure. For example, in_produces 30 plus count 10 gives 40, so a total of 100 now shows
        // 60 remaining.
        GoodsBean.ProduceBean produce = goods.getProduce();
        if (produce != null) {
            produce.setIn_produces(count + produce.getIn_produces());
            goods.setProduce(produce);
            //更新界面数量
            tvSurplusCount.setText((produce.getTotal() - produce.getIn_produces())
                    + goods.getUnit());
        }
    }

    //---------拨打电话--------
    private static final int REQUEST_CALL_PERMISSION = 1;

    /**
     * Called only once CALL_PHONE is held.
     */
    private void dialPhone(String phone) {
        CallManager.callPhone(context, phone);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * When the permission was denied with "don't ask again", this offers the app settings screen.
     * After an ordinary denial nothing happens, and the next tap asks again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder((Activity) context, "设置电话权限").build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which then calls the callbacks above and
        // the annotated method for this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /** The number asked for last: dialled once the phone permission is granted, also at the prompt. */
    private String phoneToCall;

    /**
     * The number must be stored before the check. After an asynchronous permission prompt, the
     * no-argument method below dials from phoneToCall, not from a parameter.
     */
    private void callPhoneWithPermission(String phone) {
        phoneToCall = phone;
        callPhoneWithPermission();
    }

    /**
     * EasyPermissions calls this method again when REQUEST_CALL_PERMISSION is granted. That is why
     * it takes no arguments and dials the stored number.
     */
    @AfterPermissionGranted(REQUEST_CALL_PERMISSION)
    private void callPhoneWithPermission() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            dialPhone(phoneToCall);
        } else {
            EasyPermissions.requestPermissions(this,
                    getResources().getString(R.string.str_request_camera_message),
                    REQUEST_CALL_PERMISSION,
                    perms);
        }
    }

}
