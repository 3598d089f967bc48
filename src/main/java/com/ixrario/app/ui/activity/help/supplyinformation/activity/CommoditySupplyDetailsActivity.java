/*
 * Shows the details of one commodity supply, including every image of the listing, and lets the
 * user phone the supplying enterprise. loadData reads the "supply_id" extra and asks RegionApi for
 * the record. goodsInfoCallback parses the reply into GoodsInfo and passes its goods to
 * showSupplyDetail, which fills the text views, builds an image list adapter and wires tv_call to
 * a confirm dialog. Confirming stores the number in phoneToCall and runs the CALL_PHONE check.
 * That check either dials through CallManager or asks through EasyPermissions, rerunning itself
 * after a grant forwarded from onRequestPermissionsResult.
 */
package com.ixrario.app.ui.activity.help.supplyinformation.activity;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.manager.CallManager;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.model.help.supplyinformation.EnterpriseBean;
import com.ixrario.app.ui.model.help.supplyinformation.GoodsInfo;
import com.ixrario.app.ui.model.help.supplyinformation.GoodsMsgBean;
import com.ixrario.app.ui.model.ImageBean;
import com.ixrario.app.widget.ConfirmDialog;
import com.ixrario.app.widget.EmptyRecyclerView;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 商品供应详情
 */

