/*
 * Lists visit records in a pull-to-refresh RecyclerView, paging through MineApi.listOpenVisits
 * twenty records at a time. loadData builds the list and wires refresh, load-more, reload and item
 * clicks. It creates the adapter, so it must run before initListeners, which shows cached visits
 * if there are any and otherwise starts a first refresh. Both paging calls share visitCallback,
 * which flattens each dated group into single items stamped with the group title. It uses
 * nextStart to decide whether to replace or append, then takes nextStart and the paging mode from
 * the response.
 */
package com.ixrario.app.ui.activity.help.myvisit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.storage.CacheStore;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BasePtrFragment;
import com.ixrario.app.ui.activity.help.mypairing.fragment.MyPairFragment;
import com.ixrario.app.ui.activity.help.myvisit.activity.HelpVisitDetailsActivity;
import com.ixrario.app.ui.activity.help.myvisit.adapter.HelpMyVisitAdapter;
import com.ixrario.app.ui.model.help.myvisit.MyVisitBean;
import com.ixrario.app.ui.model.help.myvisit.MyVisitListBean;
import com.ixrario.app.ui.model.help.myvisit.MyVisitsBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * 走访我的帮扶fragment
 */
public class HelpMyVisitFragment extends BasePtrFragment{

    /**
     * Bundle key under which newInstance stores the int argument that onCreate reads back into
     * argType.
     */
    public static String ARG_KEY = "help_myvisit_fragment";

    private int argType;
    private HelpMyVisitAdapter adapter;
    /**
     * Paging cursor. Null means the next response is a first page that replaces the list and the
     * cache; otherwise it holds the server's next_start, which loadMore sends.
     */
    private String nextStart;

    @Override
    public void initView() {
        setTitleBarVisibility(View.VISIBLE);
        setTitle("我的走访");
        // Back replaces whatever is in the R.id.fragment_help_notice container with a
        // MyPairFragment built with 1. The transaction is not added to the back stack.
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPairFragment myPairFragment =
                        MyPairFragment.newInstance(1);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.fragment_help_notice, myPairFragment);
                ft.commit();
            }
        });
    }

    @Override
    public void loadData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HelpMyVisitAdapter(context);
        DividerItemDecoration2 decoration = new DividerItemDecoration2(context, DividerItemDecoration2.VERTICAL, 0);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        // Starts in BOTH so pull-down refreshes and pull-up loads more; onSuccess narrows it to
        // REFRESH once the server reports no more pages.
        ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH); // 支持下拉刷新

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMore();
            }
        });

        // 网络异常监听
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                // Reload after a failure reruns initListeners, so cached visits are shown if
                // present, and otherwise a fresh first page is requested.
                initListeners();
            }
        });

        // item点击事件
        adapter.setClickListener(new SimpleRecyclerAdapter.ItemClickListener<MyVisitBean>() {
            @Override
            public void onItemClick(View v, int position, MyVisitBean item) {

                // START HelpVisitDetailsActivity
                Intent intent = new Intent(context, HelpVisitDetailsActivity.class);
                // The whole record goes into the intent under the key visit, so MyVisitBean must
                // be a type putExtra accepts (Serializable or Parcelable).
                intent.putExtra("visit", item);
                startActivity(intent);
            }
        });

    }


    @Override
    public void initListeners() {
        // 尝试获取缓存的走访记录
        List<MyVisitBean> cachedVisits = CacheStore.getInstance().getVisits();
        // A non-empty cache is shown without any network call; the loading state and refresh run
        // only when nothing is cached.
        if (cachedVisits != null && !cachedVisits.isEmpty()) {
            adapter.setItems(cachedVisits);
        } else {
            loadingView.setState(UniversalLoadingView.State.LOADING);
            refresh();
        }
    }

    /**
     * 下拉
     */
    private void refresh(){
        // Resetting the cursor first is what makes visitCallback treat the result as a fresh first
        // page.
        nextStart = null;
        MineApi.getInstance().listOpenVisits(nextStart, "20", visitCallback);
    }

    /**
     * 上拉
     */
    private void loadMore() {
        // Sends the cursor saved from the last response, so the server continues after what is
        // already shown.
        MineApi.getInstance().listOpenVisits(nextStart, "20", visitCallback);
    }

    /**
     * 我的走访回调
     */
    ApiCallback visitCallback = new ApiCallback() {
        @Override
        public void onFinish() {
            // Ends the pull indicator; the null check covers ptrFrameLayout not being set.
            if (ptrFrameLayout != null) {
                ptrFrameLayout.refreshComplete();
            }
        }

        @Override
        public void onSuccess(String responseBody) {

            // 隐藏加载状态
            loadingView.setState(UniversalLoadingView.State.GONE);
            // 解析并加载网络数据
            MyVisitListBean listBean = parseJson(responseBody, MyVisitListBean.class);

            if (listBean != null) {
                // 获取列表
                List<MyVisitsBean> myVisitsBeans = listBean.getVisits();
                // 1.处理取出的数据
                List<MyVisitBean> myVisitBeans = new ArrayList<MyVisitBean>();
                // Each group's title, its time label, is copied onto every note in that group.
                // Example: groups A:[n1, n2] and B:[n3] become n1(A), n2(A), n3(B), and the
                // adapter then shows headers only before n1 and n3.
                for (MyVisitsBean visitsBean : myVisitsBeans) {
                    String visitsTime = visitsBean.getTitle();// 取时间
                    List<MyVisitBean> tempBeans = visitsBean.getNotes();
                    for (MyVisitBean bean : tempBeans) {
                        bean.setTitle(visitsTime);
                        myVisitBeans.add(bean);
                    }
                }
                // 2.判断是否有数据
                if (!myVisitBeans.isEmpty()) {
                    // DISPLAY
                    if (nextStart == null) {
                        // 需要缓存数据，设置
                        CacheStore.getInstance().saveVisits(myVisitBeans);
                        // A first page replaces both the cache and the list. Later pages are only
                        // appended and never cached, so the cache holds just the newest first
                        // page.
                        adapter.setItems(myVisitBeans);
                    } else {
                        adapter.addAll(myVisitBeans);
                    }
                } else if (nextStart == null) {
                    // An empty first page still overwrites the cache and the list with the empty
                    // result, clearing stale entries before the empty state is shown; an empty
                    // later page changes nothing.
                    CacheStore.getInstance().saveVisits(myVisitBeans);
                    adapter.setItems(myVisitBeans);
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                // A response that does not parse is shown as empty, and nextStart and the paging
                // mode are left as they were.
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
            if (listBean != null) {
                // The cursor is updated only after the items above have been placed, because those
                // branches test nextStart to tell a first page from a later one.
                nextStart = listBean.getNext_start();
                if (!listBean.isHas_more()) {
                    // No more pages: pull-up is turned off so loadMore is not triggered again
                    // until a response reports has_more.
                    ptrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                } else {
                    ptrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
                }
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            if (loadingView != null) {
                // Any failure, on a first page or a later one, switches the loading view to its
                // failed state, whose reload action reruns initListeners.
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    /**
     * onCreate reads its int from the arguments, so the fragment should be created through this
     * method, which always sets them.
     */
    public static HelpMyVisitFragment newInstance(int arg){
        HelpMyVisitFragment fragment = new HelpMyVisitFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_KEY, arg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        argType = getArguments().getInt(ARG_KEY);
    }
}
