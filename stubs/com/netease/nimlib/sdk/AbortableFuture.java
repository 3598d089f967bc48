// Stand-in for the NetEase IM SDK's AbortableFuture: an InvocationFuture whose callback can be called off.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
