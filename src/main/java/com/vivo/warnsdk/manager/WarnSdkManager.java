/*
 * Singleton entry point that holds the SDK config and drives startup. init2 installs the
 * instrumentation hook and the config manager. startWork posts to the main thread, switches power
 * monitoring to active and starts the registered tasks through TaskManager. setConfig must come
 * first, because init2 and startWork do nothing without a config. The WebView helpers look up the
 * task named "webview". Only when it is a WebViewMonitorTask do they wrap the page's client,
 * expose a timing bridge to JavaScript, or store PageLoadMetrics records under the page url.
 */
package com.vivo.warnsdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.vivo.ic.multiwebview.CommonWebView;
import com.vivo.ic.webkit.WebViewClient;
import com.vivo.warnsdk.config.WarnConfigManager;
import com.vivo.warnsdk.task.MonitorTask;
import com.vivo.warnsdk.task.TaskManager;
import com.vivo.warnsdk.task.foreground.InstrumentationHooker;
import com.vivo.warnsdk.task.process.DelegatingWebViewClient;
import com.vivo.warnsdk.task.process.PageLoadMetrics;
import com.vivo.warnsdk.task.process.WebTimingBridge;
import com.vivo.warnsdk.task.process.WebViewDelegateClient;
import com.vivo.warnsdk.task.process.WebViewMonitorTask;
import com.vivo.warnsdk.utils.CommonUtil;
import com.vivo.warnsdk.utils.LogX;

import java.util.HashMap;

import vivo.util.VLog;

public class WarnSdkManager {
    private final String TAG = "WarnSdkManager";
    /**
     * Published through double-checked locking in getInstance; volatile keeps another thread from
     * seeing a half-built instance.
     */
    private static volatile WarnSdkManager instance;
    private WarnSdkConfig config;

    private Handler mainHandler;
    /**
     * Read and written only inside the runnable posted to the main looper, so repeated startWork
     * calls are serialized. It is never reset here, so the tasks are started at most once.
     */
    private boolean started = false;

