/*
 * Connects article WebViews to an image gallery. attachBridge stores a Context in the static
 * appContext and registers ArticleJsBridge under the JavaScript name "mainActivity". injectScript
 * later reads a script from the app assets and runs it in the page, and the bridge's
 * startPhotoActivity opens ShareGalleryActivity with the single image URL the page passes in.
 * appContext is shared by all callers, so both use the Context attached last, and injectScript
 * does nothing until one is attached.
 */
package com.ixrario.app.ui.activity.information.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ixrario.app.ui.activity.share.activity.ShareGalleryActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WebImageHelper {
    static Context appContext;

    /**
     * Reads the whole asset in 1 KB chunks and converts it with the platform default charset; any
     * IOException makes it return null.
     */
    public static String readScript(Context context) {
        String js = null;
        InputStream is = null;
        try {
            is = context.getAssets().open("js/webview_img_util_js.txt");
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) > 0) {
                bos.write(buffer, 0, len);
            }
            js = bos.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return js;
    }

    public WebImageHelper(Context mContext, WebView webView)
    {
        this.appContext = mContext;

        webView.addJavascriptInterface(new ArticleJsBridge(), "mainActivity");

    }

    public static void injectScript(WebView webView) {
        if (appContext == null || webView == null) {
            return;
        }
        String js = readScript(appContext);
        if (!TextUtils.isEmpty(js)) {
            // The script is wrapped in parentheses and called, so the asset must hold a single
            // JavaScript function expression.
            webView.loadUrl("javascript:(" + js + ")()");
        }
    }

    public static void attachBridge(Context context, WebView webView) {
        appContext = context;
        webView.addJavascriptInterface(new ArticleJsBridge(), "mainActivity");
    }

    /**
     * The prefix check is case sensitive, and a null argument throws.
     */
    public static boolean isHttpUrl(String img) {
        return img.startsWith("http:") || img.startsWith("https:");
    }

    public static class ArticleJsBridge {
        @JavascriptInterface
        public void startPhotoActivity(String img) {
            if (!TextUtils.isEmpty(img)) {
                List<String> imgs = new ArrayList<>();
                imgs.add(img);
                ShareGalleryActivity.isActive = false;
                Intent intent = new Intent(appContext, ShareGalleryActivity.class);
                // The one-element list is passed as a Serializable under the "images" key.
                intent.putExtra("images", (Serializable) imgs);
                appContext.startActivity(intent);
            }
        }
    }
}
