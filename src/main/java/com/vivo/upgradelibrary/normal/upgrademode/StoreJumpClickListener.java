/*
 * Default key-11 listener that createDialogBean attaches. After reporting the click, it either
 * opens the store page and closes the dialog or starts a download with download(false), depending
 * on isJumpToStore.
 */
package com.vivo.upgradelibrary.normal.upgrademode;

import android.view.View;

import com.vivo.upgradelibrary.common.log.Logger;

final class StoreJumpClickListener implements View.OnClickListener {
    final NormalUpgradeDialogHelper dialog;

    StoreJumpClickListener(NormalUpgradeDialogHelper dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.reportClick("00003|165");

        // Relies on createDialogBean, which attaches this listener only when getAppupdateInfo()
        // was non-null.
        if (this.dialog.upgrade.getAppupdateInfo().isJumpToStore()) {
            Logger.log("NormalUpgradeDialogHelper", "jump to appStore");
            NormalUpgradeDialogHelper helper = this.dialog;
            NormalUpgradeDialogHelper.jumpToAppStore(helper, helper.upgrade.getAppupdateInfo().getThParam());
            NormalUpgradeDialogHelper.closeDialog();
        } else {
            Logger.log("NormalUpgradeDialogHelper", "click left button start download!");
            this.dialog.upgrade.download(false);
        }

    }
}
