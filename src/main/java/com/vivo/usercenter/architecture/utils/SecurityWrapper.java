/*
 * Passes request maps and response strings through a cipher SDK once init has created its instance
 * from the application context and a client token. Each transform runs only when init succeeded,
 * the enable flag is set and the instance exists. Otherwise, or when the SDK throws anything, the
 * input comes back unchanged. The return value alone cannot show whether data was processed.
 */
package com.vivo.usercenter.architecture.utils;

import android.content.Context;

import com.vivo.ic.VLog;
import com.vivo.seckeysdk.SecurityKeyCipher;

import java.util.Map;

public class SecurityWrapper {
    private static final String TAG = "SecurityWrapper";
    private static final String CLIENT_TOKEN = "YOUR_CLIENT_TOKEN";

    private static SecurityKeyCipher CIPHER;
    private static boolean INITED;
    private static boolean mEnableSecuritySDK = true;

    public static boolean init(Context context) {
        VLog.i(TAG, "init security sdk");
        try {
            CIPHER = SecurityKeyCipher.getInstance(context.getApplicationContext(),
                    CLIENT_TOKEN);
            // The flag is set only after getInstance returns. Calling init again replaces the
            // instance, and a failed retry keeps the earlier state.
            INITED = true;
        } catch (Throwable th) {
            VLog.e(TAG, "", th);
        }
        VLog.i(TAG, "init security sdk end");
        return INITED;
    }

    public static Map<String, String> toSecurityMap(Map<String, String> map) {
        if (INITED && mEnableSecuritySDK && CIPHER != null) {
            try {
                map = CIPHER.toSecurityMapV2(map, 5);
            } catch (Throwable th) {
                VLog.e(TAG, "", th);
            }
        }
        return map;
    }

    public static String decryptData(String data) {
        if (INITED && mEnableSecuritySDK && CIPHER != null) {
            try {
                data = CIPHER.decryptResponse(data);
            } catch (Throwable th) {
                VLog.e(TAG, "", th);
            }
        }
        return data;
    }

    public static String encryptData(String data){
        if (INITED && mEnableSecuritySDK && CIPHER != null) {
            try {
                // getBytes uses the platform default charset. A null input throws here, is logged,
                // and null is returned.
                data = CIPHER.aesEncryptData(data.getBytes());
            } catch (Throwable th) {
                VLog.e(TAG, "", th);
            }
        }
        return data;
    }
}
