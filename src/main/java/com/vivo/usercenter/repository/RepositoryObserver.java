package com.vivo.usercenter.repository;

import com.vivo.usercenter.lib_net.model.HttpObserver;

/**
 * Turns HttpObserver callbacks into next and error calls for subclasses. Null items are dropped in
 * onNext, so next never receives null, while every error is passed on unchanged.
 */
public abstract class RepositoryObserver<T> extends HttpObserver<T> {

    private static final String TAG = "RepositoryObserver";

    @Override
    public void onNext(T data) {
        if (data != null) {
            next(data);
        }
    }

    @Override
    public void onError(Throwable e) {
        error(e);
    }

    public abstract void next(T data);

    public abstract void error(Throwable e);
}
