/*
 * Builds and shows the dialogs of the normal upgrade flow. Each show method starts from
 * createDialogBean, then overwrites numbered attributes and the click listeners at keys 11, 12 and
 * 13. Every listener is wrapped in a DialogClickListener together with the upgrade, an integer and
 * the dialog id. The bean is passed to BridgeManager.showDialog and then shown; for most error
 * dialogs a notification replaces the dialog when the app-state bridge reports the app in the
 * background. Listener classes call back into the static helpers jumpToAppStore and
 * onExitButtonClick, and all methods share the inherited context, upgrade and dialogFlag.
 */
package com.vivo.upgradelibrary.normal.upgrademode;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.vivo.upgradelibrary.common.bean.DialogBean;
import com.vivo.upgradelibrary.common.interfaces.OnExitApplicationCallback;
import com.vivo.upgradelibrary.common.log.Logger;
import com.vivo.upgradelibrary.common.modulebridge.AppContextManager;
import com.vivo.upgradelibrary.common.modulebridge.BridgeManager;
import com.vivo.upgradelibrary.common.modulebridge.bridge.AppStateBridge;
import com.vivo.upgradelibrary.common.upgrademode.BaseDialogHelper;
import com.vivo.upgradelibrary.common.upgrademode.DialogClickListener;
import com.vivo.upgradelibrary.common.upgrademode.UpgradeController;
import com.vivo.upgradelibrary.common.utils.CommonUtils;
import com.vivo.upgradelibrary.common.utils.UpgradeUtils;

import java.util.HashMap;

public final class NormalUpgradeDialogHelper extends BaseDialogHelper {
    public NormalUpgradeDialogHelper(Context mContext, UpgradeController callback) {
        super(mContext, callback);
    }

    /**
     * When update info exists, this sets attribute 5 and installs default listeners on keys 11, 12
     * and 13, which the show methods then override one key at a time. Without update info, the
     * base bean is returned untouched.
     */
    @Override
    public final DialogBean createDialogBean(boolean isInstallMode) {
        DialogBean dialogBean = super.createDialogBean(isInstallMode);
        if (upgrade != null && upgrade.getAppupdateInfo() != null) {
            dialogBean.setAttribute(5, 5);
            dialogBean.setClickListener(11, new DialogClickListener(context, new StoreJumpClickListener(this),
                    upgrade, 0, dialogBean.getDialogId()));
            dialogBean.setClickListener(12, new DialogClickListener(context, new DefaultSecondClickListener(this),
                    upgrade, 4, dialogBean.getDialogId()));
            dialogBean.setClickListener(13, new DialogClickListener(context, new DefaultCancelClickListener(this),
                    upgrade, 5, dialogBean.getDialogId()));
        }
        return dialogBean;
    }

    /**
     * Replaces only key 13, with a listener holding exitCallback. Keys 11 and 12 keep the defaults
     * from createDialogBean. The event is reported before the dialog is shown, and the dialog is
     * shown even when the app is in the background.
     */
    public final void showForceRemindUpgradeDialog(OnExitApplicationCallback exitCallback) {
        Logger.log("NormalUpgradeDialogHelper", "showForceRemindUpgradeDialog");
        DialogBean dialogBean = this.createDialogBean(false);
        dialogBean.setAttribute(11, 57);
        dialogBean.setAttribute(13, 23);
        dialogBean.setClickListener(13, new DialogClickListener(context, new ForceRemindExitClickListener(this, exitCallback),
                upgrade, 5, dialogBean.getDialogId()));
        CommonUtils.reportEvent("00002|165", upgrade);
        BridgeManager.getInstance().showDialog(dialogBean);
        showDialog();
    }

    public final void showForceDownloadDialog(float progress, OnExitApplicationCallback exitCallback) {
        Logger.log("NormalUpgradeDialogHelper", "showForceDialogWhenDownload");
        DialogBean dialogBean = createDialogBean(false);
        dialogBean.setAttribute(12, 23);
        // Scales a 0..1 fraction to a whole percentage by truncation. For example, 0.426 becomes
        // (int) 42.6 = 42, and 0.999 becomes 99, not 100.
        dialogBean.setAttribute(6, (int)(progress * 100));
        dialogBean.setClickListener(12, new DialogClickListener(context, new ForceDownloadExitClickListener(this, exitCallback),
                upgrade, 4, dialogBean.getDialogId()));
        BridgeManager.getInstance().showDialog(dialogBean);
        showDialog();
    }

