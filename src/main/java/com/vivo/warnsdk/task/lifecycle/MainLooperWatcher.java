/*
 * Calls notifyTriggered when the main thread starts dispatching a Toast callback message, seen
 * through a message-logging Printer on the main Looper while enabled.
 */
package com.vivo.warnsdk.task.lifecycle;

import android.os.Looper;
import android.util.Printer;

/**
 * 监听主线程的Looper消息
 */
public class MainLooperWatcher extends WatcherBase {
    private boolean enabled;

    /**
     * The printer is installed at construction and replaces any printer already set on the main
     * Looper; start and stop only flip the enabled flag, so the printer stays in place after
     * stopWatching.
     */
    public MainLooperWatcher() {
        installPrinter();
    }

    @Override
    public void startWatching() {
        this.enabled = true;
    }

    private void installPrinter() {
        Looper.getMainLooper().setMessageLogging(new Printer() {
            @Override
            public void println(String x) {
                if (!enabled) {
                    return;
                }

                // 主线程开始分发 Toast$CallbackBinder 消息时触发
                if(x.startsWith(">>>>> Dispatching") && x.contains("Toast$CallbackBinder")) {
                    notifyTriggered();
                }
            }
        });
    }

    @Override
    public void stopWatching() {
        this.enabled = false;
    }
}
