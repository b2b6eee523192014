/*
 * Turns page-load timing sent by page script into a webview monitoring report. The script calls
 * sendResource with the page's performance.timing and a metrics JSON built on the native side.
 * That work is queued on a background thread, which parses the timing fields, turns differences
 * between them into PageLoadMetrics, and merges any network record WebViewMonitorTask holds for
 * the same URL. Nothing is reported unless the task registered as "webview" is a
 * WebViewMonitorTask.
 */
package com.vivo.warnsdk.task.process;

import android.webkit.JavascriptInterface;

import com.vivo.warnsdk.report.ReportHelper2;
import com.vivo.warnsdk.task.MonitorTask;
import com.vivo.warnsdk.task.TaskManager;
import com.vivo.warnsdk.utils.AsyncThreadTask;
import com.vivo.warnsdk.utils.LogX;
import com.vivo.warnsdk.utils.NetworkUtils;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * H5页面监控脚本的JS调用桥
 */
public class WebTimingBridge {

    private String url;

    public WebTimingBridge(String url) {
        this.url = url;
    }


    /**
     * 接收并分发（或丢弃）监控JS上报的performance信息
     *
     * @param timingJson performance.timing
     * @param metricsJson warnSdk metrics base json
     */
    @JavascriptInterface
    public void sendResource(String timingJson, String metricsJson) {
        // Reached from page script through the JavascriptInterface annotation; all parsing is
        // queued in reportTiming, so this call returns at once.
        reportTiming(timingJson, metricsJson);
    }

    /**
     * 上报Performance监控数据，供分析使用
     *
     * @param timingJson WebTimingBridge.sendResource提供
     * @param metricsJson WebTimingBridge.sendResource提供
     */
    private void reportTiming(final String timingJson, final String metricsJson) {
        // Every failure inside the task is caught and only logged, so a malformed payload produces
        // no report. This covers a missing or non-numeric timing key (getLong throws
        // JSONException) and an invalid percent escape, which makes URLDecoder.decode throw.
        AsyncThreadTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    PageLoadMetrics metrics = new PageLoadMetrics(metricsJson);
                    //--------------------------- js url 参数获取提供的performance----------------
                    JSONObject jsonObject = new JSONObject(timingJson);
                    // getLong throws when any of the 21 keys read below is absent, so the page
                    // must supply all of them for a report to be made.
                    long navigationStart = jsonObject.getLong("navigationStart");//页面跳转时间戳
                    long unloadEventStart = jsonObject.getLong("unloadEventStart");
                    long unloadEventEnd = jsonObject.getLong("unloadEventEnd");
                    long redirectStart = jsonObject.getLong("redirectStart");
                    long redirectEnd = jsonObject.getLong("redirectEnd");
                    long fetchStart = jsonObject.getLong("fetchStart");
                    long domainLookupStart = jsonObject.getLong("domainLookupStart"); //dns 开始查找 相对值
                    long domainLookupEnd = jsonObject.getLong("domainLookupEnd"); //dns 结束查找 相对值
                    long connectStart = jsonObject.getLong("connectStart"); //连接开始 相对值
                    long connectEnd = jsonObject.getLong("connectEnd"); //连接结束 相对值
                    long secureConnectionStart = jsonObject.getLong("secureConnectionStart");// ssl握手开始时间 相对值
                    long requestStart = jsonObject.getLong("requestStart"); //请求开始 相对值
                    long responseStart = jsonObject.getLong("responseStart"); //返回开始 相对值
                    long responseEnd = jsonObject.getLong("responseEnd");//返回结束  相对值
                    long domLoading = jsonObject.getLong("domLoading"); //document状态为Loading，页面首次渲染 相对值
                    long domInteractive = jsonObject.getLong("domInteractive");//document状态为Interactive，已完成html下载，dom文档准备就绪
                    long domContentLoadedEventStart = jsonObject.getLong("domContentLoadedEventStart");//相对值
                    long domContentLoadedEventEnd = jsonObject.getLong("domContentLoadedEventEnd");//document.DOMContentLoaded 相对值
                    long domComplete = jsonObject.getLong("domComplete");//document状态为Complete
                    long loadEventStart = jsonObject.getLong("loadEventStart");//相对值
                    long loadEventEnd = jsonObject.getLong("loadEventEnd");//相对值
                    //--------------------------- js url 参数获取提供的performance----------------


                    MonitorTask monitorTask = TaskManager.getInstance().getTask("webview");
                    if (monitorTask instanceof WebViewMonitorTask) {
                        // The lookup uses loadUrl exactly as the page sent it, still encoded;
                        // decoding and reduction to a path happen only just before reporting.
                        PageLoadMetrics matchMetrics = ((WebViewMonitorTask) monitorTask).getRecord(metrics.loadUrl);
                        // connectTime is the matched request's own duration. lastUpdateTime is how
                        // far navigation started after that request began: navigationStart 1500
                        // and startTime 1200 give 300, and either stamp being 0 gives 0.
                        if (matchMetrics != null) {
                            // 有匹配net返回
                            metrics.connectTime = matchMetrics.endTime - matchMetrics.startTime;
                            // navigationStart 与记录的开始时间之差
                            metrics.lastUpdateTime = (navigationStart> 0 && matchMetrics.startTime>0)? (navigationStart - matchMetrics.startTime):0;
                        }
                        // dnsTime and tcpTime are plain differences with no guard; if both ends
                        // are 0 they come out 0.
                        metrics.dnsTime = domainLookupEnd - domainLookupStart;
                        metrics.tcpTime = connectEnd - connectStart;
                        // A zero secureConnectionStart, which performance.timing uses when no TLS
                        // handshake took place, yields sslTime 0. With connectStart 100,
                        // secureConnectionStart 120 and connectEnd 180, tcpTime is 80 and sslTime
                        // is 60.
                        metrics.sslTime = (connectEnd>0 && secureConnectionStart>0) ? (connectEnd - secureConnectionStart) : 0;
                        // firstByteTime and loadDuration below are measured from navigationStart
                        // without a zero check.
                        metrics.firstByteTime = responseStart - navigationStart;
                        metrics.responseTime = responseEnd - requestStart;
                        // The guarded durations fall back to 0 when either end point is 0. For
                        // example, responseEnd 400 and domComplete 900 give domTime 500.
                        metrics.domTime = (domComplete>0 && responseEnd >0 ) ? (domComplete - responseEnd) : 0;
                        metrics.domReadyTime = (domContentLoadedEventEnd >0 && navigationStart > 0 ) ? (domContentLoadedEventEnd - navigationStart ):0;
                        metrics.firstPaintTime = (domLoading >0 && navigationStart >0) ? (domLoading - navigationStart) : 0;
                        metrics.loadDuration = loadEventStart - navigationStart;
                        // Decoding as UTF-8 and then taking the path matches what
                        // WebViewDelegateClient does before its error reports, so both kinds of
                        // report carry the URL in the same form.
                        metrics.loadUrl = NetworkUtils.getUrlPath(URLDecoder.decode(metrics.loadUrl, "UTF-8"));
                        ReportHelper2.reportTask("webview", metrics);
                    }

                } catch (Exception e) {
                    LogX.e("WarnSdkJSBridge", "Method: dispatchToAopWebTrace()", e);
                }
            }
        });

    }



}
