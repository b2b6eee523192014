/*
 * Maps a resource name to the file name of its local cached copy.
 */
package com.vivo.turbo.cache;

/**
 * 获取网络资源存储到本地文件的文件名 用来区分缓存副本
 *
 **/
public interface FileNameGenerator {

    String generate(String resourceName);

}
