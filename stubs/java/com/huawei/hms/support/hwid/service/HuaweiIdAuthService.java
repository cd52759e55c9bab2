/*
 * Stand-in for the Huawei account sign-in service (not served by any registry): sign-in is not
 * rebuilt.
 */
package com.huawei.hms.support.hwid.service;

import com.huawei.hmf.tasks.Task;

public interface HuaweiIdAuthService {

    Task<Void> signOut();
}
