/*
 * Startup initializer that prepares the account SDK singleton, registers an identifier callback,
 * logs the login state and returns the manager. The callback supplies a VAID only when the
 * identifier service reports support and null otherwise. It always supplies an empty IMEI.
 */
package com.vivo.usercenter.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.bbk.account.base.BBKAccountManager;
import com.bbk.account.base.listener.IAccountIdentifierCallback;
import com.vivo.ic.BaseLib;
import com.vivo.ic.VLog;
import com.vivo.usercenter.help.IdentifierManagerHelper;

import java.util.Collections;
import java.util.List;

/**
 * AccountSdkInitializer
 * 初始化vivo account sdk
 */
public class AccountSdkInitializer implements Initializer<BBKAccountManager> {

    /**
     * Log tag
     */
    private static final String TAG = "AccountSdkInitializer";

    @Override
    public BBKAccountManager create(@NonNull Context context) {
        // 初始化BBKAccountManager实例，并获取此对象
        BBKAccountManager accountManager = BBKAccountManager.getInstance();
        // 初始化 VivoAccountManager
        accountManager.init(context);
        accountManager.registerIdentifierCallback(new IAccountIdentifierCallback() {
            @Override
            public String getVaid() {
                // BaseLib.getContext() is read each time the SDK asks for the VAID, not during
                // create, so BaseLib must be initialized before the SDK first calls this.
                if (IdentifierManagerHelper.isSupported(BaseLib.getContext())) {
                    return IdentifierManagerHelper.getVAID(BaseLib.getContext());
                }
                return null;
            }

            @Override
            public String getImei() {
                return "";
            }
        });
        VLog.i(TAG, "accountManager.isLogin() = " + accountManager.isLogin());
        return accountManager;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // With an empty list, Startup places this initializer in no fixed order relative to the
        // others.
        return Collections.emptyList();
    }
}
