// Stand-in for the NetEase IM UI kit's ImageUrlPreferencesCache: keeps the image host in the kit's preferences.
package com.netease.nim.uikit.cache;

import android.content.Context;

import com.netease.nim.uikit.NimUIKit;

public class ImageUrlPreferencesCache {
    public static void saveImageHost(String host) {
        NimUIKit.getContext().getSharedPreferences("uikit", Context.MODE_PRIVATE).edit()
                .putString("image_host", host).apply();
    }
}
