/*
 * Observer that only logs: each emitted item's toString at info level and each error's message at
 * debug level, while subscribe and completion do nothing.
 */
package com.vivo.usercenter.lib_net.model;

import com.vivo.ic.VLog;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 网络观察者
 */
public class HttpObserver<T> implements Observer<T> {

    private static final String TAG = "HttpObserver";

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        VLog.i(TAG,t.toString());
    }

    @Override
    public void onError(Throwable e) {
        VLog.d(TAG,"onError ----- message:" + e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
