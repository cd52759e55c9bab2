/*
 * Callback that receives scanned devices one IP_MAC at a time.
 */
package com.ralleza.checksafety.core.devicescan;

public interface DeviceScanResult {
    void deviceScanResult(IP_MAC ip_mac);
}
