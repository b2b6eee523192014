/*
 * Static entry point for the host app. start and end bound a session begun from the main page.
 * webPageCreate and webPageDestory handle web pages opened without that start, and pushArrive
 * reacts to pushed configuration commands. The isStartFromMainActivity flag decides whether page
 * events begin and tear down the session themselves. The getTurboResponse overloads pass WebView
 * requests to WebTurboInterceptTools and unwrap the platform response, prepareLoad creates a load
 * builder, and isTurbo reports whether the stored configuration lets Turbo work.
 */
package com.vivo.turbo.core;

import android.app.Activity;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.vivo.turbo.core.ext.WebTurboIndexPreLoadTool;
import com.vivo.turbo.core.ext.WebTurboSyncLoadTool;
import com.vivo.turbo.core.ext.WebTurboViewPool;
import com.vivo.turbo.sp.WebTurboConfigFastStore;
import com.vivo.turbo.utils.TLog;
import com.vivo.turbo.utils.ThreadPoolUtil;

import org.json.JSONObject;

/**
 * 轻快应用核心功能外层代理类
 *
 **/
public class WebTurbo {

    private static final String TAG = "WebTurbo";
    /**
     * True only between start and end. While it is false, each web page begins and ends its own
     * session.
     */
    private static boolean isStartFromMainActivity = false;

    /**
     * 轻快应用启动
     */
    public static void start() {
        TLog.d(TAG, "WebTurbo start");
        // Set here, so a page created afterwards does not post a second, deep-link request.
        isStartFromMainActivity = true;
        //初始化和启动延时请求远端数据
        WebTurboRemoteConfigManager.getInstance().postRequestTimingTask(
                WebTurboRemoteConfigManager.RequestFrom.FROM_INIT);
    }

    /**
     * 轻快应用退出
     */
    public static void end() {
        // The pending remote config request is cancelled first, then pooled WebViews, the memory,
        // sync-load and preload caches are released, and the lifecycle is marked destroyed.
        WebTurboRemoteConfigManager.getInstance().cancelRequestTimingTask();
        WebTurboViewPool.getsInstance().releaseAllWebViewCache();
        WebTurboConfiguration.getInstance().mMemoryCache.clear();
        WebTurboSyncLoadTool.clearSyncLoadCache();
        WebTurboIndexPreLoadTool.clearIndexPreLoadCache();
        WebturboAppLifecycle.getInstance().appDestroyed();
        isStartFromMainActivity = false;
        TLog.d(TAG, "WebTurbo end");
    }

    public static void webPageCreate() {
        if (WebTurboConfiguration.getInstance().isDebug) {
            TLog.d(TAG, "WebPage webPageCreate");
        }
        // A page reached without start, for example from a deep link, gets its index and remote
        // config request here.
        if (!isStartFromMainActivity) {
            //在没经过主页面轻快应用初始化的情况下，使用静态资源文件构建高速索引记录
            if (WebTurboConfigFastStore.getInstance().isUseStaticResPack()) {
                // The index is built off the calling thread from the static pack, storing URLs
                // without MIME type or cache name.
                ThreadPoolUtil.runOnThread(new Runnable() {
                    @Override
                    public void run() {
                        FastIndexManager.getInstance().buildResFastIndexIfNeed(true);
                    }
                });
            }
            //若是外跳进入并不经过主页面启动轻快应用，那么再此进行延时请求远端数据
            WebTurboRemoteConfigManager.getInstance().postRequestTimingTask(
                    WebTurboRemoteConfigManager.RequestFrom.FROM_DEEPLINK);
        }
    }

    public static void webPageDestory() {
        //清除Web注入的应用缓存区 页面销毁时必须要清。
        WebTurboSyncLoadTool.clearSyncLoadCache();
        if (WebTurboConfiguration.getInstance().isDebug) {
            TLog.d(TAG, "WebPage destory");
        }
        // Without start, end runs here, so closing the page clears every cache and cancels the
        // pending request. After start, only the sync-load cache is cleared.
        if (!isStartFromMainActivity) {
            //若是外跳进入并不是从主页面启动轻快应用，那么就独立启动和销毁
            end();
        }
    }

