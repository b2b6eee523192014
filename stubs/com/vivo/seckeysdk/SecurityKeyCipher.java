// Stand-in for the vivo security-key SDK's com.vivo.seckeysdk.SecurityKeyCipher (vendor SDK, not available):
// encrypts with com.vivo.security.SecurityCipher's install key; toSecurityMapV2 packs the URL-encoded form of the
// parameters, encrypted, into one parameter; decryptResponse reverses aesEncryptData.
package com.vivo.seckeysdk;

import android.content.Context;
import android.util.Base64;

import com.vivo.security.JVQException;
import com.vivo.security.SecurityCipher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SecurityKeyCipher {

    public static final String PARAM_DATA = "secure_data";
    public static final String PARAM_MODE = "secure_mode";

    private static SecurityKeyCipher sInstance;

    private final SecurityCipher mCipher;
    private final String mClientToken;

    private SecurityKeyCipher(Context context, String clientToken) {
        mCipher = new SecurityCipher(context);
        mClientToken = clientToken;
    }

    public static synchronized SecurityKeyCipher getInstance(Context context, String clientToken) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (sInstance == null || !sInstance.mClientToken.equals(clientToken)) {
            sInstance = new SecurityKeyCipher(context, clientToken);
        }
        return sInstance;
    }

    public Map<String, String> toSecurityMapV2(Map<String, String> params, int mode)
            throws JVQException, UnsupportedEncodingException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        Map<String, String> secure = new HashMap<>();
        secure.put(PARAM_DATA, aesEncryptData(form.toString().getBytes(StandardCharsets.UTF_8)));
        secure.put(PARAM_MODE, Integer.toString(mode));
        return secure;
    }

    /**
     * Base64 (URL-safe, no wrap) of the encrypted bytes.
     */
    public String aesEncryptData(byte[] data) throws JVQException {
        return Base64.encodeToString(mCipher.aesEncryptBinary(data), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public String decryptResponse(String data) throws JVQException {
        byte[] bytes = Base64.decode(data, Base64.URL_SAFE | Base64.NO_WRAP);
        return new String(mCipher.aesDecryptBinary(bytes), StandardCharsets.UTF_8);
    }
}
