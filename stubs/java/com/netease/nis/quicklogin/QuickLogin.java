/*
 * Stand-in for the NetEase one-pass login client (not served by any registry): sign-in is not
 * rebuilt. One-pass login needs the phone's carrier network, which does not exist here, so
 * onePass reports a token error at once and never a token.
 */
package com.netease.nis.quicklogin;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {

    public static final String ERROR_NO_CARRIER = "-1";

    private static QuickLogin instance;

    private final String businessId;

    private QuickLogin(String businessId) {
        this.businessId = businessId;
    }

    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        if (instance == null || !TextUtils.equals(instance.businessId, businessId)) {
            instance = new QuickLogin(businessId);
        }
        return instance;
    }

    public void onePass(QuickLoginTokenListener listener) {
        listener.onGetTokenError(ERROR_NO_CARRIER, "无运营商网络，无法一键登录");
    }

    /** No authorization screen is ever opened, so there is none to close. */
    public void quitActivity() {
    }
}
