/*
 * Stand-in for the Huawei HMS JOS app client (not served by any registry): no HMS Core to set up.
 */
package com.huawei.hms.jos;

public class JosAppsClient {

    JosAppsClient() {
    }

    public void init() {
    }
}
