/*
 * Builds one NetRecord per call made through the com.vivo.network.okhttp3 client and reports it
 * when the call ends or fails, following the same steps as HttpEventListener for that API. FACTORY
 * creates a listener per Call, so the start stamps and hasReported are per call. callStart records
 * the URL, host, method and request size. Start callbacks stamp times that the matching end
 * callbacks turn into durations, and the response callbacks add status, time to first byte, body
 * size and speed. This listener never sets appType, so its records carry 0 there.
 */
package com.vivo.warnsdk.task.net.vivonet;

import android.text.TextUtils;

import com.vivo.network.okhttp3.Call;
import com.vivo.network.okhttp3.Connection;
import com.vivo.network.okhttp3.EventListener;
import com.vivo.network.okhttp3.Handshake;
import com.vivo.network.okhttp3.Protocol;
import com.vivo.network.okhttp3.Request;
import com.vivo.network.okhttp3.RequestBody;
import com.vivo.network.okhttp3.Response;
import com.vivo.warnsdk.report.ReportHelper2;
import com.vivo.warnsdk.task.MonitorTask;
import com.vivo.warnsdk.task.TaskManager;
import com.vivo.warnsdk.task.net.NetRecord;
import com.vivo.warnsdk.utils.LogX;
import com.vivo.warnsdk.utils.NetworkUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

public class NetEventListener extends EventListener {

    /**
     * A fresh instance per Call keeps the mutable fields below from being shared between
     * concurrent calls.
     */
    public static final Factory FACTORY = new Factory() {
        @Override
        public EventListener create(Call call) {
            LogX.d("NetSdkHttpEventListener", "create");
            return new NetEventListener();
        }
    };

    private NetRecord netInfo;

    /**
     * Set after the first successful report so that callEnd and callFailed cannot both report the
     * same call.
     */
    private boolean hasReported;

    /**
     * Wall-clock start stamps in ms, each read by the end callback that matches it.
     */
    private long dnsStartTime;
    private long tcpStartTime;
    private long sslStartTime;
    private long responseStartTime;

    /**
     * The monitor id is fixed when the listener is created. The fallback id is used if the net
     * task or its MonitorInfo is missing at that point.
     */
    public NetEventListener(){
        MonitorTask task = TaskManager.getInstance().getTask("net");
        String monitorId = task != null && task.getMonitorInfo() != null ? task.getMonitorInfo().monitorId : "00000000";
        netInfo = new NetRecord(monitorId);
    }

    @Override
    public void callStart(Call call) {
        // Stamped first because timeToFirstByte is measured from it.
        netInfo.requestStartTime = System.currentTimeMillis();
        super.callStart(call);
        Request request = call.request();
        // If the request or its URL is missing, the URL, host, method and size keep their empty or
        // 0 defaults.
        if (request != null && request.url() != null && !TextUtils.isEmpty(request.url().toString())) {
            netInfo.requestUrl = NetworkUtils.getUrlPath(request.url().toString());
            netInfo.host = NetworkUtils.getUrlHost(request.url().toString());
            netInfo.requestMethod = request.method();
            RequestBody requestBody = request.body();
            if (requestBody == null) {
                netInfo.requestBodySize = request.url().toString().getBytes().length;
            } else {
                long bodySize = 0;
                try {
                    // contentLength gives -1 for an unknown length, and a thrown IOException
                    // leaves 0. Both, like a real 0, fall back to the URL length below.
                    bodySize = requestBody.contentLength();
                } catch (IOException e) {
                    LogX.e("recordRequest FAILED: ", e);
                }
                // 防止请求没有内容 bodySize为0
                if (bodySize > 0) {
                    netInfo.requestBodySize = bodySize;
                } else {
                    netInfo.requestBodySize = request.url().toString().getBytes().length;
                }
            }
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        dnsStartTime = System.currentTimeMillis();
        super.dnsStart(call, domainName);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        // Calls that reuse a connection may skip the dns and connect callbacks, leaving these
        // timings at 0.
        netInfo.dnsTime = System.currentTimeMillis() - dnsStartTime;
        if(inetAddressList != null && inetAddressList.size() > 0) {
            // Only the first address with a non-empty textual form is kept as dnsIp.
            for (InetAddress inetAddress : inetAddressList) {
                if(inetAddress != null && !TextUtils.isEmpty(inetAddress.getHostAddress())) {
                    netInfo.dnsIp = inetAddress.getHostAddress();
                    break;
                }
            }
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        // A later connectStart for another route overwrites this stamp, so tcpTime reflects only
        // the last attempt.
        tcpStartTime = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
    }

    @Override
    public void secureConnectStart(Call call) {
        sslStartTime = System.currentTimeMillis();
        super.secureConnectStart(call);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        netInfo.sslTime = System.currentTimeMillis() - sslStartTime;
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        netInfo.tcpTime = System.currentTimeMillis() - tcpStartTime;
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
    }

    @Override
    public void requestHeadersEnd(Call call, Request okRequest) {
        super.requestHeadersEnd(call, okRequest);
        if (okRequest != null) {
            // Trace ids are taken from the request headers at this point; missing headers leave
            // the record's empty defaults.
            String traceIdValue = okRequest.header("tc_traceId");
            if (!TextUtils.isEmpty(traceIdValue)) {
                netInfo.traceId = traceIdValue;
            }
            String spanIdValue = okRequest.header("tc_spanId");
            if (!TextUtils.isEmpty(spanIdValue)) {
                netInfo.spanId = spanIdValue;
            }
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
    }

    @Override
    public void responseHeadersStart(Call call) {
        // For example, callStart at 1000 ms and response headers starting at 1320 ms give 320.
        netInfo.timeToFirstByte = System.currentTimeMillis() - netInfo.requestStartTime;
        super.responseHeadersStart(call);
    }

    @Override
    public void responseHeadersEnd(Call call, Response okResponse) {
        super.responseHeadersEnd(call, okResponse);
        // A null response records 0 as the status code.
        netInfo.responseCode = okResponse != null ? okResponse.code() : 0;
    }

    @Override
    public void responseBodyStart(Call call) {
        responseStartTime = System.currentTimeMillis();
        super.responseBodyStart(call);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        netInfo.responseBodySize = byteCount;
        // Speed is in KB per second to two decimals: 5120 bytes over 2000 ms is 5 / 2 = 2.5 KB/s.
        // A 0 ms download is treated as 1 ms so the division never uses zero.
        long bodyDownTime = System.currentTimeMillis() - responseStartTime;
        // 速度，四舍五入保留2位小数
        float bodyDownSpeed = Math.round(byteCount / 1024f / (Math.max(bodyDownTime, 1) / 1000f) * 100)/100f;
        netInfo.responseSpeed = bodyDownSpeed;
        netInfo.transferTime = bodyDownTime;
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        // There is at most one report per listener. If the task is not reporting here, the flag
        // stays false and callFailed may still report.
        if(!hasReported) {
            // 只在有任务监听的时候进行数据上报
            if (isReport()) {
                ReportHelper2.reportNetInfo(netInfo);
                hasReported = true;
            }
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        if(!hasReported) {
            // 只在有任务监听的时候进行数据上报
            if (isReport()) {
                ReportHelper2.reportNetInfo(netInfo);
                hasReported = true;
            }
        }
    }

    /**
     * True only while the net task exists, is started and is not paused, checked at the moment the
     * call finishes.
     */
    private boolean isReport() {
        MonitorTask task = TaskManager.getInstance().getTask("net");
        if (task == null) {
            return false;
        }
        return task.isStarted() && !task.isPaused();
    }
}
