/*
 * Starts the push client once the have_privacy_permissions flag, read from MMKV through
 * Repository, is true. After initialize, an RxJava chain checks on an io thread whether push is
 * enabled and, if not, asks to turn it on; the main thread only logs the result. The notify style
 * is set right after, and sInited, set from the turn-on callback, stops later calls only after a
 * successful turn-on in this process.
 */
package com.vivo.usercenter.help;

import android.content.Context;

import com.vivo.ic.VLog;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushManager;
import com.vivo.push.util.ContextDelegate;
import com.vivo.usercenter.repository.Repository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PushManagerWrapper {

    private final static String TAG = "PushManagerWrapper";

    /**
     * Becomes true only when turnOnPush reports state 0; if push was already enabled it stays
     * false, so each later init call repeats initialize.
     */
    private static boolean sInited = false;

    public static void init(final Context context) {
        try {
            Repository repository = Repository.getInstance();
            boolean hasPrivacyPermissions = repository.getBoolFromMmkv("have_privacy_permissions", false);
            if (!hasPrivacyPermissions) {
                VLog.i(TAG, "hasPrivacyPermissions=" + hasPrivacyPermissions);
                return;
            }
            if(sInited) {
                VLog.i(TAG, "sInited=" + sInited);
                return;
            }
            ContextDelegate.setEnable(true);

            /**
             * 初始化推送服务
             */
            final PushManager pushManager = PushManager.getInstance(context);
            pushManager.initialize();

            //使用RxJava的subscribeOn， 指定它的上游（事件的产生）在io线程
            //使用RxJava的observeOn，指定它的下游（事件订阅者接收处）在主线程
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Throwable {
                    //检测推送开关状态
                    boolean isEnablePush = PushManager.getInstance(context).isEnablePush();
                    VLog.i(TAG, "****** push manager is enabled: ****** " + isEnablePush);
                    if (!isEnablePush) {//关闭的情况，需要向PushService注册通知
                        VLog.i(TAG, "****** push manager is not enabled, bind push ******");
                        // A non-zero state leaves sInited false, so a later init call goes through
                        // the whole sequence again.
                        pushManager.turnOnPush(new IPushActionListener() {
                            @Override
                            public void onStateChanged(int state) {
                                if (state == 0) {
                                    VLog.i(TAG, "turn on push " + state);
                                    sInited = true;
                                }
                            }
                        });
                    }
                    VLog.i(TAG, "onSubscribe ------ current thread is : " + Thread.currentThread().getName());
                    // A single true is emitted whether or not turnOnPush was needed; it only marks
                    // that the check finished.
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            VLog.i(TAG, "onNext ------ current thread is : " + Thread.currentThread().getName());
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
            //设置推送通知样式
            pushManager.setNotifyStyle(1);
        } catch (Exception e) {
            VLog.e(TAG, "", e);
        }
    }
}
