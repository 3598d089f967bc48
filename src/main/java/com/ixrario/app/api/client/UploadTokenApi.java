package com.ixrario.app.api.client;

import com.ixrario.app.api.ApiPaths;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.callback.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 七牛上传凭证
 */
public class UploadTokenApi {

    private UploadTokenApi() {
    }

    private static class Holder {
        private static final UploadTokenApi INSTANCE = new UploadTokenApi();
    }

    public static UploadTokenApi getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 按图片个数请求上传凭证，返回 {tokens:[{key, token}]}
     *
     * @param type  user/labor/goods/visit/share/family
     * @param count 图片个数
     */
    public void requestUploadTokens(String type, int count, ApiCallback callback) {
        String url = ApiPaths.getInstance().buildUrl("/misc/upload_tokens/[:type]/").replace("[:type]", type);
        Map<String, String> params = new HashMap<>();
        params.put("count", String.valueOf(count));
        ApiClient.get(callback, url, params);
    }
}
