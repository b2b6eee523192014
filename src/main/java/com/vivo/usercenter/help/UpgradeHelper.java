/*
 * Checks for app updates through the upgrade library and reacts to the results. checkUpgrade
 * queries with mQueryResultListener. When an update is needed, that listener may lower the update
 * level based on the MMKV auto-upgrade switch, starts the download flow with mClickListener, and
 * marks the settings view model as updatable. mClickListener exits the app shortly after a level-3
 * update dialog is cancelled. checkUpgradeByUser runs a separate query whose result goes to the
 * caller's listener instead.
 */
package com.vivo.usercenter.help;

import android.os.Handler;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.vivo.ic.VLog;
import com.vivo.upgradelibrary.UpgradeConfigure;
import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.common.interfaces.OnUpgradeButtonOnClickListener;
import com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;
import com.vivo.usercenter.App;
import com.vivo.usercenter.global.SettingGlobalViewModel;
import com.vivo.usercenter.utils.ActivityStack;

import java.util.Map;

/**
 * description:  升级助手
 */
public class UpgradeHelper {
    private static final String TAG = "UpgradeHelper";
    private static final int LEVEL_FORCE = 3;
    public static final int BUTTON_CANCEL_CLICK_DOWNLOAD = 4;
    public static final int BUTTON_RIGHT_CANCEL = 5;
    public static final int NEED_UPDATE = 210;
    private static final String KEY_AUTO_UPGRADE_SWITCH = "mmkvAutoUpgradeSwitch";

    /**
     * 检测升级
     */
    public void checkUpgrade() {
        VLog.d(TAG, "start check upgrade");
        // The configuration and third argument are null; the query result arrives in
        // mQueryResultListener.
        UpgrageModleHelper.getInstance().doQueryProgress(null, mQueryResultListener,
                null);
    }

    /**
     * 更新按钮点击的回调
     */
    OnUpgradeButtonOnClickListener mClickListener = new OnUpgradeButtonOnClickListener() {
        @Override
        public boolean onUpgradeButtonOnClick(int i, int i1, View view, View.OnClickListener onClickListener,
                                              Map<Integer, View.OnClickListener> map) {
            VLog.d(TAG, "onUpgradeButtonOnClick()," + " i=" + i + ",i1=" + i1);
            // Only a level-3 update cancelled through button 4 or 5 leads to exit, and every click
            // returns true.
            if (i == LEVEL_FORCE && (i1 == BUTTON_RIGHT_CANCEL || i1 == BUTTON_CANCEL_CLICK_DOWNLOAD)) {
                // 强制更新时取消所有查询
                UpgrageModleHelper.getInstance().doStopQuery();
                // After a 200 ms delay on the looper of the thread handling the click, all
                // activities are finished through ActivityStack.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VLog.d(TAG,"exit app ...");
                        ActivityStack.getInstance().exit();
                    }
                }, 200);
            }
            return true;
        }
    };

    OnUpgradeQueryListener mQueryResultListener = new OnUpgradeQueryListener() {
        @Override
        public void onUpgradeQueryResult(AppUpdateInfo appUpdateInfo) {
            if (appUpdateInfo.stat == NEED_UPDATE) { //词条210表示需要更新
                VLog.i(TAG, "need update info level :" + appUpdateInfo.level); //词条9级自动更新
                // Level 9 is lowered to 1 only when the user has turned auto-upgrade off; other
                // levels pass through unchanged.
                if (appUpdateInfo.level == 9 && !getKeyAutoUpgradeSwitch()) {
                    appUpdateInfo.level = 1; //词条1级手动更新
                }
                UpgrageModleHelper.getInstance().doDownloadProgress(appUpdateInfo, mClickListener);
                // Marks the settings screen as updatable once download handling has been started.
                App.getInstance().getAppScopeViewModel(SettingGlobalViewModel.class).mIsUpdatable.setValue(true);
            } else {
                VLog.d(TAG, "already last version");
            }
        }
    };


    public static void setKeyAutoUpgradeSwitch(boolean boolValue) {
        MMKV mmkv;
        // Writes nothing when defaultMMKV returns null.
        if ((mmkv = MMKV.defaultMMKV()) != null) {
            mmkv.encode(KEY_AUTO_UPGRADE_SWITCH, boolValue);
        }
    }

    /**
     * 用户可以在设置里面可以选择关闭自动直接下载的功能
     * @return AutoUpgradeSwitch
     */
    public static boolean getKeyAutoUpgradeSwitch() {
        MMKV mmkv;
        if ((mmkv = MMKV.defaultMMKV()) != null) {
            // Returns true both when the key was never written and when MMKV is unavailable.
            return mmkv.decodeBool(KEY_AUTO_UPGRADE_SWITCH, true);
        }
        return true;
    }

    /**
     * 用户主动检测升级
     * @param   onUpgradeQueryListener 查询回调
     */
    public void checkUpgradeByUser(OnUpgradeQueryListener onUpgradeQueryListener) {
        VLog.d(TAG, "start check upgrade by user");
        // Uses the caller's listener, so the level handling and download start in
        // mQueryResultListener do not apply to this query.
        UpgrageModleHelper.getInstance().doQueryProgress(UpgradeConfigure.getConfigure(
                67108864), onUpgradeQueryListener, null);
    }

}
