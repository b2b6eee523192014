// Stand-in for the upgrade SDK's com.vivo.upgradelibrary.common.bean.Identifier (vendor SDK, not available):
// the device identifiers the app hands to the upgrade query.
package com.vivo.upgradelibrary.common.bean;

public interface Identifier {

    String getVaid();

    String getImei();
}
