/*
 * Stand-in for the Huawei HMS analytics instance (not served by any registry): records nothing.
 */
package com.huawei.hms.analytics;

public class HiAnalyticsInstance {

    HiAnalyticsInstance() {
    }
}
