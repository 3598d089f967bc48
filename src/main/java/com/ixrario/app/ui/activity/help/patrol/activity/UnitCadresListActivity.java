/*
 * Shows the staff list of one unit, given by the govern_id and govern_name extras, in a
 * pull-to-refresh list that loads pages of 20 through RegionApi.getHelpers. The title bar's right
 * button picks a year from R.array.year. A new year is stored in year and the list reloads from
 * the first page. Refresh, load-more and the loading view's reload all go to the one
 * helpersCallback. That callback uses nextStart both as the paging cursor sent to the server and
 * as the sign of whether to replace or append the adapter's items. Tapping a count field on a row
 * opens the matching detail screen for that person.
 */
package com.ixrario.app.ui.activity.help.patrol.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.help.patrol.adpter.UnitCadresListAdapter;
import com.ixrario.app.ui.model.ActionSheetBean;
import com.ixrario.app.ui.model.help.patrol.HelpersBean;
import com.ixrario.app.ui.model.help.patrol.UnitCadresListInfo;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.ixrario.app.widget.actionsheet.ActionSheetDialog;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 机关成员(单位所有职工列表)
 */
public class UnitCadresListActivity extends BasePtrActivity {
    /**
     * Unit id from the intent; while it is empty no request is sent, so after initData the list
     * stays in its loading state.
     */
    private String governId;
    /**
     * Cursor taken from the last response's next_start; null means the next response is a first
     * page and replaces the list instead of being appended.
     */
    private String nextStart;
    private String governName;
    private Map<String, String> extraParams = new HashMap<>();
    private UnitCadresListAdapter adapter;
    /**
     * Year filter sent with every request; it is null until a year is chosen, and both load
     * methods turn null into an empty string before calling the API.
     */
    private String year;

