// Stand-in for Umeng U-Share's ShareAction (com.umeng.socialize; not served): open() shows a share board of the
// platforms given; choosing one reports onStart then onResult (onError when the platform has no keys in
// PlatformConfig) to the listener. Nothing is sent anywhere.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

public class ShareAction {

    /** The share board on screen, if any (UMShareAPI.release closes it). */
    static AlertDialog board;

    private final Activity activity;
    private SHARE_MEDIA[] platforms = SHARE_MEDIA.values();
    private UMShareListener listener;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void open() {
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].toSnsPlatformName();
        }
        board = new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        share(platforms[which]);
                    }
                })
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        if (listener != null) {
            listener.onStart(platform);
        }
        String key = platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE ? "WEIXIN" : "QQ";
        if (!PlatformConfig.KEYS.containsKey(key)) {
            if (listener != null) {
                listener.onError(platform, new IllegalStateException("没有配置" + platform.toSnsPlatformName() + "的appkey"));
            }
            return;
        }
        if (web != null) {
            Log.d("UMShare", platform + ": " + web);
        }
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
