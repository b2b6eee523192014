package com.vivo.warnsdk.config;

/**
 * Supplied by the app: business context attached to block and frame reports of the named task.
 */
public interface IBusinessInfoCallback {
    String getBusinessInfo(String taskName);
}
