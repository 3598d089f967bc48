/*
 * Static helpers that start Glide requests into ImageView targets and choose plain, thumbnail,
 * rounded-corner or circular rendering. Server-relative image paths become full URLs by adding the
 * session's image host and, for some methods, a size suffix; paths starting with http load
 * unchanged. Each load method returns early when the context or view is null, and a rejected URL
 * skips Glide and shows the fallback resource directly. clearCache empties Glide's memory and disk
 * caches, splitting the work between the main thread and a worker thread.
 */
package com.ixrario.app.core.utils.imageloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.ixrario.app.application.HxycApp;
import com.ixrario.app.storage.SessionStore;

import java.io.File;

/**
 * 使用Glide加载图片的封装类
 * 用Glide自带的缓存来处理图片
 */
public class ImageLoader2 {

    /**
     * Suffixes appended after a relative image path to ask the image host for a size variant; for
     * example, path /p.jpg with SUFFIX_X400 becomes the host followed by /p.jpg/x400.
     */
    public static final String SUFFIX_WH200 = "/wh200";
    public static final String SUFFIX_WH400 = "/wh400";
    public static final String SUFFIX_X200 = "/x200";
    public static final String SUFFIX_X400 = "/x400";
    public static final String SUFFIX_X600 = "/x600";
    public static final String SUFFIX_X800 = "/x800";
    public static final String SUFFIX_ORG = "/org";

    /**
     * 加载图片与占位资源
     *
     * @param context      上下文
     * @param imageView    待加载图片的imageview
     * @param url          资源的URL
     * @param resourceId   占位资源的ID
     * @param suffix       资源文件的后缀
     */
    public static void load(Context context, ImageView imageView, String url, int resourceId, String suffix, RequestListener listener) {
        if (context == null || imageView == null || !(imageView instanceof ImageView)) {
            return;
        }
        // The strings "null" (any case) and "null_tiny" count as no image, like null or empty, and
        // fall through to the placeholder branch.
        if (url != null && !url.equals("") && !url.equalsIgnoreCase("null") && !"null_tiny".equalsIgnoreCase(url)) {
            // Any URL starting with http, which includes https, is used as is; anything else is
            // treated as a path on the image host.
            boolean checkFlag = url.startsWith("http");
            if (!checkFlag) {
                if (!TextUtils.isEmpty(SessionStore.getInstance().getImageHost())) {
                    url = SessionStore.getInstance().getImageHost() + url + suffix;//后缀
                } else {
                    // Without a known image host no full URL can be built, so a null model is
                    // handed to Glide instead of the bare path.
                    url = null;
                }
            }
            RequestManager requestManager = Glide.with(context);
            // The placeholder shows while loading, and the same resource replaces the image on
            // failure; dontAnimate stops Glide's crossfade so the bitmap appears at once.
            requestManager
                    .load(url)
                    .listener(listener)
                    .dontAnimate()
                    .placeholder(resourceId)
                    .error(resourceId)
                    .into(imageView);
        } else {
            // No request is started here, so the view shows the resource immediately.
            imageView.setImageResource(resourceId);
        }
    }

    public static void loadFile(Context context, ImageView imageView, File file, int resourceId, RequestListener listener) {
        // A missing file returns without touching the view, so the view keeps whatever it showed
        // before and no placeholder is set.
        if (context == null || imageView == null || !(imageView instanceof ImageView) || file == null || !file.exists()) {
            return;
        }
        RequestManager requestManager = Glide.with(context);
        requestManager
                .load(file)
                .dontAnimate()
                .listener(listener)
                .placeholder(resourceId)
                .error(resourceId)
                .into(imageView);
    }

