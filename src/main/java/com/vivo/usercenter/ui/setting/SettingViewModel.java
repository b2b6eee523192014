/*
 * Backs the settings screen by building a fixed list of four setting rows once, showing the system
 * notification switch as text, and running update checks. The two switch rows read and write
 * LiveData owned by the app-scope SettingGlobalViewModel, so their state outlives this ViewModel.
 * The system-notification row shows text mapped from mSystemMessageSwitchState, which
 * updateSystemSwitchState feeds. The upgrade methods drive the loading-dialog LiveData and the
 * global updatable flag.
 */
package com.vivo.usercenter.ui.setting;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.vivo.ic.BaseLib;
import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.usercenter.App;
import com.vivo.usercenter.R;
import com.vivo.usercenter.architecture.model.RecyclerItemWrapper;
import com.vivo.usercenter.architecture.model.RecyclerItemWrapperFactory;
import com.vivo.usercenter.architecture.model.global.AppInfoAppViewModel;
import com.vivo.usercenter.constant.ReportConstants;
import com.vivo.usercenter.global.SettingGlobalViewModel;
import com.vivo.usercenter.help.ReportHelper;
import com.vivo.usercenter.help.UpgradeHelper;
import com.vivo.usercenter.utils.NotificationUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingViewModel extends ViewModel {
    private MutableLiveData<List<RecyclerItemWrapper<?>>> mSettingItemInfos;
    private MutableLiveData<String> mSystemMessageSwitch;

    private UpgradeHelper mUpgradeHelper = new UpgradeHelper();
    private MutableLiveData<Boolean> mShowLoadingDialogState = new MutableLiveData<>();
    private MutableLiveData<Boolean> mSystemMessageSwitchState = new MutableLiveData<>();

    public SettingViewModel() {
        // Transformations.map returns a MediatorLiveData, which is why the cast to MutableLiveData
        // holds. The text is produced only after mSystemMessageSwitchState gets a value and while
        // the result is observed: true gives already_open and false gives go_to_set.
        mSystemMessageSwitch = (MutableLiveData<String>) Transformations.map(mSystemMessageSwitchState,
                new Function<Boolean, String>() {
            @Override
            public String apply(Boolean input) {
                return BaseLib.getContext().getResources().getString(
                        input ? R.string.already_open : R.string.go_to_set);
            }
        });
    }

    public MutableLiveData<Boolean> getUpgradeEnable() {
        return App.getInstance().getAppScopeViewModel(SettingGlobalViewModel.class).getSwitchUpgradeEnable();
    }

    public MutableLiveData<Boolean> getSwitchMessageEnable() {
        return App.getInstance().getAppScopeViewModel(SettingGlobalViewModel.class).getSwitchMessageEnable();
    }

    public MutableLiveData<List<RecyclerItemWrapper<?>>> getSettingItemInfos() {
        // The list is built only on the first call, and later calls return the same LiveData, so
        // the rows are not rebuilt afterwards.
        if (mSettingItemInfos == null) {
            mSettingItemInfos = new MutableLiveData<>();
            List<SettingItemInfo> settingItemInfos = new ArrayList<>();
            settingItemInfos.add(new SettingItemInfoSwitch(SettingItemInfo.FunItem.SETTING_ITEM_MESSAGE,
                    "消息提醒", "开启后可接收应用消息通知",
                    getSwitchMessageEnable()));

            settingItemInfos.add(new SettingItemInfoText(SettingItemInfo.FunItem.SETTING_ITEM_OS_MESSAGE,
                    "系统通知", null, mSystemMessageSwitch));

            // The version name is read once into its own LiveData, so a later change in
            // AppInfoAppViewModel does not reach this row.
            MutableLiveData<String> versionName =
                    new MutableLiveData<>(String.valueOf
                            (App.getInstance().getAppScopeViewModel(AppInfoAppViewModel.class).getAppVersionName()));

            settingItemInfos.add(new SettingItemInfoText(SettingItemInfo.FunItem.SETTING_ITEM_UPDATE,
                    "检查更新", null, versionName));
            settingItemInfos.add(new SettingItemInfoSwitch(SettingItemInfo.FunItem.SETTING_ITEM_AUTO_UPDATE, "自动更新",
                    "Wi-FI下自动更新应用，电量低于30%不更新", getUpgradeEnable()));

            SettingTypeFactory typeFactory = new SettingTypeFactory();
            // Rows keep their insertion order: message switch, system notification, check for
            // update, auto update.
            mSettingItemInfos.setValue(RecyclerItemWrapperFactory.translateOf(settingItemInfos, typeFactory));
        }
        return mSettingItemInfos;
    }

    public void checkUpgradeByUser() {
        // The dialog flag is raised before the request and lowered in the callback whatever the
        // result; only a stat of 210 goes on to the download flow.
        mShowLoadingDialogState.setValue(true);
        mUpgradeHelper.checkUpgradeByUser(appUpdateInfo -> {
            mShowLoadingDialogState.setValue(false);
            if (appUpdateInfo.stat == 210) {
                UpgrageModleHelper.getInstance().doDownloadProgress(appUpdateInfo);
            }
        });
    }

    public void checkUpgrade() {
        // This makes the same helper call as checkUpgradeByUser but shows no dialog. It only sets
        // the global mIsUpdatable to true when stat is 210; other results leave that flag
        // unchanged.
        mUpgradeHelper.checkUpgradeByUser(appUpdateInfo -> {
            if (appUpdateInfo.stat == 210) {
                App.getInstance().getAppScopeViewModel(SettingGlobalViewModel.class).mIsUpdatable.setValue(true);
            }
        });
    }

    public MutableLiveData<Boolean> getShowLoadingDialogState() {
        return mShowLoadingDialogState;
    }

    public void updateSystemSwitchState() {
        boolean notificationEnabled = NotificationUtils.isNotificationEnabled(BaseLib.getContext());
        // The current system setting is reported as "1" when enabled and "2" when not. It is then
        // pushed into mSystemMessageSwitchState so the system-notification row text follows it.
        new ReportHelper().reportTraceData(ReportConstants.SYSTEM_MESSAGE_SWITCH_CLICK, null, notificationEnabled ? "1"
                : "2", null, null, null, null);
        mSystemMessageSwitchState.setValue(notificationEnabled);
    }
}
