package com.vivo.httpdns;

/**
 * @Description: 降级过滤器
 */
public interface DegradationFilter {

    /**
     * 外部降级方法
     *
     * @param host 降级的host
     * @return 是否降级。true:降级，HttpDNS服务不可用; false:不降级，正常调用HttpDNS服务
     */
    boolean shouldDegradeHttpDNS(String host);

}
