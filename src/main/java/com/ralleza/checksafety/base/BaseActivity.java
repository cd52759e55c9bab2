/*
 * Activity base that adapts the shared framework base class: it binds and unbinds views with
 * ButterKnife, reports no body container or refresh layout, and leaves the status bar and refresh
 * hooks empty. Permission checks go through RxPermissions. The grant-callback overload wraps the
 * permission-callback overload, so a denial opens the app's settings page instead of reaching the
 * caller. Login redirects go to the phone login screen through UiSwitch.single.
 */
package com.ralleza.checksafety.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cloud.common.mvp.BasePresenter;
import com.cloud.utils.UiSwitch;
import com.cloud.utils.permission.JumpPermissionManagement;
import com.cloud.utils.permission.OnGrantCallBack;
import com.cloud.utils.permission.OnPermissionCallBack;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.ralleza.checksafety.ui.activity.PhoneLoginActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * App 的页面基类。页面不带 body 容器和下拉刷新，视图由各自的 *_ViewBinding 绑定。
 */
public abstract class BaseActivity<P extends BasePresenter> extends com.cloud.common.ui.BaseActivity<P> {

    private Unbinder unbinder;

    @Override
    protected void initButterKnife() {
        // The returned Unbinder is kept so destroyButterKnife can release exactly these bindings
        // later.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void destroyButterKnife() {
        // onCreate 可能在绑定前就结束，且 unbind 只能调用一次
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected ViewGroup getBody() {
        return null;
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return null;
    }

    @Override
    protected void setStatusBar() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void goToLoginActivity() {
        UiSwitch.single(this, PhoneLoginActivity.class);
    }

    @Override
    public void checkPer(Context context, final OnGrantCallBack onGrantCallBack, String... permissions) {
        // 拒绝时去设置页
        checkPer(context, new OnPermissionCallBack() {
            @Override
            public void onGranted() {
                onGrantCallBack.onGranted();
            }

            @Override
            public void onDenyed() {
                // The cast needs the context to be an AppCompatActivity; any other context fails
                // here with a ClassCastException.
                JumpPermissionManagement.GoToSetting((AppCompatActivity) context);
            }
        }, permissions);
    }

    @Override
    public void checkPer(Context context, OnPermissionCallBack onPermissionCallBack, String... permissions) {
        // request emits one combined boolean that is true only when every requested permission is
        // granted, so a single denied permission leads to onDenyed. The context must be an
        // AppCompatActivity for the cast.
        new RxPermissions((AppCompatActivity) context)
                .request(permissions)
                .subscribe(granted -> {
                    if (granted) {
                        onPermissionCallBack.onGranted();
                    } else {
                        onPermissionCallBack.onDenyed();
                    }
                });
    }

    /**
     * 华为帐号登录/退出用的参数
     */
    protected HuaweiIdAuthParams getHuaweiIdParams() {
        // Subclasses may override this to ask for other parameters; by default the SDK's standard
        // request set is used.
        return HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM;
    }
}
