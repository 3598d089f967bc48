/*
 * Shows one project step: a title, an issuing agency, a date and an HTML body rendered in a
 * WebView. initData reads the project and step ids from the intent, and requestData fetches the
 * step with them. The callback fills the text views and hands the HTML to ArticleHtmlLoader, which
 * loads it into the WebView. The UniversalLoadingView overlay moves through LOADING, GONE,
 * LOADING_EMPTY and LOADING_FALIED, and its reload action repeats the same request.
 */
package com.ixrario.app.ui.activity.help.projectandcapital.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.R;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.information.activity.WebImageHelper;
import com.ixrario.app.ui.activity.information.html.ArticleHtmlLoader;
import com.ixrario.app.ui.model.help.projectandcapital.ResultBean;
import com.ixrario.app.ui.model.help.projectandcapital.StepsBean;
import com.sw.library.widget.library.UniversalLoadingView;

public class HelpProjectStepsDetailsActivity extends BaseRedNavActivity {
    public static final String ASSET_BASE_URL = "file:///android_asset/";

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_details;
    }

    @Override
    public void initNav() {
        setNavLeft(View.VISIBLE);
        setNavLeftClick(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setNavTitle("详情");
    }

    @Override
    public void initView() {

        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it has expired and goes to the
        // network only if nothing is cached. JavaScript is turned on for the script injected after
        // each page load.
        WebSettings settings = webInformationDetail.getSettings();
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);
        webInformationDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The injection runs again after every finished load because a newly loaded page
                // does not keep scripts from the previous one.
                WebImageHelper.injectScript(webInformationDetail);
            }
        });
        WebImageHelper.attachBridge(HelpProjectStepsDetailsActivity.this, webInformationDetail);

        webInformationDetail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling such as text selection does not start.
                return true;
            }
        });

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                // Retry reuses the same ids read in initData, so it repeats exactly the failed
                // request.
                requestData();
            }
        });
    }

    @Override
    public void initData() {
        // getStringExtra returns null for a missing extra, and that null is passed on to the
        // request unchanged.
        projectId = getIntent().getStringExtra("project_id");
        detailsId = getIntent().getStringExtra("details_id");
        requestData();
    }

    private void requestData() {
        // The overlay is set before the call so it covers the screen until a callback replaces the
        // state.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        RegionApi.getInstance().getProjectStep(projectId, detailsId, detailsCallback);
    }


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
    private String projectId;
    private String detailsId;
    ApiCallback detailsCallback = new ApiCallback() {
        @Override
        public void onSuccess(String s) {
            // A null loadingView means the views have already been released, so the response is
            // dropped without touching any view.
            if (loadingView == null) {
                return;
            }
            // The overlay is hidden before parsing, and either empty branch below replaces it
            // again.
            loadingView.setState(UniversalLoadingView.State.GONE);
            JSONObject json = parseJson(s, JSONObject.class);
            if (json == null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                return;
            }
            // The step object is read from the "step" key as a string and parsed a second time
            // into StepsBean.
            StepsBean step = parseJson(json.getString("step"), StepsBean.class);
            if (step == null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                return;
            }
            ivInformationDetailTitle.setText(TextUtils.isEmpty(step.getName()) ? "" : step.getName());
            // When the agency or the date is absent, or timed is 0, the view keeps its layout text
            // and is not cleared.
            if (step.getGov() != null && !TextUtils.isEmpty(step.getGov().getName())) {
                tvInformationDetailAgencies.setText(String.format(context.getResources().getString(R.string.information_party_agencies), step.getGov().getName()));
            }
            if (step.getTimed() != 0) {
                tvInformationDetailTime.setText(String.format(context.getResources().getString(R.string.information_party_time),
                        DateTimeUtils.formatDotDate(step.getTimed())));
            }
            ResultBean result = step.getResult();
            // With no result or empty content the WebView is never loaded, and the overlay stays
            // GONE from the earlier step.
            if (result != null && !TextUtils.isEmpty(result.getContent()))
            new ArticleHtmlLoader(
                    context,
                    result.getContent(),
                    webInformationDetail,
                    new ArticleHtmlLoader.LoadCallback() {
                        @Override
                        public void onLoaded() {
                            // The loader reports back after this method has returned, so the view
                            // may be gone by then and is checked again.
                            if (loadingView != null) {
                                loadingView.setState(UniversalLoadingView.State.GONE);
                            }
                        }
                    }
            ).execute();
        }

        @Override
        public void onFailure(int statusCode, String errorMsg) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };


    public class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String url) {
        }
    }
}
