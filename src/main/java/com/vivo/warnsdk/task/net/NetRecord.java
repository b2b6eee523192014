/*
 * Holds the timing, size and status figures of one HTTP call, which the OkHttp event listeners
 * fill field by field. It is serialized for reporting either as a JSONObject built on the base
 * event's JSON or as a flat string map. Both forms use the same short keys, with "type" carrying
 * requestMethod.
 */
package com.vivo.warnsdk.task.net;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.vivo.warnsdk.task.BaseEvent;

public class NetRecord extends BaseEvent {
    //任务id
    public String monitorId = "";
    //NetInfo Api路径
    public String requestUrl = "";
    //NetInfo 请求类型(GET/POST)
    public String requestMethod = "";
    //NetInfo 请求开始时间
    public long requestStartTime = 0;
    //NetInfo 返回时间
    public long responseTime = 0;
    //NetInfo 返回码
    public int responseCode = 0;
    //NetInfo 请求大小
    public long requestBodySize = 0;
    //NetInfo 返回大小
    public long responseBodySize = 0;

    //NetState 网络状态
    public int networkStatus = 0;
    //NetState 连接数
    public int connectionCount = 0;

    //NetDns 耗时
    public long dnsTime = 0;
    //NetDns IP
    public String dnsIp = "";
    //NetTcp 耗时
    public long tcpTime = 0;

    /**
     * Copied from the tc_traceId request header (spanId from tc_spanId) by the listeners; it stays
     * empty when the header is absent.
     */
    public String traceId = "";

    public String spanId = "";

    /**
     * Milliseconds from secureConnectStart to secureConnectEnd; it stays 0 when no TLS handshake
     * was observed.
     */
    public long sslTime = 0;

    /**
     * Milliseconds from callStart to the start of the response headers.
     */
    public long timeToFirstByte = 0;

    /**
     * Host part of the request URL, set at callStart.
     */
    public String host = "";

    /**
     * Response body download speed in KB/s, rounded to two decimals; transferTime is the body
     * download duration in milliseconds.
     */
    public float responseSpeed = 0.0f;
    public long transferTime = 0;

    // 网络请求触发时机
    public int appType = 0;  //  1 前台触发，2 后台触发

    /**
     * The event id is the same for every record. monitorId is whatever the caller resolved,
     * including the listeners' fallback id when no net task is registered.
     */
    public NetRecord(String monitorId) {
        super();
        mEventId = "00001|118";
        this.monitorId = monitorId;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Starts from the base event's JSON so the shared event fields are included, then chains
        // each put; these keys must stay in step with toMap.
        return super.toJson()
                .put("mid", monitorId)
                .put("ru", requestUrl)
                .put("rst", requestStartTime)
                .put("rct", responseTime)
                .put("rc", responseCode)
                .put("sb", requestBodySize)
                .put("rb", responseBodySize)
                .put("ns", networkStatus)
                .put("cn", connectionCount)
                .put("dt", dnsTime)
                .put("di", dnsIp)
                .put("tt", tcpTime)
                .put("traceId", traceId)
                .put("spanId", spanId)
                .put("ssl", sslTime)
                .put("ttfb", timeToFirstByte)
                .put("host", host)
                .put("rs", responseSpeed)
                .put("trans", transferTime)
                .put("appType", appType)
                .put("type", requestMethod);
    }

    @Override
    public HashMap<String,String> toMap(){
        // Numbers go through String.valueOf. mid, ru and di are put as they are, while the other
        // string fields also pass through String.valueOf, which turns a null field into the text
        // "null".
        HashMap<String, String> netInfo = new HashMap<String, String>();
        netInfo.put("mid",monitorId);
        netInfo.put("ru",requestUrl);
        netInfo.put("rst",String.valueOf(requestStartTime));
        netInfo.put("rct",String.valueOf(responseTime));
        netInfo.put("rc",String.valueOf(responseCode));
        netInfo.put("sb",String.valueOf(requestBodySize));
        netInfo.put("rb",String.valueOf(responseBodySize));
        netInfo.put("ns",String.valueOf(networkStatus));
        netInfo.put("cn",String.valueOf(connectionCount));
        netInfo.put("dt",String.valueOf(dnsTime));
        netInfo.put("di",dnsIp);
        netInfo.put("tt",String.valueOf(tcpTime));
        netInfo.put("traceId",String.valueOf(traceId));
        netInfo.put("spanId",String.valueOf(spanId));
        netInfo.put("ssl",String.valueOf(sslTime));
        netInfo.put("ttfb",String.valueOf(timeToFirstByte));
        netInfo.put("host",String.valueOf(host));
        netInfo.put("rs",String.valueOf(responseSpeed));
        netInfo.put("trans",String.valueOf(transferTime));
        netInfo.put("type",String.valueOf(requestMethod));
        netInfo.put("appType", String.valueOf(appType));
        return netInfo;
    }
}
