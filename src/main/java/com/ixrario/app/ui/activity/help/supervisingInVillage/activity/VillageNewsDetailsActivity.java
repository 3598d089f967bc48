/*
 * Shows a single village news article. initData reads the article id and a view count from the
 * launching intent, then loadArticle asks RegionApi for the article. requestCallback fills the
 * title, unit and time labels and hands the HTML body to ArticleHtmlLoader, which renders it into
 * the WebView. The loading view follows the request: LOADING while waiting, then GONE,
 * LOADING_EMPTY or LOADING_FALIED. Both the nav back button and the hardware back key return the
 * updated count to the caller as the "views" result.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.storage.SessionStore;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.information.activity.WebImageHelper;
import com.ixrario.app.ui.activity.information.html.ArticleHtmlLoader;
import com.ixrario.app.ui.model.information.ArticleBean;
import com.sw.library.widget.library.UniversalLoadingView;

public class VillageNewsDetailsActivity extends BaseRedNavActivity {

    @Bind(R.id.tv_title)    TextView tv_title;
    @Bind(R.id.tv_unit)     TextView tv_unit;
    @Bind(R.id.tv_time)     TextView tv_time;
    @Bind(R.id.tv_see)      TextView tv_see;
    @Bind(R.id.web_detail)  WebView web_detail;
    @Bind(R.id.loadingView) UniversalLoadingView loadingView;


    /**
     * Stays null until a response parses into an ArticleBean; until then the share action does
     * nothing.
     */
    private ArticleBean article;

    /**
     * Read from the "art_id" extra and must be present, because loadArticle calls isEmpty on it.
     */
    private String artId;

    /**
     * The count passed in plus one, covering this visit; it is shown in tv_see and sent back to
     * the caller when leaving.
     */
    private int views;

    @Override
    public int getLayoutId() {
        return R.layout.activity_petition_letter_details;
    }

    @Override
    public void initViews() {
        super.initViews();
        setNavStyle(View.VISIBLE);
        setTitle("详情");
        // Puts the count into the result before finishing, the same steps onKeyDown takes for the
        // hardware back key, so both exits report it.
        setLeftAction(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("views", views);
                setResult(RESULT_OK, intent);
                ActivityStack.getInstance().finishActivity((Activity) VillageNewsDetailsActivity.this.context);
            }
        });
        // Shares only when an article has loaded, the image host is non-empty and the article has
        // a gov. The link is built from the article id, and the text is the gov name formatted
        // into the agencies string.
        setRightAction(R.drawable.iv_share_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (article != null) {
                    ArticleBean.GovBean gov = article.getGov();
                    String mImagePrefix = SessionStore.getInstance().getImageHost();
                    if (!mImagePrefix.isEmpty() && gov != null) {
                        String iconUrl = gov.getIcon();
                        // With no gov icon an empty image URL is shared; otherwise the icon path
                        // is added to the image host prefix.
                        if (iconUrl.isEmpty()) {
                            UiUtils.shareContent(context, "https://news-portal.example/news/" + article.get_id(), article.getTitle(), String.format(context.getResources().getString(R.string.information_party_agencies), gov.getName()), "", null);
                        } else {
                            UiUtils.shareContent(context, "https://news-portal.example/news/" + article.get_id(), article.getTitle(), String.format(context.getResources().getString(R.string.information_party_agencies), gov.getName()), mImagePrefix + iconUrl, null);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        artId = getIntent().getStringExtra("art_id");
        views = getIntent().getIntExtra("views", 0);
        // Example: launched with views 5, the label shows 6 and 6 is returned on exit.
        views++;
        tv_see.setText(views + "");
        //缓存网页
        WebSettings webSettings = web_detail.getSettings();
        // Loads a cached copy of the page when one exists, and uses the network only when it does
        // not.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptEnabled(true);
        // Injects the image script after each page finishes loading, once the content is in the
        // page.
        web_detail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                WebImageHelper.injectScript(web_detail);
            }
        });
        // The bridge is attached before any content loads, so the page can call it as soon as it
        // renders.
        WebImageHelper.attachBridge(this, web_detail);
        // Returning true consumes long presses, so the WebView's default long-press handling never
        // runs.
        web_detail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                loadArticle();
            }
        });
        loadArticle();
    }

    @Override
    public void onReload() {
        loadArticle();
    }

    private void loadArticle() {
        // The LOADING state is set even when artId is empty; no request is sent then, so the view
        // stays in LOADING.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        if (!artId.isEmpty()) {
            RegionApi.getInstance().getVillageNewsDetail(artId, requestCallback);
        }
    }

    /**
     * Runs once for each loadArticle request; a reload replaces the shown article with the new
     * response.
     */
    ApiCallback requestCallback = new ApiCallback() {
        @Override
        public void onSuccess(String result) {
            // The loader is hidden first and switched to LOADING_EMPTY only if the JSON or its
            // "article" field gives nothing.
            loadingView.setState(UniversalLoadingView.State.GONE);
            JSONObject obj = JSON.parseObject(result);
            if (obj == null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            } else {
                article = parseBean(obj.getString("article"), ArticleBean.class);
                if (article == null) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                } else {
                    tv_title.setText(article.getTitle().isEmpty() ? "" : article.getTitle());
                    // The unit line is hidden when there is no gov or the gov has no name.
                    if (article.getGov() == null || TextUtils.isEmpty(article.getGov().getName())){
                        tv_unit.setVisibility(View.GONE);
                    }else {
                        tv_unit.setText(String.format(context.getResources().getString(R.string.information_party_agencies), article.getGov().getName()));
                    }
                    // A time of 0 leaves the time label unchanged.
                    if (article.getTimed() != 0)
                        tv_time.setText(String.format(context.getResources().getString(R.string.information_party_time), DateTimeUtils.formatDotDate(article.getTimed())));
                    // With empty content nothing is loaded into the WebView and the loader stays
                    // GONE.
                    if (!TextUtils.isEmpty(article.getContent())) {
                        new ArticleHtmlLoader(context, article.getContent(), web_detail, new ArticleHtmlLoader.LoadCallback() {
                            @Override
                            public void onLoaded() {
                                // The ViewBinder's unbind sets loadingView to null, so this check
                                // skips the update if the views were unbound before rendering
                                // finished.
                                if (loadingView != null) {
                                    loadingView.setState(UniversalLoadingView.State.GONE);
                                }
                            }
                        }).execute();
                    }
                }
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            // Shows the failed state; its reload listener calls loadArticle again.
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    /**
     * For the back key the method returns false after finishing, so super.onKeyDown never sees
     * that key; other keys are passed on to it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("views", views);
            setResult(RESULT_OK, intent);
            ActivityStack.getInstance().finishActivity((Activity) this.context);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
