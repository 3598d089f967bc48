/*
 * Shows a paged, pull-to-refresh list of EmploysBean entries from RegionApi.getEmploys, drawn by
 * RecruitmentInformationAdapter. Unlike the labor lists, it keeps every loaded entry in
 * shownEmploys and hands the adapter a fresh copy of the whole list after each non-empty page.
 * nextStart is the server's cursor: null marks a first-page request, which clears the accumulated
 * list. Tapping an item only shows a short toast.
 */
package com.ixrario.app.ui.activity.help.employment.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BaseNotitlePtrFragment;
import com.ixrario.app.ui.activity.help.employment.adapter.RecruitmentInformationAdapter;
import com.ixrario.app.ui.model.help.employment.EmploysBean;
import com.ixrario.app.ui.model.help.employment.RecruitmentInformationBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

public class RecruitmentInformationFragment extends BaseNotitlePtrFragment {
    private RecruitmentInformationAdapter adapter;
    /** 用于分页，服务器返回的下一页的起始索引 */
    private String nextStart;
    /** 已加载的全部条目 */
    private final List<EmploysBean> shownEmploys = new ArrayList<EmploysBean>();

    @Override
    public void loadData() {
        baseRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecruitmentInformationAdapter(context);
        DividerItemDecoration2 divider = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL);
        baseRv.addItemDecoration(divider);
        baseRv.setAdapter(adapter);

        // This callback never changes the mode, so load-more stays enabled even after the last
        // page.
        basePtrLayout.setMode(PtrFrameLayout.Mode.BOTH);
        basePtrLayout.setPtrHandler(new PtrDefaultHandler2() {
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
                initListeners();
            }
        });

        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<EmploysBean>() {
            @Override
            public void onItemClick(View v, int position, EmploysBean item) {
                Toast.makeText(context, "onItemClick", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initListeners() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadFirstPage();
    }

    /**
     * 加载第一页
     */
    private void loadFirstPage() {
        // A null cursor tells onSuccess to drop the accumulated entries before adding this
        // reply's.
        nextStart = null;
        RegionApi.getInstance().getEmploys(nextStart, 20, apiCallback);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Requests 20 entries after the cursor from the previous parsed reply.
        RegionApi.getInstance().getEmploys(nextStart, 20, apiCallback);
    }

    final ApiCallback apiCallback = new ApiCallback() {
        @Override
        public void onSuccess(String res) {
            loadingView.setState(UniversalLoadingView.State.GONE);

            RecruitmentInformationBean info = parseJson(res, RecruitmentInformationBean.class);
            if (info != null) {
                List<EmploysBean> employs = info.getEmploys();
                // Clearing only for a first-page reply keeps the earlier pages when loading more.
                if (nextStart == null) {
                    shownEmploys.clear();
                }
                // getEmploys() has to return a list, since addAll would fail on null.
                shownEmploys.addAll(employs);
                if (!employs.isEmpty()) {
                    // Example: page one brings 20 and page two brings 15, so the adapter gets a
                    // 35-entry copy. An empty later page leaves the adapter as it was.
                    adapter.setItems(new ArrayList<EmploysBean>(shownEmploys));
                } else if (nextStart == null) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                // A reply that does not parse is shown as the empty state, not the failed state.
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }

            // The cursor moves only for a parsed reply; after a parse failure, load-more repeats
            // the same cursor.
            if (info != null) {
                nextStart = info.getNext_start();
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Guarded so that a callback arriving while basePtrLayout is null does not dereference
            // it.
            if (basePtrLayout != null) {
                basePtrLayout.refreshComplete();
            }
        }
    };

    public static RecruitmentInformationFragment newInstance() {
        return new RecruitmentInformationFragment();
    }
}
