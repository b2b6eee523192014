// Stand-in for the upgrade SDK's com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo (vendor SDK, not
// available): the outcome of a query (stat: 210 update available, 200 already newest, -1 network error)
// and the newest version the upgrade server names.
package com.vivo.upgradelibrary.upmode.appdialog;

public class AppUpdateInfo {

    public int stat;
    public int level;
    public int vercode;
    public String vername;
    public String filename;
    public long size;
    public String description;

    @Override
    public String toString() {
        return "AppUpdateInfo{stat=" + stat + ", level=" + level + ", vercode=" + vercode + ", vername=" + vername
                + ", filename=" + filename + ", size=" + size + "}";
    }
}
