/*
 * Shows one project's details. The id arrives through the arguments, loadDetails fetches it
 * through RegionApi, and detailsCallback fills in the title, view count, agency and date before
 * handing the HTML content to ArticleHtmlLoader for the WebView. loadData only configures the
 * WebView and the reload hook, while initListeners starts the first request. Views are bound in
 * onCreateView and cleared in onDestroyView, so callbacks that arrive afterwards see a null
 * loadingView and stop.
 */
package com.ixrario.app.ui.activity.help.projectandcapital.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.ui.activity.base.fragment.BaseFragment;
import com.ixrario.app.ui.activity.information.activity.WebImageHelper;
import com.ixrario.app.ui.activity.information.html.ArticleHtmlLoader;
import com.ixrario.app.ui.model.help.projectandcapital.ProjectDetailsBean;
import com.sw.library.widget.library.UniversalLoadingView;

/*
*项目信息和资本项目的详情界面
 */

public class HelpProjectDetailsFragment extends BaseFragment {
    public static final String DETAILS_FRAGMENT_KEY = "details_fragment";
    /**
     * Set from the arguments in onCreate, before any request uses it.
     */
    private String projectId;
    @Bind(R.id.iv_information_detail_title)
    TextView ivInformationDetailTitle;
    @Bind(R.id.tv_information_detail_agencies)
    TextView tvInformationDetailAgencies;
    @Bind(R.id.tv_information_detail_time)
    TextView tvInformationDetailTime;
    @Bind(R.id.web_information_detail)
    WebView webInformationDetail;
    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;
    @Bind(R.id.tv_information_detail_see)
    TextView tv_information_detail_see;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_information_details, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
    }

    @Override
    public void loadData() {
        WebSettings webSettings = webInformationDetail.getSettings();
        // Cached copies are used whenever present, even stale ones, and the network only
        // otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webInformationDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                WebImageHelper.injectScript(webInformationDetail);
            }
        });
        WebImageHelper.attachBridge(getActivity(), webInformationDetail);
        // Returning true consumes long presses, so the WebView shows no default selection or
        // context menu.
        webInformationDetail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // A reload after an error repeats the same request for projectId.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {

            @Override
            public void onReload() {
                loadDetails();
            }
        });
    }

    @Override
    public void initListeners() {
        loadDetails();
    }

    private void loadDetails() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        RegionApi.getInstance().getProjectInfo(projectId, detailsCallback);
    }

    ApiCallback detailsCallback = new ApiCallback() {
        @Override
        public void onSuccess(String result) {
            if (loadingView == null) {
                return;
            }
            loadingView.setState(UniversalLoadingView.State.GONE);
            // The details are read from a "project" key of the body; a null parse result, or a
            // bean without _id, shows the empty state.
            JSONObject objectString = JSON.parseObject(result);
            if (objectString == null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            } else {
                ProjectDetailsBean projectDetailsBean = parseBean(objectString.getString("project"), ProjectDetailsBean.class);
                if (projectDetailsBean == null || projectDetailsBean.get_id() == null) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                } else {
                    // An empty title shows as blank, and the count shown is the server's value
                    // plus one, so 41 views appear as 42.
                    String title = projectDetailsBean.getTitle();
                    String name = "";
                    int timed = 0;
                    int views=projectDetailsBean.getViews();
                    ivInformationDetailTitle.setText(TextUtils.isEmpty(title) ? name : title);
                    tv_information_detail_see.setText((""+(views+1)));
                    // The agency and time lines keep their layout text when the gov name is
                    // missing or timed is 0.
                    if ((projectDetailsBean.getGov() != null) && !TextUtils.isEmpty(projectDetailsBean.getGov().getName())) {
                        String governments = projectDetailsBean.getGov().getName();
                        tvInformationDetailAgencies.setText(String.format(context.getResources().getString(R.string.information_party_agencies), governments));
                    }
                    if ((projectDetailsBean.getTimed()) != timed) {
                        String time = DateTimeUtils.formatDotDate(projectDetailsBean.getTimed());
                        tvInformationDetailTime.setText(String.format(context.getResources().getString(R.string.information_party_time), time));
                    }

                    // Empty content loads nothing into the WebView; otherwise the loader renders
                    // it and hides the loading view again when done, checking first that the view
                    // still exists.
                    if (!TextUtils.isEmpty(projectDetailsBean.getContent())) {
                        ArticleHtmlLoader htmlLoader = new ArticleHtmlLoader(context, projectDetailsBean.getContent(), webInformationDetail, new ArticleHtmlLoader.LoadCallback() {
                            @Override
                            public void onLoaded() {
                                if (loadingView != null) {
                                    loadingView.setState(UniversalLoadingView.State.GONE);
                                }
                            }
                        });
                        htmlLoader.execute();
                    }
                }
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Only the project id goes into the arguments, which the fragment restores when it is
     * recreated.
     */
    public static HelpProjectDetailsFragment newInstance(String projectId) {
        HelpProjectDetailsFragment fragment = new HelpProjectDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DETAILS_FRAGMENT_KEY, projectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        projectId = bundle.getString(DETAILS_FRAGMENT_KEY);
    }

    public class ImageJsBridge {
        private Context context;

        public ImageJsBridge(Context c) {
            this.context = c;
        }

        @JavascriptInterface
        public void openImage(String img) {
            //点击图片时不做任何处理
            return;
        }
    }
}
