/*
 * Lets a caller ask whether an implementation currently has a scrolling view.
 */
package com.vivo.frameworksupport.widget.holdlayout.layout;

public interface IScrollingView {
    boolean isScrollingViewNotNull();
}
