/*
 * Single-method callback interface; implementers decide what continueToSpringBack does.
 */
package com.vivo.frameworksupport.widget.holdlayout.utils;

public interface FlingListener {
    void continueToSpringBack();
}
