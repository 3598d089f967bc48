/*
 * Shows one village's overview: a three-column grid of leaders with a header view above it and, in
 * a footer WebView, the village's HTML description. The village id arrives through newInstance's
 * arguments. loadData wires the adapters, grid and WebView, then initListeners shows the spinner
 * and requests the village from RegionApi; retries from the loading view run initListeners again.
 * apiCallback fills the grid and starts the HTML loader, and checks loadingView for null because
 * onDestroyView unbinds the views while a request may still be pending.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.libs.widget.recyclerview.GridSpanSizeLookup;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BaseFragment;
import com.ixrario.app.ui.activity.help.department.adapter.HelpDepartmentIntroduceAdapter;
import com.ixrario.app.ui.activity.information.activity.WebImageHelper;
import com.ixrario.app.ui.activity.information.html.ArticleHtmlLoader;
import com.ixrario.app.ui.model.help.department.LeadersBean;
import com.ixrario.app.ui.model.help.supervisingInVillage.DescBean;
import com.ixrario.app.ui.model.help.supervisingInVillage.VillageBean;
import com.ixrario.app.ui.model.help.supervisingInVillage.VillageMsgInfo;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.sw.library.widget.library.UniversalLoadingView;

import java.util.List;

/**
 * Function : 村前概况详情fragment
 */
public class VillageDescribeFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the village id and onCreate reads it back.
     */
    public static String KEY_ARG = "project_fragment";
    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;
    @Bind(R.id.rv_introduce)
    EmptyRecyclerView rvIntroduce;

    /**
     * Wraps adapter so headerView and footerView can be placed around the leader rows; a new one
     * is built on each loadData.
     */
    private HeaderRecyclerAdapter headerAdapter;
    private String villageId;

    /**
     * Inflated without a parent in onCreateView and attached only in loadData, so loadData must
     * run after onCreateView.
     */
    private View headerView;
    private View footerView;

    /**
     * Found inside footerView, so the HTML description renders below all leader rows.
     */
    private WebView webView;

    private HelpDepartmentIntroduceAdapter adapter;


    /**
     * 请求村前概况详情回调
     */
    ApiCallback apiCallback = new ApiCallback() {
        @Override
        public void onSuccess(String response) {
            // ButterKnife.unbind in onDestroyView sets loadingView to null, so a response that
            // arrives after the view is gone must not touch it.
            if (loadingView == null) {
                return;
            }

            loadingView.setState(UniversalLoadingView.State.GONE);
            VillageMsgInfo info = parseJson(response, VillageMsgInfo.class);
            // Empty only when the response, the village, or both parts are missing. For example,
            // no leaders but non-empty desc content still goes on and fills just the WebView.
            if (info == null || info.getVillage() == null || ((info.getVillage().getLeaders() == null || info.getVillage().getLeaders().isEmpty()) && (info.getVillage().getDesc() == null || TextUtils.isEmpty(info.getVillage().getDesc().getContent())))) {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);//展示空数据提示
                return;
            }

            VillageBean villageBean = info.getVillage();
            List<LeadersBean> leaders = villageBean.getLeaders();
            // An empty leader list leaves the adapter's current items as they are rather than
            // clearing them.
            if (leaders != null && !leaders.isEmpty()){
                adapter.setItems(leaders);
            }

            DescBean content = villageBean.getDesc();
            if (content != null && !TextUtils.isEmpty(content.getContent())){

                // The loader fills webView asynchronously through execute(). Its callback
                // re-checks loadingView because the view may be unbound by the time the HTML is
                // ready.
                new ArticleHtmlLoader(context, content.getContent(), webView, new ArticleHtmlLoader.LoadCallback() {
                    @Override
                    public void onLoaded() {
                        if (loadingView != null) {
                            loadingView.setState(UniversalLoadingView.State.GONE);
                        }
                    }
                }).execute();
            }
            // The spinner is hidden here without waiting for the HTML loader to finish.
            loadingView.setState(UniversalLoadingView.State.GONE);
        }

        @Override
        public void onFailure(int errorCode, String errorMessage) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);//展示加载失败
            }
        }
    };


    public static VillageDescribeFragment newInstance(String villageId) {
        VillageDescribeFragment fragment = new VillageDescribeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ARG, villageId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced without a check, so the fragment must be created through
        // newInstance.
        Bundle bundle = getArguments();
        villageId = bundle.getString(KEY_ARG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_help_department_introduce, container, false);
        headerView = inflater.inflate(R.layout.layout_department_introduce_header, null);
        footerView = inflater.inflate(R.layout.layout_department_introduce_footer, null);

        webView = (WebView) footerView.findViewById(R.id.wb_content);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void loadData() {

        // The adapter must exist before any response arrives, since apiCallback writes leaders
        // into it.
        adapter = new HelpDepartmentIntroduceAdapter(context);
        headerAdapter = new HeaderRecyclerAdapter(adapter);
        rvIntroduce.setAdapter(headerAdapter);

        headerAdapter.addHeaderView(headerView);
        headerAdapter.addFooterView(footerView);

        //布局管理器
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        // Reads the adapter back from rvIntroduce, so setAdapter above must come first; the lookup
        // receives the wrapper and the span count of 3.
        manager.setSpanSizeLookup(new GridSpanSizeLookup((HeaderRecyclerAdapter) rvIntroduce.getAdapter(), manager.getSpanCount()));
        rvIntroduce.setLayoutManager(manager);

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initListeners();
            }
        });

        WebSettings webSettings = webView.getSettings();
        // Uses a cached copy when one exists, even a stale one, and goes to the network only
        // otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // JavaScript is needed for the script WebImageHelper injects each time a page finishes.
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                WebImageHelper.injectScript(view);
            }
        });

        WebImageHelper.attachBridge(getActivity(), webView);

        // Returning true consumes long presses, so the WebView's own long-press handling does not
        // start.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void initListeners() {
        // Also the reload action of loadingView, so a failed or empty load can be retried with the
        // spinner shown again.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        requestData();

    }

    /**
     * 请求村前概况详情数据
     */
    private void requestData() {
       RegionApi.getInstance().getVillage(villageId, apiCallback);
    }

    /**
     * 预留
     */
    private void reserved() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rvIntroduce and loadingView through the generated binder; the null checks in the
        // callbacks depend on this.
        ButterKnife.unbind(this);
    }
}
