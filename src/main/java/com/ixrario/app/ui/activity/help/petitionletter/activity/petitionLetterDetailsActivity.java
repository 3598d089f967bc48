/*
 * Shows one article: the id and view count arrive as intent extras, the count is raised by one and
 * displayed, and the detail request fills the title, issuing unit, time and HTML body. The body is
 * rendered into a WebView with JavaScript enabled. Both the toolbar back button and the hardware
 * back key return the raised count as a result, which the list screen writes into the tapped row.
 * A toolbar share button shares the loaded article.
 */
package com.ixrario.app.ui.activity.help.petitionletter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.ixrario.app.ui.activity.information.html.ArticleHtmlLoader;
import com.ixrario.app.ui.model.information.ArticleBean;
import com.sw.library.widget.library.UniversalLoadingView;

public class petitionLetterDetailsActivity extends BaseRedNavActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_unit)
    TextView tv_unit;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_see)
    TextView tv_see;
    @Bind(R.id.web_detail)
    WebView web_detail;

    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;

    private String artId;
    /**
     * Count shown on screen and returned to the caller; it already includes this visit.
     */
    private int views;
    /**
     * Set only by a successful detail response; share does nothing while it is null.
     */
    private ArticleBean article;

    ApiCallback requestCallback = new ApiCallback() {

        @Override
        public void onSuccess(String res) {
            // The binder's unbind sets loadingView to null, so a response arriving after the views
            // are released stops here.
            if (loadingView == null) {
                return;
            }
            loadingView.setState(UniversalLoadingView.State.GONE);
            JSONObject response = JSON.parseObject(res);
            if (response == null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                return;
            }

            // The article sits under the article key and is parsed again into ArticleBean from
            // that string.
            String articleStr = response.getString("article");
            article = parseBean(articleStr, ArticleBean.class);

            if (article == null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                return;
            }

            tv_title.setText(article.getTitle() == null ? "" : article.getTitle());

            // With no agency or an empty name the unit line is hidden; otherwise the name fills
            // the format resource.
            if (article.getGov() == null || TextUtils.isEmpty(article.getGov().getName())) {
                tv_unit.setVisibility(View.GONE);
            } else {
                tv_unit.setText(String.format(context.getResources().getString(R.string.information_party_agencies),
                        article.getGov().getName()));
            }

            // A timestamp of 0 is treated as absent, leaving the time view with its layout text.
            if (article.getTimed() != 0) {
                tv_time.setText(String.format(context.getResources().getString(R.string.information_party_time),
                        DateTimeUtils.formatDotDate(article.getTimed())));
            }
            if (!TextUtils.isEmpty(article.getContent())) {
                // The HTML body loads asynchronously; its callback re-checks loadingView because
                // the views may have been unbound meanwhile.
                new ArticleHtmlLoader(context, article.getContent(), web_detail, new ArticleHtmlLoader.LoadCallback() {
                    @Override
                    public void onLoaded() {
                        if (loadingView!=null){
                            loadingView.setState(UniversalLoadingView.State.GONE);
                        }
                    }
                }).execute();
            }
        }

        @Override
        public void onFailure(int code, String err) {
            if (loadingView!=null){
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_petition_letter_details;
    }

    @Override
    public void initNavBar() {
        super.initNavBar();
        setLeftIcon(View.VISIBLE);
        setTitle("详情");
        setLeftAction(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count goes back under the key view, which the list screen reads in
                // onActivityResult.
                Intent intent = new Intent();
                intent.putExtra("view", views);
                setResult(Activity.RESULT_OK, intent);
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });

        setRightAction(R.drawable.iv_share_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == article) {
                    return;
                }
                String cover = article.getCover();
                // Without an image host the share is skipped entirely, even for articles with no
                // cover.
                String downloadPrefix = SessionStore.getInstance().getImageHost();
                if (downloadPrefix.isEmpty()) {
                    return;
                }
                String govName = article.getGov() == null ? "" : article.getGov().getName();
                // No cover passes an empty image argument; otherwise the image is the image host
                // followed directly by the cover path, with no separator added.
                if (TextUtils.isEmpty(cover)) {
                    UiUtils.shareContent(context, "https://assist.portal.example/news/" + article.get_id(), article.getTitle(),
                            String.format(context.getResources().getString(R.string.information_party_agencies), govName),
                            "", null);
                } else {
                    UiUtils.shareContent(context, "https://assist.portal.example/news/" + article.get_id(), article.getTitle(),
                            String.format(context.getResources().getString(R.string.information_party_agencies), govName),
                            downloadPrefix + cover, null);
                }
            }
        });
    }

    @Override
    public void initView() {
        artId = getIntent().getStringExtra("art_id");
        // Counts this visit: an extra of 5 displays and returns 6, and a missing extra gives 1.
        views = getIntent().getIntExtra("views", 0) + 1;
        tv_see.setText(views + "");

        WebSettings ws = web_detail.getSettings();
        // Cached resources are used when present, even if expired, and the network only otherwise.
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        ws.setDefaultTextEncodingName("UTF-8");
        ws.setJavaScriptEnabled(true);
        // Page scripts can call ImageBridge methods through the imagelistner object name.
        web_detail.addJavascriptInterface(new ImageBridge(context), "imagelistner");
        web_detail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling does not run.
                return true;
            }
        });

        // Reload repeats the detail request with the same article id.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                loadDetail();
            }
        });
    }

    @Override
    public void initData() {
        loadDetail();
    }

    private void loadDetail() {
        // Shows the loading state, then requests the detail only when an article id is present.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        if (!artId.isEmpty()) {
            RegionApi.getInstance().getNewsDetail(artId, requestCallback);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Mirrors the toolbar back button so the raised count reaches the list screen
            // whichever way the user leaves.
            Intent intent = new Intent();
            intent.putExtra("view", views);
            setResult(Activity.RESULT_OK, intent);
            ActivityStack.getInstance().finish2((Activity) context);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class ImageBridge {
        private Context context;

        public ImageBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img) {

        }
    }
}
