/*
 * Resolves host names to address strings through InetAddress and caches each success per host
 * until a deadline on the elapsedRealtime clock. Both the sync call and the async call, which runs
 * on a single worker thread, go through resolve. resolve checks in order: initialised, non-empty
 * host, degradation filter, fresh cache entry, then a live lookup. Every path that reaches the
 * cache check reports one MonitorEvent to the collector, if one is set. A callback gets exactly
 * one succeed or failed call. Settings live in volatile fields, so setters called on any thread
 * are seen by the worker.
 */
package com.vivo.httpdns.core;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.httpdns.BaseCollector;
import com.vivo.httpdns.Callback;
import com.vivo.httpdns.ConfigOptions;
import com.vivo.httpdns.DegradationFilter;
import com.vivo.httpdns.config.Config;
import com.vivo.httpdns.log.Logger;
import com.vivo.httpdns.monitor.MonitorEvent;
import com.vivo.httpdns.params.ComParams;
import com.vivo.httpdns.test.ApiInterface;

import java.net.InetAddress;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Description: 域名解析管理：经系统解析器（InetAddress）解析，按 host 缓存，缓存时长取自配置
 */
public class HttpDnsManager {

    private static final String TAG = "HttpDnsManager";

    private static final class Holder {
        private static final HttpDnsManager INSTANCE = new HttpDnsManager();
    }

    public static HttpDnsManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * A concurrent map because the sync path on the caller's thread and the async path on the
     * worker read and write it at the same time.
     */
    private final ConcurrentHashMap<String, CacheEntry> cache = new ConcurrentHashMap<>();
    /**
     * A single thread, so async lookups queue and run one after another in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile Context context;
    private volatile Config config;
    private volatile ComParams comParams;
    private volatile ConfigOptions options;
    private volatile ApiInterface apiInterface;
    private volatile DegradationFilter degradationFilter;
    private volatile BaseCollector collector;

    private HttpDnsManager() {
    }

    /**
     * Until init, every lookup fails with CODE_NOT_INIT. A later init replaces the context and
     * options and keeps the cache.
     */
    public boolean init(Context context, ConfigOptions options) {
        // A null context fails with false and leaves any earlier state as it was.
        if (context == null) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        // Keeps the application context so a passed Activity is not held; it falls back to the
        // given context when getApplicationContext returns null.
        this.context = appContext != null ? appContext : context;
        // Null options become a builder default, so options is never null after init.
        this.options = options != null ? options : new ConfigOptions.Builder().build();
        // A fresh default Config on every init, so new cache entries use the 60-second lifetime
        // again; entries already cached keep their deadlines.
        this.config = new Config();
        this.comParams = new ComParams(this.context);
        // A collector set before init had no context to start with; it is initialised here. One
        // set after init is initialised by setCollector instead.
        BaseCollector current = collector;
        if (current != null) {
            current.init(this.context, config, comParams);
        }
        if (Logger.debugEnabled) {
            Logger.d(TAG, "init");
        }
        return true;
    }

    /**
     * @return the host's addresses, or null when not initialised, the host is empty or degraded,
     * or it does not resolve
     */
    public String[] getIpsByHostSync(String host) {
        return resolve(host, null);
    }

