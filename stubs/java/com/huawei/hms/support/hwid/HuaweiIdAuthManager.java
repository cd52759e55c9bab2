/*
 * Stand-in for the Huawei account sign-in manager (not served by any registry): sign-in is not
 * rebuilt. No account is ever signed in, so signing out has nothing to do and completes at once.
 */
package com.huawei.hms.support.hwid;

import android.app.Activity;

import com.huawei.hmf.tasks.CompletedTask;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public final class HuaweiIdAuthManager {

    private HuaweiIdAuthManager() {
    }

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService() {
            @Override
            public Task<Void> signOut() {
                return CompletedTask.succeeded(null);
            }
        };
    }
}
