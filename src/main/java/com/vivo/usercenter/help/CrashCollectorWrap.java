/*
 * Initialises the crash collector at most once per process, and only after the stored privacy
 * consent flag is true. The method is synchronized, so concurrent callers cannot both pass the
 * sInited check. Failures are logged and leave sInited false, so a later call can retry.
 */
package com.vivo.usercenter.help;

import com.vivo.ic.BaseLib;
import com.vivo.ic.VLog;
import com.vivo.ic.crashcollector.CrashCollector;
import com.vivo.ic.crashcollector.utils.IUserConfig;
import com.vivo.ic.crashcollector.utils.Identifer;
import com.vivo.usercenter.App;
import com.vivo.usercenter.repository.Repository;

public class CrashCollectorWrap {
    private static final String TAG = "CrashCollectorWrap";

    private static boolean sInited;

    public static synchronized void initOnce() {
        VLog.i(TAG, "initOnce start");
        try {
            final boolean hasPrivacyPermissions = Repository.getInstance().getBoolFromMmkv("have_privacy_permissions", false);
            // Without consent it returns before touching the SDK and sInited stays false, so a
            // call made after consent is granted performs the init.
            if (!hasPrivacyPermissions) {
                VLog.i(TAG, "hasPrivacyPermissions=" + hasPrivacyPermissions);
                return;
            }
            if (sInited) {
                VLog.i(TAG, "sInited=" + sInited);
                return;
            }
            CrashCollector.getInstance().init(App.getInstance(), false, false, new Identifer() {
                @Override
                public String getVaid() {
                    // Returns the VAID only where IdentifierManagerHelper reports support, and
                    // null otherwise.
                    if (IdentifierManagerHelper.isSupported(BaseLib.getContext())) {
                        return IdentifierManagerHelper.getVAID(BaseLib.getContext());
                    }
                    return null;
                }

                @Override
                public String getGuid() {
                    return null;
                }

                @Override
                public String getImei() {
                    return "";
                }
            }, new IUserConfig() {
                @Override
                public boolean isUserAllowAccessNet() {
                    // Network access follows the consent value read above, which is always true by
                    // this point.
                    return hasPrivacyPermissions;
                }
            });
            VLog.d("CrashSDK", "crash sdk init");
            CrashCollector.getInstance().setSendLog(true);
            // Set last, so an exception thrown by init or setSendLog leaves the flag false.
            sInited = true;
        } catch (Exception e) {
            VLog.e(TAG, "", e);
        }
        VLog.i(TAG, "initOnce end");
    }
}