    /**
     * Sets attributes 1, 9 and 11 to the same values that showInstallAndExistInstallDialog uses
     * for an existing file. Key 11 installs filePath, key 13 exits through exitCallback, and key
     * 12 keeps its default.
     */
    public final void showForceFileExistDialog(String filePath, OnExitApplicationCallback exitCallback) {
        Logger.log("NormalUpgradeDialogHelper", "showForceFileExistDialog");
        DialogBean dialogBean = createDialogBean(false);
        dialogBean.setAttribute(1, 4);
        dialogBean.setAttribute(9, 9);
        dialogBean.setAttribute(11, 14);
        dialogBean.setAttribute(13, 23);
        dialogBean.setClickListener(11, new DialogClickListener(context, new ForceFileInstallClickListener(this, filePath),
                upgrade, 1, dialogBean.getDialogId()));
        dialogBean.setClickListener(13, new DialogClickListener(context, new ForceFileExistExitClickListener(this, exitCallback),
                upgrade, 5, dialogBean.getDialogId()));
        CommonUtils.reportEvent("00006|165", upgrade);
        BridgeManager.getInstance().showDialog(dialogBean);
        showDialog();
    }

    /**
     * Like the force-remind and force-download dialogs, this one calls showDialog() without
     * checking whether the app is in the background.
     */
    public final void showForceNetErrorDialog(OnExitApplicationCallback exitCallback) {
        Logger.log("NormalUpgradeDialogHelper", "showForceNetErrorDialog");
        DialogBean dialogBean = this.createDialogBean(false);
        dialogBean.resetAttribute(1);
        dialogBean.setAttribute(10, 1);
        dialogBean.setAttribute(11, 11);
        dialogBean.setAttribute(13, 23);
        dialogBean.setClickListener(13, new DialogClickListener(context, new ForceNetErrorExitClickListener(this, exitCallback),
                upgrade, 5, dialogBean.getDialogId()));
        BridgeManager.getInstance().showDialog(dialogBean);
        showDialog();
    }

    public final void showForcePatchCombineErrorDialog(OnExitApplicationCallback exitCallback) {
        Logger.log("NormalUpgradeDialogHelper", "showForcePatchCombineErrorDialog");
        // With no upgrade, nothing is built, shown or switched.
        if (this.upgrade == null) {
            return;
        }

        // The download mode is switched before the dialog is built, and stays switched even if
        // neither the dialog nor a notification ends up shown.
        upgrade.setComplateModeDownload();
        DialogBean dialogBean = createDialogBean(false);
        dialogBean.resetAttribute(1);
        dialogBean.setAttribute(10, 61);
        dialogBean.setAttribute(11, 23);
        dialogBean.setAttribute(13, 23);

        BridgeManager.getInstance().showDialog(dialogBean);

        dialogBean.setClickListener(11, new DialogClickListener(context, new ForcePatchRetryClickListener(this),
                upgrade, 0, dialogBean.getDialogId()));
        dialogBean.setClickListener(13, new DialogClickListener(context, new ForceExitClickListener(this, exitCallback),
                upgrade, 5, dialogBean.getDialogId()));

        AppStateBridge bridge = BridgeManager.getInstance().getAppStateBridge();
        // With no app-state bridge, neither the dialog nor the notification appears. The event is
        // reported only when the dialog is shown in the foreground.
        if (bridge != null) {
            if (bridge.isBackground()) {
                showNotification();
            } else {
                showDialog();
                CommonUtils.reportEvent("00034|165", upgrade);
            }
        }
    }

