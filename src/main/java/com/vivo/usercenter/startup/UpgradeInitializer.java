/*
 * Startup initializer that sets up the upgrade library's helper singleton with the application and
 * an identifier provider, then returns that helper. The provider follows the account SDK's
 * callback: a VAID when the identifier service is supported, null otherwise, and always an empty
 * IMEI.
 */
package com.vivo.usercenter.startup;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.vivo.ic.BaseLib;
import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.common.bean.Identifier;
import com.vivo.usercenter.help.IdentifierManagerHelper;

import java.util.Collections;
import java.util.List;

/**
 * 软件升级 初始化器
 */
public class UpgradeInitializer implements Initializer<UpgrageModleHelper> {

    /**
     * 进行初始化
     *
     * @param context application的context
     * @return 返回UpgrageModleHelper
     */
    @Override
    public UpgrageModleHelper create(@NonNull Context context) {
        UpgrageModleHelper helper = UpgrageModleHelper.getInstance();
        // The cast needs an Application, which is what Startup passes as this context.
        helper.initialize((Application) context, new Identifier() {
            @Override
            public String getVaid() {
                // BaseLib's context is read at call time, so BaseLib must be initialized before
                // the upgrade library asks for the VAID.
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

        return helper;
    }

    /**
     * 依赖排序
     *
     * @return 升级init不依赖任何
     */
    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