    @Override
    public void initTitleBar() {
        governId = getIntent().getStringExtra("govern_id");
        governName = getIntent().getStringExtra("govern_name");
        // The title is only set when a unit name was passed.
        if (!TextUtils.isEmpty(governName)) {
            setTitleText(governName);
        }
        setLeftVisibility(View.VISIBLE);
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.getInstance().finishActivity((Activity) context);
            }
        });
        // The right button starts with empty text; afterwards its text is the year last picked,
        // which the handler compares with the new pick.
        setRightButton("", new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Captured when the button is tapped, so it still holds the old year after the
                // item handler overwrites the button text.
                final String currentYear = getRightText();
                ActionSheetDialog.showSelection(new ArrayList(), context, R.string.select_year,
                        R.array.year, new ActionSheetDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position, Object item) {
                                ActionSheetBean bean = (ActionSheetBean) item;
                                setRightText(bean.getName() + "");
                                // Picking the year already shown only shows a toast and leaves the
                                // sheet open. A different year closes the sheet, stores the year
                                // and calls initData, which shows the loading state and reloads
                                // from the first page.
                                if (currentYear.equals((bean.getName() + ""))) {
                                    ToastUtils.show("请勿选择同一年");
                                } else {
                                    ActionSheetDialog.hideSheet();
                                    year = bean.getName();
                                    initData();
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void initView() {
        DividerItemDecoration2 decoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL, 20);
        rvBase.addItemDecoration(decoration);
        rvBase.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UnitCadresListAdapter(context);
        rvBase.setAdapter(adapter);
        // Pull-down restarts from the first page and pull-up continues from nextStart;
        // helpersCallback sets which gestures are enabled from has_more.
        layoutBasePtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout layout) {
                loadNextPage();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                loadFirstPage();
            }
        });
        // Reloading from the failed or empty view goes through initData, so the full loading state
        // is shown again.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initData();
            }
        });

        adapter.setOnItemClickListener(new UnitCadresListAdapter.OnCadreItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos, HelpersBean helper) {
                String userId = helper.get_id();
                String userName = helper.getName();
                // Rows without an id or a name are ignored, because every detail screen receives
                // both.
                if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userName)) {
                    return;
                }
                // The clicked view's id picks the target screen. Each count field opens its own
                // list with the same user_id and user_name extras, and any other id does nothing.
                switch (itemView.getId()) {
                    case R.id.tv_visits_num:
                        Bundle visitsBundle = new Bundle();
                        visitsBundle.putString("user_id", userId);
                        visitsBundle.putString("user_name", userName);
                        ActivityStack.startPageWithBundle(visitsBundle, context, VisitsNumActivity.class);
                        break;
                    case R.id.tv_goods_num:
                        Bundle goodsBundle = new Bundle();
                        goodsBundle.putString("user_id", userId);
                        goodsBundle.putString("user_name", userName);
                        ActivityStack.startPageWithBundle(goodsBundle, context, GoodsNumActivity.class);
                        break;
                    case R.id.tv_labors_num:
                        Bundle laborsBundle = new Bundle();
                        laborsBundle.putString("user_id", userId);
                        laborsBundle.putString("user_name", userName);
                        ActivityStack.startPageWithBundle(laborsBundle, context, LaborsNumActivity.class);
                        break;
                    case R.id.tv_families_num:
                        Bundle familiesBundle = new Bundle();
                        familiesBundle.putString("user_id", userId);
                        familiesBundle.putString("user_name", userName);
                        ActivityStack.startPageWithBundle(familiesBundle, context, FamiliesNumActivity.class);
                        break;
                    case R.id.tv_secrets_num:
                        Bundle secretsBundle = new Bundle();
                        secretsBundle.putString("user_id", userId);
                        secretsBundle.putString("user_name", userName);
                        ActivityStack.startPageWithBundle(secretsBundle, context, SecretsNumActivity.class);
                        break;
                    case R.id.tv_produces_num:
                        Bundle producesBundle = new Bundle();
                        producesBundle.putString("user_id", userId);
                        producesBundle.putString("user_name", userName);
                        ActivityStack.startPageWithBundle(producesBundle, context, ShareNumActivity.class);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Shows the full-screen loading state before the first page; pull-to-refresh calls
        // loadFirstPage directly and skips this state.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    // 重置分页游标，从第一页加载
    private void loadFirstPage() {
        // Clearing the cursor makes the request start at the beginning and also makes
        // helpersCallback replace the adapter's items.
        nextStart = null;
        if(!TextUtils.isEmpty(governId)) {
            if(year == null){
                year = "";
            }
            // Asks for 20 helpers of the unit for the chosen year, starting at nextStart.
            RegionApi.getInstance().getHelpers(governId,year, nextStart, 20, helpersCallback);
        }
    }

    private void loadNextPage() {
        if(!TextUtils.isEmpty(governId)) {
            if(year == null){
                year = "";
            }
            // Same request with the cursor left by the previous response, so results continue
            // after the last page shown.
            RegionApi.getInstance().getHelpers(governId,year, nextStart, 20, helpersCallback);
        }
    }

    /**
     * Serves both first-page and next-page loads and tells them apart only by whether nextStart is
     * null when the response arrives.
     */
    ApiCallback helpersCallback = new ApiCallback() {
        @Override
        public void onSuccess(String result) {
            // All handling is skipped when loadingView is null.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.GONE);
                UnitCadresListInfo info = parse(result, UnitCadresListInfo.class);
                // A missing body or an empty helpers list disables both pull gestures and shows
                // the empty state, whichever page was asked for.
                if (info != null && !CollectionUtils.isEmpty(info.getHelpers())) {
                    if (info != null) {
                        List<HelpersBean> helpers = info.getHelpers();
                        if (!helpers.isEmpty()) {
                            // For example, on a first page nextStart is null, so setItems replaces
                            // the list. Then next_start is stored, so the next pull-up sends it
                            // and addAll appends the results.
                            if (nextStart == null) {
                                adapter.setItems(helpers);
                            } else {
                                adapter.addAll(helpers);
                            }
                        } else {
                            loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                        }
                        // The cursor is updated only after the items are placed; updating it first
                        // would make a first page look like a later one and append it to the old
                        // rows.
                        nextStart = info.getNext_start();
                        // When has_more is true, both pull-down and pull-up are enabled; when
                        // false, only refresh remains, so no further page can be requested.
                        if (info.isHas_more()) {
                            layoutBasePtr.setMode(PtrFrameLayout.Mode.BOTH);
                        } else {
                            layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);
                        }
                    } else {
                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                    }
                } else {
                    layoutBasePtr.setMode(PtrFrameLayout.Mode.NONE);
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            }
        }

        @Override
        public void onFailure(int httpCode, String errorMsg) {
            // A failure shows the failed state, whose reload goes back through initData.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            // Ends the pull indicator once the request finishes, whether it succeeded or failed.
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }
    };
}
