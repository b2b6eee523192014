// Stand-in for the upgrade SDK's com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener (vendor
// SDK, not available): hears the outcome of an upgrade query, on the main thread.
package com.vivo.upgradelibrary.common.interfaces;

import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;

public interface OnUpgradeQueryListener {

    void onUpgradeQueryResult(AppUpdateInfo appUpdateInfo);
}
