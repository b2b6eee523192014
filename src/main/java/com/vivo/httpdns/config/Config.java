/*
 * Immutable HttpDNS settings fixed at construction: how long a resolved host stays cached, whether
 * lookup events are monitored, the share of events sampled and the resolution strategy; nothing
 * changes them afterwards.
 */
package com.vivo.httpdns.config;

/**
 * HttpDNS 配置：解析结果的缓存时长与监测数据（埋点）的开关、采样率和策略
 */
public class Config {

    /**
     * 缓存时长默认60秒
     */
    public static final long DEFAULT_EXPIRE_TIME = 60 * 1000L;

    private final long expireTime;
    private final boolean monitorAvailable;
    private final int sampleRatio;
    private final int strategy;

    /**
     * Defaults: a 60-second cache, monitoring on, sample ratio 100 and strategy 0.
     */
    public Config() {
        this(DEFAULT_EXPIRE_TIME, true, 100, 0);
    }

    /**
     * Values are stored as given with no range check, so a ratio above 100 or a negative expire
     * time is kept.
     */
    public Config(long expireTime, boolean monitorAvailable, int sampleRatio, int strategy) {
        this.expireTime = expireTime;
        this.monitorAvailable = monitorAvailable;
        this.sampleRatio = sampleRatio;
        this.strategy = strategy;
    }

    /**
     * How long a resolved host stays cached, in milliseconds.
     */
    public long getExpireTime() {
        return expireTime;
    }

    public boolean isMonitorAvailable() {
        return monitorAvailable;
    }

    /**
     * Percent of events kept, see BaseCollector.dealEvent.
     */
    public int getSampleRatio() {
        return sampleRatio;
    }

    /**
     * 解析策略：0 为系统解析
     */
    public int getStrategy() {
        return strategy;
    }
}
