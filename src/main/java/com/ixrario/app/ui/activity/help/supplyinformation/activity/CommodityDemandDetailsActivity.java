/*
 * Shows the details of one commodity demand and lets the user phone the listing's contact.
 * loadData reads the "demand_id" extra and asks RegionApi for the record, with goodsInfoCallback
 * as the receiver. onSuccess parses the JSON into GoodsInfo and hands its goods to
 * showGoodsDetail, which fills the bound views and wires tv_call to a confirm dialog. Confirming
 * stores the number in phoneToCall and runs the permission check. With CALL_PHONE granted it dials
 * through CallManager; otherwise EasyPermissions asks and, on a grant, reruns the annotated check,
 * which reads phoneToCall again.
 */
package com.ixrario.app.ui.activity.help.supplyinformation.activity;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.manager.CallManager;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.model.help.supplyinformation.EnterpriseBean;
import com.ixrario.app.ui.model.help.supplyinformation.GoodsInfo;
import com.ixrario.app.ui.model.help.supplyinformation.GoodsMsgBean;
import com.ixrario.app.ui.model.ImageBean;
import com.ixrario.app.widget.ConfirmDialog;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 商品需求详情
 */

public class CommodityDemandDetailsActivity extends BaseRedNavActivity implements EasyPermissions.PermissionCallbacks {
    private static final int REQUEST_CODE_CALL_PERMISSION = 1;
    @Bind(R.id.iv_cover)
    ImageView iv_cover;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.tv_expiry_date)
    TextView tv_expiry_date;
    @Bind(R.id.tv_timed)
    TextView tv_timed;
    @Bind(R.id.tv_views)
    TextView tv_views;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.tv_employs_name)
    TextView tv_employs_name;
    @Bind(R.id.tv_detail)
    TextView tv_detail;
    @Bind(R.id.tv_package_claim)
    TextView tv_package_claim;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_call)
    TextView tv_call;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_demand_details;
    }

    @Override
    public void initViews() {
        super.initViews();
        setLeftIcon(View.VISIBLE);
        setTitle("商品需求详情");
        // The back arrow closes the screen through ActivityStack.finish2, casting the inherited
        // context field to Activity.
        setLeftAction(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void loadData() {
        // A missing or empty extra sends no request and leaves the views as the layout defines
        // them.
        String demand_id = getIntent().getStringExtra("demand_id");
        if (!TextUtils.isEmpty(demand_id)) {
            RegionApi.getInstance().getDemandDetail(demand_id, goodsInfoCallback);
        }
    }


    @Override
    public void onRetry() {

    }

    /**
     * Only onSuccess is handled here; a null GoodsInfo or null goods leaves the screen unchanged.
     */
    ApiCallback goodsInfoCallback = new ApiCallback() {
        @Override
        public void onSuccess(String jsonObject) {
            GoodsInfo goodsInfo = parseJson(jsonObject, GoodsInfo.class);
            if (null != goodsInfo) {
                GoodsMsgBean goodsMsgBean = goodsInfo.getGoods();
                if (null != goodsMsgBean) {
                    showGoodsDetail(goodsMsgBean);
                }
            }
        }
    };

    private void showGoodsDetail(GoodsMsgBean goodsMsgBean) {
        List<ImageBean> images = goodsMsgBean.getImages();
        // Only the first image is used as the cover; a null or empty list, as judged by
        // CollectionUtils, skips loading.
        if (!CollectionUtils.isEmpty(images)) {
            ImageLoader2.load(context, iv_cover, images.get(0).getUrl(), R.color.btn_list_click_bg, "/x800", null);
        }
        // A null or empty title shows as an empty string rather than the text "null"; the other
        // text fields below do the same.
        tv_title.setText(TextUtils.isEmpty(goodsMsgBean.getTitle()) ? "" : goodsMsgBean.getTitle());
        // For example, if formatDecimal returns "12.50" and the unit is "kg", the label reads
        // "¥12.50/kg".
        tv_price.setText("¥" + FormatUtils.formatDecimal(goodsMsgBean.getPrice()) + "/" + goodsMsgBean.getUnit());
        // Count and unit are joined without a space, so 100 and "kg" give "100kg".
        tv_count.setText(goodsMsgBean.getCount() + goodsMsgBean.getUnit());
        long expiryDate = goodsMsgBean.getExpiry_date();
        if (expiryDate == 0) {
            // 有效期为0时显示：“长期有效”
            tv_expiry_date.setText("长期有效");
        } else {
            // Non-zero expiry values go through formatDotDate, the same formatter used for the
            // posting time below.
            tv_expiry_date.setText(DateTimeUtils.formatDotDate(expiryDate));
        }
        tv_timed.setText(DateTimeUtils.formatDotDate(goodsMsgBean.getTimed()));
        tv_views.setText(goodsMsgBean.getViews());
        tv_detail.setText(TextUtils.isEmpty(goodsMsgBean.getDetail()) ? "" : goodsMsgBean.getDetail());
        tv_package_claim.setText(TextUtils.isEmpty(goodsMsgBean.getPack()) ? "" : goodsMsgBean.getPack());
        // Held final so the click listeners below can read it. When it is null, the avatar, name
        // and phone stay unset and tv_call keeps the binder's listener, whose onViewClicked takes
        // no action.
        final EnterpriseBean enterpriseBean = goodsMsgBean.getEnterprise();
        if (null != enterpriseBean) {
            ImageLoader2.load(context, iv_avatar, enterpriseBean.getLogo(), R.color.btn_list_click_bg, "/wh200", null);
            tv_employs_name.setText(TextUtils.isEmpty(enterpriseBean.getName()) ? "" : enterpriseBean.getName());
            // An empty contact clears the line; otherwise contact, "联系人" and phone are joined, so
            // "Ann" and "5550100" give "Ann联系人5550100".
            tv_phone.setText(TextUtils.isEmpty(enterpriseBean.getContact()) ? "" : enterpriseBean.getContact()+"联系人"+  enterpriseBean.getTel());
            // Replaces the debouncing listener set by the view binder, so from here on a tap opens
            // the confirm dialog instead of calling onViewClicked.
            tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The message shows the contact and number. The first listener confirms and
                    // dials; the second only closes the dialog.
                    ConfirmDialog.showTwoButtons(context, getResources().getString(R.string.confirm_title), enterpriseBean.getContact() + "(联系人)：" + enterpriseBean.getTel(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The number is stored before the permission check so that the
                            // no-argument rerun after a grant can still find it. The dialog closes
                            // whether or not dialing happens right away.
                            requestCallPermissionAndDial(enterpriseBean.getTel());
                            ConfirmDialog.dismissDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ConfirmDialog.dismissDialog();
                        }
                    });
                }
            });
        }
    }

    /**
     * Hands the number to CallManager.dial; this is reached only from requestCallPermissionAndDial
     * once CALL_PHONE is held.
     */
    private void callPhone(String phoneNum) {
        CallManager.dial(context, phoneNum);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the app settings dialog. After an ordinary denial nothing
        // happens, and the next confirmed call asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder((Activity) context, "设置电话权限").build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted, onPermissionsDenied
        // and the annotated rerun; without it, a grant would not dial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /** The number asked for last: dialled once the phone permission is granted, also at the prompt. */
    private String phoneToCall;

    /**
     * Keeps the number in phoneToCall because EasyPermissions can only rerun an annotated method
     * that takes no arguments.
     */
    private void requestCallPermissionAndDial(String phone) {
        phoneToCall = phone;
        requestCallPermissionAndDial();
    }

    /**
     * 拨打电话权限
     */
    @AfterPermissionGranted(REQUEST_CODE_CALL_PERMISSION)
    private void requestCallPermissionAndDial() {
        // With the permission held, it dials the stored number at once. Otherwise it shows the
        // rationale string and asks, and after a grant this same method runs again.
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            callPhone(phoneToCall);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.str_request_camera_message),
                    REQUEST_CODE_CALL_PERMISSION, perms);
        }
    }

    /**
     * Bound to tv_call by the view binder, but its switch takes no action for any id.
     */
    @OnClick(R.id.tv_call)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_call:
                break;
        }
    }
}
