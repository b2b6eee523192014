package com.vivo.warnsdk.task.exception.lifecycle;

import com.vivo.warnsdk.task.lifecycle.WatcherBase;
import com.vivo.warnsdk.task.lifecycle.window.WindowAddManager;

/**
 * A new window (dialog, popup, toast) counts as the answer to a click.
 */
public class WindowWatcher extends WatcherBase implements WindowAddManager.WindowAddListener {

    @Override
    public void startWatching() {
        WindowAddManager.getInstance().addListener(this);
    }

    @Override
    public void stopWatching() {
        WindowAddManager.getInstance().removeListener(this);
    }

    @Override
    public void onWindowAdded() {
        notifyTriggered();
    }
}
