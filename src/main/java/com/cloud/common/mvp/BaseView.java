/*
 * Declares what a presenter may call on its screen: messages, error and empty overlays,
 * pull-to-refresh state, event-bus registration, permission checks, and ownership of
 * subscriptions, disposables and helper presenters. BaseRVFragment implements it: the shorter
 * onError overloads there chain into the six-argument form, and it releases everything it was
 * handed in onDestroyView.
 */
package com.cloud.common.mvp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.cloud.utils.permission.OnGrantCallBack;
import com.cloud.utils.permission.OnPermissionCallBack;

import io.reactivex.disposables.Disposable;
import rx.Subscription;

/**
 * What a presenter may ask of its screen.
 */
public interface BaseView {

    BasePresenter getP();

    boolean isRxbus();

    /**
     * In BaseRVFragment these collect in one CompositeSubscription, which is unsubscribed when the
     * view is destroyed.
     */
    void addRxBus(Subscription subscription);

    /**
     * Helper presenters added here are detached together with the screen's own presenter.
     */
    void addInteract(BasePresenter presenter);

    void addDisposable(Disposable disposable);

    void show(String s);

    void show(int resId);

    void toast(String s);

    void toast(int resId);

    /**
     * errorType 0 hides the empty view; the other types show it.
     */
    void onError(int errorType);

    void onError(int errorType, View.OnClickListener onClickListener);

    void onError(int errorType, String errorMsg, View.OnClickListener onClickListener);

    void onError(int errorType, String errorMsg, Drawable errorImg, View.OnClickListener onClickListener);

    void onError(int errorType, String errorMsg, Drawable errorImg, String desc, View.OnClickListener onClickListener);

    /**
     * In BaseRVFragment the shorter overloads pass null for whatever they lack.
     */
    void onError(int errorType, String errorMsg, String desc, Drawable errorImg, String textbutton, View.OnClickListener onClickListener);

    /**
     * Shows the given view in the body in place of the built-in empty view.
     */
    void onErrorCustom(View customEmptyView);

    void clearEmptyView();

    void register();

    void un_register();

    //下拉刷新状态
    void refresh(boolean b);

    Context getContext();

    void goToLoginActivity();

    /**
     * On denial the settings screen is opened.
     */
    void checkPer(Context context, OnGrantCallBack onGrantCallBack, String... permissions);

    /**
     * On denial the callback is told.
     */
    void checkPer(Context context, OnPermissionCallBack onPermissionCallBack, String... permissions);
}
