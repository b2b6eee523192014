/*
 * Rewrites an intercepted request URL before WebTurbo looks up its cached response.
 */
package com.vivo.turbo.core;

/**
 * {拦截网页资源文件的Url转化器}
 **/
public interface InterceptRequestUrlConverter {
    String convert(String originUrl);
}
