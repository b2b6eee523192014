// Stand-in for the vivo push SDK's com.vivo.push.IPushActionListener (vendor SDK, not available): told the
// result of a push action, 0 for success.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
