package com.ixrario.app.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 图片裁剪
 */
public class ImageUtils {

    /**
     * 裁剪结果的请求码，调用方在 onActivityResult 的 case 3 里处理
     */
    public static final int REQUEST_CROP = 3;

    /**
     * 最近一次裁剪输出的文件，裁剪返回后由调用方读取
     */
    public static Uri imageUri;

    /**
     * 启动系统裁剪（1:1），结果写到新文件 imageUri
     *
     * @param context   发起裁剪的 Activity
     * @param imagePath 原图路径
     */
    public static void cropImage(Context context, String imagePath) {
        imageUri = Uri.fromFile(FileUtils.createImageFile());
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(imagePath)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        ((Activity) context).startActivityForResult(intent, REQUEST_CROP);
    }
}
