/*
 * Receives per-step update() and a final stop() from ReboundOverScroller's spring-driven run.
 */
package com.vivo.frameworksupport.widget.holdlayout.utils;

public interface ScrollerListener {

    void update();

    void stop();
}
