/*
 * Detects clicks that get no response. startWatch arms every registered watcher and posts a
 * message that fires on the main thread after 3000 ms. If cancelWatch runs first, the message is
 * removed, the watchers are stopped and the listener is told the click was handled. If the message
 * fires instead, the watchers are stopped and the listener gets false with the clicked view id.
 * One shared instance keeps the listener, the watcher list and the current view for all callers.
 */
package com.vivo.warnsdk.task.exception;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.vivo.warnsdk.task.lifecycle.ActivityCallbackWatcher;
import com.vivo.warnsdk.task.exception.lifecycle.InputWatcher;
import com.vivo.warnsdk.task.lifecycle.MainLooperWatcher;
import com.vivo.warnsdk.task.lifecycle.WatcherBase;
import com.vivo.warnsdk.task.exception.lifecycle.WindowWatcher;

import java.util.ArrayList;
import java.util.List;

public class ClickMonitor {

    private NoResponseListener listener;
    private View currentView;

    private List<WatcherBase> hookList = new ArrayList<>();

    /**
     * Bound to the main looper, so the timeout callback and the listener call both run on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            for (WatcherBase hook : hookList) {
                if (hook != null) {
                    hook.stopWatching();
                }
            }
            if (listener != null) {
                int viewId = msg.getData().getInt("view_id", 0);
                listener.onViewNoResponse(false, viewId);
            }
        }
    };

    /**
     * The holder class delays building the instance, and with it the four watchers, until
     * getInstance is first called; JVM class initialisation makes that happen once.
     */
    private static class Holder {
        private static final ClickMonitor instance = new ClickMonitor();
    }

    private ClickMonitor() {
        addHook(new MainLooperWatcher());
        addHook(new WindowWatcher());
        addHook(new ActivityCallbackWatcher());
        addHook(new InputWatcher());
    }

    public static ClickMonitor getInstance() {
        return Holder.instance;
    }

    /**
     * 添加无响应事件监控
     *
     * @param onNoResponseListener 无响应事件回调监听
     * @param viewId 被点击View的id
     */
    public void startWatch(NoResponseListener onNoResponseListener, int viewId) {
        // While a watch is pending, a later click keeps the first click's listener and view id,
        // and the new ones are discarded.
        if (handler.hasMessages(1)) {
            // 3s内已有监控任务，不再重复执行
            return;
        }
        this.listener = onNoResponseListener;
        for (WatcherBase hook : hookList) {
            if (hook != null) {
                hook.startWatching();
            }
        }
        Message message = Message.obtain();
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putInt("view_id", viewId);
        message.setData(bundle);
        handler.sendMessageDelayed(message, 3000L);
    }

    public void addHook(WatcherBase hook) {
        if (hook != null) {
            hookList.add(hook);
        }
    }


    public void setCurrentView(View view) {
        this.currentView = view;
    }

    public View getCurrentView() {
        return currentView;
    }

    /**
     * 取消监听任务，并通知点击已得到响应
     */
    public void cancelWatch() {
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        for (WatcherBase hook : hookList) {
            if (hook != null) {
                hook.stopWatching();
            }
        }
        if (listener != null) {
            // Passes 0 as the view id; only the timeout path passes the stored id.
            listener.onViewNoResponse(true, 0);
        }
    }

    public interface NoResponseListener {
        void onViewNoResponse(boolean isActionHandled, int viewId);
    }
}
