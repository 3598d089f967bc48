/*
 * Scales a list of image files down toward the screen size on a background AsyncTask and reports
 * the result. process returns at once for null or empty paths or a null callback. Otherwise
 * onStart runs before the work, resizeImages turns each path into an UploadImageBean through
 * ImageResizer, and dispatchResult passes the list, with the caller's position, to onSuccess, or
 * calls onFailure when the batch failed.
 */
package com.ixrario.app.core.manager.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.ui.model.uploadimage.UploadImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageProcessor {

    private Context context;
    private int position;
    private UploadCallback listener;

    /**
     * 对图片压缩
     *
     * @param context
     */
    public ImageProcessor(Context context) {
        this.context = context;
    }

    /**
     * 进行压缩操作
     *
     * @param position
     * @param paths
     * @param callback
     */
    public void process(final int position,
                        final List<String> paths,
                        final UploadCallback callback) {
        if (paths == null || paths.isEmpty()) {
            return;
        }

        if (callback == null) {
            return;
        }
        this.position = position;

        // onPreExecute and onPostExecute run on the main thread, and doInBackground runs on a
        // worker thread, so onStart and the result callbacks reach the caller on the main thread.
        new AsyncTask<String, Void, List<UploadImageBean>>() {

            @Override
            protected List<UploadImageBean> doInBackground(String... params) {
                // execute() is called with no arguments, so params is empty. resizeImages reads
                // the captured paths list instead.
                return resizeImages(params);
            }

            @Override
            protected void onPostExecute(List<UploadImageBean> uploadImageBeen) {
                dispatchResult(uploadImageBeen);
            }

            @Override
            protected void onPreExecute() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            /**
             * 压缩操作
             *
             * @param params
             * @return
             */
            protected List<UploadImageBean> resizeImages(String... params) {
                List<UploadImageBean> imagePaths = new ArrayList<>();

                try {
                    for (String path : paths) {
                        File file = new File(path);
                        BitmapFactory.Options options=ImageResizer.decodeBounds(file
                                .getPath());//获取图片长宽值
                        // Images no larger than the screen keep scale 1 and are resized to their
                        // own dimensions.
                        int scale = 1;
                        int screenMax=Math.max(
                                ScreenUtils.getScreenWidth(context),
                                ScreenUtils.getScreenHeight(context));//获取屏幕宽高较大值
                        // The decision uses only the longer side of the image against the longer
                        // side of the screen.
                        int max=Math.max(options.outWidth, options.outHeight);//获取图片宽高较大值
                        //若图片长宽大于屏幕的，则要对缩放比scale进行运算
                        if (screenMax <= max) {
                            //scale为缩放比，目标是让更长的边变得与屏幕差不多大
                            scale = Math.max(screenMax, max)
                                    / Math.min(screenMax, max);
                        }
                        //按上面得到的scale缩放比进行真正的压缩操作
                        UploadImageBean imageBean=ImageResizer.resize(context, file
                                        .getAbsolutePath(),
                                Bitmap.CompressFormat.JPEG,options.outWidth / scale, options.outHeight
                                        / scale, false);
                        imagePaths.add(imageBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }

                return imagePaths;
            }

            // A null list means resizeImages caught an exception. Any other list, even a partial
            // one, is not possible here, so onSuccess receives one bean per path, in order.
            protected void dispatchResult(List<UploadImageBean> uploadImageBeen) {
                if (uploadImageBeen == null) {
                    if (callback != null) {
                        callback.onFailure();
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess(position, uploadImageBeen);
                    }
                }
            }
        }.execute();
    }

    public void setListener(UploadCallback listener) {
        this.listener = listener;
    }

}
