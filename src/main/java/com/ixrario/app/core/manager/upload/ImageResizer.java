package com.ixrario.app.core.manager.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixrario.app.ui.model.uploadimage.UploadImageBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片尺寸读取与压缩
 */
public class ImageResizer {

    private static final int QUALITY = 80;

    /**
     * 只读图片宽高，不解码像素
     */
    public static BitmapFactory.Options decodeBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /**
     * 把图片缩放到 width x height 并压缩到缓存目录的新文件
     *
     * @param filter 缩放时是否做双线性过滤
     * @return 新文件的路径与宽高比
     */
    public static UploadImageBean resize(Context context, String path, Bitmap.CompressFormat format,
                                         int width, int height, boolean filter) throws IOException {
        BitmapFactory.Options options = decodeBounds(path);
        // 先按整数倍采样解码，省内存
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / width, options.outHeight / height));
        options.inJustDecodeBounds = false;
        Bitmap sampled = BitmapFactory.decodeFile(path, options);
        if (sampled == null) {
            throw new IOException("cannot decode " + path);
        }
        Bitmap scaled = Bitmap.createScaledBitmap(sampled, width, height, filter);

        File out = File.createTempFile("upload_", ".jpg", context.getCacheDir());
        FileOutputStream stream = new FileOutputStream(out);
        try {
            scaled.compress(format, QUALITY, stream);
        } finally {
            stream.close();
        }
        if (scaled != sampled) {
            scaled.recycle();
        }
        sampled.recycle();

        UploadImageBean imageBean = new UploadImageBean();
        imageBean.setImagePath(out.getAbsolutePath());
        imageBean.setRatio((float) width / height);
        return imageBean;
    }
}
