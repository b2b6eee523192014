package com.vivo.httpdns.test;

/**
 * 测试用的接口替换（HttpDnsService 的私有 setApiInterface 设置，未使用）
 */
public interface ApiInterface {
}
