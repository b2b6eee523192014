// Stand-in for the vivo security SDK's com.vivo.security.Wave (vendor SDK, not available): signs request
// parameters as HMAC-SHA256, hex, over "k1=v1&k2=v2..." (keys sorted, null values as ""), keyed with the
// app's package name.
package com.vivo.security;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Wave {

    private static final String ALGORITHM = "HmacSHA256";

    private Wave() {
    }

    public static String getValueForCookies(Context context, Map<String, String> params) throws JVQException {
        if (context == null) {
            throw new JVQException("no context", JVQException.ERROR_NO_CONTEXT);
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(context.getPackageName().getBytes(StandardCharsets.UTF_8), ALGORITHM));
            byte[] digest = mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new JVQException(e, JVQException.ERROR_CRYPTO);
        }
    }
}
