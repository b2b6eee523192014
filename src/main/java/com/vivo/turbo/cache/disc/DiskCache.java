package com.vivo.turbo.cache.disc;

import java.io.File;

/**
 * 磁盘缓存加载器接口，任何的磁盘缓存加载器都需要实现当前接口的方法
 *
 **/
public interface DiskCache {

    /**
     * @return 返回磁盘副本的目录
     */
    File getDirectory();

    /**
     * @param resourceName 请求的网络资源名称
     * @return 返回网络资源的磁盘本地存储文件
     */
    File get(String resourceName);

    /**
     * 清空磁盘缓存
     */
    void clear();

}
