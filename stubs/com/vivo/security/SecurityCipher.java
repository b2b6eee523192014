// Stand-in for the vivo security SDK's com.vivo.security.SecurityCipher (vendor SDK, not available): AES
// (CBC, PKCS5 padding, random IV put before the cipher text) with a key made once per install and kept in
// SharedPreferences.
package com.vivo.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurityCipher {

    private static final String PREFS = "vivo_security";
    private static final String KEY_AES = "aes_key";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private final Context mContext;

    public SecurityCipher(Context context) {
        mContext = context;
    }

    public byte[] aesEncryptBinary(byte[] data) throws JVQException {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey(mContext), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + body.length);
            System.arraycopy(body, 0, out, IV_LENGTH, body.length);
            return out;
        } catch (GeneralSecurityException e) {
            throw new JVQException(e, JVQException.ERROR_CRYPTO);
        }
    }

    public byte[] aesDecryptBinary(byte[] data) throws JVQException {
        if (data == null || data.length <= IV_LENGTH) {
            throw new JVQException("not an encrypted block", JVQException.ERROR_CRYPTO);
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKey(mContext), new IvParameterSpec(data, 0, IV_LENGTH));
            return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        } catch (GeneralSecurityException e) {
            throw new JVQException(e, JVQException.ERROR_CRYPTO);
        }
    }

    public String aesEncryptString(String text) throws JVQException {
        return Base64.encodeToString(aesEncryptBinary(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public String aesDecryptString(String text) throws JVQException {
        byte[] data;
        try {
            data = Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new JVQException(e, JVQException.ERROR_CRYPTO);
        }
        return new String(aesDecryptBinary(data), StandardCharsets.UTF_8);
    }

    /**
     * This install's AES key, made on first use.
     */
    static synchronized SecretKeySpec getKey(Context context) throws JVQException {
        if (context == null) {
            throw new JVQException("no context", JVQException.ERROR_NO_CONTEXT);
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY_AES, null);
        if (stored == null) {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                stored = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
            } catch (GeneralSecurityException e) {
                throw new JVQException(e, JVQException.ERROR_CRYPTO);
            }
            prefs.edit().putString(KEY_AES, stored).apply();
        }
        return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
    }
}
