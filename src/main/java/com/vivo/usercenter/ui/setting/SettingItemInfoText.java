/*
 * A settings row showing a String LiveData value. The Presenter reacts to clicks only on rows of
 * this class.
 */
package com.vivo.usercenter.ui.setting;

import androidx.lifecycle.MutableLiveData;

public class SettingItemInfoText extends SettingItemInfo {

    protected MutableLiveData<String> mSettingValue;

    public SettingItemInfoText(FunItem funItem, String itemTitle, String itemHint, MutableLiveData<String> settingValue) {
        super(funItem, itemTitle, itemHint);
        mSettingValue = settingValue;
    }

    public MutableLiveData<String> getSettingValue() {
        return mSettingValue;
    }

    public void setSettingValue(MutableLiveData<String> settingValue) {
        mSettingValue = settingValue;
    }

}