    /**
     * Handler bound to the main looper, so startWork runs its checks and registrations on the UI
     * thread whatever thread calls it.
     */
    private WarnSdkManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }


    public static WarnSdkManager getInstance() {
        if (instance == null) {
            synchronized (WarnSdkManager.class) {
                if (instance == null) {
                    instance = new WarnSdkManager();
                }
            }
        }

        return instance;
    }

    /**
     * Both steps read config, so a call made before setConfig sets up neither the hook nor the
     * config manager.
     */
    public void init2() {
        applyHook();
        initConfigManager();
    }

    public void startWork() {
        // The checks below run when the main looper handles this message, not when startWork is
        // called.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    return;
                }

                LogX.d(TAG, " startWork");
                if (config == null) {
                    LogX.d("mWarnSdkConfig == null, please call method of WarnSdk.attach(WarnSdkConfig config)");
                    return;
                }

                // Returns without starting anything when no registered task reports isCanWork as
                // true.
                if(!TaskManager.getInstance().hasWorkableTask()){
                    LogX.d(TAG,"startWork ：disable");
                    return;
                }

                // The flag is set only past the config and task checks, so a run that returns
                // early leaves a later call free to start the work.
                started = true;
                // 设置为活跃状态
                PowerConsumeManager.getInstance().setMode(1);
                // 注册广播，感知耗电
                PowerConsumeManager.getInstance().registerBatteryListener(config.getAppContext());
                // The low-power and super-power listeners use the same app context;
                // TaskManager.onAllTasksStopped unregisters all three and sets mode 2.
                PowerConsumeManager.getInstance().registerLowPowerListener(config.getAppContext());
                PowerConsumeManager.getInstance().registerSuperPowerListener(config.getAppContext());

                // Tasks start only after the power listeners are registered; startTasks then
                // chooses again between hooking and a delayed unhook.
                TaskManager.getInstance().startTasks();
            }
        });
    }

    /**
     * Hooks only when the config asks for it; TaskManager.startTasks may later hook or unhook
     * again, depending on which tasks need it.
     */
    private void applyHook() {
        if (config != null && config.isDoHook()) {
            InstrumentationHooker.hookInstrumentation();
        }
    }

    /**
     * Uses the delayed unhook and, like applyHook, is skipped when there is no config or hooking
     * is off.
     */
    public void removeHook(){
        if (config != null && config.isDoHook()) {
            InstrumentationHooker.unhookInstrumentationDelayed();
        }
    }

    private void initConfigManager() {
        if (config != null) {
            WarnConfigManager.getInstance().init(config.getAppContext());
        }
    }

    public TaskManager getTaskManager() {
        return TaskManager.getInstance();
    }

    public WarnSdkConfig getConfig() {
        return config;
    }

    public void setConfig(WarnSdkConfig config) {
        this.config = config;
    }

    /**
     * Returns null until a config has been set.
     */
    public Context getContext() {
        WarnSdkManager warnSdkManager = WarnSdkManager.getInstance();
        WarnSdkConfig config = warnSdkManager.getConfig();
        Context context = null;
        if (null != config) {
            context = config.getAppContext();

        }
        return context;
    }

    /**
     * 对于通过代码指定加载Url形式进行页面加载，SDK保证Hook到webviewClient
     *
     * @param webview CommonWebView
     */
    public void hookCommonWebView(CommonWebView webview, WebViewClient client) {
        try {
            // Nothing on the WebView changes unless the "webview" task exists and is a
            // WebViewMonitorTask.
            MonitorTask task = TaskManager.getInstance().getTask("webview");

            if (task instanceof WebViewMonitorTask) {
                // The caller's client, if given, is stored as the wrapper's delegate; a null
                // client leaves the wrapper without one.
                WebViewDelegateClient delegateClient = new WebViewDelegateClient();
                if (client != null) {
                    delegateClient.setDelegate(client);
                }

                // 由SDK接管WebView加载过程中的各个回调
                webview.setWebViewClient(delegateClient);

                // 对于通过代码指定Url方式来加载页面，可以得到JsBridge能力
                webview.getSettings().setJavaScriptEnabled(true);
                // The bridge is registered under the JavaScript name "warnsdk_webview" and built
                // with an empty string argument.
                webview.addJavascriptInterface(new WebTimingBridge(""), "warnsdk_webview");
            }
        } catch (Throwable t) {
            // Any Throwable, including errors from the WebView calls, is logged and swallowed, so
            // hooking does not throw to the caller.
            LogX.e("WebViewTracer trace", t);
        }
    }

    /**
     * 对于通过代码指定加载Url形式进行页面加载，SDK保证Hook到webviewClient
     *
     * @param webview WebView
     */
    public void hookWebView(WebView webview, android.webkit.WebViewClient client) {
        // Same steps as hookCommonWebView, but for the platform WebView, whose android.webkit
        // client is wrapped in a DelegatingWebViewClient.
        try {
            MonitorTask task = TaskManager.getInstance().getTask("webview");

            if (task instanceof WebViewMonitorTask) {
                DelegatingWebViewClient delegateClient = new DelegatingWebViewClient();
                if (client != null) {
                    delegateClient.setDelegate(client);
                }

                // 由SDK接管WebView加载过程中的各个回调
                webview.setWebViewClient(delegateClient);

                // 对于通过代码指定Url方式来加载页面，可以得到JsBridge能力
                webview.getSettings().setJavaScriptEnabled(true);
                webview.addJavascriptInterface(new WebTimingBridge(""), "warnsdk_webview");
            }
        } catch (Throwable t) {
            LogX.e("WebViewTracer trace", t);
        }
    }

    /**
     * 对于在业务方Hook到的WebViewClient事件回调中有onPageStarted和onPageFinished的场景，
     * 业务方可以不设置自定义的WebViewClient，转而由SDK在加载前和加载后进行时间记录
     *
     * @param url       加载的Url
     * @param startTime 加载起始时间
     * @param endTime   加载结束时间
     */
    public void recordWebViewLoad(String url, long startTime, long endTime) {
        MonitorTask task = TaskManager.getInstance().getTask("webview");

        if (task instanceof WebViewMonitorTask) {
            // Stores the caller-supplied times with navStart left unset, keyed by url as in
            // loadUrlWithTrace; nothing is stored when the "webview" task is missing.
            PageLoadMetrics record = new PageLoadMetrics();
            record.loadUrl = url;
            record.startTime = startTime;
            record.endTime = endTime;

            ((WebViewMonitorTask) task).putRecord(url, record);
        }
    }


    /**
     * 业务方要进行自身接口的问题排查时，可在加载前后的两点上获取上报内容
     * <p>
     * 使用此方法代替loadUrl，记录加载前后的时间。
     *
     * @param webview         加载页面的WebView
     * @param url             加载的Url
     * @param additionHeaders 加载头信息
     * @param navigationStart 业务侧预处理耗时
     */
    public void loadUrlWithTrace(final WebView webview, final String url, final HashMap<String, String> additionHeaders, final long navigationStart) {
        // A null WebView, or a null or empty url, returns before any load.
        if (webview == null || TextUtils.isEmpty(url)) {
            VLog.e(TAG, "loadUrl error, webview is null or url is empty");
            return;
        }

        try {
            MonitorTask task = TaskManager.getInstance().getTask("webview");

            // Without a "webview" task the page still loads, with additionHeaders but with no
            // trace headers.
            if (task instanceof WebViewMonitorTask) {
                // A fresh map lets the trace headers and the caller's headers be merged without
                // changing additionHeaders.
                HashMap<String, String> headers = new HashMap<>();

                // traceId相关
                addTraceHeaders(url, headers, additionHeaders);

                // startTime and endTime bracket only the loadUrl call itself, e.g. 1000 and 1003
                // when loadUrl returns after 3 ms; navStart keeps the caller's value unchanged.
                PageLoadMetrics record = new PageLoadMetrics();
                record.loadUrl = url;
                record.navStart = navigationStart;

                // 加载前
                record.startTime = System.currentTimeMillis();

                // loadUrl动作
                webview.loadUrl(url, headers);

                // 加载后
                record.endTime = System.currentTimeMillis();

                // 存放Record
                ((WebViewMonitorTask) task).putRecord(url, record);
            } else if (additionHeaders != null) {
                webview.loadUrl(url, additionHeaders);
            } else {
                webview.loadUrl(url);
            }
        } catch (Exception e) {
            // Only Exception is caught here, while the hook methods catch any Throwable.
            LogX.e("WebViewTracer loadUrl", e);
        }
    }

    /**
     * Trace and span ids are added only when the "webview" task exists and its isHitWhiteList
     * accepts the url; BaseTask's default accepts every url.
     */
    private void addTraceHeaders(String url, HashMap<String, String> webviewApiHeaders, HashMap<String, String> additionHeaders) {
        MonitorTask webviewTask = getInstance().getTaskManager().getTask("webview");
        if (webviewTask != null && webviewTask.isHitWhiteList(url)) {
            webviewApiHeaders.put("tc_traceId", CommonUtil.getTraceId());
            webviewApiHeaders.put("tc_spanId", CommonUtil.getSpanId());
        }

        // Caller headers are put last, so a caller key of tc_traceId or tc_spanId replaces the
        // generated value.
        if (additionHeaders != null) {
            webviewApiHeaders.putAll(additionHeaders);
        }
    }
}
