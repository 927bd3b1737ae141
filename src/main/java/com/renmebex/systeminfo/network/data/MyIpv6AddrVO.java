package com.renmebex.systeminfo.network.data;

/**
 * Answer of the IPv6 lookup: the address the request came from and whether it is an IPv6 one.
 */
public class MyIpv6AddrVO {
    public String ipaddr;
    public boolean ipv6;
}
