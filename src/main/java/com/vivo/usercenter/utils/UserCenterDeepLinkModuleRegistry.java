package com.vivo.usercenter.utils;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;
import com.vivo.usercenter.ui.main.MainActivity;

import java.lang.String;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Registry of the {@link UserCenterDeepLink} routes, in the form DeepLinkDispatch's processor
 * writes it. The scheme's links (the prefix alone or with one path segment) open MainActivity,
 * which reads the link's "anchor" and "package" query parameters. The match index is the trie
 * that deeplinkdispatch-base's Root.addToTrie builds for these two entries, in entry order.
 */
public final class UserCenterDeepLinkModuleRegistry extends BaseRegistry {
  public UserCenterDeepLinkModuleRegistry() {
    super(Arrays.asList(
      new DeepLinkEntry("usercenter://deeplink.example", DeepLinkEntry.Type.CLASS, MainActivity.class, null),
      new DeepLinkEntry("usercenter://deeplink.example/{page}", DeepLinkEntry.Type.CLASS, MainActivity.class, null)
    ),
    Utils.readMatchIndexFromStrings( new String[] {matchIndex0(), }),
    new HashSet<String>(Arrays.<String>asList()));
  }

  private static String matchIndex0() {
    return "\001\001\000\000\000@\377\377r\002\012\000\000\000.\377\377usercenter\004\020\000\000\000\026\377\377deeplink.example\010\000\000\000\000\000\000\000\030\006\000\000\000\000\000\001{page}";
  }
}
