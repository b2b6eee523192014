/*
 * Uses the decimal String.hashCode of the resource name as the cache file name, so different names
 * can share one file.
 */
package com.vivo.turbo.cache;

/**
 * 静态页面网络资源本地存储的文件名生成器，FileNameGenerator的实现类，以资源名的hashCode作为文件名
 *
 **/
public class FileNameGeneratorImpl implements FileNameGenerator{

    public String generate(String resourceName) {
        int code = resourceName.hashCode();
        // A negative hash gives a name with a leading minus, and a null name throws from hashCode.
        if (code != 0) {
            return String.valueOf(code);
        } else {
            return "";
        }
    }

}