public class CommoditySupplyDetailsActivity extends BaseRedNavActivity implements EasyPermissions.PermissionCallbacks {
    private static final int REQUEST_CODE_CALL_PERMISSION = 1;
    /**
     * Set by the generated view binder and nulled on unbind; rv_supply_msg lists all images of the
     * listing.
     */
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
    @Bind(R.id.tv_supply_unit)
    TextView tv_supply_unit;
    @Bind(R.id.tv_where_address)
    TextView tv_where_address;
    @Bind(R.id.tv_timed)
    TextView tv_timed;
    @Bind(R.id.tv_views)
    TextView tv_views;
    @Bind(R.id.tv_detail)
    TextView tv_detail;
    @Bind(R.id.rv_supply_msg)
    EmptyRecyclerView rv_supply_msg;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_call)
    TextView tv_call;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_supply_details;
    }

    @Override
    public void initViews() {
        super.initViews();
        setLeftIcon(View.VISIBLE);
        setTitle("商品供应详情");
        // The back arrow closes the screen through ActivityStack.finish2, casting the inherited
        // context to Activity.
        setLeftAction(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void loadData() {
        // A missing or empty extra sends no request and leaves the text views as the layout
        // defines them.
        String supply_id = getIntent().getStringExtra("supply_id");
        if (!TextUtils.isEmpty(supply_id)) {
            RegionApi.getInstance().getSupplyDetail(supply_id, goodsInfoCallback);
        }
        // The image list does no nested scrolling of its own; this line runs whether or not a
        // request was sent.
        rv_supply_msg.setNestedScrollingEnabled(false);
    }

    @Override
    public void onRetry() {

    }

    /**
     * Only onSuccess is handled; a null GoodsInfo or null goods leaves the screen as it was.
     */
    ApiCallback goodsInfoCallback = new ApiCallback() {
        @Override
        public void onSuccess(String jsonObject) {
            GoodsInfo goodsInfo = parseJson(jsonObject, GoodsInfo.class);
            if (null != goodsInfo) {
                GoodsMsgBean goodsMsgBean = goodsInfo.getGoods();
                if (null != goodsMsgBean) {
                    showSupplyDetail(goodsMsgBean);
                }
            }
        }
    };

    private void showSupplyDetail(GoodsMsgBean goodsMsgBean) {
        List<ImageBean> images = goodsMsgBean.getImages();
        // The cover and the image list are set only when there is at least one image. The first
        // image serves as the cover and also heads the list.
        if (!CollectionUtils.isEmpty(images) && null != images) {
            ImageLoader2.load(context, iv_cover, images.get(0).getUrl(), R.color.btn_list_click_bg, "/x800", null);
            rv_supply_msg.setLayoutManager(new LinearLayoutManager(context));
            // Each item_migrant_workers row shows one image from the list, in list order.
            rv_supply_msg.setAdapter(new com.zhy.adapter.recyclerview.CommonAdapter<ImageBean>(context, R.layout.item_migrant_workers, images) {
                @Override
                protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ImageBean imagesBean, int position) {
                    if (null != imagesBean) {
                        ImageView imageView = (ImageView) holder.getView(R.id.item_migrant_workers);
                        // The cast holds only while the ImageView is the root of the row layout,
                        // since only a RecyclerView child's own params are
                        // RecyclerView.LayoutParams.
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) imageView.getLayoutParams();
                        // Height keeps the image's ratio at full screen width: with a 1080 px wide
                        // screen and a ratio of 1.5, the row is 720 px high and 1080 px wide.
                        layoutParams.height = (int) (ScreenUtils.getScreenWidth(mContext) / imagesBean.getRatio());
                        layoutParams.width = ScreenUtils.getScreenWidth(mContext);
                        imageView.setLayoutParams(layoutParams);
                        ImageLoader2.load(context, imageView, imagesBean.getUrl(), R.color.btn_list_click_bg, "/x800", null);
                    }

                }
            });
        }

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
            // Non-zero expiry values are formatted by formatDotDate, as is the posting time below.
            tv_expiry_date.setText(DateTimeUtils.formatDotDate(expiryDate));
        }
        // Final so the tv_call listener can capture it; a null value leaves the supplier name and
        // phone unset.
        final EnterpriseBean enterpriseBean = goodsMsgBean.getEnterprise();
        if (null != enterpriseBean) {
            tv_supply_unit.setText(TextUtils.isEmpty(enterpriseBean.getName()) ? "" : enterpriseBean.getName());
            // Only the number is shown here, unlike the dialog message, which also names the
            // contact.
            tv_phone.setText(TextUtils.isEmpty(enterpriseBean.getTel()) ? "" : enterpriseBean.getTel());
        }
        tv_where_address.setText(TextUtils.isEmpty(goodsMsgBean.getAddress()) ? "" : goodsMsgBean.getAddress());
        tv_timed.setText(DateTimeUtils.formatDotDate(goodsMsgBean.getTimed()));
        tv_views.setText(goodsMsgBean.getViews());
        tv_detail.setText(TextUtils.isEmpty(goodsMsgBean.getDetail()) ? "" : goodsMsgBean.getDetail());
        // The listener is set even without enterprise data, so the null check inside is what keeps
        // a tap from reading a missing number.
        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == enterpriseBean) {
                    return;
                }
                // The first listener confirms and dials; the second only closes the dialog. The
                // message joins contact and number, so "Ann" and "5550100" give
                // "Ann(联系人)：5550100".
                ConfirmDialog.showTwoButtons(context, getResources().getString(R.string.confirm_title), enterpriseBean.getContact() + "(联系人)：" + enterpriseBean.getTel(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The number is stored before the permission check so the no-argument
                        // rerun after a grant can read it; the dialog closes either way.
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

    /**
     * Hands the number to CallManager.dial; this is called only once CALL_PHONE is held.
     */
    private void callPhone(String phoneNum) {
        CallManager.dial(context, phoneNum);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the app settings dialog; after an ordinary denial, the
        // next confirmed call asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder((Activity) context, "设置电话权限").build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // EasyPermissions learns the outcome only through this forward; without it, neither the
        // callbacks nor the annotated rerun fire.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /** The number asked for last: dialled once the phone permission is granted, also at the prompt. */
    private String phoneToCall;

    /**
     * Stores the number in phoneToCall because EasyPermissions can only rerun an annotated method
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
        // With the permission held, it dials the stored number now. Otherwise it shows the
        // rationale string and requests the permission, and this method runs again after a grant.
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            callPhone(phoneToCall);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.str_request_camera_message),
                    REQUEST_CODE_CALL_PERMISSION, perms);
        }
    }

}