    /**
     * Non-forced counterpart of showForcePatchCombineErrorDialog. It also records the package size
     * when update info exists, and it puts a retry listener on key 11 and a cancel listener, not
     * an exit, on key 13.
     */
    @Override
    public final void showPatchCombineErrorDialog() {
        Logger.log("NormalUpgradeDialogHelper", "showPatchCombineErrorDialog");
        if (this.upgrade == null) {
            return;
        }

        upgrade.setComplateModeDownload();
        DialogBean dialogBean = createDialogBean(false);
        dialogBean.resetAttribute(1);
        dialogBean.setAttribute(10, 61);
        if (upgrade.getAppupdateInfo() != null) {
            UpgradeUtils.recordPackageSize(upgrade.getAppupdateInfo().size);
        }
        dialogBean.setAttribute(11, 23);
        dialogBean.setAttribute(13, 19);
        dialogBean.setClickListener(11, new DialogClickListener(context, new PatchRetryClickListener(this),
                upgrade, 0, dialogBean.getDialogId()));
        dialogBean.setClickListener(13, new DialogClickListener(context, new PatchCancelClickListener(this),
                upgrade, 5, dialogBean.getDialogId()));

        BridgeManager.getInstance().showDialog(dialogBean);
        AppStateBridge bridge = BridgeManager.getInstance().getAppStateBridge();
        if (bridge != null) {
            if (bridge.isBackground()) {
                showNotification();
            } else {
                showDialog();
                CommonUtils.reportEvent("00034|165", upgrade);
            }
        }
    }

    /**
     * Uses the same background rule as above but reports no event, logs nothing and leaves the
     * download mode alone. Only key 13 is replaced, with an exit listener.
     */
    public final void showPatchRetryDialog(OnExitApplicationCallback exitCallback) {
        DialogBean dialogBean = createDialogBean(false);
        dialogBean.resetAttribute(1);
        dialogBean.setAttribute(10, 61);
        dialogBean.setAttribute(11, 11);
        dialogBean.setAttribute(13, 23);
        dialogBean.setClickListener(13, new DialogClickListener(context, new PatchErrorExitClickListener(this, exitCallback),
                upgrade, 5, dialogBean.getDialogId()));

        BridgeManager.getInstance().showDialog(dialogBean);
        AppStateBridge bridge = BridgeManager.getInstance().getAppStateBridge();
        if (bridge != null) {
            if (bridge.isBackground()) {
                showNotification();
            } else {
                showDialog();
            }
        }
    }

    /**
     * Differs from showPatchRetryDialog only in its log line, attribute 10 (59 instead of 61) and
     * the class of its exit listener.
     */
    public final void showServerErrorDialog(OnExitApplicationCallback exitCallback) {
        Logger.log("NormalUpgradeDialogHelper", "showServerErrorDialog");
        DialogBean dialogBean = createDialogBean(false);
        dialogBean.resetAttribute(1);
        dialogBean.setAttribute(10, 59);
        dialogBean.setAttribute(11, 11);
        dialogBean.setAttribute(13, 23);
        dialogBean.setClickListener(13, new DialogClickListener(context, new ServerErrorExitClickListener(this, exitCallback), upgrade, 5, dialogBean.getDialogId()));
        BridgeManager.getInstance().showDialog(dialogBean);
        AppStateBridge bridge = BridgeManager.getInstance().getAppStateBridge();
        if (bridge != null) {
            if (bridge.isBackground()) {
                showNotification();
            } else {
                showDialog();
            }
        }

    }

    /**
     * Unlike the server-error dialog, this leaves attribute 11 as createDialogBean set it. Only
     * attributes 10 and 13 and the key-13 exit listener are changed.
     */
    public final void showForceDownLoadLowDiskDialog(OnExitApplicationCallback exitCallback) {
        Logger.log("NormalUpgradeDialogHelper", "showForceDownLoadLowDiskDialog");
        DialogBean dialogBean = createDialogBean(false);
        dialogBean.resetAttribute(1);
        dialogBean.setAttribute(10, 60);
        dialogBean.setAttribute(13, 23);
        dialogBean.setClickListener(13, new DialogClickListener(context, new LowDiskExitClickListener(this, exitCallback),
                upgrade, 5, dialogBean.getDialogId()));

        BridgeManager.getInstance().showDialog(dialogBean);
        AppStateBridge bridge = BridgeManager.getInstance().getAppStateBridge();
        if (bridge != null) {
            if (bridge.isBackground()) {
                showNotification();
            } else {
                showDialog();
            }
        }
    }

