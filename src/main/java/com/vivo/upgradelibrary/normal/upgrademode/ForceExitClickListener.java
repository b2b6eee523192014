/*
 * Handles the exit button that showForcePatchCombineErrorDialog puts in slot 13. It first reports
 * an event carrying d_param1 "0" for the helper's upgrade. It then delegates to
 * NormalUpgradeDialogHelper.onExitButtonClick, which records the click and calls
 * UpgradeUtils.exitApplication.
 */
package com.vivo.upgradelibrary.normal.upgrademode;

import android.view.View;

import com.vivo.upgradelibrary.common.interfaces.OnExitApplicationCallback;
import com.vivo.upgradelibrary.common.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

final class ForceExitClickListener implements android.view.View.OnClickListener{
    final NormalUpgradeDialogHelper dialog;
    final OnExitApplicationCallback exitCallback;

    ForceExitClickListener(NormalUpgradeDialogHelper dialog, OnExitApplicationCallback exitCallback) {
        this.dialog = dialog;
        this.exitCallback = exitCallback;
    }

    @Override
    public final void onClick(View view) {
        Map<String, String> params = new HashMap<>();
        params.put("d_param1", "0");
        CommonUtils.reportEventWithParams("00035|165", this.dialog.upgrade, params);
        NormalUpgradeDialogHelper.onExitButtonClick(view, this.exitCallback);
    }
}
