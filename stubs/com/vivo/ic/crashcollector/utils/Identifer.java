// Stand-in for the crash SDK's com.vivo.ic.crashcollector.utils.Identifer (vendor SDK, not available): the
// device identifiers an app hands to the crash collector; OAID and AAID are optional.
package com.vivo.ic.crashcollector.utils;

public interface Identifer {

    default String getOaid() {
        return null;
    }

    default String getAaid() {
        return null;
    }

    String getVaid();

    String getGuid();

    String getImei();
}