    /**
     * Both entry points pass needLeftBtn as true, and they differ only in isExist: this one passes
     * false, showExistInstallDialog passes true.
     */
    @Override
    public final void showInstallDialog(String filePath, boolean isAutoUpgrade) {
        this.showInstallAndExistInstallDialog(filePath, false, true, isAutoUpgrade);
    }

    @Override
    public final void showExistInstallDialog(String filePath, boolean isAutoUpgrade) {
        this.showInstallAndExistInstallDialog(filePath, true, true, isAutoUpgrade);
    }

    @Override
    public final void showInstallAndExistInstallDialog(String filePath, boolean isExist, boolean needLeftBtn, boolean isAuto) {
        Logger.log("NormalUpgradeDialogHelper", "showInstallAndExistInstallDialog");
        DialogBean dialogBean = createDialogBean(true);
        // Reset before any check, so even the ignored-version return below leaves dialogFlag at
        // -1.
        dialogFlag = -1;
        // The ignore and auto-install checks apply only to an auto upgrade with an existing file
        // and a left button. An ignored version returns without showing or reporting anything.
        if (isAutoUpgrade(upgrade) && isExist && needLeftBtn) {
            if (CommonUtils.IgnoreVersionChecker.isIgnored(upgrade.getAppupdateInfo())) {
                Logger.log("NormalUpgradeDialogHelper", "auto upgrade is stop because Ignore Version");
                return;
            }

            if (CommonUtils.IgnoreVersionChecker.shouldAutoInstall(upgrade.getAppupdateInfo())) {
                // Runs before the attributes and listeners below, so any of the same keys set
                // later in this method override what applyAutoInstall put there.
                applyAutoInstall(dialogBean);
            }
        }

        dialogBean.setAttribute(1, 4);
        if (isExist) {
            dialogBean.setAttribute(9, 9);
        }

        dialogBean.setAttribute(11, 14);
        dialogBean.setClickListener(11, new DialogClickListener(context, new InstallClickListener(this, filePath),
                upgrade, 1, dialogBean.getDialogId()));

        // The callers in this package pass isCustomRom() && !getIsReomveExitSetupButton() here.
        // When the flag is false, key 12 keeps whatever createDialogBean set.
        if (isAuto) {
            dialogBean.setAttribute(12, 20);
            dialogBean.setClickListener(12, new DialogClickListener(context, new InstallSecondClickListener(this, filePath),
                    upgrade, 6, dialogBean.getDialogId()));
        }

        // When needLeftBtn is false, key 13 keeps the default cancel listener from
        // createDialogBean, provided update info existed.
        if (needLeftBtn) {
            dialogBean.setAttribute(13, 55);
            dialogBean.setClickListener(13, new DialogClickListener(context, new InstallCancelClickListener(this), upgrade,
                    5, dialogBean.getDialogId()));
        }

        // Uses the same event id as showForceFileExistDialog.
        CommonUtils.reportEvent("00006|165", upgrade);
        BridgeManager.getInstance().showDialog(dialogBean);
        showDialog();
    }

    // Opens this app's page in the app store and asks the store to download it
    static boolean jumpToAppStore(NormalUpgradeDialogHelper helper, String thParam) {
        Intent intent = new Intent();
        Uri uri = new Uri.Builder().scheme("market").authority("details")
                .appendQueryParameter("id", helper.context.getPackageName()).build();
        intent.setPackage("com.bbk.appstore");
        intent.setData(uri);
        HashMap<String, String> params = new HashMap<>();
        params.put("is_auto_down", "true");
        params.put("th_version", Integer.toString(AppContextManager.getInstance().getVersionCode()));
        params.put("third_param", thParam);
        params.put("th_name", "self_sdk");
        params.put("th_module", "self_sdk");
        // HashMap is Serializable, so the whole map travels as a single extra named param.
        intent.putExtra("param", params);
        intent.setFlags(335544320);
        CommonUtils.startActivity(helper.context, intent);
        return true;
    }

    /**
     * Shared exit path for the exit listeners: the click is recorded through handleButtonClick
     * with 72 before exitApplication is called with false and the given callback.
     */
    static void onExitButtonClick(View view, OnExitApplicationCallback callback) {
        handleButtonClick(view, 72);
        UpgradeUtils.exitApplication(false, callback);
    }
}
