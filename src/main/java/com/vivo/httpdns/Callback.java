package com.vivo.httpdns;

/**
 * The CODE_ values are passed as code to failed(). They run from 0 to 6 and must stay distinct.
 */
public interface Callback {

    /**
     * HttpDNS未初始化
     */
    int CODE_NOT_INIT = 0;
    /**
     * HttpDNS被配置禁止
     */
    int CODE_CONFIG_FORBIDEN = 1;
    /**
     * 配置文件无效
     */
    int CODE_CONFIG_INVALID = 2;
    /**
     * 非法host
     */
    int CODE_INVALID_HOST = 3;
    /**
     * HttpDNS此域名被降级
     */
    int CODE_DEGRADE_HOST = 4;
    /**
     * 没有解析信息
     */
    int CODE_NO_IPS = 5;
    /**
     * 解析失败
     */
    int CODE_FAILED = 6;


    /**
     * 成功时的回调方法
     *
     * @param ips 返回的 IP 地址列表
     */
    void succeed(String[] ips);

    /**
     * 失败时的回调方法
     *
     * @param code errCode，参考 {@link Callback}
     * @param msg  失败信息
     */
    void failed(int code, String msg);

}
