// Stand-in for the vivo account SDK's com.bbk.account.base.OnBBKAccountsUpdateListener (vendor SDK, not
// available): told the current accounts when the signed-in account changes.
package com.bbk.account.base;

import android.accounts.Account;

public interface OnBBKAccountsUpdateListener {
    void onAccountsUpdated(Account[] accounts);
}
