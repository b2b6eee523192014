/*
 * Makes blocking HTTP GET and POST calls with HttpURLConnection and hands the response back as a
 * stream, a byte array, a trimmed string, or a file on disk. The string and byte helpers delegate
 * to postForStream or getForStream, then read the stream fully and close it. Those two return a
 * stream only for status 200. In the stream, string and byte methods, any other status or a caught
 * exception is logged through TLog and becomes null. downloadFile is the only method that throws.
 * Referer, user agent and cookie headers come from addUARefererCookie, and POST bodies come from
 * creatBodyFromMap.
 */
package com.vivo.turbo.net;

import android.net.Uri;
import android.text.TextUtils;

import com.vivo.turbo.core.WebTurboConfiguration;
import com.vivo.turbo.utils.IoUtils;
import com.vivo.turbo.utils.TLog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RequestUtils {
    private static final String TAG = "RequestUtils";
    private static final String UTF8 = "UTF-8";
    private static final String CHARSET = "Charset";
    private static final String POST = "POST";
    private static final String GET = "GET";
    private static final String CONTENT_TYPE = "Content-Type";
    private static final String CONTENT_TYPE_VALUE = "application/x-www-form-urlencoded";

    /**
     * Returns null for a non-200 status, a network error or a read failure. Otherwise it returns
     * the body decoded as UTF-8 with surrounding whitespace trimmed.
     */
    public static String postForString(String url, HashMap<String, String> postParams, String referer, String userAgent, HashMap<String, String> cookie) {
        InputStream in = null;
        BufferedReader buffereReader = null;
        try {
            in = postForStream(url, postParams, referer, userAgent, cookie);
            if (in == null) {
                return null;
            }
            buffereReader = new BufferedReader(new InputStreamReader(in, UTF8));
            StringBuilder strBuf = new StringBuilder();
            String temp;
            // readLine drops line terminators, so lines are concatenated with nothing between
            // them: a body of "a\nb" comes back as "ab".
            while ((temp = buffereReader.readLine()) != null) {
                strBuf.append(temp);
            }
            return strBuf.toString().trim();
        } catch (Exception e) {
            TLog.e(TAG, e);
        } finally {
            IoUtils.closeSilently(in);
            IoUtils.closeSilently(buffereReader);
        }
        return null;
    }

    /**
     * Buffers the whole response body in memory, so a large body needs an equally large array.
     * Returns null under the same conditions as postForString.
     */
    public static byte[] postForByte(String url, HashMap<String, String> postParams, String referer, String userAgent, HashMap<String, String> cookie) {
        InputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            in = postForStream(url, postParams, referer, userAgent, cookie);
            if (in == null) {
                return null;
            }
            out = new ByteArrayOutputStream();
            byte[] buf = new byte[100];
            int readCounts = 0;
            // The loop stops on -1 at end of stream. It also stops on a read of 0, although a
            // blocking read with a non-empty buffer does not return 0.
            while ((readCounts = in.read(buf, 0, buf.length)) > 0) {
                out.write(buf, 0, readCounts);
            }
            return out.toByteArray();
        } catch (Exception e) {
            TLog.e(TAG, e);
        } finally {
            IoUtils.closeSilently(in);
            IoUtils.closeSilently(out);
        }
        return null;
    }

    /**
     * Sends paramsMap as a form-encoded body, with a 10 s connect timeout and a 30 s read timeout.
     * On status 200 the caller owns the returned stream and must close it; this method does not
     * call disconnect.
     */
    public static InputStream postForStream(String urlPath, HashMap<String, String> paramsMap, String referer, String userAgent, HashMap<String, String> cookie) {
        OutputStream outputStream = null;
        try {
            URL url = new URL(urlPath);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(POST);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30 * 1000);
            conn.setRequestProperty(CONTENT_TYPE, CONTENT_TYPE_VALUE);
            addUARefererCookie(conn, referer, userAgent, cookie);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // getOutputStream opens the connection itself. That makes the later connect() a no-op,
            // and the request is actually completed by getResponseCode.
            outputStream = conn.getOutputStream();
            String write = creatBodyFromMap(paramsMap);
            if (write != null && write.length() > 0) {
                // Uri.Builder percent-encodes the body, so it is plain ASCII and the default
                // charset of getBytes does not change the bytes.
                outputStream.write(write.getBytes());
            }
            conn.connect();
            int responseCode = conn.getResponseCode();
            // Every other status yields null, including other 2xx codes such as 204. The error
            // stream is not read.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                return conn.getInputStream();
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        } finally {
            // Only the request body stream is closed here; the response stream stays open for the
            // caller.
            IoUtils.closeSilently(outputStream);
        }
        return null;
    }

    /**
     * The GET counterpart of postForString, with the same line joining, trimming and null results.
     */
    public static String getForString(String url, String referer, String userAgent, HashMap<String, String> cookie) {
        InputStream in = null;
        BufferedReader buffereReader = null;
        try {
            in = getForStream(url, referer, userAgent, cookie);
            if (in == null) {
                return null;
            }
            buffereReader = new BufferedReader(new InputStreamReader(in, UTF8));
            StringBuilder strBuf = new StringBuilder();
            String temp;
            while ((temp = buffereReader.readLine()) != null) {
                strBuf.append(temp);
            }
            return strBuf.toString().trim();
        } catch (Exception e) {
            TLog.e(TAG, e);
        } finally {
            IoUtils.closeSilently(in);
            IoUtils.closeSilently(buffereReader);
        }
        return null;
    }

    /**
     * The GET counterpart of postForByte. It closes the buffer first and then the input, an order
     * that has no effect because closing a ByteArrayOutputStream does nothing.
     */
    public static byte[] getForByte(String url, String referer, String userAgent, HashMap<String, String> cookie) {
        InputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            in = getForStream(url, referer, userAgent, cookie);
            if (in == null) {
                return null;
            }
            out = new ByteArrayOutputStream();
            byte[] buf = new byte[100];
            int readCounts = 0;
            while ((readCounts = in.read(buf, 0, buf.length)) > 0) {
                out.write(buf, 0, readCounts);
            }
            return out.toByteArray();
        } catch (Exception e) {
            TLog.e(TAG, e);
        } finally {
            IoUtils.closeSilently(out);
            IoUtils.closeSilently(in);
        }
        return null;
    }

    /**
     * Sends no body and no Content-Type, only the optional headers. The timeouts and the 200-only
     * rule match postForStream, and the caller must close the returned stream.
     */
    public static InputStream getForStream(String urlPath, String referer, String userAgent, HashMap<String, String> cookie) {
        try {
            URL url = new URL(urlPath);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod(GET);
            con.setConnectTimeout(10000);
            con.setReadTimeout(30 * 1000);
            addUARefererCookie(con, referer, userAgent, cookie);
            con.connect();
            int responseCode = con.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                return con.getInputStream();
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        return null;
    }

    /**
     * Referer and User-Agent are set only when non-empty. Cookies are joined as "k=v; k2=v2" in
     * HashMap iteration order; entries with an empty key are skipped and a null value becomes
     * empty. For example, {a:"1", b:null, "":"x"} gives "a=1; b=" or "b=; a=1".
     */
    private static void addUARefererCookie(HttpURLConnection conn, String referer, String userAgent, HashMap<String, String> cookie) {
        if (!TextUtils.isEmpty(referer)) {
            conn.setRequestProperty("Referer", referer);
        }
        if (!TextUtils.isEmpty(userAgent)) {
            conn.setRequestProperty("User-Agent", userAgent);
        }
        if (cookie != null && !cookie.isEmpty()) {
            StringBuilder cookieBuilder = new StringBuilder();
            Iterator<Map.Entry<String, String>> ite = cookie.entrySet().iterator();
            while (ite.hasNext()) {
                Map.Entry<String, String> entry = ite.next();
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key)) {
                    if (value == null) {
                        value = "";
                    }
                    // The first kept entry gets no separator; every later one is preceded by "; ".
                    if (cookieBuilder.length() <= 0) {
                        cookieBuilder.append(key);
                        cookieBuilder.append("=");
                        cookieBuilder.append(value);
                    } else {
                        cookieBuilder.append(";");
                        cookieBuilder.append(" ");
                        cookieBuilder.append(key);
                        cookieBuilder.append("=");
                        cookieBuilder.append(value);
                    }
                }
            }
            // Runs for any non-empty map. If every key was empty, the Cookie header is set to an
            // empty string.
            conn.setRequestProperty("Cookie", cookieBuilder.toString());
        }
    }

    /**
     * Writes the response body to resultFile, truncating any existing file, and lets exceptions
     * propagate to the caller. The status code is not checked here; for error statuses
     * getInputStream throws, and the finally block still closes the streams and disconnects.
     */
    public static void downloadFile(String url, File resultFile) throws Exception {
        URL u = new URL(url);
        HttpURLConnection con =
                (HttpURLConnection) u.openConnection();
        con.setRequestMethod(GET);
        con.setRequestProperty(CHARSET, UTF8);
        con.connect();
        // Used only for the debug progress log. It is -1 when the server sends no length, which
        // makes the computed progress meaningless.
        int length = con.getContentLength();
        BufferedInputStream bufin = null;
        OutputStream fos = null;
        try {
            bufin = new BufferedInputStream(con.getInputStream());
            fos = new FileOutputStream(resultFile);
            byte[] buffer = new byte[1024];
            int len = 0;
            int downCount = 0;
            int oldProgress = 0;
            while ((len = bufin.read(buffer)) != -1) {
                downCount += len;
                fos.write(buffer, 0, len);
                if (WebTurboConfiguration.getInstance().isDebug) {
                    // progress in tenths of the total length
                    int progress = (int) (((float) downCount / length) * 10);
                    // Logs only when the tenth changes, so a known length produces at most about
                    // eleven progress lines.
                    if (oldProgress != progress) {
                        oldProgress = progress;
                        TLog.d(TAG, "downloading---->" + progress);
                    }
                }
            }
        } finally {
            try {
                if (bufin != null) {
                    bufin.close();
                }
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
            // Disconnects only after both streams are closed, on success and on failure alike.
            con.disconnect();
        }
    }

    /**
     * Builds the POST body as a percent-encoded query string, for example {q:"a b"} → "q=a%20b".
     * It returns "" for a null or empty map. Entries with an empty name or value are dropped
     * silently, and pairs follow HashMap iteration order.
     */
    private static String creatBodyFromMap(HashMap<String, String> params) {
        if (params == null) {
            return "";
        }
        if (params.isEmpty()) {
            return "";
        }
        // Parsing "" gives an empty relative Uri, so the built string holds only "?" followed by
        // the query.
        Uri uri = Uri.parse("");
        if (uri == null) {
            return "";
        }
        Uri.Builder builder = uri.buildUpon();
        if (builder == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue();
            if (TextUtils.isEmpty(name)) continue;
            if (TextUtils.isEmpty(value)) continue;
            builder.appendQueryParameter(name, value);
        }
        uri = builder.build();
        if (uri == null) {
            return "";
        }
        String request = uri.toString();
        if (TextUtils.isEmpty(request)) {
            return "";
        }
        // the built uri is a bare query string starting with "?"
        if (request.startsWith("?")) {
            return request.substring(1);
        }
        return request;
    }

}
