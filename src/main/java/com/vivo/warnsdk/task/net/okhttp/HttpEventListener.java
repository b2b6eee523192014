/*
 * Collects one NetRecord per OkHttp call by timing the call's lifecycle callbacks, and reports it
 * once the call ends or fails. FACTORY hands OkHttp a fresh listener for every call, so the start
 * stamps and mHasReported belong to a single call. callStart fills in the URL, host, method,
 * foreground flag and request size. The dns, connect and secureConnect callbacks each store a
 * start time that the matching end turns into a duration, and the response callbacks add status,
 * first-byte time, body size and speed. callEnd and callFailed then send the record through
 * ReportHelper2, but only while the net task is started and not paused.
 */
package com.vivo.warnsdk.task.net.okhttp;

import android.text.TextUtils;

import com.vivo.warnsdk.config.WarnConfigManager;
import com.vivo.warnsdk.report.ReportHelper2;
import com.vivo.warnsdk.task.MonitorTask;
import com.vivo.warnsdk.task.TaskManager;
import com.vivo.warnsdk.task.foreground.ActivityLifecycleTracker;
import com.vivo.warnsdk.task.net.NetRecord;
import com.vivo.warnsdk.utils.LogX;
import com.vivo.warnsdk.utils.NetworkUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpEventListener extends EventListener {
    private static final String TAG = "HttpEventListener";
    /**
     * Used as an EventListener.Factory. Creating a new instance per Call keeps the mutable fields
     * below from being shared between concurrent calls.
     */
    public static final Factory FACTORY = new Factory() {
        @Override
        public EventListener create(Call call) {
            LogX.d(TAG, "create");
            return new HttpEventListener();
        }
    };

    /**
     * Prevents a second report when both callEnd and callFailed run for the same call.
     */
    private boolean mHasReported;
    private NetRecord mNetInfo;
    /**
     * Wall-clock start stamps in ms; each one is read only by the end callback that matches it.
     */
    private long mDnsStartTime;
    private long mTcpStartTime;
    private long mSslStartTime;
    private long mResponseTime;

    /**
     * The net task is looked up once, at construction, so the monitor id stays fixed for the whole
     * call. The fallback id is used if the task or its MonitorInfo is missing at that moment.
     */
    public HttpEventListener() {
        MonitorTask task = TaskManager.getInstance().getTask("net");
        String monitorId = task != null && task.getMonitorInfo() != null ? task.getMonitorInfo().monitorId : "00000000";
        mNetInfo = new NetRecord(monitorId);
    }

    @Override
    public void callStart(Call call) {
        // Stamped before anything else so that timeToFirstByte, computed later from this value,
        // spans the whole call.
        mNetInfo.requestStartTime = System.currentTimeMillis();
        super.callStart(call);
        Request request = call.request();
        if (request != null && request.url() != null && !TextUtils.isEmpty(request.url().toString())) {
            mNetInfo.requestUrl = NetworkUtils.getUrlPath(request.url().toString());
            mNetInfo.host = NetworkUtils.getUrlHost(request.url().toString());
            mNetInfo.requestMethod = request.method();
            // appType is 1 for a call started while the app is in the foreground and 2 for the
            // background; without a tracker it stays 0.
            ActivityLifecycleTracker activityLifecycleListener = WarnConfigManager.getInstance().getActivityLifecycleListener();
            if (activityLifecycleListener != null) {
                mNetInfo.appType = activityLifecycleListener.isForeground() ? 1 : 2;
            }
            RequestBody requestBody = request.body();
            if (requestBody == null) {
                mNetInfo.requestBodySize = request.url().toString().getBytes().length;
            } else {
                long bodySize = 0;
                try {
                    // contentLength returns -1 when the length is unknown, and a thrown
                    // IOException leaves 0. The check below sends both cases, along with a real 0,
                    // to the URL-length fallback.
                    bodySize = requestBody.contentLength();
                } catch (IOException e) {
                    LogX.e("recordRequest FAILED: ", e);
                }
                // 防止请求没有内容 bodySize为0
                if (bodySize > 0) {
                    mNetInfo.requestBodySize = bodySize;
                } else {
                    mNetInfo.requestBodySize = request.url().toString().getBytes().length;
                }
            }
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        mDnsStartTime = System.currentTimeMillis();
        super.dnsStart(call, domainName);
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        // When OkHttp reuses a pooled connection, no dns or connect events fire, so dnsTime,
        // dnsIp, tcpTime and sslTime keep their 0 or empty defaults.
        mNetInfo.dnsTime = System.currentTimeMillis() - mDnsStartTime;
        if (inetAddressList != null && inetAddressList.size() > 0) {
            // Keeps only the first address that has a non-empty textual form, even when DNS
            // returned several.
            for (InetAddress inetAddress : inetAddressList) {
                if (inetAddress != null && !TextUtils.isEmpty(inetAddress.getHostAddress())) {
                    mNetInfo.dnsIp = inetAddress.getHostAddress();
                    break;
                }
            }
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        // If OkHttp tries another route after a failure, connectStart fires again and overwrites
        // this stamp, so tcpTime covers only the last attempt.
        mTcpStartTime = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
    }

    @Override
    public void secureConnectStart(Call call) {
        mSslStartTime = System.currentTimeMillis();
        super.secureConnectStart(call);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        mNetInfo.sslTime = System.currentTimeMillis() - mSslStartTime;
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // In OkHttp the TLS handshake happens between connectStart and connectEnd, so tcpTime
        // includes sslTime.
        mNetInfo.tcpTime = System.currentTimeMillis() - mTcpStartTime;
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
            // Headers are read from the request passed to this callback, which may carry headers
            // added by interceptors that call.request() lacks.
            String traceIdValue = okRequest.header("tc_traceId");
            if (!TextUtils.isEmpty(traceIdValue)) {
                mNetInfo.traceId = traceIdValue;
            }
            String spanIdValue = okRequest.header("tc_spanId");
            if (!TextUtils.isEmpty(spanIdValue)) {
                mNetInfo.spanId = spanIdValue;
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
        // For example, callStart at 1000 ms and response headers starting at 1250 ms give 250.
        mNetInfo.timeToFirstByte = System.currentTimeMillis() - mNetInfo.requestStartTime;
        super.responseHeadersStart(call);
    }

    @Override
    public void responseHeadersEnd(Call call, Response okResponse) {
        super.responseHeadersEnd(call, okResponse);
        // A null response is recorded as status 0.
        mNetInfo.responseCode = okResponse != null ? okResponse.code() : 0;
    }

    @Override
    public void responseBodyStart(Call call) {
        mResponseTime = System.currentTimeMillis();
        super.responseBodyStart(call);
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        mNetInfo.responseBodySize = byteCount;
        // Speed is bytes/1024 divided by seconds, then ×100, rounded and ÷100 to keep two
        // decimals: 2048 bytes in 500 ms is 2 / 0.5 = 4.0 KB/s. Math.max counts a 0 ms download as
        // 1 ms, so the divisor is never zero.
        long bodyDownTime = System.currentTimeMillis() - mResponseTime;
        // 速度，四舍五入保留2位小数
        float bodyDownSpeed = Math.round(byteCount / 1024f / (Math.max(bodyDownTime, 1L) / 1000f) * 100) / 100f;
        mNetInfo.responseSpeed = bodyDownSpeed;
        mNetInfo.transferTime = bodyDownTime;
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        // A report is sent at most once. If the task is not reporting at callEnd, the flag stays
        // false, so a later callFailed can still send the record.
        if (!mHasReported) {
            // 只在有任务监听的时候进行数据上报
            if (isReport()) {
                ReportHelper2.reportNetInfo(mNetInfo);
                mHasReported = true;
            }
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        if (!mHasReported) {
            // 只在有任务监听的时候进行数据上报
            if (isReport()) {
                ReportHelper2.reportNetInfo(mNetInfo);
                mHasReported = true;
            }
        }
    }

    /**
     * Uses the task's state at the moment the call finishes, not at call start.
     */
    private boolean isReport() {
        MonitorTask task = TaskManager.getInstance().getTask("net");
        if (task == null) {
            return false;
        }
        return task.isStarted() && !task.isPaused();
    }
}
