/*
 * Scans the current WiFi subnet for devices. startScan works out the network from DHCP info and
 * submits one reachability probe per host address to an eight-thread pool. After every 32 finished
 * tasks, and when the countdown reaches zero, it reads the kernel ARP table, and each new
 * in-subnet IP with a valid MAC gets a manufacturer lookup and is posted to the main thread. The
 * volatile pool field marks the live scan: tasks and posted callbacks compare it with their own
 * pool, so stopScan or a new startScan silences all older work.
 */
package com.ralleza.checksafety.core.devicescan;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 局域网设备扫描：探测当前 WiFi 子网内的每个主机地址（只碰这些地址），
 * 再从 ARP 表取它们的 MAC，每台设备在主线程回调一次。
 */
public class DeviceScanManager {

    /**
     * ARP 表路径，测试可指向别的文件
     */
    public static String ARP_PATH = "/proc/net/arp";

    private static final int POOL_SIZE = 8;
    private static final int TIMEOUT = 300;         //单个地址探测超时，毫秒
    private static final int READ_EVERY = 32;       //每探测这么多个地址读一次 ARP 表
    private static final String EMPTY_MAC = "00:00:00:00:00:00";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile ExecutorService pool;     //当前扫描，停止后为 null

    public void startScan(Context context, DeviceScanResult result) {
        // Stopping first keeps two scans from running together: the old scan's queued tasks and
        // pending callbacks find pool changed and do nothing.
        stopScan();
        Context appContext = context.getApplicationContext();
        WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo info = wifiManager == null ? null : wifiManager.getDhcpInfo();
        // No WiFi service, no DHCP info or no assigned address (0) ends the scan without any
        // callback.
        if (info == null || info.ipAddress == 0) {
            return;
        }
        // DhcpInfo 是小端序，转成高位在前再算网段
        int self = Integer.reverseBytes(info.ipAddress);
        int mask = Integer.reverseBytes(info.netmask);
        int prefix = Integer.bitCount(mask);
        // 掩码缺失（有的系统给 0）、不连续或大于 /24 的网段，只扫本机所在的 /24
        if (prefix < 24 || mask != -1 << (32 - prefix)) {
            // -1 << 8 is 0xFFFFFF00; a /16 mask (prefix 16) is cut down this way, so 254 addresses
            // are probed instead of 65534.
            mask = -1 << 8;
        }
        Subnet subnet = new Subnet(self, mask);
        // A /31 or /32 mask leaves no address between network and broadcast (count 0 or -1), so
        // nothing is scanned.
        if (subnet.hostCount() <= 0) {
            return;
        }

        ExecutorService p = Executors.newFixedThreadPool(POOL_SIZE);
        // Set before any task is submitted, so each task's pool == p check passes until this scan
        // is stopped or replaced.
        pool = p;
        // Concurrent set of IP strings already reported in this scan; add returns false for a
        // repeat, so a device seen in several ARP reads is reported once.
        Set<String> reported = Collections.newSetFromMap(new ConcurrentHashMap<>());
        // Counts hosts still to finish; the last task brings it to 0, and 0 % 32 == 0 forces a
        // final ARP read.
        AtomicInteger left = new AtomicInteger(subnet.hostCount());
        for (int i = 0; i < subnet.hostCount(); i++) {
            int host = subnet.network + 1 + i;
            p.execute(() -> {
                // Queued tasks of a stopped or replaced scan return here without probing or
                // counting down.
                if (pool != p) {
                    return;
                }
                // The device's own address is not probed but is still counted, so the countdown
                // can reach 0.
                if (host != self) {
                    probe(host);
                }
                int n = left.decrementAndGet();
                // With 254 hosts, reads happen when left reaches 224, 192, 160, 128, 96, 64, 32
                // and 0, that is after 30, 62, ..., 222 and 254 tasks. Reads can overlap on pool
                // threads; the reported set keeps them from double-reporting.
                if (n % READ_EVERY == 0 && pool == p) {
                    readArp(appContext, subnet, reported, p, result);
                }
            });
        }
        // 已提交的任务做完后线程自行退出
        p.shutdown();
    }

