package com.renmebex.systeminfo.network.data;

/**
 * Answer of the public-IP lookup: the address the request came from.
 */
public class MyIpAddrVO {
    public String ipaddr;
}
