/*
 * Generic callback: a request ends in either onSuccess with its result or onFailure.
 */
package com.zh.pocket.api;

/**
 * 网络请求回调，在主线程收到结果
 */
public interface RequestCallback<T> {

    void onSuccess(T result);

    void onFailure(Throwable e);
}
