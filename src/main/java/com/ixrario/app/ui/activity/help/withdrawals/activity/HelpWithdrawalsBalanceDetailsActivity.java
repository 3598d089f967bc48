/*
 * Lists one family's trade records in pages of 20, reading the family from the intent under
 * BALANCE_DETAILS_KEY and fetching them through FamilyApi.getTrades. Pull-to-refresh calls
 * loadFirstPage and pull-up calls loadNextPage. Both share tradeCallback, which uses nextStart to
 * tell a first page (null, so the items are replaced) from a later page (the items are appended).
 * The server's next_start and has_more move the cursor and decide whether load-more stays enabled.
 * Tapping a trade opens a detail screen chosen by its type, passing the trade and the family id.
 */
package com.ixrario.app.ui.activity.help.withdrawals.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixrario.app.api.client.FamilyApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.withdrawals.adapter.HelpWithdBalanceDetailsAdapter;
import com.ixrario.app.ui.model.help.withdrawals.FamiliesBean;
import com.ixrario.app.ui.model.help.withdrawals.PoorTradeInfo;
import com.ixrario.app.ui.model.help.withdrawals.TradeBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

/**
 * 余额明细界面
 */
public class HelpWithdrawalsBalanceDetailsActivity extends BasePtrActivity {

    private FamiliesBean family;

    public static final String BALANCE_DETAILS_KEY = "withd_balance_details";

    /**
     * Set in initToolbar only when the family extra is present; otherwise it stays null and is
     * still sent with each request and each item click.
     */
    private String familyId;

    /**
     * Paging cursor from the last response; null means the next response is treated as page one.
     */
    private String nextStart;

    private HelpWithdBalanceDetailsAdapter adapter;

    @Override
    public void initToolbar() {
        family = (FamiliesBean) getIntent().getSerializableExtra(BALANCE_DETAILS_KEY);

        setNavButton(View.VISIBLE);
        if (family != null) {
            familyId = family.get_id();
            setNavTitle(family.getName() + "的余额明细");
        }
        setNavButtonListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.getInstance().finishActivity((Activity) context);
            }
        });
    }

    @Override
    public void initView() {
        DividerItemDecoration2 decoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        rvBase.addItemDecoration(decoration);
        rvBase.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HelpWithdBalanceDetailsAdapter(context);
        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<TradeBean>() {
            @Override
            public void onItemClick(View view, int position, TradeBean tradeBean) {
                // Any type other than 0, 1 or 2 opens nothing.
                switch (tradeBean.getType()) {
                    case 0:// 提款
                        if (tradeBean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("withdrawals_state", tradeBean);
                            bundle.putString("family_id", familyId);
                            // STATE_KEY also holds "withdrawals_state", so all three detail
                            // screens read the trade under the same key.
                            ActivityStack.startPageWithBundle(bundle, context, HelpWithdrawalsStateActivity.class);
                        }
                        break;
                    case 1:// 收貨
                        Intent intent = new Intent(context, HelpWithdrawalsGoodsReceiptStateActivity.class);
                        intent.putExtra(HelpWithdrawalsGoodsReceiptStateActivity.STATE_KEY, tradeBean);
                        intent.putExtra("family_id", familyId);
                        startActivity(intent);
                        break;
                    case 2:// 交定金

                        intent = new Intent(context, HelpWithdrawalsProductionDepositStateActivity.class);
                        intent.putExtra("withdrawals_state", tradeBean);
                        intent.putExtra("family_id", familyId);
                        startActivity(intent);
                        break;
                }
            }
        });
        rvBase.setAdapter(adapter);

        // Handler callbacks only begin requests; the completion of both kinds of pull is signalled
        // from tradeCallback.onFinish.
        layoutBasePtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadFirstPage();
            }
        });
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                // Reloading runs initData again, so the loading state is shown before page one is
                // fetched anew.
                initData();
            }
        });
    }

    @Override
    public void initData() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Clearing the cursor before the request is what makes onSuccess replace the list instead
        // of appending to it.
        nextStart = null;
        FamilyApi.getInstance().getTrades(familyId, nextStart, 20, tradeCallback);
    }

    private void loadNextPage() {
        // Sends the cursor stored from the previous response, so the server continues where that
        // page ended.
        FamilyApi.getInstance().getTrades(familyId, nextStart, 20, tradeCallback);
    }


    // 获取帮扶账户交易记录明细
    ApiCallback tradeCallback = new ApiCallback() {
        @Override
        public void onFinish() {
            // Ends the pull indicator after every request, for refresh and load-more alike.
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String json) {
            loadingView.setState(UniversalLoadingView.State.GONE);
            PoorTradeInfo detailInfo = parseJson(json, PoorTradeInfo.class);
            if (detailInfo != null && detailInfo.getTrades() != null && !detailInfo.getTrades().isEmpty()) {
                // Example: the first call has nextStart null, so setItems shows page one and
                // next_start, say "A", is stored; the following load-more sends "A" and its trades
                // are appended.
                if (nextStart == null) {
                    adapter.setItems(detailInfo.getTrades());
                } else {
                    adapter.addAll(detailInfo.getTrades());
                }
                nextStart = detailInfo.getNext_start();
                // When has_more is false the mode drops to REFRESH, leaving only pull-down, so no
                // request is made past the last page.
                if (detailInfo.isHas_more()) {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
                } else {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            } else {
                // A body that is empty or cannot be parsed shows the empty state on the first
                // page only; later pages keep the trades already loaded.
                if (nextStart == null) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            }
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            if (loadingView != null) {
                // Any failed request, whether first page or later, sets the failed state, and its
                // reload starts over from page one.
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

}
