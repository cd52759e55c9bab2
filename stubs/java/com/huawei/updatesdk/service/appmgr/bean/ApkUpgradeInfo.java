/*
 * Stand-in for the Huawei update SDK upgrade description (not served by any registry). The
 * stand-in update check never makes one.
 */
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
