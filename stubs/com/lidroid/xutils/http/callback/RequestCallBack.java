// Stand-in for xUtils 2's RequestCallBack (com.lidroid.xutils.http.callback; not served). Called on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    /** responseInfo is null when no answer came. */
    public abstract void onFailure(HttpException error, String msg, ResponseInfo<T> responseInfo);
}
