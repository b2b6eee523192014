// Stand-in for the vivo account SDK's com.bbk.account.base.presenter.ToVivoAccountPresenter (vendor SDK, not
// available): the account page is the SDK's own; here going to it signs the local account in.
package com.bbk.account.base.presenter;

import android.app.Activity;

import com.bbk.account.base.BBKAccountManager;

public final class ToVivoAccountPresenter {

    private ToVivoAccountPresenter() {
    }

    /**
     * True when the account page could be reached.
     */
    public static boolean toVivoAccount(Activity activity) {
        if (activity == null) {
            return false;
        }
        BBKAccountManager.getInstance().toVivoAccount(activity);
        return true;
    }
}
