/*
 * Backs the main screen with an upgrade check delegated to its own UpgradeHelper, and an
 * overseas-account flag that starts false and is set by MainActivity on each resume.
 */
package com.vivo.usercenter.ui.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vivo.usercenter.help.UpgradeHelper;

public class MainViewModel extends ViewModel {
    private UpgradeHelper mUpgradeHelper = new UpgradeHelper();
    public MutableLiveData<Boolean> mIsAccountOversea = new MutableLiveData<>(false);

    public void checkUpgrade() {
        mUpgradeHelper.checkUpgrade();
    }

}