    /**
     * Resolves on a worker thread and answers through callback.
     */
    public void getIpsByHostAsync(final String host, final Callback callback) {
        // Returns at once; the callback later runs on the worker thread, not on the caller's
        // thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                resolve(host, callback);
            }
        });
    }

    private String[] resolve(String host, Callback callback) {
        // Read once so the whole lookup uses one Config even if init swaps it meanwhile; null
        // means init has not run yet.
        Config current = config;
        if (current == null) {
            failed(callback, Callback.CODE_NOT_INIT, "HttpDNS not init");
            return null;
        }
        if (TextUtils.isEmpty(host)) {
            failed(callback, Callback.CODE_INVALID_HOST, "invalid host: " + host);
            return null;
        }
        DegradationFilter filter = degradationFilter;
        // Degraded hosts are refused before the cache is read, so even a cached host fails while
        // the filter degrades it; these early failures report nothing.
        if (filter != null && filter.shouldDegradeHttpDNS(host)) {
            failed(callback, Callback.CODE_DEGRADE_HOST, "host degraded: " + host);
            return null;
        }
        // elapsedRealtime is monotonic and counts deep sleep, so wall-clock changes neither extend
        // nor cut short a cache entry.
        long start = SystemClock.elapsedRealtime();
        CacheEntry entry = cache.get(host);
        // Strictly later than now: an entry stored with expireAt 70,000 serves hits while start is
        // at most 69,999, and at 70,000 the host is resolved again.
        if (entry != null && entry.expireAt > start) {
            // Hits report fromCache true and a cost of 0.
            report(host, entry.ips, true, 0);
            succeed(callback, entry.ips);
            return entry.ips;
        }
        String[] ips = null;
        try {
            // Blocks for the whole lookup; on the sync path that is the caller's thread.
            InetAddress[] addresses = InetAddress.getAllByName(host);
            ips = new String[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                ips[i] = addresses[i].getHostAddress();
            }
        } catch (Exception e) {
            if (Logger.debugEnabled) {
                Logger.d(TAG, "resolve " + host + " failed: " + e);
            }
            // Drops the host's expired entry, if any, because the map removes nothing on its own.
            cache.remove(host);
            // Null ips makes MonitorEvent mark the event unsuccessful; cost is the time spent
            // until the exception.
            report(host, null, false, SystemClock.elapsedRealtime() - start);
            failed(callback, Callback.CODE_FAILED, String.valueOf(e));
            return null;
        }
        // Reported before the length check, so a lookup with zero addresses is still reported,
        // with success false.
        report(host, ips, false, SystemClock.elapsedRealtime() - start);
        if (ips.length == 0) {
            failed(callback, Callback.CODE_NO_IPS, "no ips for " + host);
            return null;
        }
        // The deadline counts from after the lookup, so a slow lookup does not shorten the cache
        // life; an empty result never gets here and is never cached.
        cache.put(host, new CacheEntry(ips, SystemClock.elapsedRealtime() + current.getExpireTime()));
        succeed(callback, ips);
        return ips;
    }

    /**
     * Reads the volatile field once, so a concurrent setCollector(null) between the check and the
     * call cannot cause a null dereference.
     */
    private void report(String host, String[] ips, boolean fromCache, long cost) {
        BaseCollector current = collector;
        if (current != null) {
            current.dealEvent(new MonitorEvent(host, ips, fromCache, cost));
        }
    }

    private static void succeed(Callback callback, String[] ips) {
        if (callback != null) {
            callback.succeed(ips);
        }
    }

    /**
     * Logs even when there is no callback, since sync callers only see null.
     */
    private static void failed(Callback callback, int code, String msg) {
        if (Logger.debugEnabled) {
            Logger.d(TAG, "failed code:" + code + ", " + msg);
        }
        if (callback != null) {
            callback.failed(code, msg);
        }
    }

    public void setApiInterface(ApiInterface apiInterface) {
        this.apiInterface = apiInterface;
    }

    public void setDegradationFilter(DegradationFilter degradationFilter) {
        this.degradationFilter = degradationFilter;
    }

    /**
     * The collector gets one event per lookup; set before init, it is initialised by init.
     */
    public void setCollector(BaseCollector collector) {
        // After an init, the collector is initialised here at once; each later init initialises it
        // again with the new context.
        this.collector = collector;
        if (collector != null && context != null) {
            collector.init(context, config, comParams);
        }
    }

    public void updateConfigOptions(ConfigOptions options) {
        // Null is ignored, so the stored options are never cleared.
        if (options != null) {
            this.options = options;
        }
    }

    /**
     * The ips array is not copied: every caller that hits this entry receives the same array.
     */
    private static final class CacheEntry {
        final String[] ips;
        final long expireAt;

        CacheEntry(String[] ips, long expireAt) {
            this.ips = ips;
            this.expireAt = expireAt;
        }
    }
}
