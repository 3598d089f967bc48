/*
 * Shows one department's introduction in a single RecyclerView: a header, a three-column grid of
 * leaders, and a footer whose WebView renders the content HTML. The department id arrives through
 * the arguments written by newInstance and read in onCreate. onCreateView inflates the header and
 * footer before ButterKnife binds the list and the loading view. loadData then builds the adapter
 * chain and sets up the WebView, and initListeners shows the loading state and sends the request,
 * which a reload from the loading view repeats. The response either fills the grid and loads the
 * HTML into the footer, or switches the loading view to its empty or failed state.
 */
package com.ixrario.app.ui.activity.help.department.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.libs.widget.recyclerview.GridSpanSizeLookup;
import com.ixrario.app.libs.widget.recyclerview.HeaderRecyclerAdapter;
import com.ixrario.app.ui.activity.base.fragment.BaseFragment;
import com.ixrario.app.ui.activity.help.department.adapter.HelpDepartmentIntroduceAdapter;
import com.ixrario.app.ui.activity.information.html.ArticleHtmlLoader;
import com.ixrario.app.ui.model.help.department.GovernDetailBean;
import com.ixrario.app.widget.EmptyRecyclerView;
import com.sw.library.widget.library.UniversalLoadingView;

public class HelpDepartmentIntroduceFragment extends BaseFragment {

    /**
     * Bundle key shared by newInstance, which writes the department id, and onCreate, which reads
     * it back.
     */
    public static String argumentKey = "department_introduce_fragment";
    public static final String ASSET_BASE_URL = "file:///android_asset/";
    private HelpDepartmentIntroduceAdapter adapter;
    private HeaderRecyclerAdapter headerFooterAdapter;
    private String departmentId;
    private View headerView;
    private View footerView;

    /**
     * Lives inside footerView rather than the fragment layout, so ButterKnife never binds it and
     * it is looked up by hand in onCreateView.
     */
    private WebView webView;

    @Bind(R.id.rv_introduce)
    EmptyRecyclerView rvIntroduce;
    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;

    public class ImageJsInterface {
        private Context context;

        public ImageJsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_department_introduce, container, false);
        // Inflated with no parent because HeaderRecyclerAdapter attaches them later as list rows.
        headerView = inflater.inflate(R.layout.layout_department_introduce_header, null);
        footerView = inflater.inflate(R.layout.layout_department_introduce_footer, null);

        webView = (WebView) footerView.findViewById(R.id.wb_content);

        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 初始化列表和网页
     */
    @Override
    public void loadData() {
        adapter = new HelpDepartmentIntroduceAdapter(context);

        // Wraps the leader adapter so that the header row comes before the items and the footer
        // row after them.
        headerFooterAdapter = new HeaderRecyclerAdapter(adapter);
        rvIntroduce.setAdapter(headerFooterAdapter);
        headerFooterAdapter.addHeaderView(headerView);
        headerFooterAdapter.addFooterView(footerView);

        GridLayoutManager manager = new GridLayoutManager(context, 3);
        // The cast holds because getAdapter() returns headerFooterAdapter, which was set a few
        // lines above, so setAdapter must run before this line.
        manager.setSpanSizeLookup(new GridSpanSizeLookup((HeaderRecyclerAdapter) rvIntroduce.getAdapter(), manager.getSpanCount()));
        rvIntroduce.setLayoutManager(manager);
        // A reload calls initListeners again, which resets the state to LOADING and repeats the
        // whole request.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                initListeners();
            }
        });


        // LOAD_CACHE_ELSE_NETWORK serves cached resources even when they are stale and goes to the
        // network only when nothing is cached. JavaScript must be on for page scripts to reach the
        // interface added next.
        WebSettings webSettings = webView.getSettings();
        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //使用UTF-8编码加载内容
        webSettings.setDefaultTextEncodingName("UTF-8");
        //支持js
        webSettings.setJavaScriptEnabled(true);

        webView.addJavascriptInterface(new ImageJsInterface(context), "imagelistner");

        webView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override

            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's own long-press handling
                // does not run.
                return true;
            }

        });

    }

    /**
     * 显示加载状态并请求部门介绍
     */
    @Override
    public void initListeners() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        requestDepartmentInfo();
    }

    /**
     * Relies on loadData having run first, since the success path uses adapter and webView, which
     * are created or set up there.
     */
    private void requestDepartmentInfo() {
        RegionApi.getInstance().getGovernmentNews(departmentId, new ApiCallback() {
            @Override
            public void onSuccess(String res) {
                // The response can arrive after onDestroyView, when unbind has nulled loadingView;
                // returning early keeps the callback from touching a torn-down view.
                if (loadingView == null) {
                    return;
                }
                loadingView.setState(UniversalLoadingView.State.GONE);
                GovernDetailBean bean = parseObject(res, GovernDetailBean.class);
                if (bean != null ) {
                    // Both parts are required: for example, a bean with three leaders but blank
                    // content shows the empty state and leaves the grid unfilled.
                    if(bean.getLeaders() == null|| bean.getLeaders().isEmpty()
                    ||TextUtils.isEmpty(bean.getContent())){
                        loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                    }else{
                        adapter.setItems(bean.getLeaders());
                        if (!TextUtils.isEmpty(bean.getContent())) {
                            // loadingView is already GONE at this point. The callback sets it
                            // again and checks for null, because the view may be unbound by the
                            // time the HTML has loaded.
                            new ArticleHtmlLoader(context, bean.getContent(), webView, new ArticleHtmlLoader.LoadCallback() {
                                @Override
                                public void onLoaded() {
                                    if (loadingView != null) {
                                        loadingView.setState(UniversalLoadingView.State.GONE);
                                    }
                                }
                            }).execute();
                        }
                    }
                } else {
                    // A null result from parseObject also shows the empty state, not the failed
                    // one.
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Network or API failure shows the failed state, from which the reload listener
                // can retry; the null check covers a destroyed view.
                if (loadingView != null) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls rvIntroduce and loadingView, which is what the null checks in the request
        // callbacks test for.
        ButterKnife.unbind(this);
    }

    public static HelpDepartmentIntroduceFragment newInstance(String departmentId) {
        HelpDepartmentIntroduceFragment fragment = new HelpDepartmentIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(argumentKey, departmentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance, because otherwise getArguments()
        // returns null here.
        departmentId = getArguments().getString(argumentKey);
    }

}
