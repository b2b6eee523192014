// Stand-in for the vivo account SDK's com.bbk.account.base.listener.IAccountIdentifierCallback (vendor SDK, not
// available): the app's source of device ids for the account SDK.
package com.bbk.account.base.listener;

public interface IAccountIdentifierCallback {
    String getVaid();

    String getImei();
}
