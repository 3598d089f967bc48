/*
 * Uploads a batch of images to Qiniu storage one at a time and reports progress through an
 * UploadCallback2. upload asks the server, through UploadTokenApi, for one key and token per image
 * and stores them on the beans in resultMap. uploadNext then starts the first image not yet marked
 * state 1, and each completion calls uploadNext again, so images go strictly one after another
 * until none remain. resultMap, failureCount and cancelled are shared by all these steps, and
 * setCallback must be called before upload for any callback to fire.
 */
package com.ixrario.app.core.manager.upload;

import android.net.Uri;

import com.ixrario.app.api.ApiEnvironment;
import com.ixrario.app.api.ApiPaths;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.UploadTokenApi;
import com.ixrario.app.application.HxycApp;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.ui.model.uploadimage.TokenListBean;
import com.ixrario.app.ui.model.uploadimage.TokensBean;
import com.ixrario.app.ui.model.uploadimage.UploadImageBean;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UploadManager2 {

    public static final String TYPE_USER="user";//用户
    public static final String TYPE_LABOR="labor";//劳务
    public static final String TYPE_GOODS="goods";//商品
    public static final String TYPE_VISIT="visit";
    public static final String TYPE_SHARE="share";//分享
    public static final String TYPE_FAMILY="family";//家庭

    /**
     * A count above this ends the batch with onFailure. Five failed attempts are still tolerated.
     */
    private static final int MAX_FAILURES = 5;
    private UploadManager uploadManager;
    /**
     * Keyed by image path and holding the same bean objects the caller passed in, so state, key
     * and token changes are visible to the caller. Duplicate paths collapse into one entry.
     */
    private Map<String,UploadImageBean> resultMap;
    private UploadCallback2 callback;
    /**
     * Volatile because the Qiniu cancellation signal may read it from a thread other than the one
     * that calls cancel.
     */
    private volatile boolean cancelled = false;
    /**
     * Only the constructor resets this, so failures add up over every upload made through this
     * instance.
     */
    private int failureCount;


    public UploadManager2() {
        Configuration.Builder builder = new Configuration.Builder();
        // In the LOCAL environment, uploads go to the API host's authority, using HTTPS only when
        // that host's scheme is https. Other environments let the SDK choose the zone.
        if (HxycApp.getAppConfig() == ApiEnvironment.LOCAL) {
            // 本地环境：上传到 API 主机（后端替身接收七牛表单上传）
            Uri apiHost = Uri.parse(ApiPaths.getInstance().buildUrl("/"));
            builder.zone(new FixedZone(new String[]{apiHost.getEncodedAuthority()}))
                    .useHttps("https".equals(apiHost.getScheme()));
        } else {
            builder.zone(AutoZone.autoZone); // 设置区域，不指定会自动选择。指定不同区域的上传域名、备用域名、备用IP。
        }
        Configuration config = builder.build();
        uploadManager = new UploadManager(config);
        resultMap=new HashMap<>();
        failureCount=0;
    }

    /**
     * 开始上传
     *
     * @param imagePaths
     * @param type
     */
    public void upload(final List<UploadImageBean> imagePaths,final String type) {
        // An empty batch still produces onStart followed by onSuccess with an empty map, without
        // contacting the server.
        if (imagePaths == null || CollectionUtils.isEmpty(imagePaths)) {
            // Nothing to upload: the caller still hears that all (none) are done, as
            // PoorEditingActivity's save without a new avatar needs.
            if (callback != null) {
                callback.onStart();
                callback.onSuccess(new HashMap<String, UploadImageBean>());
            }
            return;
        }
        // Cleared here so an instance that was cancelled earlier can upload again.
        cancelled=false;
        if (callback != null) {
            callback.onStart();
        }
        //按图片个数请求token
        UploadTokenApi.getInstance().requestUploadTokens(type,imagePaths.size(), new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                // Entries from a previous batch are dropped before the new one is filled.
                resultMap.clear();
                //解析token
                TokenListBean tokenListBean = parseJson(response,TokenListBean.class);
                // An unparseable response or an empty token list is reported through
                // onFailure.
                if(tokenListBean!=null){
                    List<TokensBean> tokenList=tokenListBean.getTokens();
                    if(tokenList!=null&&!tokenList.isEmpty()){
                        // Pairs the i-th token with the i-th image, so the server must return
                        // tokens in the order of imagePaths.
                        for(int i=0;i<tokenList.size();i++){
                            UploadImageBean imageBean=imagePaths.get(i);
                            TokensBean token=tokenList.get(i);
                            // Images already uploaded (state 1) keep their existing key and token
                            // and are skipped by uploadNext.
                            if(imageBean.getState()!= 1){
                                //未上传，存储key和token
                                imageBean.setKey(token.getKey());
                                imageBean.setToken(token.getToken());
                            }
                            resultMap.put(imageBean.getImagePath(), imageBean);
                        }
                        // Starts the sequential chain, and the return skips the failure report
                        // below.
                        uploadNext();
                        return;
                    }
                }
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(int httpCode, String response) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * 上传图片文件
     *
     */
    private void uploadNext() {
        // After cancel, no further image starts and no success callback fires.
        if (cancelled) {
            return;
        }
        //请求成功后准备上传
        Iterator<Map.Entry<String, UploadImageBean>> iterator = resultMap.entrySet()
                .iterator();

        UploadImageBean imageBean;
        // HashMap iteration order is not the order of imagePaths, so images may upload in a
        // different order than the caller listed them.
        while (iterator.hasNext()) {
            Map.Entry<String, UploadImageBean> entry = iterator.next();
            imageBean = entry.getValue();
            if (imageBean.getState() != 1) {
                // Only one upload is in flight at a time. Its completion handler calls uploadNext
                // to pick the next pending image.
                uploadImage(imageBean);
                return;
            }
        }
        // Reached only when every entry has state 1. The caller receives the shared resultMap
        // itself.
        if (callback != null) {//所有图片都上传完了
            callback.onSuccess(resultMap);
        }
    }

    private void uploadImage(final UploadImageBean image) {
        uploadManager.put(image.getImagePath(),
                image.getKey(),
                image.getToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key,
                                         ResponseInfo info,
                                         JSONObject response) {

                        // A failed image keeps its state, so the next uploadNext picks it again.
                        // Retries therefore draw on the same failure budget.
                        if (info.isOK()) {//上传单个图片成功
                            image.setState(1);
                            resultMap.put(image.getImagePath(), image);
                        } else {
                            failureCount++;
                        }

                        // With MAX_FAILURES at 5, the fifth failure still continues, and the sixth
                        // calls onFailure and stops the chain.
                        if (failureCount <= MAX_FAILURES) {
                            uploadNext();// 继续上传
                        } else {
                            // 失败次数超过上限
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    }
                }, new UploadOptions(null,
                        null,
                        false,
                        null,
                        new UpCancellationSignal() {
                            @Override
                            public boolean isCancelled() {
                                return cancelled;
                            }
                        }));
    }

    /**
     * 设置回调
     *
     * @param callback
     */
    public void setCallback(UploadCallback2 callback) {
        this.callback = callback;
    }

    /**
     * 取消上传
     */
    public void cancel() {
        // Only sets the flag. The in-flight put sees it through the cancellation signal, and
        // uploadNext stops the chain.
        cancelled = true;
    }
}
