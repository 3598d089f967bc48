/*
 * Builds an article page off the main thread and shows it in a WebView. doInBackground calls
 * buildHtml, which reads an HTML template through CodecUtils, puts the article content in place of
 * {{content}} and prefixes relative image sources with the image host. onPostExecute then loads
 * the result against the asset base URL and calls LoadCallback. The callback runs even when no
 * HTML was built, so callers can clear their loading state in either case.
 */
package com.ixrario.app.ui.activity.information.html;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ixrario.app.core.utils.CodecUtils;
import com.ixrario.app.storage.SessionStore;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArticleHtmlLoader extends AsyncTask {

    private static final String ASSET_BASE_URL = "file:///android_asset/";

    private Context context;
    private String content;
    private WebView webView;
    private LoadCallback callback;

    public interface LoadCallback {
        void onLoaded();
    }

    public ArticleHtmlLoader(Context context, String content, WebView webView, LoadCallback callback) {
        this.context = context;
        this.content = content;
        this.webView = webView;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {

        return buildHtml();
    }

    @Override
    protected void onPostExecute(Object str) {
        showHtml((String) str);
    }

    protected String buildHtml(Void... param) {

        String html = null;
        // An exception in any step is caught, and html keeps the value of the last step that
        // finished, e.g. the unfilled template.
        try {
            html = CodecUtils.readTemplate(context);
            if (!TextUtils.isEmpty(html)) {
                html = html.replace("{{content}}", content);
                html = rewriteImageUrls(html);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return html;
    }

    protected void showHtml(String result) {
        if (result != null && webView != null) {
            // The asset base URL makes relative references in the page resolve against the app's
            // assets.
            webView.loadDataWithBaseURL(ASSET_BASE_URL, result, "text/html", "UTF-8", null);
        }
        // Called whether or not anything was loaded, so a failed build still ends the caller's
        // loading state.
        if (callback != null) {
            callback.onLoaded();
        }
    }

    /**
     * img标签下的图片地址进行改写: 非http开头的地址补充图片服务器前缀, http开头的地址保持不变
     */
    public static String rewriteImageUrls(String content) {
        // Empty input returns null; buildHtml only calls this with a non-empty template.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        String result = content;
        // The greedy .* runs to the last "src=" on a line, so several images on one line form one
        // match, and the inner loop then picks out each src inside it; '.' does not match line
        // breaks.
        Pattern pattern = Pattern.compile("<img.*src=(.*?)[^>]*?>");
        Matcher matcher = pattern.matcher(content);
        Set<String> rewritten = new HashSet<>();
        while (matcher.find()) {
            String imgInfo = matcher.group();
            // The value ends at a quote, a '>' or whitespace, and the opening quote is optional,
            // so src="img/a.png" yields img/a.png.
            Pattern pattern_img = Pattern.compile("src=\"?(.*?)(\"|>|\\s+)");
            Matcher matcher_src = pattern_img.matcher(imgInfo);
            while (matcher_src.find()) {
                String imageUrl = matcher_src.group(1);        //获取src路径
                // Empty values and values starting with "http" are skipped, and the set makes each
                // distinct path be prefixed only once.
                if (imageUrl.isEmpty() || imageUrl.startsWith("http") || !rewritten.add(imageUrl)) {        //忽略空地址、http开头及已改写的地址
                    continue;
                } else {
                    // replace acts on the whole document, so every occurrence of the path is
                    // prefixed at once, including text outside img tags; this is why the set above
                    // must stop a second pass on the same path.
                    result = result.replace(imageUrl, SessionStore.getInstance().getImageHost() + imageUrl);
                }
            }
        }

        return result;
    }
}
