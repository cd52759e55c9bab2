/*
 * Stand-in for the NetEase one-pass login token listener (not served by any registry).
 */
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginTokenListener {

    /** The carrier token (YDToken) and the access code, in that order. */
    public abstract void onGetTokenSuccess(String YDToken, String accessCode);

    public abstract void onGetTokenError(String code, String msg);
}
