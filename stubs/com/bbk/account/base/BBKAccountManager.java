// Stand-in for the vivo account SDK's com.bbk.account.base.BBKAccountManager (vendor SDK, not available; sign-in
// is not rebuilt): starts signed out; toVivoAccount (or signIn) signs in one local account, kept in
// SharedPreferences until signOut; registered listeners are told each change on the main thread. Each token it
// hands out is recorded with the account system (AccountServer).
package com.bbk.account.base;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bbk.account.base.listener.IAccountIdentifierCallback;
import com.vivo.ic.BaseLib;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BBKAccountManager {

    private static final String PREFS = "bbk_account";
    private static final String KEY_NAME = "name";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_OPENID = "openid";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_REGION = "region";
    private static final String ACCOUNT_TYPE = "BBKOnLineService";
    private static final String LOCAL_REGION = "CN";

    /** Password check results as the app reads them: -1 verified, 0 not verified. */
    private static final int STAT_VERIFIED = -1;
    private static final int STAT_NOT_VERIFIED = 0;

    private static final BBKAccountManager INSTANCE = new BBKAccountManager();

    private final List<OnBBKAccountsUpdateListener> mAccountsListeners = new CopyOnWriteArrayList<>();
    private final List<OnPasswordInfoVerifyListener> mPasswordListeners = new CopyOnWriteArrayList<>();
    private boolean mRightPassword = true;
    private Context mContext;
    private IAccountIdentifierCallback mIdentifierCallback;

    private BBKAccountManager() {
    }

    public static BBKAccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * Once per process start: listeners of an earlier start are dropped.
     */
    public void init(Context context) {
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
        mAccountsListeners.clear();
        mPasswordListeners.clear();
    }

    public void registerIdentifierCallback(IAccountIdentifierCallback callback) {
        mIdentifierCallback = callback;
    }

    public boolean isLogin() {
        return getString(KEY_OPENID) != null && getString(KEY_TOKEN) != null;
    }

    public String getOpenid() {
        return getString(KEY_OPENID);
    }

    public String getvivoToken() {
        return getString(KEY_TOKEN);
    }

    public String getUuid() {
        return getString(KEY_UUID);
    }

    public String getAccountRegionCode() {
        return getString(KEY_REGION);
    }

    public String getUserName(boolean encrypt) {
        return getString(KEY_NAME);
    }

    /**
     * As AccountManager.addOnAccountsUpdatedListener: with updateImmediately the listener is also told the
     * current accounts right away.
     */
    public void registBBKAccountsUpdateListener(OnBBKAccountsUpdateListener listener, boolean updateImmediately) {
        if (listener == null) {
            return;
        }
        mAccountsListeners.add(listener);
        if (updateImmediately) {
            final Account[] accounts = getAccounts();
            postToMain(() -> listener.onAccountsUpdated(accounts));
        }
    }

    public void unRegistBBKAccountsUpdateListener(OnBBKAccountsUpdateListener listener) {
        mAccountsListeners.remove(listener);
    }

    public void registeOnPasswordInfoVerifyListener(OnPasswordInfoVerifyListener listener) {
        if (listener != null && !mPasswordListeners.contains(listener)) {
            mPasswordListeners.add(listener);
        }
    }

    public void unRegistOnPasswordInfoVerifyListener(OnPasswordInfoVerifyListener listener) {
        mPasswordListeners.remove(listener);
    }

    /**
     * What the person at the account's password page answers next: the right password (the default) or not.
     */
    public void answerPasswordCheck(boolean rightPassword) {
        mRightPassword = rightPassword;
    }

    /**
     * The signed-in local account passes the check and gets a new token, unless the person answered with a
     * wrong password; with no account signed in it fails.
     */
    public void verifyPasswordInfo(int type, String packageName, Activity activity, Bundle extras) {
        int stat;
        String msg;
        if (isLogin() && mRightPassword) {
            String token = UUID.randomUUID().toString();
            prefs().edit().putString(KEY_TOKEN, token).apply();
            AccountServer.issue(getOpenid(), token, getString(KEY_NAME));
            stat = STAT_VERIFIED;
            msg = "verified";
        } else {
            stat = STAT_NOT_VERIFIED;
            msg = isLogin() ? "wrong password" : "no account signed in";
        }
        final String result;
        try {
            result = new JSONObject().put("stat", stat).put("msg", msg).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        postToMain(() -> {
            for (OnPasswordInfoVerifyListener listener : mPasswordListeners) {
                listener.onPasswordInfoVerifyResult(result);
            }
        });
    }

    /**
     * The account page: signs the local account in when none is, or in place of an overseas one.
     */
    public void toVivoAccount(Activity activity) {
        if (!isLogin() || !LOCAL_REGION.equals(getAccountRegionCode())) {
            signIn(null, LOCAL_REGION);
        }
    }

    /**
     * Signs in the local account (a generated name when userName is null) and tells the listeners.
     */
    public void signIn(String userName, String regionCode) {
        String uuid = UUID.randomUUID().toString();
        String name = userName != null ? userName : "vivo_" + uuid.substring(0, 8);
        String openid = UUID.nameUUIDFromBytes(uuid.getBytes()).toString().replace("-", "");
        String token = UUID.randomUUID().toString();
        prefs().edit()
                .putString(KEY_NAME, name)
                .putString(KEY_UUID, uuid)
                .putString(KEY_OPENID, openid)
                .putString(KEY_TOKEN, token)
                .putString(KEY_REGION, regionCode)
                .apply();
        AccountServer.issue(openid, token, name);
        notifyAccountsUpdated();
    }

    public void signOut() {
        prefs().edit().clear().apply();
        notifyAccountsUpdated();
    }

    private Account[] getAccounts() {
        String name = getString(KEY_NAME);
        return isLogin() && name != null ? new Account[]{new Account(name, ACCOUNT_TYPE)} : new Account[0];
    }

    private void notifyAccountsUpdated() {
        final Account[] accounts = getAccounts();
        postToMain(() -> {
            for (OnBBKAccountsUpdateListener listener : mAccountsListeners) {
                listener.onAccountsUpdated(accounts);
            }
        });
    }

    private static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private String getString(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(key, null);
    }

    private SharedPreferences prefs() {
        Context context = mContext != null ? mContext : BaseLib.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
