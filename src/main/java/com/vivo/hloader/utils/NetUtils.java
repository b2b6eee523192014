/*
 * String helpers for HTTP handling: one reduces a URL to its scheme, host and explicit port, and
 * the other flattens a multi-valued header map into one string per header name.
 */
package com.vivo.hloader.utils;

import android.text.TextUtils;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetUtils {

    /**
     * 获取指定url的origin（协议://主机[:端口]），解析失败时原样返回
     * @param url url
     * @return 指定url的origin
     */
    public static String getOriginUrl(String url){
        if(TextUtils.isEmpty(url))
            return "";

        try {
            URL openConnection = new URL(url);
            int port = openConnection.getPort();
            url = openConnection.getProtocol() + "://" + openConnection.getHost() + (port == -1 ? "" : ":" + port);
        } catch (Exception e){
        }
        return url;
    }

    /**
     * 将多值header合并为单值，多个值以";"连接
     * @param headers multimap header
     */
    public static Map<String,String> multimapToSingle(Map<String,List<String>> headers){
        StringBuilder stringBuilder = new StringBuilder();
        Map<String,String> result = new HashMap<>();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            List<String> list = entry.getValue();
            // One builder is reused and cleared for each entry, and the trailing ';' is trimmed
            // below, so ["a","b"] gives "a;b" and a null or empty list gives "".
            stringBuilder.delete(0,stringBuilder.length());
            if (list != null && list.size() > 0){
                for (String value : list){
                    stringBuilder.append(value).append(";");
                }
            }
            if (stringBuilder.length() > 0){
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            result.put(entry.getKey(),stringBuilder.toString());
        }
        return result;
    }

}
