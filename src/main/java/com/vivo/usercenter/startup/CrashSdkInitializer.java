/*
 * Registers the crash collector with androidx.startup: create passes it the application, two flags
 * and two callback objects, then returns the shared singleton. The identifier callbacks fetch the
 * device IDs and the IMEI each time the collector asks for them. The network callback reads the
 * "access_net" flag from MMKV storage and returns true when it is unset. Because dependencies
 * names SecuritySdkInitializer, the startup library runs that initializer before this one.
 */
package com.vivo.usercenter.startup;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.vivo.ic.crashcollector.CrashCollector;
import com.vivo.ic.crashcollector.utils.IUserConfig;
import com.vivo.ic.crashcollector.utils.Identifer;
import com.vivo.identifier.IdentifierManager;
import com.vivo.usercenter.repository.Repository;
import com.vivo.usercenter.utils.CommonParamsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * crash 兜底sdk
 */
public class CrashSdkInitializer implements Initializer<CrashCollector> {

    private static final String TAG = "PushSdkInitializer";

    @NonNull
    @Override
    public CrashCollector create(@NonNull Context context) {
        CrashCollector crashCollector = CrashCollector.getInstance();
        // The cast works only if create receives the application context, which androidx.startup
        // supplies; any other Context type would throw ClassCastException.
        crashCollector.init((Application)context, true, false, new Identifer() {
            @Override
            public String getOaid() {
                return IdentifierManager.getOAID(context);
            }

            @Override
            public String getAaid() {
                return IdentifierManager.getAAID(context);
            }

            @Override
            public String getVaid() {
                return IdentifierManager.getVAID(context);
            }

            @Override
            public String getGuid() {
                return IdentifierManager.getGUID(context);
            }

            @Override
            public String getImei() {
                return CommonParamsUtil.getInstance().getImei();
            }
        }, new IUserConfig() {
            @Override
            public boolean isUserAllowAccessNet() {
                return Repository.getInstance().getBoolFromMmkv("access_net", true);
            }
        });
        return crashCollector;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // Listing SecuritySdkInitializer makes androidx.startup create it before this create runs.
        List<Class<? extends Initializer<?>>> list = new ArrayList<Class<? extends Initializer<?>>>();
        list.add(SecuritySdkInitializer.class);
        return list;
    }
}
