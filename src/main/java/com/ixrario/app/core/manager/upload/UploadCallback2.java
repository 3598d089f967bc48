/*
 * UploadManager2 calls onStart when an upload begins, then either onSuccess with its map of beans
 * keyed by image path, or onFailure.
 */
package com.ixrario.app.core.manager.upload;

import com.ixrario.app.ui.model.uploadimage.UploadImageBean;

import java.util.Map;

public interface UploadCallback2 {

    /**
     * 开始上传回调
     */
    void onStart();

    /**
     * 上传成功回调
     *
     * @param imageBeen
     */
    void onSuccess(Map<String,UploadImageBean> imageBeen);

    /**
     * 上传失败回调
     */
    void onFailure();
}
