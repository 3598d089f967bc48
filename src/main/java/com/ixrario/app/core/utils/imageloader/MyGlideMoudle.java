/*
 * Glide module that sets app-wide cache and decode options when Glide builds its singleton: a disk
 * cache in internal storage, an LRU memory cache sized from the heap, and ARGB_8888 decoding.
 */
package com.ixrario.app.core.utils.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.ixrario.app.R;

/**
 * Glide模块化 实现自定义程序的Glide缓存
 */
public class MyGlideMoudle implements GlideModule {

    private static final int DISK_CACHE_SIZE = 100*1024*1024;
    /**
     * One eighth of the maximum heap, computed once when the class loads; a 256 MB heap gives 32
     * MB.
     */
    private static final int MEMORY_CACHE_SIZE = (int) (Runtime.getRuntime().maxMemory() / 8);

    @Override
    public void registerComponents(Context context, Glide registry) {

    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Glide stores its request on the view under this id rather than the plain tag, which
        // leaves setTag free for app code.
        ViewTarget.setTagId(R.id.glide_tag_id);
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide_cache", DISK_CACHE_SIZE));
        builder.setMemoryCache(new LruResourceCache(MEMORY_CACHE_SIZE));
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }
}
