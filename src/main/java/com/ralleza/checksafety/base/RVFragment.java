/*
 * Base fragment for list screens that wires the generic BaseRVFragment to this app's layouts and
 * libraries. It finds the RecyclerView, SwipeRefreshLayout and body container by fixed resource
 * ids, binds and unbinds ButterKnife across the view lifecycle, and routes error callbacks to the
 * parent's onError with a chosen drawable. It also runs runtime permission requests through
 * RxPermissions. Subclasses supply the presenter type P.
 */
package com.ralleza.checksafety.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cloud.common.mvp.RLRVPresenter;
import com.cloud.common.mvp.RLRVView;
import com.cloud.common.ui.BaseRVFragment;
import com.cloud.utils.permission.JumpPermissionManagement;
import com.cloud.utils.permission.OnGrantCallBack;
import com.cloud.utils.permission.OnPermissionCallBack;
import com.ralleza.checksafety.R;
import com.tbruyelle.rxpermissions.RxPermissions;

public abstract class RVFragment <P extends RLRVPresenter> extends BaseRVFragment<P> implements RLRVView {

    /**
     * Result of ButterKnife.bind; stays null until initButterKnife runs, which is why
     * destroyButterKnife checks it first.
     */
    private Unbinder unBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected RecyclerView getIrecyclerView(View rootView) {
        // The subclass layout must contain a view with this id, or findViewById returns null to
        // the base class; the same holds for the two lookups below.
        return rootView.findViewById(R.id.iRecyclerView);
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout(View rootView) {
        return rootView.findViewById(R.id.refresh_layout);
    }

    @Override
    protected FrameLayout getBody(View rootView) {
        return rootView.findViewById(R.id.lay_body);
    }

    @Override
    protected void initButterKnife(View rootView) {
        // The Unbinder is kept so destroyButterKnife can release the bound view references later.
        unBinder = ButterKnife.bind(this, rootView);
    }

    @Override
    protected void destroyButterKnife() {
        // Guards against destroyButterKnife being called when binding never happened.
        if (unBinder != null) {
            unBinder.unbind();
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
    }

    @Override
    protected void onFragmentResume(boolean firstVisible, boolean isFragmentVisible) {
        super.onFragmentResume(firstVisible, isFragmentVisible);
    }

    @Override
    public void onErrorFail(int errorType, View.OnClickListener listener) {
        // The variant without a message passes a null msg and the "load nothing" drawable, while
        // both message-taking variants use the loading-animation drawable.
        super.onError(errorType, null, getContext().getResources().getDrawable(R.drawable.ic_new_load_nothing), listener);
    }

    @Override
    public void onErrorFail(int errorType, String msg, View.OnClickListener listener) {
        super.onError(errorType, msg, getContext().getResources().getDrawable(R.drawable.ic_new_loading_animation), listener);
    }

    @Override
    public void onError(int errorType, String msg, View.OnClickListener listener) {
        super.onError(errorType, msg, getContext().getResources().getDrawable(R.drawable.ic_new_loading_animation), listener);
    }

    /**
     * The context must be an AppCompatActivity, or the cast throws ClassCastException.
     * RxPermissions emits one boolean that is true only when every requested permission is
     * granted. On refusal the callback is not called at all; the user is sent to the app's
     * settings screen instead.
     */
    @Override
    public void checkPer(Context context, final OnGrantCallBack onGrantCallBack, String... permissions) {
        new RxPermissions((AppCompatActivity) context)
                .request(permissions)
                .subscribe(granted -> {
                    if (granted) {
                        onGrantCallBack.onGranted();
                    } else {
                        JumpPermissionManagement.GoToSetting((AppCompatActivity) context);
                    }
                });
    }

    /**
     * Unlike the overload above, both outcomes are reported to the callback and no settings screen
     * is opened.
     */
    @Override
    public void checkPer(Context context, OnPermissionCallBack onPermissionCallBack, String... permissions) {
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

    @Override
    public void goToLoginActivity() {

    }
}
