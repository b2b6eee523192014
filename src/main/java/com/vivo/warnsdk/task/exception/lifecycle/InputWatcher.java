/*
 * Listens for global focus changes in the view tree of the view ClickMonitor reports as current.
 * The first change ends ClickMonitor's watch through notifyTriggered.
 */
package com.vivo.warnsdk.task.exception.lifecycle;

import android.view.View;
import android.view.ViewTreeObserver;

import com.vivo.warnsdk.task.exception.ClickMonitor;
import com.vivo.warnsdk.task.lifecycle.WatcherBase;

/**
 * Input focus moving within the current window (e.g. to a text field) counts as the answer to a
 * click.
 */
public class InputWatcher extends WatcherBase implements ViewTreeObserver.OnGlobalFocusChangeListener {
    private View mWatchedView;

    @Override
    public void startWatching() {
        // Detaching first means repeated starts never leave this listener on an older view tree.
        stopWatching();
        View view = ClickMonitor.getInstance().getCurrentView();
        // With no current view, nothing is watched and mWatchedView stays null, so a later
        // stopWatching does nothing.
        if (view != null) {
            view.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
            mWatchedView = view;
        }
    }

    @Override
    public void stopWatching() {
        if (mWatchedView != null) {
            mWatchedView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
            mWatchedView = null;
        }
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Neither focus argument is checked, so any change counts as an answer, including focus
        // being cleared.
        notifyTriggered();
    }
}
