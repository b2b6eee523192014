/*
 * Records one host lookup: the constructor takes the host, its addresses, the cache flag and the
 * cost, and setters add app and device fields. toJson then writes everything as one JSON object
 * string.
 */
package com.vivo.httpdns.monitor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description: 一次域名解析的监测数据
 */
public class MonitorEvent {

    private final String host;
    private final String[] ips;
    private final boolean fromCache;
    private final long cost;
    private String packageName;
    private String appVersion;
    private String sdkVersion;
    private String model;
    private int strategy;

    /**
     * @param ips null when the host did not resolve
     * @param cost milliseconds the lookup took
     */
    public MonitorEvent(String host, String[] ips, boolean fromCache, long cost) {
        this.host = host;
        this.ips = ips;
        this.fromCache = fromCache;
        this.cost = cost;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("host", host);
            JSONArray ipArray = new JSONArray();
            // A failed lookup with null ips still writes an empty array, so the ips key is always
            // present.
            if (ips != null) {
                for (String ip : ips) {
                    ipArray.put(ip);
                }
            }
            json.put("ips", ipArray);
            // success is derived, not stored: true only with at least one address. A lookup that
            // returned zero addresses therefore counts as failed.
            json.put("success", ips != null && ips.length > 0);
            json.put("fromCache", fromCache);
            json.put("cost", cost);
            // JSONObject.put with a null value removes the key, so a string field never set
            // through its setter is left out of the JSON rather than written as null.
            json.put("packageName", packageName);
            json.put("appVersion", appVersion);
            json.put("sdkVersion", sdkVersion);
            json.put("model", model);
            // strategy is a primitive int, so it is always written, as 0 when never set.
            json.put("strategy", strategy);
        } catch (Exception e) {
            // org.json only throws for non-finite numbers, which are not put here
        }
        return json.toString();
    }
}
