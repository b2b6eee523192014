/*
 * Holds one page-load or error record that moves as JSON or a string map under short keys. toJson
 * and toMap write the same keys, and the JSON constructor reads most of them back. Both
 * constructors fix the event id and report type. DelegatingWebViewClient fills in the URL, source
 * and error fields, and WebViewMonitorTask caches instances by key.
 */
package com.vivo.warnsdk.task.process;

import com.vivo.warnsdk.task.BaseEvent;
import com.vivo.warnsdk.utils.LogX;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PageLoadMetrics extends BaseEvent {

    /**
     * recordTime, startTime, endTime and navStart are never serialized. reportError uses endTime
     * minus startTime of a cached record as connectTime.
     */
    public long recordTime;

    public long startTime;

    public long endTime;

    public long navStart;

    /**
     * Written as "mid" but not read by the JSON constructor, so a parsed instance keeps this
     * default. Source is read and written as "wt".
     */
    public String messageId = "00000008";
    public String source = "default";

    public String loadUrl;

    public long connectTime;

    public long lastUpdateTime;

    public long dnsTime;

    public long tcpTime;

    public long sslTime;

    public long firstByteTime;

    public long responseTime;

    public long domTime;

    public long firstPaintTime;

    public long domReadyTime;

    public long loadDuration;

    public int errorType;
    public String errorMessage;



    public PageLoadMetrics() {
        mEventId = "00003|118";
        mReportType = 1;
    }

    /**
     * getString throws when "lu" or "wt" is missing, which stops parsing and leaves every later
     * field at its default. The remaining keys use opt reads, so a missing number becomes 0 and a
     * missing "em" becomes an empty string. Invalid JSON leaves all fields at their defaults.
     */
    public PageLoadMetrics(String jsonData) {
        mEventId = "00003|118";
        mReportType = 1;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            loadUrl = jsonObject.getString("lu");
            source = jsonObject.getString("wt");
            connectTime = jsonObject.optLong("ct");
            lastUpdateTime = jsonObject.optLong("lut");
            dnsTime = jsonObject.optLong("dns");
            tcpTime = jsonObject.optLong("tcp");
            sslTime = jsonObject.optLong("ssl");
            firstByteTime = jsonObject.optLong("tfb");
            responseTime = jsonObject.optLong("rt");
            domTime = jsonObject.optLong("dom");
            firstPaintTime = jsonObject.optLong("fpt");
            domReadyTime = jsonObject.optLong("dr");
            loadDuration = jsonObject.optLong("load");
            errorType = jsonObject.optInt("et");
            errorMessage = jsonObject.optString("em");
        } catch (Exception e) {
            LogX.e("", e);
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // The base fields come first and these keys are added after. org.json drops a key whose
        // value is null, so a null loadUrl or errorMessage leaves "lu" or "em" out.
        return super.toJson()
                .put("mid", messageId)
                .put("lu", loadUrl)
                .put("wt", source)
                .put("ct", connectTime)
                .put("lut", lastUpdateTime)
                .put("dns", dnsTime)
                .put("tcp", tcpTime)
                .put("ssl", sslTime)
                .put("tfb", firstByteTime)
                .put("rt", responseTime)
                .put("dom", domTime)
                .put("fpt", firstPaintTime)
                .put("dr", domReadyTime)
                .put("load", loadDuration)
                .put("et", errorType)
                .put("em", errorMessage);
    }

    @Override
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mid", messageId);
        // A null loadUrl is stored as a null map value.
        map.put("lu", loadUrl);
        map.put("wt", source);
        map.put("ct", String.valueOf(connectTime));
        map.put("lut", String.valueOf(lastUpdateTime));
        map.put("dns", String.valueOf(dnsTime));
        map.put("tcp", String.valueOf(tcpTime));
        map.put("ssl", String.valueOf(sslTime));
        map.put("tfb", String.valueOf(firstByteTime));
        map.put("rt", String.valueOf(responseTime));
        map.put("dom", String.valueOf(domTime));
        map.put("fpt", String.valueOf(firstPaintTime));
        map.put("dr", String.valueOf(domReadyTime));
        map.put("load", String.valueOf(loadDuration));
        map.put("et", String.valueOf(errorType));
        // String.valueOf turns a null errorMessage into the text "null", unlike "lu" above.
        map.put("em", String.valueOf(errorMessage));
        return map;
    }
}
