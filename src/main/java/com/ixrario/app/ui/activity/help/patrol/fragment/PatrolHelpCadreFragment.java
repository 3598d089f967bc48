/*
 * Shows government units from RegionApi.getInspectionGovernments for one year in a paged
 * pull-to-refresh list, under a header with a search bar. loadData builds the header, wraps
 * PatrolHelpCadreAdapter in a HeaderRecyclerAdapter and installs the pull and reload handlers.
 * initListeners starts the first load. dataCallback replaces or appends each page depending on
 * nextStart, saves the server's cursor, and sets whether pull-up is allowed from has_more. setYear
 * reloads the list whenever the year changes.
 */
package com.ixrario.app.ui.activity.help.patrol.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BaseNotitlePtrFragment;
import com.ixrario.app.ui.activity.help.patrol.activity.PatorlHelpCadreSearchActivity;
import com.ixrario.app.ui.activity.help.patrol.adpter.PatrolHelpCadreAdapter;
import com.ixrario.app.ui.model.help.patrol.GovernmentsBean;
import com.ixrario.app.ui.model.help.patrol.PatrolHelpCaderInfo;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.List;

/**
 * Description: 扶贫干部
 */
public class PatrolHelpCadreFragment extends BaseNotitlePtrFragment {

    private PatrolHelpCadreAdapter adapter;
    /**
     * The paging cursor. null requests the first page and makes the next response replace the
     * list; each non-empty response sets it to the server's next_start value.
     */
    private String nextStart;

    private HeaderRecyclerAdapter headerAdapter;

    /**
     * Sent with every request until setYear supplies a different, non-empty value.
     */
    private String year = "2017";
    private View headerView;

    @Override
    public void loadData() {
        initHeaderView();

        baseRv.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration2 decoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL,20);
        baseRv.addItemDecoration(decoration);
        adapter = new PatrolHelpCadreAdapter(context);

        // The wrapper shows the search header above the cadre rows, so the RecyclerView gets the
        // wrapper and not the adapter itself.
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        headerAdapter.addHeaderView(headerView);
        baseRv.setAdapter(headerAdapter);

        basePtrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMoreCadres();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshCadres();
            }
        });

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initListeners();
            }
        });
    }

    private void initHeaderView() {
        headerView = inflater.inflate(R.layout.layout_patrol_cadre_header, null);
        RelativeLayout rl_searchBar = (RelativeLayout) headerView.findViewById(R.id.rl_searchBar);
        // Tapping the header's search bar opens the search screen.
        rl_searchBar.setOnClickListener(searchClickListener);
        UiUtils.setMarginToViewHeight(headerView,loadingView);
    }

    @Override
    public void initListeners() {
        // Shows the loading state, then always starts from the first page.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        refreshCadres();
    }

    private void refreshCadres() {
        // Resetting before the request sends a null cursor and makes the response replace the
        // list.
        nextStart = null;
        // Asks for pages of 20 units.
        RegionApi.getInstance().getInspectionGovernments(year, nextStart, 20, dataCallback);
    }

    private void loadMoreCadres() {

        // Sends the cursor saved from the last page, and the response gets appended.
        RegionApi.getInstance().getInspectionGovernments(year, nextStart, 20, dataCallback);

    }

    ApiCallback dataCallback = new ApiCallback() {
        @Override
        public void onSuccess(String response) {
            // When loadingView is null, the whole response is ignored.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.GONE);
                PatrolHelpCaderInfo caderInfo = parseJson(response, PatrolHelpCaderInfo.class);
                if (caderInfo != null && caderInfo.getGovernments() != null && !caderInfo.getGovernments().isEmpty()) {
                    List<GovernmentsBean> governments = caderInfo.getGovernments();
                    if (!governments.isEmpty()) {
                        // A null cursor means this is a refresh, so the list is replaced;
                        // otherwise the page is appended. For example, after a refresh the first
                        // page replaces the list, and the next pull-up appends the page found at
                        // the saved cursor.
                        if (nextStart == null) {
                            adapter.setItems(governments);
                        } else {
                            adapter.addAll(governments);
                        }
                    } else {
                        basePtrLayout.setMode(PtrFrameLayout.Mode.NONE);
                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                    }
                    // The cursor is updated only after the list, because the replace-or-append
                    // choice above must read the old value.
                    nextStart = caderInfo.getNext_start(); // 下一个起始点


                    // If has_more is true, both pull-down and pull-up are enabled. Otherwise only
                    // refresh is left, so onLoadMoreBegin cannot fire.
                    if (caderInfo.isHas_more()) {
                        basePtrLayout.setMode(PtrFrameLayout.Mode.BOTH);
                    } else {
                        basePtrLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                    }
                } else {
                    // For no data or an unparsable response, every pull gesture is turned off and
                    // the list is cleared. Only the loading view's reload can start a new load.
                    basePtrLayout.setMode(PtrFrameLayout.Mode.NONE);
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                    clearAdapter();
                }
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            if (loadingView != null) {
                // On failure, the screen shows the failed state with gestures off and an empty
                // list, so earlier pages are not left behind.
                basePtrLayout.setMode(PtrFrameLayout.Mode.NONE);
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
                clearAdapter();
            }
        }

        @Override
        public void onFinish() {
            // Stops the pull indicator once a request ends.
            if (basePtrLayout != null) {
                basePtrLayout.refreshComplete();
            }

        }
    };

    View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActivityStack.startPageFromLeft(context, PatorlHelpCadreSearchActivity.class); //搜索
        }
    };

    /**
     * 清空适配器数据
     */
    public void clearAdapter() {
        // Clears the list returned by getItems and redraws; nothing happens before loadData has
        // created the adapter.
        if (adapter != null) {
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }
    }


    public static PatrolHelpCadreFragment newInstance() {


        return new PatrolHelpCadreFragment();
    }

    /**
     * Null or empty years are ignored. TextUtils.equals compares null-safely, so only a real
     * change reloads. The reload goes through initListeners, and its response writes to the
     * adapter, so this should only be called after loadData.
     */
    public void setYear(String year) {
        if (TextUtils.isEmpty(year)){
            return;
        }
        if (!TextUtils.equals(this.year,year)){
            this.year = year;
            initListeners();
        }
    }
}
