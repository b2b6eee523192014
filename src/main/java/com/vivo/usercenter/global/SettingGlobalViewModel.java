/*
 * Exposes the message switch and the auto-upgrade switch as LiveData, plus a public updatable flag
 * that starts as false.
 */
package com.vivo.usercenter.global;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.vivo.usercenter.help.NotificationHelper;
import com.vivo.usercenter.help.UpgradeHelper;

public class SettingGlobalViewModel extends AndroidViewModel {
    private MutableLiveData<Boolean> mSwitchMessageEnable;
    private MutableLiveData<Boolean> mSwitchUpgradeEnable;
    public MutableLiveData<Boolean> mIsUpdatable=new MutableLiveData<>(false);

    public SettingGlobalViewModel(@NonNull Application application) {
        super(application);
    }


    public MutableLiveData<Boolean> getSwitchMessageEnable() {
        // Created on first access and seeded with the notification switch read at that moment;
        // later calls return the same object and do not read the stored switch again.
        if (mSwitchMessageEnable == null) {
            mSwitchMessageEnable = new MutableLiveData<>(NotificationHelper.getNotificationSwitch());
        }

        return mSwitchMessageEnable;
    }

    public void setSwitchMessageEnable(MutableLiveData<Boolean> switchMessageEnable) {

        mSwitchMessageEnable = switchMessageEnable;
    }

    public MutableLiveData<Boolean> getSwitchUpgradeEnable() {
        // Same lazy pattern as above, seeded from the auto-upgrade switch.
        if (mSwitchUpgradeEnable == null) {
            mSwitchUpgradeEnable = new MutableLiveData<>(UpgradeHelper.getKeyAutoUpgradeSwitch());
        }
        return mSwitchUpgradeEnable;
    }

    /**
     * Replaces the LiveData object itself, so observers attached to the old instance do not
     * receive values set on the new one.
     */
    public void setSwitchUpgradeEnable(MutableLiveData<Boolean> switchUpgradeEnable) {
        mSwitchUpgradeEnable = switchUpgradeEnable;
    }
}
