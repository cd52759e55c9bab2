/*
 * Stand-in for the Huawei HMS analytics tools (not served by any registry): analytics is not
 * rebuilt; there is no log to enable.
 */
package com.huawei.hms.analytics;

public final class HiAnalyticsTools {

    private HiAnalyticsTools() {
    }

    public static void enableLog() {
    }
}
