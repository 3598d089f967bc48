/*
 * Shows one news article. initViews reads the article id and a view count from the launching
 * Intent, configures the WebView and sets reload handling; initData then calls loadArticle, which
 * shows the loading state and requests the article from RegionApi with dataCallback. dataCallback
 * parses the response, fills the title, agency and date, and passes the HTML content to
 * ArticleHtmlLoader, whose callback hides the loading view. The share button only acts once
 * article is set. Leaving through the back key or the left button returns the view count as a
 * "view" extra with RESULT_OK.
 */
package com.ixrario.app.ui.activity.information.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.ixrario.app.api.callback.NetUtils;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.storage.SessionStore;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.information.html.ArticleHtmlLoader;
import com.ixrario.app.ui.model.information.ArticleBean;
import com.sw.library.widget.library.UniversalLoadingView;

/**
 * Desc: 资讯详情页面
 */
public class InformationDetailsActivity extends BaseRedNavActivity {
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

    /**
     * Filled from the "art_id" extra in initViews and sent with every request, including reloads.
     */
    private String artId = "";

    /**
     * Stays null until a response parses; while null, the share button does nothing.
     */
    private ArticleBean article;

    /**
     * The launch count plus one, e.g. a "views" extra of 7 gives 8, which is shown and handed back
     * to the caller.
     */
    private int viewCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_details;
    }

    @Override
    public void initTitleBar() {

        setLeftVisibility(View.VISIBLE);
        setLeftButton(View.VISIBLE,new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The result key is "view", not the "views" key read at launch, so the caller must
                // read it under this name.
                intent.putExtra("view", viewCount);
                setResult(RESULT_OK, intent);
                ActivityStack.getInstance().finishActivity((Activity) context);
            }
        });
        setNavTitle("详情");
        //右侧分享
        setRightButton(R.drawable.iv_share_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network only a toast is shown and nothing is shared.
                if (!NetUtils.isNetworkConnected()) {
                    UiUtils.showToast(getResources().getString(R.string.network_not_connected));
                }else {
                    if (article != null){
                        String imagePath = article.getCover();
                        String imageHost = SessionStore.getInstance().getImageHost();
                        // An empty image host skips sharing altogether; getImageHost must not
                        // return null, because isEmpty is called on it directly.
                        if (!imageHost.isEmpty()){
                            // The agency line is formatted from the gov name, or left empty when
                            // the article has no gov.
                            String agencies = article.getGov() != null
                                    ? String.format(context.getResources().getString(R.string.information_party_agencies), article.getGov().getName())
                                    : "";
                            // With no cover the image argument is ""; otherwise it is the host
                            // followed by the cover path, e.g. host H and path P give H+P.
                            if (TextUtils.isEmpty(imagePath)){
                                UiUtils.shareContent(context,"https://assist.example/news/"+article.get_id(),article.getTitle(),agencies,"",null);
                            }else {
                                UiUtils.shareContent(context,"https://assist.example/news/"+article.get_id(), article.getTitle(),agencies,imageHost+imagePath,null);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initViews() {

        artId = getIntent().getStringExtra("art_id");
        // A missing "views" extra counts as 0, so the page shows 1.
        viewCount = getIntent().getIntExtra("views", 0) + 1;
        tv_information_detail_see.setText(viewCount + "");

        // WebView 设置
        WebSettings settings = webInformationDetail.getSettings();
        // Cached resources are used whenever present, even if expired, and the network is used
        // only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDefaultTextEncodingName("UTF-8");
        // JavaScript must be on for the injected image script and the "mainActivity" bridge to
        // run.
        settings.setJavaScriptEnabled(true);
        webInformationDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The script is injected after each finished page load; it relies on the Context
                // that attachBridge stores on the next step.
                WebImageHelper.injectScript(webInformationDetail);
            }
        });

        WebImageHelper.attachBridge(this, webInformationDetail);

        // Returning true consumes long presses, so the WebView's default long-press handling never
        // runs.
        webInformationDetail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {

                // Reload repeats the same request with the same artId.
                loadArticle();
            }
        });
    }

    @Override
    public void initData() {

        loadArticle();
    }

    //Network
    ApiCallback dataCallback = new ApiCallback() {
        @Override
        public void onSuccess(String response) {

            // A response that does not parse puts the page in the empty state.
            JSONObject item = parseJson(response, JSONObject.class);
            if (item == null) {

                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);

            } else {

                // The article itself is nested as a JSON string under the "article" key.
                article = parseJson(item.getString("article"), ArticleBean.class);
                if (article == null) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);

                }else {
                    //标题
                    ivInformationDetailTitle.setText((TextUtils.isEmpty(article.getTitle()) ? "" : article.getTitle()));
                    //单位
                    if (article.getGov() != null && !TextUtils.isEmpty(article.getGov().getName())){

                        tvInformationDetailAgencies.setText(String.format(context.getResources().getString(R.string.information_party_agencies), article.getGov().getName()));
                    }else {
                        tvInformationDetailAgencies.setVisibility(View.GONE);
                    }
                    //时间
                    if (article.getTimed() != 0){

                        tvInformationDetailTime.setText(String.format(context.getResources().getString(R.string.information_party_time), DateTimeUtils.formatDotDate(article.getTimed())));
                    }
                    //内容
                    if (!TextUtils.isEmpty(article.getContent())) {
                        // The loading view stays visible until the HTML has been built and loaded;
                        // the null check guards against the views having been unbound by then.
                        new ArticleHtmlLoader(context, article.getContent(), webInformationDetail, new ArticleHtmlLoader.LoadCallback() {
                            @Override
                            public void onLoaded() {
                                if (loadingView != null) {
                                    loadingView.setState(UniversalLoadingView.State.GONE);
                                }
                            }
                        }).execute(new Void[0]);
                    } else {
                        // Empty content hides the loading view at once and leaves the WebView
                        // blank.
                        loadingView.setState(UniversalLoadingView.State.GONE);
                    }
                }

            }
        }

        @Override
        public void onFailure(int code, String message) {
            if (loadingView != null) {
                // The failed state is where the reload listener set in initViews gives the user a
                // retry.
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    private void loadArticle() {

        loadingView.setState(UniversalLoadingView.State.LOADING);
        RegionApi.getInstance().getNewsDetail(artId, dataCallback);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("view", viewCount);
            setResult(RESULT_OK, intent);
            ActivityStack.getInstance().finishActivity((Activity) context);
            // The activity is finished here and false is returned, so the base back handling is
            // not called; every other key goes to the superclass.
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * js接口类
     */
    public class ImageJsBridge {
        private Context context;

        public ImageJsBridge(Context context) {

            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img) {


        }
    }
}
