/*
 * Shows one published article. initViews reads the article id and view count from the launching
 * intent and sets up the WebView. loadData then fetches the article by id, and articleCallback
 * fills in the title, unit, time and HTML body. The parsed article is kept in a field so the share
 * button can use it later, and until it arrives sharing does nothing. Both the nav back button and
 * the hardware back key return the incremented view count to the caller as a result before
 * finishing.
 */
package com.ixrario.app.ui.activity.help.informationRelease.activity;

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

public class informationDetailsActivity extends BaseRedNavActivity {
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
    /**
     * Article id from the intent extra "art_id"; loadArticle sends a request only when it is
     * non-empty.
     */
    private String artId;
    /**
     * Set by the fetch callback and null until a response parses, so until then the share button
     * does nothing.
     */
    private ArticleBean article;
    /**
     * View count shown on screen and returned as the "view" result extra.
     */
    private int viewCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_petition_letter_details;
    }

    @Override
    public void setupNavBar() {
        super.setupNavBar();
        setBackVisibility(View.VISIBLE);
        setTitleText("详情");
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the incremented count to the caller, and onKeyDown sends the same result
                // for the hardware back key.
                Intent intent=new Intent();
                intent.putExtra("view",viewCount);
                setResult(RESULT_OK,intent);
                ActivityStack.getInstance().finishActivity((Activity)context);
            }
        });

        setRightImageButton(R.drawable.iv_share_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (article != null) {
                    String cover = article.getCover();

                    // Without a stored image host, sharing is skipped entirely, even for articles
                    // that have no cover.
                    String host = SessionStore.getInstance().getImageHost();
                    if (host.isEmpty()) return;
                    // A missing gov gives an empty name, so the formatted subtitle still builds.
                    String govName = article.getGov() != null ? article.getGov().getName() : "";
                    // With no cover, an empty image string is passed; otherwise the cover path is
                    // appended straight to the host with no separator added.
                    if (TextUtils.isEmpty(cover)) {
                        UiUtils.shareContent(context,
                                "https://share.example/news/"+article.get_id(),
                                article.getTitle(),
                                String.format(context.getResources().getString(R.string.information_party_agencies),govName),
                                "", null);
                    } else {
                        UiUtils.shareContent(context,
                                "https://share.example/news/"+article.get_id(),
                                article.getTitle(),
                                String.format(context.getResources().getString(R.string.information_party_agencies),govName),
                        host + cover, null);
                    }
                }
            }
        });
    }

    @Override
    public void initViews() {
        artId = getIntent().getStringExtra("art_id");
        // Counts this visit: an extra of 5 shows 6, and a missing extra defaults to 0 and shows 1.
        viewCount = getIntent().getIntExtra("views", 0);
        viewCount++;
        tv_see.setText(viewCount + "");
        //webview加载数据
        WebSettings settings = web_detail.getSettings();
        // Uses cached resources whenever they exist, even stale ones, and goes to the network only
        // otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDefaultTextEncodingName("UTF-8");
        // JavaScript must be on for the script that WebImageHelper injects each time a page
        // finishes loading.
        settings.setJavaScriptEnabled(true);
        web_detail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                WebImageHelper.injectScript(web_detail);
            }
        });
        WebImageHelper.attachBridge(this, web_detail);

        // Returning true consumes the long click, which suppresses the WebView's own long-press
        // handling such as text selection.
        web_detail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // A retry after a failed or empty load runs the same fetch again.
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                loadArticle();
            }
        });
    }

    @Override
    public void loadData() {
        loadArticle();
    }
    private void loadArticle() {
        // Shows the spinner before requesting; the request is made only for a non-empty id.
        loadingView.setState(UniversalLoadingView.State.LOADING); // 开始加载
        if (!artId.isEmpty()) {
            RegionApi.getInstance().getNewsDetail(artId, articleCallback);
        }
    }
    ApiCallback articleCallback = new ApiCallback() {
        @Override
        public void onSuccess(String response) {
            // Same null guard as onLoaded, since the response can arrive after unbind.
            if (loadingView == null) {
                return;
            }
            // Hides the spinner as soon as a response arrives; the empty states below may replace
            // it.
            loadingView.setState(UniversalLoadingView.State.GONE); // 加载完成
// 1. 检查响应是否为空
            JSONObject json = JSON.parseObject(response);
            if (json == null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY); // 数据为空
            } else {
// 2. 解析 JSON 对象
                article = parseBean(json.getString("article"), ArticleBean.class);
// 3. 判断是否成功解析文章
                if (article == null) {
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY); // 空状态
                } else {
// 4. 设置标题
                    String title = article.getTitle().isEmpty() ? "" : article.getTitle();
                    tv_title.setText(title);

// 5. 设置发布单位
                    if (article.getGov() != null && !TextUtils.isEmpty(article.getGov().getName())) {
                        // The unit line uses the same format string as the share subtitle, filled
                        // with the gov name.
                        tv_unit.setText(String.format(context.getResources().getString(R.string.information_party_agencies), article.getGov().getName()));
                    } else {
                        // The line is hidden rather than blanked when the gov or its name is
                        // absent.
                        tv_unit.setVisibility(View.GONE); // 如果没有发布单位，隐藏该 TextView
                    }

// 6. 设置发布时间
                    if (article.getTimed() != 0) {
                        tv_time.setText(String.format(context.getResources().getString(R.string.information_party_time), DateTimeUtils.formatDotDate(article.getTimed())));
                    }

// 7. 加载内容
                    String content = article.getContent();
                    // Empty content leaves the WebView unloaded while the header fields stay
                    // filled.
                    if (!TextUtils.isEmpty(content)) {
                        // The loader renders the body into web_detail once execute runs and
                        // reports back through onLoaded.
                        ArticleHtmlLoader htmlLoader = new ArticleHtmlLoader(
                                context,
                                article.getContent(),
                                web_detail,
                                new ArticleHtmlLoader.LoadCallback() {
                                    @Override
                                    public void onLoaded() {
                                        if (loadingView != null) {
                                            loadingView.setState(UniversalLoadingView.State.GONE);
                                        }
                                    }
                                }
                        );
                        htmlLoader.execute();
                    }
                }
            }
        }

        @Override
        public void onFailure(int reqcode, String errormsg) {
            // Failure switches to the failed state, and the reload listener set in initViews
            // retries loadArticle from there. The null check covers a response that arrives after
            // unbind.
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
    //重写返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back the same way as the nav button, reporting the count and finishing through
        // ActivityStack; other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent=new Intent();
            intent.putExtra("view",viewCount);
            setResult(RESULT_OK,intent);
            ActivityStack.getInstance().finishActivity((Activity)context);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
