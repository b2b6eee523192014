/*
 * OkHttp Dns resolver shared as one lazily created instance. It asks HttpDnsService for the host's
 * IPs and falls back to the system resolver when that gives nothing or throws
 * UnknownHostException.
 */
package com.vivo.usercenter.lib_net.util;

import com.vivo.httpdns.HttpDnsService;
import com.vivo.ic.VLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class OkHttpDns implements Dns {

    private static final String TAG = "OkHttpDns";

    private static final class Holder {
        private static final OkHttpDns INSTANCE = new OkHttpDns();
    }

    public static OkHttpDns getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        List<InetAddress> addressList = null;
        try {
            String[] ips = HttpDnsService.getIpsByHostSync(host);
            if (ips != null && ips.length > 0) {
                // Only the first returned IP is used. As it is an IP literal, getAllByName builds
                // the address without a further lookup, so two returned IPs still give a
                // one-element list.
                addressList = Arrays.asList(InetAddress.getAllByName(ips[0]));
                for (InetAddress address : addressList) {
                    VLog.d(TAG, "hostname:" + host + ", inet address:" + address);
                }
            }
        } catch (UnknownHostException e) {
            VLog.e(TAG, "UnknownHostException   hostname:" + host,e);
        }
        // 解析失败时回退到系统 DNS
        if (addressList == null) {
            addressList = Dns.SYSTEM.lookup(host);
        }
        if (addressList == null) {
            throw new UnknownHostException("addressList " + " == null");
        }
        return addressList;
    }

}
