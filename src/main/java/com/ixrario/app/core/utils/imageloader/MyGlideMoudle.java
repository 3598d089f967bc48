package com.ixrario.app.core.utils.imageloader;

import android.content.Context;

import com.bumptech.glide.l;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.a.g;
import com.bumptech.glide.load.engine.a.h;
import com.bumptech.glide.m;
import com.bumptech.glide.request.b.n;
import com.ixrario.app.R;

/**
 * Glide模块化 实现自定义程序的Glide缓存
 */
public class MyGlideMoudle implements com.bumptech.glide.d.a{

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes.
     */
    private static final int DISK_CACHE_SIZE = 100*1024*1024;
    /**
     * One eighth of the heap limit. For example, a 256 MB max memory gives 32 MB.
     */
    private static final int MEMORY_CACHE_SIZE = (int) (Runtime.getRuntime().maxMemory() / 8);

    @Override
    public void a(Context context, l registry) {

    }

    @Override
    public void a(Context context, m builder) {
        n.a(R.id.glide_tag_id);
        builder.a(new g(context, "glide_cache", DISK_CACHE_SIZE));
        builder.a(new h(MEMORY_CACHE_SIZE));
        builder.a(DecodeFormat.PREFER_ARGB_8888);
    }
}