    /**
     * 停止扫描，可重复调用
     */
    public void stopScan() {
        ExecutorService p = pool;
        // Clearing the field before shutting down makes every task and posted callback of that
        // scan see a different pool; shutdownNow drops queued tasks and interrupts running ones.
        pool = null;
        if (p != null) {
            p.shutdownNow();
        }
    }

    /**
     * The reachability result is not used; devices are found only through the ARP table read
     * afterwards, and an IOException just counts as no answer.
     */
    private static void probe(int host) {
        try {
            InetAddress.getByAddress(toBytes(host)).isReachable(TIMEOUT);
        } catch (IOException ignore) {
        }
    }

    /**
     * 读 ARP 表，子网内新出现的设备各回调一次
     */
    private void readArp(Context context, Subnet subnet, Set<String> reported, ExecutorService p, DeviceScanResult result) {
        try (BufferedReader reader = new BufferedReader(new FileReader(ARP_PATH))) {
            reader.readLine();  //表头
            String line;
            while ((line = reader.readLine()) != null) {
                // IP address  HW type  Flags  HW address  Mask  Device
                String[] cols = line.trim().split("\\s+");
                // Rows with fewer than four columns are skipped, and flags 0x0 marks an incomplete
                // entry with no resolved hardware address.
                if (cols.length < 4 || "0x0".equals(cols[2])) {
                    continue;
                }
                Integer ip = parseIp(cols[0]);
                String mac = cols[3].toUpperCase(Locale.US);
                // A row is reported only if its IP parses, lies in the subnet and is not the
                // network, broadcast or own address, and its MAC is six colon-separated hex pairs
                // and not all zeros. reported.add runs last, so a rejected row never marks its IP
                // as seen.
                if (ip == null || !subnet.isHost(ip) || !mac.matches("([0-9A-F]{2}:){5}[0-9A-F]{2}")
                        || EMPTY_MAC.equals(mac) || !reported.add(cols[0])) {
                    continue;
                }
                IP_MAC device = new IP_MAC(cols[0], mac);
                // The manufacturer is looked up on the pool thread, before the post, so the
                // main-thread callback gets a filled device.
                device.mManufacture = Manufacture.getInstance().getManufacture(mac, context);
                handler.post(() -> {
                    // 已停止或已开始下一次扫描时不再回调
                    if (pool == p) {
                        result.deviceScanResult(device);
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点分十进制转整数（高位在前），格式不对返回 null；不做域名解析
     */
    private static Integer parseIp(String text) {
        String[] parts = text.split("\\.");
        if (parts.length != 4) {
            return null;
        }
        int ip = 0;
        for (String part : parts) {
            if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255) {
                return null;
            }
            // Shifting 8 bits per part puts the first part in the top byte, the same
            // high-byte-first order that Subnet uses.
            ip = ip << 8 | Integer.parseInt(part);
        }
        return ip;
    }

    private static byte[] toBytes(int ip) {
        // High byte first, as InetAddress.getByAddress expects: 0xC0A80114 becomes the bytes of
        // 192.168.1.20.
        return new byte[]{(byte) (ip >>> 24), (byte) (ip >>> 16), (byte) (ip >>> 8), (byte) ip};
    }

    /**
     * 网段：网络地址与广播地址之间的是主机地址
     */
    private static class Subnet {
        final int mask;
        final int network;
        final int broadcast;
        final int self;

        Subnet(int self, int mask) {
            this.self = self;
            this.mask = mask;
            // Example: self 0xC0A80114 with mask 0xFFFFFF00 gives network 0xC0A80100 and broadcast
            // 0xC0A801FF.
            network = self & mask;
            broadcast = network | ~mask;
        }

        int hostCount() {
            return broadcast - network - 1;
        }

        boolean isHost(int ip) {
            return (ip & mask) == network && ip != network && ip != broadcast && ip != self;
        }
    }
}
