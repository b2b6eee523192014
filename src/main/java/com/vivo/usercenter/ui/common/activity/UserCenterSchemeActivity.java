/*
 * Entry activity that dispatches its launching intent through DeepLinkDelegate, then finishes.
 */
package com.vivo.usercenter.ui.common.activity;

import android.app.Activity;
import android.os.Bundle;

import com.vivo.usercenter.utils.UserCenterDeepLinkModuleRegistry;

public class UserCenterSchemeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new DeepLinkDelegate(
                new UserCenterDeepLinkModuleRegistry()).dispatchFrom(this);
        // Finishing at once keeps this activity off the back stack after dispatch.
        finish();
    }

}
