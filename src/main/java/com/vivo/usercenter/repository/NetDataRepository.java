package com.vivo.usercenter.repository;

import com.vivo.usercenter.api.NetApiManager;

import io.reactivex.rxjava3.functions.Function;

/**
 * Passes network requests to a per-instance NetApiManager. One overload sends a single config to
 * the observer. The other sends several configs and lets the zipper combine their results into one
 * value for the observer.
 */
class NetDataRepository extends AbsDataRepository {

    private NetApiManager mApiManager = new NetApiManager();

    protected NetDataRepository() {
    }

    protected <T> void getData(RepositoryObserver<T> observer, RepositoryRequestConfig<T> requestConfig) {
        mApiManager.request(requestConfig, observer);
    }

    protected <R> void getData(Function<? super Object[], ? extends R> zipper,
                               RepositoryObserver<R> observer, RepositoryRequestConfig<?>... requestConfigs) {
        mApiManager.requestZipWithList(zipper, observer, requestConfigs);
    }

}
