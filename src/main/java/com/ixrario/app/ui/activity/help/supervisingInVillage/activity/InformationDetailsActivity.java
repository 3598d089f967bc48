/*
 * Shows one news article. The article id and prior view count come in the intent, and the count is
 * bumped by one and displayed. loadArticle then fetches the article, whose title, agency, date and
 * HTML body fill the header views and the WebView. The request callback drives the loading overlay
 * through LOADING, LOADING_EMPTY, LOADING_FALIED and GONE, and the overlay's reload listener
 * repeats the fetch. Leaving by the nav back icon or the back key hands the incremented count back
 * as a RESULT_OK extra, and a share icon builds a link and optional cover image from the loaded
 * article.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.activity;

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
import com.ixrario.app.storage.SessionStore;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.information.html.ArticleHtmlLoader;
import com.ixrario.app.ui.activity.information.activity.WebImageHelper;
import com.ixrario.app.ui.model.information.ArticleBean;
import com.sw.library.widget.library.UniversalLoadingView;

public class InformationDetailsActivity extends BaseRedNavActivity {


    /**
     * These fields are filled by the generated view binder and set to null again on unbind, so
     * code running after an async reply checks them first.
     */
    @Bind(R.id.iv_information_detail_title)
    TextView ivInformationDetailTitle;
    @Bind(R.id.tv_information_detail_agencies)
    TextView tvInformationDetailAgencies;
    @Bind(R.id.tv_information_detail_time)
    TextView tvInformationDetailTime;
    @Bind(R.id.web_information_detail)
    WebView webInformationDetail;
    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;//加载view
    @Bind(R.id.tv_information_detail_see)
    TextView tv_information_detail_see;
    /**
     * Empty until initView reads the art_id extra; loadArticle sends whatever value it holds, so
     * the intent must be read before the first load.
     */
    private String artId = "";
    /**
     * Null until a reply parses successfully; the share button does nothing while it is null.
     */
    private ArticleBean article;
    /**
     * Incoming count plus one, e.g. a views extra of 41 shows and returns 42; a missing extra
     * gives 0, so 1.
     */
    private int viewCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_details;
    }

    @Override
    public void initNavigation() {

        setLeftIcon(View.VISIBLE);
        setLeftClickListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {//返回
                // The count goes back under the key "view"; the back-key path in onKeyDown sends
                // the same result.
                Intent intent = new Intent();
                intent.putExtra("view", viewCount);
                setResult(RESULT_OK, intent);
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });

        setNavTitle("详情");

        setRightIcon(R.drawable.iv_share_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs both a loaded article and a non-empty image host, otherwise the
                // tap is ignored. With no cover the image argument is empty, else it is the host
                // followed by the cover path.
                if (article != null) {
                    String imgPath = article.getCover();
                    String url = SessionStore.getInstance().getImageHost();
                    String govName = article.getGov() != null ? article.getGov().getName() : "";
                    if (!url.isEmpty()) {
                        if (imgPath.isEmpty()) {
                            UiUtils.shareContent(context, "https://news.portal.example/news/" + article.get_id(), article.getTitle(),
                                    String.format(context.getResources().getString(R.string.information_party_agencies), govName), "", null);
                        } else {
                            UiUtils.shareContent(context, "https://news.portal.example/news/" + article.get_id(), article.getTitle(),
                                    String.format(context.getResources().getString(R.string.information_party_agencies), govName), url + imgPath, null);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        artId = getIntent().getStringExtra("art_id");
        viewCount = getIntent().getIntExtra("views", 0);
        viewCount += 1;
        tv_information_detail_see.setText(viewCount + "");

        WebSettings webSettings = webInformationDetail.getSettings();
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if stale and goes to the network only
        // when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // JavaScript must stay on for the image script injected after each page load to run.
        webSettings.setJavaScriptEnabled(true);

        //设置图片点击预览
        webInformationDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                WebImageHelper.injectScript(webInformationDetail);
            }
        });
        WebImageHelper.attachBridge(this, webInformationDetail);

        webInformationDetail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's own long-press handling
                // never starts.
                return true;
            }
        });

        //浮层按钮监听重新加载文章
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                loadArticle();
            }
        });
    }

    @Override
    public void initData() {
        loadArticle();
    }

    private void loadArticle() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        // The reply lands in apiCallback, which moves the overlay out of LOADING.
        RegionApi.getInstance().getNewsDetail(artId, apiCallback);
    }

    ApiCallback apiCallback = new ApiCallback() {

        @Override
        public void onSuccess(String jsonStr) {
            // The views may already be unbound if the screen closed before the reply arrived.
            if (loadingView == null) {
                return;
            }
            // The reply is parsed twice: first as a generic object, then its "article" string as
            // an ArticleBean. A failure at either level shows the empty state.
            JSONObject jsonObject = parseJson(jsonStr, JSONObject.class);
            if (jsonObject == null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            } else {
                article = parseJson(jsonObject.getString("article"), ArticleBean.class);
                if (article == null) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                } else {
                    ivInformationDetailTitle.setText(TextUtils.isEmpty(article.getTitle()) ? "" : article.getTitle());
                    if (article.getGov() != null && !TextUtils.isEmpty(article.getGov().getName())){
                        tvInformationDetailAgencies.setText(String.format(context.getResources().getString(R.string.information_party_agencies),article.getGov().getName()));
                    }else {
                        // Without a named agency the line is hidden rather than left blank.
                        tvInformationDetailAgencies.setVisibility(View.GONE);
                    }
                    // A zero timestamp leaves the time view with its layout text.
                    if (article.getTimed() != 0L) {
                        tvInformationDetailTime.setText(String.format(context.getResources().getString(R.string.information_party_time), DateTimeUtils.formatDotDate(article.getTimed())));
                    }
                    if (!TextUtils.isEmpty(article.getContent())) {
                        // With content, the overlay is cleared from the loader's callback. loadingView may
                        // already be unbound by then, hence the null check.
                        new ArticleHtmlLoader(context, article.getContent(), webInformationDetail, new ArticleHtmlLoader.LoadCallback() {
                            @Override
                            public void onLoaded() {
                                if (loadingView != null) {
                                    loadingView.setState(UniversalLoadingView.State.GONE);
                                }
                            }
                        }).execute();
                    } else {
                        // With no body to render, the overlay is cleared at once.
                        loadingView.setState(UniversalLoadingView.State.GONE);
                    }
                }
            }
        }

        // Shows the failed state; the reload listener set in initView calls loadArticle again.
        @Override
        public void onFailure(int statusCode, String error_msg) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    public class ImageJsBridge{
        private Context context;

        public ImageJsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img){
        }
    }

    /**
     * The hardware back key returns the same result as the nav icon and reports false after
     * finishing; every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("view", viewCount);
            setResult(RESULT_OK, intent);
            ActivityStack.getInstance().finish2((Activity) context);
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }
}
