/*
 * Stand-in for a signed-in Huawei account (not served by any registry). Nothing signs in here, so
 * no instance is ever made by the stand-ins.
 */
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
}
