// Stand-in for the crash SDK's com.vivo.ic.crashcollector.utils.IUserConfig (vendor SDK, not available):
// asks the app whether the user lets the collector use the network.
package com.vivo.ic.crashcollector.utils;

public interface IUserConfig {

    boolean isUserAllowAccessNet();
}
