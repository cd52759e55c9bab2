/*
 * Stand-in for the Huawei HMS IAP product details (not served by any registry).
 */
package com.huawei.hms.iap.entity;

public class ProductInfo {

    private String price;
    private String originalLocalPrice;

    public String getPrice() {
        return price;
    }

    public String getOriginalLocalPrice() {
        return originalLocalPrice;
    }
}
