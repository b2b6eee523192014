package com.vivo.warnsdk.config;

/**
 * Supplied by the app: the device identifiers sent with the config request and reports.
 */
public interface IWarnIdentifierCallback {
    String getOaid();

    String getVaid();

    String getAaid();

    String getImei();
}
