/*
 * Runs a callback once after a delay, or repeatedly at a fixed period, using RxJava. Work is
 * subscribed on one scheduler (a new thread by default) and the callback runs on another (the
 * Android main thread by default). Each instance keeps one Disposable, for whichever timer or
 * interval subscribed last, so cancel() stops only that one. A shared pause flag makes interval
 * ticks be skipped while it is set, but the interval keeps running underneath.
 */
package com.vivo.usercenter.utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * @description:  定时工具类
 */
public class RxTimerUtil {

    /**
     * Handle of the most recently subscribed timer or interval; each onSubscribe overwrites it
     * without disposing the earlier one.
     */
    private Disposable mDisposable;
    /**
     * Only interval ticks read this flag; one-shot timers ignore it.
     */
    private boolean mIsPause = false;

    /**
     * milliseconds毫秒后执行next操作
     */
    public void timer(IRxNext next,long milliseconds) {
        timer(next, milliseconds, AndroidSchedulers.mainThread(), Schedulers.newThread());
    }

    /**
     * milliseconds毫秒后执行next操作
     */
    public void timer(IRxNext next, long milliseconds, Scheduler observeScheduler, Scheduler subscribeScheduler) {
        Observable
                .timer(milliseconds, TimeUnit.MILLISECONDS)
                .subscribeOn(subscribeScheduler == null ? Schedulers.newThread() : subscribeScheduler)
                .observeOn(observeScheduler == null ? AndroidSchedulers.mainThread() : observeScheduler)
                .subscribe(new Observer<Long>() {
                    // This timer's own handle, so onComplete can tell whether mDisposable still
                    // points to it.
                    private Disposable mOwn;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mOwn = d;
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (next != null) {
                            // Observable.timer emits a single 0, so the callback always receives 0
                            // here.
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        // Cancels only if no newer timer or interval has replaced mDisposable. For
                        // example, if a 5000 ms timer is followed by an interval, mDisposable
                        // belongs to the interval when the timer completes, so the interval is
                        // left running.
                        if (mDisposable == mOwn) {
                            cancel();
                        }
                    }
                });
    }

    /**
     * 延迟initialDelay毫秒后，每隔period毫秒执行next操作
     */
    public void interval(IRxNext next, long initialDelay, long period, Scheduler observeScheduler, Scheduler subscribeScheduler) {
        Observable
                .interval(initialDelay, period, TimeUnit.MILLISECONDS)
                .subscribeOn(subscribeScheduler == null ? Schedulers.newThread() : subscribeScheduler)
                .observeOn(observeScheduler == null ? AndroidSchedulers.mainThread() : observeScheduler)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        // Ticks that arrive while paused are dropped, not queued. If pause()
                        // follows tick 3 and resume() comes before tick 6, the next call gets 6.
                        if (next != null && !mIsPause) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 设置定时任务暂停
     */
    public void pause() {
        mIsPause = true;
    }

    /**
     * 设置定时任务继续执行
     */
    public void resume() {
        mIsPause = false;
    }

    public boolean isPause() {
        return mIsPause;
    }

    public void cancel() {
        // Does nothing before the first subscription, or when the current handle is already
        // disposed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
