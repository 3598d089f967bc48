/*
 * Shows one article's detail. initView reads art_id and views from the launching intent, shows the
 * count plus one and prepares the WebView. The detail request then fills the title, unit and time,
 * and ArticleHtmlLoader renders the content into the WebView. The share button works once the
 * article has loaded. The nav back button and the hardware back key both return the incremented
 * count as the "view" extra with RESULT_OK before finishing.
 */
package com.ixrario.app.ui.activity.help.policypublicity.activity;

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
import com.ixrario.app.storage.SessionStore;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.information.html.ArticleHtmlLoader;
import com.ixrario.app.ui.model.information.ArticleBean;
import com.sw.library.widget.library.UniversalLoadingView;

public class policyPublicityDetailsActivity extends BaseRedNavActivity {

    /**
     * Filled by this package's ViewBinder from the layout returned by getLayoutId.
     */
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
     * Stays null until a detail response parses, and the share button does nothing until then.
     */
    private ArticleBean article;

    /**
     * View count that is shown and returned to the caller; initView has already added one for this
     * visit.
     */
    private int views;



    @Override
    public int getLayoutId() {
        return R.layout.activity_petition_letter_details;
    }

    @Override
    public void setupNavBar() {
        super.setupNavBar();

        setNavStyle(View.VISIBLE);
        setNavTitle("详情");

        setNavLeft(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the count back so the caller can update its row, the same way onKeyDown
                // does.
                Intent intent = new Intent();
                intent.putExtra("view", views);
                setResult(RESULT_OK, intent);
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });

        setNavRightIcon(R.drawable.iv_share_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a loaded article and a non-empty image host; with no cover no
                // image is sent, otherwise host and cover are joined directly, so host "h/" and
                // cover "a.jpg" give "h/a.jpg".
                if (article != null) {
                    String cover = article.getCover();
                    String imageHost = SessionStore.getInstance().getImageHost();
                    if (!imageHost.isEmpty()) {
                        if (TextUtils.isEmpty(cover)) {
                            UiUtils.shareContent(context, "https://portal.example/news/" + article.get_id(), article.getTitle(), String.format(context.getResources().getString(R.string.information_party_agencies), article.getGov() == null ? "" : article.getGov().getName()), "", null);
                        } else {
                            UiUtils.shareContent(context, "https://portal.example/news/" + article.get_id(), article.getTitle(), String.format(context.getResources().getString(R.string.information_party_agencies), article.getGov() == null ? "" : article.getGov().getName()), imageHost + cover, null);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        //得到intent所传文章id和浏览数
        artId = getIntent().getStringExtra("art_id");
        views = getIntent().getIntExtra("views",0);
        // Counts this visit: an incoming 5 is shown and later returned as 6.
        ++views;
        tv_see.setText(""+views);

        //初始化WebView
        WebSettings settings = web_detail.getSettings();
        // Cached content is used whenever it exists, even if expired, and the network is used only
        // otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDefaultTextEncodingName("UTF-8");
        // JavaScript is enabled so the page can call the interface registered next under
        // "imagelistner".
        settings.setJavaScriptEnabled(true);

        web_detail.addJavascriptInterface(new ImageJsInterface(context),"imagelistner");

        //取消长按
        web_detail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's default long-press
                // action never runs.
                return true;
            }
        });

        //网络错误按钮监听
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

    /**
     * 联网请求
     */
    private void loadArticle() {
        // The loading state is shown before the request, and a request goes out only for a
        // non-empty id.
        loadingView.setState(UniversalLoadingView.State.LOADING);
        if (!artId.isEmpty()) {
            RegionApi.getInstance().getNewsDetail(artId, dataCallback);
        }
    }

    /**
     * 请求回调
     */
    ApiCallback dataCallback = new ApiCallback() {
        @Override
        public void onSuccess(String json) {
            // Stops if the bound views have already been cleared.
            if (loadingView == null) {
                return;
            }
            loadingView.setState(UniversalLoadingView.State.GONE);

            // The article is read from the "article" key of the response object; a missing object
            // or article shows the empty state.
            JSONObject jsonObject = JSON.parseObject(json);
            if (jsonObject == null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            } else {
                article = parseJson(jsonObject.getString("article"), ArticleBean.class);
                if (article == null) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                } else {
                    tv_title.setText(article.getTitle().isEmpty() ? "" : article.getTitle());

                        // The unit line is hidden when the article has no unit or the unit name is
                        // empty.
                        if (article.getGov() != null && !TextUtils.isEmpty(article.getGov().getName())) {
                            tv_unit.setText(String.format(context.getResources().getString(R.string.information_party_agencies), article.getGov().getName()));
                        } else {
                            tv_unit.setVisibility(View.GONE);
                        }

                    // A zero timestamp leaves the time view as the layout set it.
                    if (article.getTimed() != 0) {
                        tv_time.setText(String.format(context.getResources().getString(R.string.information_party_time), DateTimeUtils.formatDotDate(article.getTimed())));
                    }

                    // Content is rendered asynchronously and the loaded callback hides loading
                    // again; with empty content the WebView stays blank.
                    if (!TextUtils.isEmpty(article.getContent())) {
                        new ArticleHtmlLoader(context, article.getContent(), web_detail, new ArticleHtmlLoader.LoadCallback() {
                            @Override
                            public void onLoaded() {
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
        public void onFailure(int code, String message) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    public class ImageJsInterface {
        private Context context;

        public ImageJsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the count exactly as the nav-left button does and finishes through
        // ActivityStack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("view", views);
            setResult(RESULT_OK, intent);
            ActivityStack.getInstance().finish2((Activity) context);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
