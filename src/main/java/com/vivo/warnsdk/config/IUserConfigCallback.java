package com.vivo.warnsdk.config;

/**
 * Supplied by the app: whether the user allows the SDK to go online (for the config fetch).
 */
public interface IUserConfigCallback {
    boolean isUserAllowAccessNet();
}