    /**
     * Payloads whose turbo_type is not "turbo", or whose status is neither 100 nor 300, are
     * ignored. Invalid JSON or missing keys throw a JSONException, which is logged;
     * {"turbo_type":"turbo","turbo_status":300}, for example, closes Turbo for good.
     */
    public static void pushArrive(String appData) {
        try {
            JSONObject data = new JSONObject(appData);
            if ("turbo".equals(data.getString("turbo_type"))) {
                int turboStatus = data.getInt("turbo_status");
                //根据透传内容中的相应turbo_status为有应用轻快配置更新
                if (100 == turboStatus) {
                    TLog.d(TAG, "pushArrive update");
                    /**
                     *
                     * 透传接口接收时机在未知情况，比如Activity.onPause时，那么当前应用轻快若无
                     * 在前台任务栈，则其无用。进而它稳定的时机是用户再次进入应用轻快，就是说指
                     * 的是webPageCreate（只有这个入口注入应用轻快页面路由）。故达到准确更新的目的，需要在
                     * 再次进入应用轻快时进行延迟任务的准确发起配置请求。
                     * */
                    if (!WebturboAppLifecycle.getInstance().isAppForeground()) {
                        // In the background the update is only recorded through
                        // setPushArriveWhenAppBackground, and no request is posted now.
                        TLog.d(TAG, " pushArrive when AppBackround");
                        WebturboAppLifecycle.getInstance().setPushArriveWhenAppBackground(true);
                        return;
                    }
                    WebTurboRemoteConfigManager.getInstance().postRequestTimingTask(
                            WebTurboRemoteConfigManager.RequestFrom.FROM_PUSH);
                } else if (300 == turboStatus) {
                    // Status 300 closes all features in the fast store and records the close as
                    // permanent.
                    TLog.d(TAG, "pushArrive close forever");
                    WebTurboConfigFastStore.getInstance().closeAll();
                    //标识应用轻快被永久关闭
                    WebTurboConfigFastStore.getInstance().setIsCloseTurboForever(true);
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    /**
     * @param context 获取预备的WebView 使用预备WebView可加速页面渲染
     * @return 返回缓存好的WebView
     */
    public static WebView getPrepareWebView(Activity context) {
        return WebTurboViewPool.getsInstance().getPrepareWebView(context);
    }

    /**
     * 提供网络请求拦截WebResourceRequest的替代方案服务
     *
     * @param webView 核心使用的WebView容器
     * @param request 网络请求
     * @return 返回Turbo服务提供的WebResourceResponse，可避免再次网络请求。
     */
    public static <T> T getTurboResponse(final WebView webView, WebResourceRequest request) {
        WebResourceResponseWapper responseWapper = WebTurboInterceptTools.getTurboResponse(webView, request);
        // Null means Turbo has no replacement, so the WebView loads the resource from the network.
        if (responseWapper == null) {
            return null;
        }
        // The cast is unchecked, and T is whatever type the caller assigns the result to.
        return (T) responseWapper.getRealWebResourceResponse();
    }

    /**
     * 提供网络请求拦截WebResourceRequest的替代方案服务。
     *
     * @param webView 核心使用的WebView容器
     * @param url     网络请求的url地址
     * @return 返回Turbo服务提供的WebResourceResponse，可避免再次网络请求。
     */
    public static <T> T getTurboResponse(final WebView webView, String url) {
        WebResourceResponseWapper responseWapper = WebTurboInterceptTools.getTurboResponse(webView, url);
        if (responseWapper == null) {
            return null;
        }
        return (T) responseWapper.getRealWebResourceResponse();
    }


    /**
     * 提供网络请求拦截WebResourceRequest的替代方案服务，拦截的url先经urlConverter转化
     *
     * @param webView 核心使用的WebView容器
     * @param request 网络请求
     * @param urlConverter 拦截请求的url转化器
     * @return 返回Turbo服务提供的WebResourceResponse，可避免再次网络请求。
     */
    public static <T> T getTurboResponse(WebView webView, WebResourceRequest request, InterceptRequestUrlConverter urlConverter) {
        // Works like the other overloads, except that urlConverter rewrites the URL first.
        WebResourceResponseWapper responseWapper = WebTurboInterceptTools.getTurboResponse(webView, request, urlConverter);
        if (responseWapper == null) {
            return null;
        }
        return (T) responseWapper.getRealWebResourceResponse();
    }


    /**
     * @param url 加载访问的url地址
     * @return 返回页面预加载过程的构建者对象
     */
    public static WebTurboLoadBuilder prepareLoad(String url) {
        // Each call returns a new builder for the given URL.
        return new WebTurboLoadBuilder(url);
    }

    /**
     * @return 返回应用轻快当前是否可用
     */
    public static boolean isTurbo() {
        return WebTurboConfigFastStore.getInstance().isH5TurboCanWork();
    }
}
