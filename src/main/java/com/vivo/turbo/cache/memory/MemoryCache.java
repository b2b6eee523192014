package com.vivo.turbo.cache.memory;

import java.util.Collection;

/**
 * Byte array cache of resource content keyed by resource name. Each implementation decides how
 * entries are evicted.
 */
public interface MemoryCache {
    /**
     * @param resourceName 资源名称
     * @return 返回缓存
     */
    byte[] get(String resourceName);

    /**
     * 按资源名称存入内容缓存
     *
     * @param resourceName 资源名称
     * @param content      内容
     */
    void put(String resourceName, byte[] content);

    /**
     * 移除资源缓存
     *
     * @param resourceName 资源名称
     * @return 返回缓存
     */
    byte[] remove(String resourceName);

    /**
     * @return 返回资源key
     */
    Collection<String> keys();

    /**
     * 清空缓存
     */
    void clear();
}
