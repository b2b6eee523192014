/*
 * Initializes the push SDK at startup and returns its singleton. create enables the context
 * delegate and initializes the manager. On an IO thread it then checks whether push is enabled
 * and, if not, asks the SDK to turn it on; the emitted result reaches a main-thread observer that
 * only logs the thread name. The notify style is set as soon as that check is scheduled, not after
 * it finishes. If initialize throws VivoPushException, the check and the style setting are
 * skipped, but the manager is still returned.
 */
package com.vivo.usercenter.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.vivo.ic.VLog;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushManager;
import com.vivo.push.util.ContextDelegate;
import com.vivo.push.util.VivoPushException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

/**
 * 初始化推送sdk
 */
public class PushSdkInitializer implements Initializer<PushManager> {

    private static final String TAG = "PushSdkInitializer";

    @NonNull
    @Override
    public PushManager create(@NonNull Context context) {
        ContextDelegate.setEnable(true);
        PushManager pushManager = PushManager.getInstance(context);
        try {
            pushManager.initialize();
            // Because of subscribeOn, this body runs on a Schedulers.io thread, so the enable
            // check and turnOnPush do not block create on the startup thread.
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Throwable {
                    boolean pushManagerEnabled = PushManager.getInstance(context).isEnablePush();
                    VLog.i(TAG, "****** push manager is enabled: ****** " + pushManagerEnabled);
                    if (!pushManagerEnabled) {
                        VLog.i(TAG, "****** push manager is not enabled, bind push ******");
                        pushManager.turnOnPush(new IPushActionListener() {
                            @Override
                            public void onStateChanged(int state) {
                                // Only state 0 is logged; other states reported by turnOnPush pass
                                // silently.
                                if (state == 0) {
                                    VLog.i(TAG, "turn on push " + state);
                                }
                            }
                        });
                    }
                    VLog.i(TAG, "onSubscribe ------ current thread is : " + Thread.currentThread().getName());
                    // Emitting one value and completing lets onNext run on the main thread through
                    // observeOn; the value itself is ignored.
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Boolean booleanValue) {
                            VLog.i(TAG, "onNext ------ current thread is : " + Thread.currentThread().getName());
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
            // Runs right after the subscription is set up and does not wait for the IO-thread
            // check above.
            pushManager.setNotifyStyle(1);
        } catch (VivoPushException e) {
            e.printStackTrace();
        }
        return pushManager;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList(); // 不依赖其他sdk
    }
}
