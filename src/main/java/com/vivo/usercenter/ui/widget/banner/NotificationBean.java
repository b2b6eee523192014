/*
 * Adds a summary text to the banner data for notification-style pages.
 */
package com.vivo.usercenter.ui.widget.banner;

/**
 * Notification bean interface
 *
 **/
public interface NotificationBean extends BannerBean {
    String getSummary();
}
