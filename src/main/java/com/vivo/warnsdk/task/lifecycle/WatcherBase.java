package com.vivo.warnsdk.task.lifecycle;

import com.vivo.warnsdk.task.exception.ClickMonitor;

/**
 * Watches for one sign that the app answered a click. A watcher that sees it calls
 * notifyTriggered, which ends ClickMonitor's watch as answered.
 */
public abstract class WatcherBase {

    public abstract void startWatching();

    public abstract void stopWatching();

    protected void notifyTriggered() {
        ClickMonitor.getInstance().cancelWatch();
    }
}
