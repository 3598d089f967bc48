/*
 * ImageProcessor calls onStart before resizing, then either onSuccess with the caller's position
 * and the processed images, or onFailure.
 */
package com.ixrario.app.core.manager.upload;

import com.ixrario.app.ui.model.uploadimage.UploadImageBean;

import java.util.List;

public interface UploadCallback {

    /**
     * 开始上传回调
     */
    void onStart();

    /**
     * 上传成功回调
     *
     * @param imageBeen
     * @param position
     */
    void onSuccess(int position, List<UploadImageBean> imageBeen);

    /**
     * 上传失败回调
     */
    void onFailure();
}