    /**
     * 缩略图默认100*100
     *
     * @param context     上下文
     * @param imageView   待加载的imageview
     * @param url         资源的URL
     * @param resourceId  占位资源的ID
     */
    public static void loadThumbnail(Context context, ImageView imageView, String url, int resourceId, RequestListener listener) {
        if (context == null || imageView == null || !(imageView instanceof ImageView)) {
            return;
        }
        // Unlike load, the URL is not checked against the "null" strings and never gets the host
        // prefix; it is passed to Glide exactly as given.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(resourceId);
        } else {
            RequestManager requestManager = Glide.with(context);
            // override asks Glide for a 100x100 pixel target instead of the view's measured size.
            requestManager
                    .load(url)
                    .dontAnimate()
                    .listener(listener)
                    .override(100, 100)
                    .placeholder(resourceId)
                    .error(resourceId)
                    .into(imageView);
        }
    }

    /**
     *     @param context     上下文
     * @param imageView   待加载的imageview
     * @param url         资源的URL
     * @param resourceId  占位资源的ID
     * @param suffix      资源文件的后缀*/
    public static void loadRoundedCorners(Context context, ImageView imageView, String url, int resourceId,String suffix, RequestListener listener) {
        if (context == null || imageView == null || !(imageView instanceof ImageView)) {
            return;
        }
        if (url != null && !url.equals("") && !url.equalsIgnoreCase("null") && !"null_tiny".equalsIgnoreCase(url)) {

            final boolean checkFlag = url.startsWith("http");
            if (!checkFlag) {
                if (!TextUtils.isEmpty(SessionStore.getInstance().getImageHost())) {
                    url = SessionStore.getInstance().getImageHost() + url + suffix;//后缀
                } else {
                    url = null;
                }
            }
            // Uses the default RoundedCorners radius of 4 dp and sets no placeholder or error
            // resource, so resourceId is shown only when the URL is rejected above.
            Glide.with(context)
                    .load(url)
                    .transform(new RoundedCorners(context))
                    .listener(listener)
                    .into(imageView);
        } else {
            imageView.setImageResource(resourceId);

        }
    }

    /**
     *加载图片并设置圆角
     * @param context
     * @param imageView
     * @param url
     * @param resourceId
     * @param radius
     * @param listener
     */
    public static void loadRounded(Context context, ImageView imageView, String url, int resourceId, String suffix,
                                   int radius, RequestListener listener) {
        if (context == null || imageView == null || !(imageView instanceof ImageView)) {
            return;
        }
        if (url != null && !url.equals("") && !url.equalsIgnoreCase("null") && !"null_tiny".equalsIgnoreCase(url)) {

            boolean checkFlag = url.startsWith("http");
            if (!checkFlag) {
                if (!TextUtils.isEmpty(SessionStore.getInstance().getImageHost())) {
                    url = SessionStore.getInstance().getImageHost() + url + suffix;//后缀
                } else {
                    url = null;
                }
            }
            // radius is in dp; RoundedCorners multiplies it by screen density, so 8 on a density-2
            // screen gives 16-pixel corners.
            Glide.with(context)
                    .load(url)
                    .transform(new RoundedCorners(context,radius))
                    .placeholder(resourceId)
                    .error(resourceId)
                    .into(imageView);
        } else {
            imageView.setImageResource(resourceId);

        }
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircle(Context context, ImageView imageView, String url, int resourceId) {
        if (context == null || imageView == null || !(imageView instanceof ImageView)) {
            return;
        }
        if (!TextUtils.isEmpty(url) && !url.equalsIgnoreCase("null") && !"null_tiny".equalsIgnoreCase(url)) {
            boolean checkFlag = url.startsWith("http");
            if (!checkFlag) {
                if (!TextUtils.isEmpty(SessionStore.getInstance().getImageHost())) {
                    // Relative paths get only the host prefix here, with no size suffix, and the
                    // request sets no placeholder.
                    url = SessionStore.getInstance().getImageHost() + url;
                } else {
                    url = null;
                }
            }
            Glide.with(context)
                    .load(url)
                    .transform(new CircleCrop(context))
                    .into(imageView);
        } else {

            imageView.setImageResource(resourceId);
        }
    }

    /**
     * 清除Glide的图片缓存
     */
    public static void clearCache() {
        // Memory is cleared on the main thread and the disk cache on a background thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Glide requires clearMemory on the main thread and clearDiskCache off it, so each
            // branch makes one call directly and moves the other to the right thread.
            Glide.get(HxycApp.getInstance()).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(HxycApp.getInstance()).clearDiskCache();
                }
            }).start();
        } else {
            // Off the main thread the disk cache is cleared synchronously, blocking the caller
            // until it finishes, while the memory clear is posted to the main looper and runs
            // later.
            Glide.get(HxycApp.getInstance()).clearDiskCache();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Glide.get(HxycApp.getInstance()).clearMemory();
                }
            });
        }
    }

    /**
     * This is an instance method, so it needs an ImageLoader2 object even though it only calls the
     * static clearCache. It returns true unless clearing throws.
     */
    public boolean clearCacheInBackground(){
        boolean result = false;
        try {
            final Looper looper = Looper.myLooper();
            if(looper == Looper.getMainLooper()){
                clearCache();
            }
            result = true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return  result;
    }
}
