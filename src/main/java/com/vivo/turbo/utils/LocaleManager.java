/*
 * Reads the device region and sell country from system properties through ReflectionUnit and
 * caches them. The language is read from the system Configuration on every call. The singleton's
 * constructor fills both cached fields once. Each getter retries its lookup while the cached value
 * is empty and reports DEFAULT_COUNTRY if it is still empty.
 */
package com.vivo.turbo.utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 获取当前手机的地区、语言与销售地
 */
public class LocaleManager {
    private static final String TAG = "LocaleManager";
    public static final String DEFAULT_COUNTRY = "unknown";
    public static final String DEFAULT_LANGUAGE = "zh_CN";
    private static final String REGION_PROP = "persist.sys.vivo.product.cust";
    private static final String SELL_COUNTRY = "ro.product.customize.bbk";
    private static final String COUNTRY_CODE = "ro.product.country.region";
    private static Singleton<LocaleManager> sInstance = new Singleton<LocaleManager>() {
        @Override
        protected LocaleManager newInstance() {
            return new LocaleManager();
        }
    };
    private String mSellCountry;
    private String mCurrentRegion;

    public static LocaleManager getInstance() {
        return sInstance.getInstance();
    }

    private LocaleManager() {
        init();
    }

    private void init() {
        // ReflectionUnit returns null when the reflective read fails, so either field may start
        // out null. The getters treat null the same as empty.
        mCurrentRegion = getRegion();
        mSellCountry = getSellCountry();
    }

    /**
     * 返回当前手机的cust
     * 取不到时返回DEFAULT_COUNTRY
     */
    public String getCurrentRegion() {
        if (TextUtils.isEmpty(mCurrentRegion)) {
            mCurrentRegion = getRegion();
        }
        if (TextUtils.isEmpty(mCurrentRegion)) {
            return DEFAULT_COUNTRY;
        }
        return mCurrentRegion;
    }

    /**
     * 返回当前手机的语言
     */
    public String getCurrentLanguage() {
        // The language is not cached, so a locale change made while the app runs shows up on the
        // next call.
        return getLanguage();
    }
    /**
     * 返回当前手机的销售地
     */
    public String getSellCountry() {
        if (TextUtils.isEmpty(mSellCountry)) {
            mSellCountry = getCountry();
        }
        if (TextUtils.isEmpty(mSellCountry)) {
            return DEFAULT_COUNTRY;
        }
        return mSellCountry;
    }

    private static String getLanguage() {
        Configuration configuration = Resources.getSystem().getConfiguration();
        if(configuration == null){
            return DEFAULT_LANGUAGE;
        }
        final Locale locale = configuration.locale;
        if (locale == null) {
            return DEFAULT_LANGUAGE;
        }
        // Locale.toString joins language and country with an underscore, e.g. zh_CN, the same form
        // as DEFAULT_LANGUAGE.
        return locale.toString();
    }

    private static String getRegion() {
        // The "unknown" default equals DEFAULT_COUNTRY. An unset property is therefore cached as
        // "unknown", while a failed lookup returns null and is retried on the next
        // getCurrentRegion call.
        return ReflectionUnit.getSystemPropertiesStringValues(REGION_PROP,"unknown");
    }

    private static String getCountry() {
        // SELL_COUNTRY is read only when COUNTRY_CODE gives null or empty, for example when the
        // property is unset or the reflective lookup fails.
        String country = ReflectionUnit.getSystemPropertiesStringValues(COUNTRY_CODE,"");
        if (TextUtils.isEmpty(country)) {
            country = ReflectionUnit.getSystemPropertiesStringValues(SELL_COUNTRY, "unknown");
        }
        return country;
    }
}
