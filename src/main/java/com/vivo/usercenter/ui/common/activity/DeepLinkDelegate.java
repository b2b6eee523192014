/*
 * Deep link dispatcher built from a single UserCenterDeepLinkModuleRegistry, wrapped in the list
 * that BaseDeepLinkDelegate takes.
 */
package com.vivo.usercenter.ui.common.activity;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;
import com.vivo.usercenter.utils.UserCenterDeepLinkModuleRegistry;

import java.util.Arrays;
import java.util.Map;

public final class DeepLinkDelegate extends BaseDeepLinkDelegate {
  public DeepLinkDelegate(
      UserCenterDeepLinkModuleRegistry moduleInfoProvider) {
    super(Arrays.asList(
        moduleInfoProvider));
  }

  public DeepLinkDelegate(
      UserCenterDeepLinkModuleRegistry moduleInfoProvider, Map<String, String> tr) {
    // Also hands the string map on to the base class unchanged.
    super(Arrays.asList(
        moduleInfoProvider), tr);
  }
}
