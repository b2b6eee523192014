// Stand-in for the upgrade SDK's com.vivo.upgradelibrary.common.interfaces.OnExitApplicationCallback
// (vendor SDK, not available): called when the user declines a forced update, so the app can exit.
package com.vivo.upgradelibrary.common.interfaces;

public interface OnExitApplicationCallback {

    void onExitApplication();
}
