/*
 * Holds the settings of a web resource caching SDK as one lazily created singleton. init copies a
 * Builder's values field by field, registers activity lifecycle callbacks unless outside lifecycle
 * control is chosen, and sets the starting foreground state. It then fills these hooks with
 * defaults when they are null: memory cache, disk cache, name generator, agent, cookie, reporter,
 * WebView factory and response wrapper. Memory cache size and disk cache directories are resolved
 * only when their getters are first called, and both read mContext, so init must run before those
 * getters.
 */
package com.vivo.turbo.core;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.vivo.turbo.bean.RemoteConfigBean;
import com.vivo.turbo.bean.ResPackUpdateInfoBean;
import com.vivo.turbo.cache.FileNameGenerator;
import com.vivo.turbo.cache.FileNameGeneratorImpl;
import com.vivo.turbo.cache.disc.DiskCache;
import com.vivo.turbo.cache.disc.NoLimitedDiskCache;
import com.vivo.turbo.cache.memory.LruMemoryCache;
import com.vivo.turbo.cache.memory.MemoryCache;
import com.vivo.turbo.utils.TLog;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class WebTurboConfiguration {
    private static final String TAG = "WebTurboConfiguration";

    /**
     * Set only by init; the lazy size and directory checks dereference it.
     */
    public Application mContext;

    /**
     * Zero means not yet chosen: the Builder rejects values of zero or less, so zero can only be
     * the unset state.
     */
    private int mMemoryCacheSize = 0;
    public MemoryCache mMemoryCache = null;

    /**
     * Both directories stay null until diskCacheDir is set on the Builder or a getter fills them
     * with the external cache default.
     */
    private File mDiskWebResCacheDir = null;
    private File mDiskWebResPackCacheDir = null;
    public DiskCache mDiskCache = null;

    public FileNameGenerator mCacheNameGenerator = null;
    public AgentGetter mAgentGetter = null;
    public CookieGetter mCookieGetter = null;
    public Reporter mReporter = null;

    /**
     * Gates the debug logging in this class and in the fusing code.
     */
    public boolean isDebug = false;

    public boolean isVlog = true;

    public String mPackageName = "";
    public String mMokeAndroidVersion = "";
    /**
     * Cut to 3000 in checkDefaultConfiguration; values that are zero or negative are kept as
     * given.
     */
    public long mStartDelay = 0L;
    public boolean isUseOutsideLifecycle = false;
    public boolean isStartWhenAppBackgroud = false;

    public WebViewFactory mWebViewFactory;
    public ResponseWapperCreater mResponseWapperCreater;

    public OutsideRemoteConfigBeanGetter mOutsideRemoteConfigBeanGetter;
    public OutsideUpdateInfoBeanGetter mOutsideUpdateInfoBeanGetter;

    /**
     * Builds the response handed back for an intercepted request; the default wraps the platform
     * WebResourceResponse.
     */
    public interface ResponseWapperCreater{
        WebResourceResponseWapper creatResponseWapper(String mineType, String encoding, InputStream data);
    }

    /**
     * Builds a platform WebResourceResponse from the same arguments and forwards the status and
     * header setters to it, so the wrapper and the real response stay in step.
     */
    private static class SystemWebResourceResponse extends WebResourceResponseWapper{
        private final WebResourceResponse webResourceResponse;
        public SystemWebResourceResponse(String mimeType, String encoding, InputStream data) {
            super(mimeType, encoding, data);
            webResourceResponse = new WebResourceResponse(mimeType, encoding, data);
        }

        @Override
        public void setStatusCodeAndReasonPhrase(int statusCode, String reasonPhrase) {
            webResourceResponse.setStatusCodeAndReasonPhrase(statusCode, reasonPhrase);
        }

        @Override
        public void setResponseHeaders(Map<String, String> headers) {
            webResourceResponse.setResponseHeaders(headers);
        }

        @Override
        public <T> T getRealWebResourceResponse() {
            // Unchecked cast: the caller's T must be WebResourceResponse, or the assignment at the
            // call site throws ClassCastException.
            return (T) webResourceResponse;
        }
    }

    /**
     * May throw; when none is set, the default returns an empty string.
     */
    public interface AgentGetter{
        String getUserAgent() throws Throwable;
    }

    /**
     * When none is set, the default returns a new empty map on each call.
     */
    public interface CookieGetter{
        HashMap<String, String> getCookie() throws Throwable;
    }

    /**
     * When none is set, the default ignores every report.
     */
    public interface Reporter{
        void report(String key, String value);
    }

    /**
     * No default is filled in, so this and the update-info getter stay null unless the Builder
     * sets them.
     */
    public interface OutsideRemoteConfigBeanGetter{
        RemoteConfigBean getOutsideRemoteConfigBean();
    }


    public interface OutsideUpdateInfoBeanGetter{
        ResPackUpdateInfoBean getOutsideUpdateInfoBean(String packageName);
    }

    /**
     * Private, so getInstance is the only way to reach the configuration.
     */
    private WebTurboConfiguration(){

    }

    /**
     * Runs the full init with every Builder default.
     */
    public void init(Application application){
        init(new Builder(application));
    }

    /**
     * Builder values are copied first and defaults are applied last, so anything the caller set
     * wins over a default.
     */
    public void init(Builder builder){
        TLog.d(TAG, "init");
        this.mContext = builder.mContext;

        this.mMemoryCache = builder.mMemoryCache;
        this.mMemoryCacheSize = builder.mMemoryCacheSize;

        this.mDiskCache = builder.mDiskCache;
        this.mDiskWebResCacheDir = builder.mDiskWebResCacheDir;
        this.mDiskWebResPackCacheDir = builder.mDiskWebResPackCacheDir;

        this.mCacheNameGenerator = builder.mCacheNameGenerator;
        this.mAgentGetter = builder.mAgentGetter;
        this.mCookieGetter = builder.mCookieGetter;
        this.mReporter = builder.mReporter;
        this.isDebug = builder.isDebug;
        this.isVlog = builder.isVlog;
        this.mPackageName = builder.mPackageName;
        this.mMokeAndroidVersion = builder.mMokeAndroidVersion;
        this.isUseOutsideLifecycle = builder.isUseOutsideLifecycle;
        this.isStartWhenAppBackgroud = builder.isStartWhenAppBackgroud;
        this.mStartDelay = builder.mStartDelay;
        this.mWebViewFactory = builder.mWebViewFactory;
        this.mResponseWapperCreater = builder.mResponseWapperCreater;
        this.mOutsideRemoteConfigBeanGetter = builder.mOutsideRemoteConfigBeanGetter;
        this.mOutsideUpdateInfoBeanGetter = builder.mOutsideUpdateInfoBeanGetter;

        // The SDK's own callbacks drive foreground and background tracking only when outside
        // lifecycle control is off.
        if(!isUseOutsideLifecycle){
            this.mContext.registerActivityLifecycleCallbacks(ActivityLifecycleImpl.getInstance());
        }else{
            if(WebTurboConfiguration.getInstance().isDebug) {
                TLog.d(TAG, "使用外部的生命周期控制前后台，SDK不注册ActivityLifecycleCallbacks");
            }
        }

        // Starting in background marks the app as not in foreground and sets the
        // repost-on-foreground flag; otherwise both are set the opposite way.
        if(isStartWhenAppBackgroud){
            WebturboAppLifecycle.getInstance().setAppForeground(false);
            WebturboAppLifecycle.getInstance().setNeedRePostRequestWhenForeground(true);
            if(WebTurboConfiguration.getInstance().isDebug){
                TLog.d(TAG, "SDK配置为启动时置为后台状态");
            }
        }else{
            WebturboAppLifecycle.getInstance().setAppForeground(true);
            WebturboAppLifecycle.getInstance().setNeedRePostRequestWhenForeground(false);
        }
        // Must stay after the copy above, or defaults would be overwritten by null Builder fields.
        checkDefaultConfiguration();
    }

    /**
     * Resolves the size on first call when no positive size was configured, then returns the
     * cached value.
     */
    public int getMemoryCacheSize(){
        checkMemorySizeConfiguration();
        return this.mMemoryCacheSize;
    }

    /**
     * Fills both cache directories on first call if either is still null.
     */
    public File getDiskWebResCacheDir(){
        checkDiskCacheDirConfiguration();
        return this.mDiskWebResCacheDir;
    }

    public File getDiskWebResPackCacheDir(){
        checkDiskCacheDirConfiguration();
        return this.mDiskWebResPackCacheDir;
    }


    /**
     * Only memoryCacheSize is validated; every other setter stores its argument as is, including
     * null.
     */
    public static class Builder{
        private final Application mContext;

        private int mMemoryCacheSize = 0;
        private File mDiskWebResPackCacheDir = null;
        private File mDiskWebResCacheDir = null;
        private FileNameGenerator mCacheNameGenerator = null;
        private MemoryCache mMemoryCache = null;
        private DiskCache mDiskCache = null;
        private AgentGetter mAgentGetter = null;
        private CookieGetter mCookieGetter = null;
        private Reporter mReporter = null;
        private boolean isDebug = false;
        private boolean isVlog = true;
        private String mPackageName = "";
        private String mMokeAndroidVersion = "";
        private boolean isUseOutsideLifecycle = false;
        private boolean isStartWhenAppBackgroud = false;
        private long mStartDelay = 0L;

        private WebViewFactory mWebViewFactory;
        private ResponseWapperCreater mResponseWapperCreater;

        private OutsideRemoteConfigBeanGetter mOutsideRemoteConfigBeanGetter;
        private OutsideUpdateInfoBeanGetter mOutsideUpdateInfoBeanGetter;


        public Builder (Application application){
            this.mContext = application;
        }

        /**
         * Rejecting zero and negatives keeps zero free to mean the size should be derived from
         * device memory.
         */
        public Builder memoryCacheSize(int memoryCacheSize){
            if(memoryCacheSize <= 0){
                throw  new IllegalArgumentException("memoryCacheSize must be a positive number");
            }
            this.mMemoryCacheSize = memoryCacheSize;
            return this;
        }

        public Builder memoryCache(MemoryCache memoryCache){
            this.mMemoryCache = memoryCache;
            return this;
        }

        public Builder cacheNameGenerator(FileNameGenerator cacheNameGenerator){
            this.mCacheNameGenerator = cacheNameGenerator;
            return this;
        }

        public Builder diskCache(DiskCache diskCache){
            this.mDiskCache = diskCache;
            return this;
        }

        /**
         * Example: a base of /data/x gives /data/x/webturbores/respack for packs and
         * /data/x/webturbores/rescache for single resources; setting both skips the external cache
         * default.
         */
        public Builder diskCacheDir(File diskCacheDir){
            File cacheDir =  new File(diskCacheDir, "webturbores");
            this.mDiskWebResPackCacheDir = new File(cacheDir, "respack");
            this.mDiskWebResCacheDir = new File(cacheDir, "rescache");
            return this;
        }

        public Builder responseCreater(ResponseWapperCreater responseCreater){
            this.mResponseWapperCreater = responseCreater;
            return this;
        }

        public Builder agentGetter(AgentGetter agentGetter){
            this.mAgentGetter = agentGetter;
            return this;
        }

        public Builder cookieGetter(CookieGetter cookieGetter){
            this.mCookieGetter = cookieGetter;
            return this;
        }

        public Builder reporter(Reporter reporter){
            this.mReporter = reporter;
            return this;
        }

        public Builder isDebug(boolean isDebug){
            this.isDebug = isDebug;
            return this;
        }

        /**
         * Any value is accepted here; anything above 3000 is cut down during init.
         */
        public Builder startDelay(long delayTime){
            this.mStartDelay = delayTime;
            return this;
        }

        @Deprecated
        public Builder isVlog(boolean isVlog){
            this.isVlog = isVlog;
            return this;
        }

        @Deprecated
        public Builder appPackage(String packageName){
            this.mPackageName = packageName;
            return this;
        }

        @Deprecated
        public Builder mokeAndroidVersion(String mokeVersion){
            this.mMokeAndroidVersion = mokeVersion;
            return this;
        }

        public Builder isUseOutsideLifecycle(boolean isUseOutsideLifecycle){
            this.isUseOutsideLifecycle = isUseOutsideLifecycle;
            return this;
        }

        public Builder isStartWhenAppBackgroud(boolean isStartWhenAppBackgroud){
            this.isStartWhenAppBackgroud = isStartWhenAppBackgroud;
            return this;
        }

        public Builder setWebViewFactory(WebViewFactory webViewFactory){
            this.mWebViewFactory = webViewFactory;
            return this;
        }

        public Builder setOutsideRemoteConfigBeanGetter(OutsideRemoteConfigBeanGetter beanGetter){
            this.mOutsideRemoteConfigBeanGetter = beanGetter;
            return this;
        }

        public Builder setOutsideUpdateInfoBeanGetter(OutsideUpdateInfoBeanGetter beanGetter){
            this.mOutsideUpdateInfoBeanGetter = beanGetter;
            return this;
        }
    }

    /**
     * Holder idiom: the instance is created when getInstance first loads this class, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonInstance{
        static final WebTurboConfiguration INSTANCE = new WebTurboConfiguration();
    }

    public static WebTurboConfiguration getInstance(){
        return SingletonInstance.INSTANCE;
    }

    private static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * True only when the manifest requests a large heap for the application.
     */
    private static boolean isLargeHeap(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static int getLargeMemoryClass(ActivityManager activityManager) {
        return activityManager.getLargeMemoryClass();
    }

    /**
     * Also caps the start delay; for example 5000 becomes 3000.
     */
    private void checkDefaultConfiguration(){
        // start delay is capped at 3 seconds
        if(mStartDelay > 3000L ){
            mStartDelay = 3000L;
        }

        if(mMemoryCache == null){
            mMemoryCache = new LruMemoryCache();
        }

        if(mDiskCache == null){
            mDiskCache = new NoLimitedDiskCache();
        }

        if(mCacheNameGenerator == null){
            mCacheNameGenerator = new FileNameGeneratorImpl();
        }

        if(mAgentGetter == null){
            mAgentGetter = new AgentGetter() {

                @Override
                public String getUserAgent() {
                    return "";
                }
            };
        }

        if(mCookieGetter == null){
            mCookieGetter = new CookieGetter() {
                @Override
                public HashMap<String, String> getCookie(){
                    return new HashMap<String, String>();
                }
            };
        }

        if(mReporter == null){
            mReporter = new Reporter() {
                @Override
                public void report(String id, String error) {

                }
            };
        }

        if(mWebViewFactory == null){
            mWebViewFactory = new WebViewFactory() {
                @Override
                public WebView createWebView(Context context) {
                    return new WebView(context);
                }
            };
        }

        if(mResponseWapperCreater == null){
            mResponseWapperCreater = new ResponseWapperCreater() {

                @Override
                public WebResourceResponseWapper creatResponseWapper(String mineType, String encoding, InputStream data) {
                    return new SystemWebResourceResponse(mineType, encoding, data);
                }
            };
        }
    }

    /**
     * Derives one eighth of the app's heap class in bytes, capped at 10 MB.
     */
    private void checkMemorySizeConfiguration(){
        if(mMemoryCacheSize <= 0){
            // Stays 0 when the ActivityManager is unavailable, which leads to the 10 MB fallback
            // below.
            int memoryClass = 0;
            ActivityManager am = ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE));
            if(am != null) {
                // The large memory class is used only on Honeycomb or later and only with a large
                // heap requested.
                memoryClass = hasHoneycomb() && isLargeHeap(mContext) ? getLargeMemoryClass(am) : am.getMemoryClass();
            }
            if (memoryClass > 0) {
                // Example: a class of 64 gives 1048576 × 64 / 8 = 8388608 bytes (8 MB), which is
                // kept. A class of 256 gives 33554432, which the next check lowers to 10485760.
                mMemoryCacheSize = 1024 * 1024 * memoryClass / 8;
            }
            if (mMemoryCacheSize <= 0 || mMemoryCacheSize > 10 * 1024 * 1024) {
                mMemoryCacheSize = 10 * 1024 * 1024;
            }
            if(WebTurboConfiguration.getInstance().isDebug){
                TLog.d(TAG, "加载默认 内存缓存配置");
            }
        }
    }

    /**
     * Double-checked locking on the class object, so concurrent first calls create the pair of
     * directories once.
     */
    private void checkDiskCacheDirConfiguration(){
        if(mDiskWebResPackCacheDir == null || mDiskWebResCacheDir == null){
            synchronized (WebTurboConfiguration.class){
                if(mDiskWebResPackCacheDir == null || mDiskWebResCacheDir == null){
                    // If getExternalCacheDir returns null, java.io.File treats the null parent as
                    // absent, and the paths become the relative webturbores/respack and
                    // webturbores/rescache.
                    File cacheDir =  new File(mContext.getExternalCacheDir(), "webturbores");
                    mDiskWebResPackCacheDir = new File(cacheDir, "respack");
                    mDiskWebResCacheDir = new File(cacheDir, "rescache");
                    if(WebTurboConfiguration.getInstance().isDebug){
                        TLog.d(TAG, "加载默认磁盘缓存配置");
                    }
                }
            }
        }
    }


}
