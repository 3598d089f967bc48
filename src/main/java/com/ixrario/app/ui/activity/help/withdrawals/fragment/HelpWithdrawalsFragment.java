/*
 * Shows the withdrawal screen: a title bar with back and bind-card actions, a header with the
 * aggregate amount, and a pull-to-refresh list of families. loadData builds the header, wraps
 * HelpWithdrawalsAdapter in a HeaderRecyclerAdapter and registers the handlers. initListeners
 * shows the loading state and sends the first FamilyApi.getBalances request. The shared
 * apiCallback parses a BalanceBean, fills the adapter and families, sets the header total and
 * switches pull mode. It uses adapter and countText from loadData, so loadData must run before any
 * response arrives. Pull-to-refresh, reload and successful returns from the withdraw and bind-card
 * screens all repeat the same request.
 */
package com.ixrario.app.ui.activity.help.withdrawals.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.FamilyApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BasePtrFragment;
import com.ixrario.app.ui.activity.help.withdrawals.activity.HelpWithdBehaviorActivity;
import com.ixrario.app.ui.activity.help.withdrawals.activity.HelpWithdBindBankCardActivity;
import com.ixrario.app.ui.activity.help.withdrawals.adapter.HelpWithdrawalsAdapter;
import com.ixrario.app.ui.model.help.withdrawals.BalanceBean;
import com.ixrario.app.ui.model.help.withdrawals.FamiliesBean;
import com.ixrario.app.ui.model.help.withdrawals.TradeBean;
import com.ixrario.app.widget.ConfirmDialog;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.List;

public class HelpWithdrawalsFragment extends BasePtrFragment {

    /**
     * Request codes that let onActivityResult tell the two launched screens apart.
     */
    public final static int REQUEST_WITHDRAW_BEHAVIOR = 1;
    public final static int REQUEST_BIND_BANK_CARD = 2;
    /**
     * Extra key under which the current family list goes to the bind-card screen.
     */
    public final static String EXTRA_FAMILIES = "families";

    private View headerView;
    private TextView countText;

    private HelpWithdrawalsAdapter adapter;
    private HeaderRecyclerAdapter headerAdapter;
    /**
     * Row position of the last withdraw click.
     */
    private int selectedPosition;
    /**
     * The list from the last successful non-empty response; null until then, and the bind-card
     * action refuses to open while it is null or empty.
     */
    private List<FamiliesBean> families;

    @Override
    public void initView() {
        setTitleBarVisibility(View.VISIBLE);
        setTitle("提现");
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assumes the fragment's context is its hosting Activity.
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });

        setSecondRightText("绑定银行卡", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 绑定银行卡
                if (families == null || families.isEmpty()) {
                    ToastUtils.show("没有贫困户");
                    return;
                }
                Intent intent = new Intent(context, HelpWithdBindBankCardActivity.class);

                // 将数据传进去
                intent.putExtra(EXTRA_FAMILIES, (Serializable) families);
                startActivityForResult(intent, REQUEST_BIND_BANK_CARD);
            }
        });
    }

    @Override
    public void loadData() {
        // Must come first: it creates headerView and countText, which addHeaderView and the
        // callback rely on.
        initHeaderView();

        DividerItemDecoration2 divider = new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(divider);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new HelpWithdrawalsAdapter(context);
        // The header adapter adds the header above the family rows, and the RecyclerView is given
        // the wrapper, not the inner adapter.
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(headerAdapter);
        // Enables pulling down to refresh; the callback switches this to NONE on empty or failed
        // results and back on success.
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull sends the same request as the first load; apiCallback.onFinish stops the
                // indicator.
                requestFamilies();
            }
        });

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                // Goes through initListeners so the loading state is shown again before the
                // request is resent.
                initListeners();
            }
        });

        adapter.setWithdrawalsListener(new HelpWithdrawalsAdapter.OnWithdrawClickListener() {
            @Override
            public void onWithdrawClick(int position, FamiliesBean familiesBean) {
                // 提现
                selectedPosition = position;

                // Same bound-card test the row uses, so a row showing placeholder bank details
                // gets the dialog instead of the withdraw screen.
                if (familiesBean.getBank_card() != null && !TextUtils.isEmpty(familiesBean.getBank_card().getCard_id())) {
                    Intent intent = new Intent(context, HelpWithdBehaviorActivity.class);
                    intent.putExtra("withdrawals_behavior", familiesBean);
                    startActivityForResult(intent, REQUEST_WITHDRAW_BEHAVIOR);
                } else {
                    // The dialog has no cancel button; its confirm action just dismisses it.
                    ConfirmDialog.showHideCancel(context, "", "您还没有绑定银行卡！", true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ConfirmDialog.dismissDialog();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initListeners() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        requestFamilies();
    }

    /**
     * api callback
     */
    ApiCallback apiCallback = new ApiCallback() {
        @Override
        public void onFinish() {
            if (ptrFrameLayout != null) {
                ptrFrameLayout.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String JSON) {

            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.GONE);
            }

            BalanceBean balanceBean = parseJson(JSON, BalanceBean.class);

            // An unparseable or empty response disables pulling and shows the empty state, but
            // leaves families, the list and the header total as they were.
            if (balanceBean == null || CollectionUtils.isEmpty(balanceBean.getFamilies())) {
                ptrFrameLayout.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                return;
            }

            List<FamiliesBean> familiesBeans = balanceBean.getFamilies();

            if (familiesBeans != null && !familiesBeans.isEmpty()) {
                families = familiesBeans;
                adapter.setItems(familiesBeans);
            }

            // The header shows the aggregate from the same response.
            countText.setText(FormatUtils.formatDecimal(balanceBean.getAggregate()));

            // Re-enables pulling, which an earlier empty or failed response may have turned off.
            ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {

            // Disables pulling and shows the failed state; its reload listener is the way to
            // retry.
            if (ptrFrameLayout != null) {
                ptrFrameLayout.setMode(PtrFrameLayout.Mode.NONE);
            }

            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    /**
     * FamilyApi
     */
    private void requestFamilies() {
        FamilyApi.getInstance().getBalances(apiCallback);
    }

    /**
     * header view
     */
    private void initHeaderView() {
        // Inflated with no parent, so its layout params come from the header adapter and not from
        // a container.
        headerView = inflater.inflate(R.layout.view_help_withdrawals_header, null);
        countText = (TextView) headerView.findViewById(R.id.tv_help_withdrawals_count);
        UiUtils.setMarginToViewHeight(headerView, loadingView);
    }

    public static HelpWithdrawalsFragment newInstance() {
        return new HelpWithdrawalsFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with data can trigger a refresh. Example: the withdraw screen
        // must put a non-null TradeBean under "WITHD", and the bind-card screen must set "change"
        // to true. autoRefresh then runs onRefreshBegin, which calls requestFamilies.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_WITHDRAW_BEHAVIOR:
                    TradeBean tradeBean = (TradeBean) data.getSerializableExtra("WITHD");
                    if (tradeBean != null && ptrFrameLayout != null) {
                        ptrFrameLayout.autoRefresh();
                    }
                    break;
                case REQUEST_BIND_BANK_CARD:
                    boolean changed = data.getBooleanExtra("change", false);
                    if (changed && ptrFrameLayout != null) {
                        ptrFrameLayout.autoRefresh();
                    }
                    break;
            }
        }
    }

}
