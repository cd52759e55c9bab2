/*
 * Reads WiFi DHCP info to give the gateway and local addresses as dotted strings; both return an
 * empty string when there is no DHCP info or the address is 0.
 */
package com.ralleza.checksafety.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.ralleza.checksafety.App;

/**
 * 本机与网关地址
 */
public class NetworkUtil {

    /**
     * WiFi 网关地址，未连接时返回 ""
     */
    public static String getGateWayIp(Context context) {
        DhcpInfo info = getDhcpInfo(context);
        return info == null || info.gateway == 0 ? "" : intToIp(info.gateway);
    }

    /**
     * 本机在 WiFi 里的地址，未连接时返回 ""
     */
    public static String getLocalIp() {
        // Uses the application instance, so callers need no context.
        DhcpInfo info = getDhcpInfo(App.getApp());
        return info == null || info.ipAddress == 0 ? "" : intToIp(info.ipAddress);
    }

    private static DhcpInfo getDhcpInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager == null ? null : wifiManager.getDhcpInfo();
    }

    /**
     * Android 给出的地址是小端序整数：0x0101A8C0 即 192.168.1.1
     */
    public static String intToIp(int ip) {
        // Each & 0xFF removes the sign bits that >> copies in, so a top byte of 0xC0 prints as
        // 192, not as a negative number.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
