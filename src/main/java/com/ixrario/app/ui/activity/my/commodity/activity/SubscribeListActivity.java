/*
 * Lists the orders placed for one goods item, page by page, below a header that describes the
 * item. From a row the seller can open the order for delivery or call the buyer. The goods item
 * comes from the intent, and the header, the paging calls, the header click and the row actions
 * all read it. Paging runs on the nextStart cursor: loadFirstPage clears it, orderCallback
 * replaces or appends rows depending on it, then saves the server's next start and sets the pull
 * modes from has_more. A delivery that comes back with RESULT_OK starts an automatic refresh.
 * Calling a buyer first goes through a runtime CALL_PHONE permission check.
 */
package com.ixrario.app.ui.activity.my.commodity.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.manager.CallManager;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.help.povertymall.activity.HelpPovertyMallDetailsActivity;
import com.ixrario.app.ui.activity.my.commodity.adpter.SubscribeListAdapter;
import com.ixrario.app.ui.model.help.povertymall.GoodsBean;
import com.ixrario.app.ui.model.my.commodity.OrdersBean;
import com.ixrario.app.ui.model.my.commodity.SubscribeInfo;
import com.ixrario.app.ui.model.poor.PoorBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * description：订购列表
 */

public class SubscribeListActivity extends BasePtrActivity implements EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_CALL_PHONE = 1;
    /**
     * Passed when opening the delivery screen and matched again in onActivityResult to trigger the
     * refresh.
     */
    private static final int REQUEST_ORDER_DELIVERY = 1;

    /**
     * The same key strings GoodsOrderDeliveryActivity reads its extras with.
     */
    private static final String ordersBeanKey = "ORDERS_BEAN_KEY";
    private static final String goodsBeanKey = "GOODSBEAN_KEY";

    private SubscribeListAdapter adapter;
    /**
     * Paging cursor returned by the server. Null means the next response is a first page, whose
     * rows replace the list instead of being appended.
     */
    private String nextStart;
    private GoodsBean goodsBean;

    private View headerView;
    private ImageView avatarView;
    private TextView titleView, poorNameView, helpCadresView, priceView, amountView, salesView;

    @Override
    public void initTitleBar() {
        // Every later use of goodsBean, including the paging requests, depends on this extra.
        goodsBean = (GoodsBean) getIntent().getSerializableExtra(goodsBeanKey);

        setNavStyle(View.VISIBLE);
        setNavTitle(getResources().getString(R.string.my_commodity_subscribe_list));
        setNavLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) mContext);
            }
        });
    }

    @Override
    public void initViews() {
        adapter = new SubscribeListAdapter(mContext);
        // 添加头部
        initHeaderView();
        // Wrapping the adapter lets the header scroll as the first row of the same RecyclerView.
        HeaderRecyclerAdapter headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headerView);

        rvBase.setAdapter(headerAdapter);
        rvBase.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration2 decoration = new DividerItemDecoration2(mContext, DividerItemDecoration2.VERTICAL, 50);
        rvBase.addItemDecoration(decoration);
        // Pulling down reloads from the first page. Pulling up continues from the stored cursor.
        layoutBasePtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadFirstPage();
            }
        });

        // Reloading re-runs initData, which shows the loading state again and fetches the first
        // page.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });

        if (goodsBean != null) {
            ImageLoader2.load(mContext, avatarView, goodsBean.getCover(), R.mipmap.ic_default, "/wh400", null);
            titleView.setText(TextUtils.isEmpty(goodsBean.getName()) ? "" : goodsBean.getName());
            priceView.setText("¥" + FormatUtils.formatDecimal(goodsBean.getPrice()) + "/" + goodsBean.getUnit());
            // Stock shown is amount minus sales. For example, 100 − 30 shows "库存：70".
            int amount = goodsBean.getAmount() - goodsBean.getSales();
            amountView.setText("库存：" + amount);
            salesView.setText(goodsBean.getSales() + "");
        }
        PoorBean family = goodsBean.getFamily();
        if (family != null) {
            // When the name is empty, the label is still shown with nothing after it.
            poorNameView.setText(TextUtils.isEmpty(family.getName()) ? "贫困户：" : "贫困户：" + family.getName());
            helpCadresView.setText(TextUtils.isEmpty(family.getHelp_name()) ? "帮扶干部：" : "帮扶干部：" + family.getHelp_name());
        } else {
            poorNameView.setText("贫困户：");
            helpCadresView.setText("帮扶干部：");
        }

        //点击头部跳到商品详情
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Details open only when the goods id is non-empty. The id and type 1 are passed
                // in the bundle.
                if (!TextUtils.isEmpty(goodsBean.get_id())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goods_id", goodsBean.get_id());
                    bundle.putInt("type", 1);
                    ActivityStack.startPageWithBundle(bundle, mContext, HelpPovertyMallDetailsActivity.class);
                }
            }
        });

        //点击进入子项操作
        adapter.setListener(new SubscribeListAdapter.OnSubscribeActionListener() {
            @Override
            public void onOrderAction(int position, OrdersBean bean) {
                // The bundle carries the goods item and the tapped order under the keys the
                // delivery screen reads.
                Bundle bundle = new Bundle();
                bundle.putSerializable(goodsBeanKey, goodsBean);
                bundle.putSerializable(ordersBeanKey, bean);
                //进入详情
                ActivityStack.startPageForResultWithExtras((Activity) mContext, REQUEST_ORDER_DELIVERY, GoodsOrderDeliveryActivity.class, bundle);
            }

            //点击打电话的事件
            @Override
            public void onCall(String phone) {
                // Stores the number and dials at once, or asks for the phone permission first.
                dialWithPermission(phone);
            }
        });
    }

    private void initHeaderView() {
        // Inflated without a parent, so the layout params on the header's root element are not
        // applied.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_subscribe, null);
        avatarView = (ImageView) headerView.findViewById(R.id.iv_avatar);
        titleView = (TextView) headerView.findViewById(R.id.tv_commondity_title);
        poorNameView = (TextView) headerView.findViewById(R.id.tv_poor_name);
        helpCadresView = (TextView) headerView.findViewById(R.id.tv_help_cadres);
        priceView = (TextView) headerView.findViewById(R.id.tv_price);
        amountView = (TextView) headerView.findViewById(R.id.tv_amount);
        salesView = (TextView) headerView.findViewById(R.id.tv_commodity_sales);

        UiUtils.setMarginToViewHeight(headerView, loadingView);
    }

    @Override
    public void initData() {
        // Shows the full-screen loading state only for this initial load. Pull refreshes rely on
        // the pull indicator instead.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();

    }

    /**
     * 加载首页数据，先清空分页标记
     */
    private void loadFirstPage() {
        // Clearing the cursor does two things: it requests the start of the list, and it tells
        // orderCallback to replace the rows.
        nextStart = null;
        // Requests 20 orders per page.
        MineApi.getInstance().listGoodsOrders(goodsBean.get_id(), nextStart, 20, orderCallback);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        MineApi.getInstance().listGoodsOrders(goodsBean.get_id(), nextStart, 20, orderCallback);
    }

    /**
     * A single callback serves both first and later pages. It tells them apart by the value of
     * nextStart when the response arrives.
     */
    final ApiCallback orderCallback = new ApiCallback() {
        @Override
        public void onSuccess(String res) {
            loadingView.setState(UniversalLoadingView.State.GONE);

            SubscribeInfo info = parseJson(res, SubscribeInfo.class);

            // An empty or unparsable first page turns off pulling in both directions and shows the
            // empty state. On a later page it only turns off loading more.
            if (info == null || info.getOrders() == null || info.getOrders().isEmpty()) {
                if (nextStart != null) {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                    return;
                }
                layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                return;
            }

            List<OrdersBean> list = info.getOrders();
            if (!list.isEmpty()) {
                // At this point nextStart is still the cursor the request was sent with, so null
                // means this is the first page.
                if (nextStart == null) {
                    adapter.setItems(list);
                } else {
                    adapter.addAll(list);
                }
            } else {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }

            // Saved after the rows are placed. Saving it earlier would turn a first page into an
            // append.
            nextStart = info.getNext_start();
            // BOTH allows pull-up to load more. REFRESH allows only pull-down.
            if (info.isHas_more()) {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
            } else {
                layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
            }
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            // Shows the failed state so the reload listener can be used to try again.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            // Stops the pull indicator once the request is finished.
            super.onFinish();
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs both RESULT_OK and a non-null Intent. GoodsOrderDeliveryActivity sends an empty
        // Intent, which passes this check.
        if (Activity.RESULT_OK != resultCode || data == null) {
            return;
        }
        switch (requestCode) {
            // After a delivery, autoRefresh starts the pull-down, which calls loadFirstPage
            // through the handler.
            case REQUEST_ORDER_DELIVERY:
                //经过发货操作后，列表需要刷新数据
                layoutBasePtr.autoRefresh();
                break;
            default:
                break;
        }
    }

    private void callPhone(String phone) {
        CallManager.callPhone(mContext, phone);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //授权成功回调
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A normal denial does nothing. Only a permanent denial opens the system settings dialog.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new pub.devrel.easypermissions.AppSettingsDialog.Builder(this, "设置电话权限").build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to EasyPermissions, which then calls the two callbacks above and the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /** The number asked for last: dialled once the phone permission is granted, also at the prompt. */
    private String phoneToCall;

    private void dialWithPermission(String phone) {
        // Stored in a field because the retry after a grant is called without arguments.
        phoneToCall = phone;
        dialWithPermission();
    }

    /**
     * EasyPermissions calls this method again once REQUEST_CALL_PHONE is granted. It then finds
     * the permission present and dials phoneToCall.
     */
    @AfterPermissionGranted(REQUEST_CALL_PHONE)
    private void dialWithPermission() {
        String[] perms = {"android.permission.CALL_PHONE"};
        if (EasyPermissions.hasPermissions(this, perms)) {
            callPhone(phoneToCall);
        } else {
            // Asks for the permission with the given explanation. The result comes back through
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "设置电话权限", REQUEST_CALL_PHONE, perms);
        }
    }
}
