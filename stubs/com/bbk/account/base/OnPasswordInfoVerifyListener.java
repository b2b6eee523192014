// Stand-in for the vivo account SDK's com.bbk.account.base.OnPasswordInfoVerifyListener (vendor SDK, not
// available): receives the password check's result as JSON {"stat": int, "msg": string}.
package com.bbk.account.base;

public interface OnPasswordInfoVerifyListener {
    void onPasswordInfoVerifyResult(String result);
}
