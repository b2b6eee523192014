/*
 * Gathers the common request parameters from one shared instance: account values from the account
 * manager, device identifiers from the identifier SDKs, and system properties. It also builds a
 * request signature with Wave over a fixed key set. Getters turn a missing value into "" so that
 * callers can put it into a parameter map unchecked. The device series and ROM name are read once
 * and kept in instance fields for later calls.
 */
package com.vivo.usercenter.utils;

import android.os.Build;
import android.text.TextUtils;

import com.bbk.account.base.BBKAccountManager;
import com.vivo.ic.BaseLib;
import com.vivo.ic.SystemUtils;
import com.vivo.ic.VLog;
import com.vivo.identifier.IdentifierManager;
import com.vivo.security.Wave;
import com.vivo.usercenter.BuildConfig;
import com.vivo.usercenter.help.IdentifierManagerHelper;
import com.vivo.utils.DeviceInfo;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class CommonParamsUtil {
    public static final String AUTH_COOKIE = "0";
    public static final String IQOO_DEVICE = "IQOO";
    public static final String NEX_DEVICE = "NEX";
    public static final String PHONE_SERIES = "ro.vivo.product.series";
    public static final String ROM_VERSION = "ro.vivo.rom.version";
    private static final String SYSTEM_KEY_COUNTRY_CODE_NEW = "ro.product.country.region";
    private static final String SYSTEM_KEY_OVERSEAS = "ro.vivo.product.overseas";
    private static final String TAG = "CommonParamsUtil";
    public static final String VIVO_DEVICE = "VIVO";
    private String VIVO_SERIES;
    private String mRomName;
    /**
     * Every key here is always present in the map that getSign signs, filled with "" when the
     * caller has no value for it.
     */
    public static final String[] SIGNATURE_PARAMS_Q = {"model", "elapsedtime", "imei", "u", "openid", "vivotoken", "oaid", "aaid", "vaid"};
    /**
     * These three keys get special treatment in getSign: an entry the caller supplied as empty is
     * dropped from the signed map entirely.
     */
    public static final String[] SIGNATURE_PARAMS_EXTRA = {"oaid", "aaid", "vaid"};
    private final BBKAccountManager mBBKAccountManager = BBKAccountManager.getInstance();

    private static class SingleTonHolder {
        private static final CommonParamsUtil INSTANCE = new CommonParamsUtil();
    }

    private CommonParamsUtil() {
    }

    public static CommonParamsUtil getInstance() {
        return SingleTonHolder.INSTANCE;
    }

    public String getOpenId() {
        String openid = this.mBBKAccountManager.getOpenid();
        return TextUtils.isEmpty(openid) ? "" : openid;
    }

    public String getVivoToken() {
        String vivoToken = this.mBBKAccountManager.getvivoToken();
        return TextUtils.isEmpty(vivoToken) ? "" : vivoToken;
    }

    public boolean isIqooPhone() {
        return IQOO_DEVICE.equals(getVivoSeries());
    }

    public String getAuthCookie() {
        return "0";
    }

    /**
     * Maps the series property by prefix: "IQOO Neo" gives IQOO_DEVICE, "NEX 3" gives NEX_DEVICE,
     * and anything else, including a missing property, gives VIVO_DEVICE. The result is never
     * empty, so the property is read only on the first call. The prefix match is case-sensitive.
     */
    public String getVivoSeries() {
        if (TextUtils.isEmpty(this.VIVO_SERIES)) {
            String systemProperties = SystemUtils.getSystemProperties(PHONE_SERIES, VIVO_DEVICE);
            VLog.d(TAG, "vivoSeries: " + systemProperties);
            if (!TextUtils.isEmpty(systemProperties)) {
                if (systemProperties.startsWith(IQOO_DEVICE)) {
                    this.VIVO_SERIES = IQOO_DEVICE;
                } else if (systemProperties.startsWith(NEX_DEVICE)) {
                    this.VIVO_SERIES = NEX_DEVICE;
                } else {
                    this.VIVO_SERIES = VIVO_DEVICE;
                }
            } else {
                this.VIVO_SERIES = VIVO_DEVICE;
                return VIVO_DEVICE;
            }
        }
        VLog.d(TAG, "vivoSeries = " + this.VIVO_SERIES);
        return this.VIVO_SERIES;
    }

    public String getPhoneModel() {
        return SystemUtils.getProductName();
    }

    public String getCountryCode() {
        // When the property is unset, "N" comes back instead of an empty string.
        return SystemUtils.getSystemProperties(SYSTEM_KEY_COUNTRY_CODE_NEW, "N");
    }

    public String getAccountRegionCode() {
        String accountRegionCode = this.mBBKAccountManager.getAccountRegionCode();
        return TextUtils.isEmpty(accountRegionCode) ? "" : accountRegionCode;
    }

    public String getLocaleLanguage() {
        return Locale.getDefault().toString();
    }

    public String getVAID() {
        try {
            // Throwable is caught so that a failing or absent identifier library yields "" rather
            // than crashing the request build.
            String vaid = IdentifierManagerHelper.getVAID(BaseLib.getContext());
            if (vaid != null) {
                return vaid;
            }
            return "";
        } catch (Throwable th) {
            VLog.e(TAG, "", th);
            return "";
        }
    }

    public String getOAID() {
        try {
            String oaid = IdentifierManager.getOAID(BaseLib.getContext());
            if (oaid != null) {
                return oaid;
            }
            return "";
        } catch (Throwable th) {
            VLog.e(TAG, "", th);
            return "";
        }
    }

    public String getAAID() {
        try {
            String aaid = IdentifierManager.getAAID(BaseLib.getContext());
            if (aaid != null) {
                return aaid;
            }
            return "";
        } catch (Throwable th) {
            VLog.e(TAG, "", th);
            return "";
        }
    }

    /**
     * The identifier SDK has no IMEI and the app asks for no phone-state permission, so, like the
     * app's other identifier callbacks, this reports an empty IMEI.
     */
    public String getImei() {
        return "";
    }

    public String getVerCodeInt() {
        return Integer.toString(BuildConfig.VERSION_CODE);
    }

    /**
     * Keys the per-account store by openid and falls back to uuid when openid is empty; with
     * neither, all accounts share the "" key.
     */
    public String getAccountMmkvKey() {
        String openid = this.mBBKAccountManager.getOpenid();
        if (TextUtils.isEmpty(openid)) {
            openid = this.mBBKAccountManager.getUuid();
        }
        return TextUtils.isEmpty(openid) ? "" : openid;
    }

    public String getUuid() {
        String uuid = this.mBBKAccountManager.getUuid();
        return TextUtils.isEmpty(uuid) ? "" : uuid;
    }

    public String getVerCode() {
        return "sysapk_" + DeviceInfo.PackageUtil.getVerName();
    }

    public String getFrom() {
        return "null";
    }

    public String getCurrentPhoneName() {
        return "vivo";
    }

    public String getPackageName() {
        return "com.vivo.usercenter";
    }

    public boolean isLogin() {
        return BBKAccountManager.getInstance().isLogin();
    }

    public String getNounce() {
        // A fresh random UUID on every call, so each request gets its own nonce.
        return UUID.randomUUID().toString();
    }

    public String getRomVersion() {
        // On Android R and later the name is never empty and is cached. Before R the property read
        // may return null, which TextUtils treats as empty, so the lookup repeats on each call.
        if (TextUtils.isEmpty(this.mRomName)) {
            this.mRomName = getSystemRomName();
        }
        return this.mRomName;
    }

    private String getSystemRomName() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // The float prints with a decimal point: a name "X" and a version text "3" give
            // "X_3.0".
            return getOsNameAndroidR() + "_" + getOsVersionAndroidR();
        }
        return SystemUtils.getSystemProperties(ROM_VERSION, null);
    }

    public static String encodeUTF(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            // Form-style encoding: "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }

    /**
     * Example: for a map {model:"M", oaid:""}, the signed map has model "M", every other base key
     * set to "", and oaid removed. aaid and vaid stay as "" because the caller never supplied
     * them. Any failure, including a null map, returns null.
     */
    public String getSign(Map<String, String> map) {
        try {
            HashMap<String, String> signParams = new HashMap<>();
            for (String key : SIGNATURE_PARAMS_Q) {
                if (map.containsKey(key) && !TextUtils.isEmpty(map.get(key))) {
                    signParams.put(key, map.get(key));
                } else {
                    signParams.put(key, "");
                }
            }
            for (String key : SIGNATURE_PARAMS_EXTRA) {
                if (map.containsKey(key) && TextUtils.isEmpty(map.get(key))) {
                    signParams.remove(key);
                }
            }
            return Wave.getValueForCookies(BaseLib.getContext(), signParams);
        } catch (Throwable th) {
            VLog.d(TAG, "" + th.getMessage());
            return null;
        }
    }

    private String getOsNameAndroidR() {
        String osName;
        try {
            // Reflection is needed because this build class is not in the public SDK; any failure
            // falls back to the fixed default name.
            osName = (String) Class.forName("android.os.FtBuild").getMethod("getOsName", new Class[0]).invoke(null, new Object[0]);
        } catch (Throwable th) {
            VLog.e(TAG, "", th);
            osName = "Funtouch";
        }
        if (osName == null || osName.length() == 0) {
            osName = "Funtouch";
        }
        VLog.d(TAG, "rom is:" + osName);
        return osName;
    }

    private float getOsVersionAndroidR() {
        float osVersion = 0.0f;
        try {
            String versionText = (String) Class.forName("android.os.FtBuild").getMethod("getOsVersion", new Class[0]).invoke(null, new Object[0]);
            if (!TextUtils.isEmpty(versionText)) {
                // Text that does not parse as a float throws, is logged, and leaves the version at
                // 0.0.
                osVersion = Float.parseFloat(versionText);
            }
        } catch (Throwable th) {
            VLog.e(TAG, "", th);
        }
        VLog.d(TAG, "Version is:" + osVersion);
        return osVersion;
    }

    public boolean isAccountOverseas() {
        boolean isLogin = this.mBBKAccountManager.isLogin();
        boolean overseas = false;
        if (isLogin) {
            String accountRegionCode = this.mBBKAccountManager.getAccountRegionCode();
            // Only a logged-in account with a known region other than "CN" counts as overseas; an
            // empty region counts as domestic.
            if (!TextUtils.isEmpty(accountRegionCode) && !"CN".equals(accountRegionCode)) {
                overseas = true;
            }
        }
        return overseas;
    }

    public boolean isSupportHybrid() {
        try {
            // When the package is not installed, getPackageInfo throws NameNotFoundException,
            // which leads to false.
            if (BaseLib.getContext().getPackageManager().getPackageInfo("com.vivo.hybrid", 0).versionCode > 0) {
                return true;
            }
        } catch (Exception e) {
            VLog.d(TAG, e.getMessage());
        }
        return false;
    }

    public String getAccountNameEncrypt() {
        return this.mBBKAccountManager.getUserName(true);
    }
}
