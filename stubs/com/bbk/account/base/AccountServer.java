// Stand-in for the vivo account system's server side, which can't be had: the tokens it issued, by openid, with
// the account's name. The account SDK's stand-in (BBKAccountManager) writes it at sign-in and at a passed password
// check; the app's backend stand-in checks each request's token against it and names new accounts from it.
package com.bbk.account.base;

import java.util.HashMap;
import java.util.Map;

public final class AccountServer {

    private static final Map<String, String> TOKENS = new HashMap<>();
    private static final Map<String, String> NAMES = new HashMap<>();

    private AccountServer() {
    }

    /** The account's token from now on; any earlier one is replaced. */
    static synchronized void issue(String openid, String token, String name) {
        TOKENS.put(openid, token);
        NAMES.put(openid, name);
    }

    /** The account's token is no longer valid, as when the account's password changed elsewhere. */
    public static synchronized void revoke(String openid) {
        TOKENS.remove(openid);
    }

    /** The token the account system holds valid for openid, or null. */
    public static synchronized String tokenFor(String openid) {
        return TOKENS.get(openid);
    }

    /** The account's name, or null for an openid the account system never issued a token to. */
    public static synchronized String nameOf(String openid) {
        return NAMES.get(openid);
    }
}
