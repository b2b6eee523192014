/*
 * A settings row backed by a Boolean LiveData that holds the switch state.
 */
package com.vivo.usercenter.ui.setting;

import androidx.lifecycle.MutableLiveData;

public class SettingItemInfoSwitch extends SettingItemInfo {

    /**
     * Kept by reference, so the row and whoever supplied the LiveData read and write the same
     * value.
     */
    protected MutableLiveData<Boolean> mSwitchEnable;

    public SettingItemInfoSwitch(FunItem funItem, String itemTitle, String itemHint, MutableLiveData<Boolean> settingValueEnable) {
        super(funItem, itemTitle, itemHint);
        mSwitchEnable = settingValueEnable;
    }

    public MutableLiveData<Boolean> getSwitchEnable() {
        return mSwitchEnable;
    }

    public void setSwitchEnable(MutableLiveData<Boolean> switchEnable) {
        mSwitchEnable = switchEnable;
    }

}
