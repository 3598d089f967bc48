/*
 * Shows a town government introduction: a three-column grid of leaders in a RecyclerView wrapped
 * with a header and footer, with the introduction HTML shown in a WebView that sits in the footer.
 * The fragment reads its project id from its arguments. onCreateView inflates the page plus the
 * detached header and footer, and loadData builds the adapters and configures the WebView.
 * initListeners shows the loading state and sends the request, and dataCallback then fills the
 * leader adapter and loads the HTML. onDestroyView nulls the views bound by ButterKnife, and the
 * callbacks check for that before touching the loading view.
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
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.libs.widget.recyclerview.GridSpanSizeLookup;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BaseFragment;
import com.ixrario.app.ui.activity.help.department.adapter.HelpDepartmentIntroduceAdapter;
import com.ixrario.app.ui.activity.information.activity.WebImageHelper;
import com.ixrario.app.ui.activity.information.html.ArticleHtmlLoader;
import com.ixrario.app.ui.model.help.department.LeadersBean;
import com.ixrario.app.ui.model.help.supervisingInVillage.TownDescribeInfo;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.sw.library.widget.library.UniversalLoadingView;

import java.util.List;

/**
 * 功能模块：政府(乡镇)简介
 */
public class TownDescribeFragment extends BaseFragment{

    /**
     * Argument key under which newInstance stores the project id and onCreate reads it back.
     */
    public static String projectKey = "project_fragment";
    private String projectId;
    @Bind(R.id.rv_introduce)
    EmptyRecyclerView rvIntroduce;
    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;
    private HeaderRecyclerAdapter wrapperAdapter;
    private HelpDepartmentIntroduceAdapter introduceAdapter;
    private View headerView;

    private WebView contentWebView;
    private View footerView;


    public static TownDescribeFragment newInstance(String projectId) {
        TownDescribeFragment fragment = new TownDescribeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(projectKey, projectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance; a fragment created without them has a null
        // bundle here.
        Bundle bundle = getArguments();
        projectId = bundle.getString(projectKey);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_department_introduce, container, false);
        // Header and footer are inflated with no parent, so they stay detached until loadData
        // hands them to the wrapper adapter. The WebView is looked up in the footer directly
        // because ButterKnife binds only from the root view.
        headerView = inflater.inflate(R.layout.layout_department_introduce_header_for_town, null);
        footerView = inflater.inflate(R.layout.layout_department_introduce_footer_for_town, null);
        contentWebView = (WebView) footerView.findViewById(R.id.wb_content);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void loadData() {
        introduceAdapter = new HelpDepartmentIntroduceAdapter(context);
        // The wrapper places the header above and the footer below the leader items of
        // introduceAdapter.
        wrapperAdapter = new HeaderRecyclerAdapter(introduceAdapter);
        rvIntroduce.setAdapter(wrapperAdapter);
        wrapperAdapter.addHeaderView(headerView);
        wrapperAdapter.addFooterView(footerView);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        // The adapter must be set before this line, because the span lookup reads it back through
        // getAdapter and casts it; the grid uses three spans.
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup((HeaderRecyclerAdapter) rvIntroduce.getAdapter(), layoutManager.getSpanCount()));
        rvIntroduce.setLayoutManager(layoutManager);

        /**reload加载*/
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                // Reload retries through the same path as the first load: loading state first,
                // then a new request.
                initListeners();
            }
        });
        WebSettings webSettings = contentWebView.getSettings();
        // Serves cached content when present, even if stale, and uses the network otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // JavaScript is on so that the script injected after each page finishes can run.
        webSettings.setJavaScriptEnabled(true);
        contentWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                WebImageHelper.injectScript(view);
            }
        });
        WebImageHelper.attachBridge(getActivity(), contentWebView);

        // Returning true consumes long presses, so the WebView starts none of its default
        // long-press handling, such as text selection.
        contentWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void initListeners() {
        // Shows the loading state before the request; dataCallback then switches it to GONE, empty
        // or failed.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        loadData2();

    }

    private void loadData2(){
        RegionApi.getInstance().getGovernmentNews(projectId, dataCallback);
    }
    /**
     * 政府简介数据的加载
     */
    ApiCallback dataCallback = new ApiCallback() {

        @Override
        public void onSuccess(String json) {
            // loadingView is null once the view is unbound, so a late success does not touch it.
            if (loadingView == null) {
                return;
            }
            loadingView.setState(UniversalLoadingView.State.GONE);
            TownDescribeInfo data = parseJson(json, TownDescribeInfo.class);
            // && binds tighter than ||, so the page is empty when data is null or when both the
            // leader list and the content are empty. For example, no leaders with non-empty
            // content still takes the else branch and shows only the HTML.
            if (data == null || (data.getLeaders() == null || data.getLeaders().isEmpty()) && TextUtils.isEmpty(data.getContent())) {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            } else {

                List<LeadersBean> leaders = data.getLeaders();
                // Leaders are set only when present, so an empty list leaves the adapter's current
                // items in place.
                if (leaders != null && !leaders.isEmpty()) {
                    introduceAdapter.setItems(leaders);
                }

                if (!TextUtils.isEmpty(data.getContent())){
                    // The HTML goes to the footer WebView configured in loadData, so loadData must
                    // have run before a response arrives.
                    ArticleHtmlLoader loader=new ArticleHtmlLoader(context, data.getContent(), contentWebView, new ArticleHtmlLoader.LoadCallback() {
                        @Override
                        public void onLoaded() {

                        }
                    });
                    loader.execute();
                }
                loadingView.setState(UniversalLoadingView.State.GONE);
            }
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            // Checked for null because the response may arrive after onDestroyView has unbound the
            // views.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    private void placeholder() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls rvIntroduce and loadingView, which is what the null checks in
        // dataCallback rely on.
        ButterKnife.unbind(this);
    }
}
