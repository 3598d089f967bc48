// Stand-in for the NetEase IM UI kit's SimpleCallback: the result of a cache fetch.
package com.netease.nim.uikit.cache;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result);
}
