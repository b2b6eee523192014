// Stand-in for the upgrade SDK's com.vivo.upgradelibrary.UpgradeConfigure (vendor SDK, not available): the
// option flags of one query, sent to the upgrade server with it.
package com.vivo.upgradelibrary;

public final class UpgradeConfigure {

    private final int mFlags;

    private UpgradeConfigure(int flags) {
        mFlags = flags;
    }

    public static UpgradeConfigure getConfigure(int flags) {
        return new UpgradeConfigure(flags);
    }

    public int getFlags() {
        return mFlags;
    }
}
