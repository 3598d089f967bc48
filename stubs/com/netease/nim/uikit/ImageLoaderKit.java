// Stand-in for the NetEase IM UI kit's ImageLoaderKit: the kit loads its images (avatars) with Glide, so clearing
// it empties Glide's disk cache. Call it off the main thread.
package com.netease.nim.uikit;

import android.content.Context;

import com.bumptech.glide.Glide;

public class ImageLoaderKit {
    private final Context context;

    public ImageLoaderKit(Context context) {
        this.context = context;
    }

    public void clear() {
        Glide.get(context).clearDiskCache();
    }
}
