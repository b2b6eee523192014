/*
 * Initializes the security SDK and returns a new VivoSecurityCipher for the context. The
 * initialize result is only logged, and a JVQException is logged with its error code instead of
 * being rethrown. The cipher is therefore created whether or not initialization succeeded.
 */
package com.vivo.usercenter.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.vivo.ic.VLog;
import com.vivo.security.JVQException;
import com.vivo.security.SecurityInit;
import com.vivo.security.VivoSecurityCipher;

import java.util.Collections;
import java.util.List;

/**
 * 初始化安全sdk
 */
public class SecuritySdkInitializer implements Initializer<VivoSecurityCipher> {

    private static final String TAG = "SecuritySdkInitializer";

    @NonNull
    @Override
    public VivoSecurityCipher create(@NonNull Context context) {
        try {
            VLog.d(TAG, "security sdk initialize result : " + SecurityInit.initialize(context));
        } catch (JVQException e) {
            VLog.e(TAG, "errorCode =" + e.getErrorCode());
        }
        return new VivoSecurityCipher(context);
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList(); // 不依赖其他sdk
    }
}
