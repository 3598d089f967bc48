/*
 * Shows one progress entry of a project step. initData reads project_id and details_id from the
 * intent and requests the entry through RegionApi, putting the loading view into its loading
 * state. The shared callback parses the reply as a JSON object and reads its "progress" member as
 * a ProgressesBean. It fills the title, agency and date lines and renders the HTML content into
 * the WebView through ArticleHtmlLoader. initContent sets up that WebView and wires the loading
 * view's reload action to repeat the same request.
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
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.information.activity.WebImageHelper;
import com.ixrario.app.ui.activity.information.html.ArticleHtmlLoader;
import com.ixrario.app.ui.model.help.projectandcapital.ProgressesBean;
import com.sw.library.widget.library.UniversalLoadingView;

public class HelpProjectProgressDetailsActivity  extends BaseRedNavActivity {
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
    public static final String ASSET_BASE_URL = "file:///android_asset/";


    @Override
    public int getLayoutId() {
        return R.layout.activity_information_details;
    }

    /**
     * One callback serves the first request and every reload; each handler checks loadingView
     * first because the reply can arrive after the views are unbound.
     */
    ApiCallback requestCallback = new ApiCallback() {
        @Override
        public void onSuccess(String string) {
            if (loadingView == null) {
                return;
            }
            // The loader is hidden before parsing. An unparsable body or a missing "progress"
            // member switches it to LOADING_EMPTY instead.
            loadingView.setState(UniversalLoadingView.State.GONE);
            JSONObject json = parseJson(string, JSONObject.class);
            if (json == null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                return;
            }
            ProgressesBean bean = parseJson(json.getString("progress"), ProgressesBean.class);
            if (bean == null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                return;
            }
            // A missing title is shown as an empty string.
            String title = TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle();
            ivInformationDetailTitle.setText(title);

            // The agency and time lines are filled only when the data is present; otherwise the
            // views keep the text from the layout.
            if (bean.getGov() != null && !TextUtils.isEmpty(bean.getGov().getName())) {
                String format = mContext.getResources().getString(R.string.information_party_agencies);
                tvInformationDetailAgencies.setText(String.format(format, bean.getGov().getName()));
            }
            // A timed value of 0 counts as absent; any other value is formatted with
            // DateTimeUtils.formatDotDate.
            long timed = bean.getTimed();
            if (timed != 0) {
                String format = mContext.getResources().getString(R.string.information_party_time);
                tvInformationDetailTime.setText(String.format(format, DateTimeUtils.formatDotDate(timed)));
            }
            String articleContent = bean.getContent();
            // Empty content leaves the WebView unloaded; the loader was already hidden above.
            if (!TextUtils.isEmpty(articleContent)) {
                new ArticleHtmlLoader(mContext, articleContent, webInformationDetail, new ArticleHtmlLoader.LoadCallback() {
                    @Override
                    public void onLoaded() {
                        // The load callback checks loadingView again, because unbinding can clear
                        // it before the callback runs.
                        if (loadingView != null) {
                            loadingView.setState(UniversalLoadingView.State.GONE);
                        }
                    }
                }).execute();
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            // Any error code moves the view into the failed state, and from there the reload
            // listener can retry.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    @Override
    public void initView() {
        setNavStyle(View.VISIBLE);
        setNavClickListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setNavTitle("详情");
    }

    @Override
    public void initContent() {
        //configure the webview
        WebSettings webSettings = webInformationDetail.getSettings();
        // LOAD_CACHE_ELSE_NETWORK uses cached resources even when they are stale and goes to the
        // network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        webInformationDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The image script is injected each time a page finishes loading, so it runs
                // against the rendered document.
                WebImageHelper.injectScript(webInformationDetail);
            }
        });
        WebImageHelper.attachBridge(this, webInformationDetail);
        webInformationDetail.setOnLongClickListener(new View.OnLongClickListener(){

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes long presses, so the WebView's default long-press
                // handling never runs.
                return true;
            }
        });
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                requestData();
            }
        });
    }

    @Override
    public void initData() {
        // Missing extras leave the ids null, and they are passed to the request as they are.
        projectId = getIntent().getStringExtra("project_id");
        detailsId = getIntent().getStringExtra("details_id");
        requestData();
    }

    private void requestData() {
        // Setting the loading state here covers both the first request and every reload.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        RegionApi.getInstance().getStepProgress(projectId,detailsId,requestCallback);
    }

    public class ImageJsBridge {
        private Context context;

        public ImageJsBridge(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void openImage(String imgUrl) {

        }
    }
}
