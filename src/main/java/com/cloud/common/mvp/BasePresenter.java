/*
 * Base presenter that keeps a view reference and gathers Rx subscriptions in one composite, so
 * detachView can drop the view and cancel the requests together. Every requestNormalData overload
 * funnels into the six-argument form. That form subscribes on the io scheduler and delivers on the
 * main thread. It optionally shows a progress dialog while the network is available and routes
 * each Res to a fail listener or a generic toast, and to the accept listener when isOk holds.
 * attachView or build must run before a request so the view-dependent steps can act.
 */
package com.cloud.common.mvp;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.cloud.R;
import com.cloud.common.inter.OnAcceptResListener;
import com.cloud.common.inter.OnFailListener;
import com.cloud.common.inter.Res;
import com.cloud.common.inter.SB;
import com.cloud.utils.NetUtils;
import com.cloud.widget.Dialog;
import com.cloud.widget.RxToast;
import com.cloud.widget.dialog.YNormalDialog;

import java.net.SocketException;
import java.net.SocketTimeoutException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V extends BaseView> {

    /**
     * Created lazily by addSubscription, so it stays null until the first request; detachView
     * checks for that.
     */
    protected CompositeSubscription mCompositeSubscription;

    /**
     * Public and nullable; the callbacks below check it because detachView clears it while
     * requests can still be running.
     */
    public V view;

    //关联view
    public void attachView(V view) {
        this.view = view;
    }

    //关联view，返回一个Presenter
    public BasePresenter build(V view){
        // Same as attachView but returns this, so creation and attaching can be chained.
        this.view = view;
        return this;
    }

    public void detachView() {
        this.view = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    public void addSubscription(Subscription subscription){
        if(mCompositeSubscription == null){
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    public void requestNormalData(Observable rxObservable, OnAcceptResListener onAcceptResListener) {
        // Defaults are no fail listener, no progress dialog, cancel on outside touch, and msgResId
        // -1, which falls back to the loading string.
        requestNormalData(rxObservable,onAcceptResListener,null,false,true,-1);
    }

    public void requestNormalData(Observable rxObservable, OnAcceptResListener onAcceptResListener, OnFailListener onFailListener) {
        requestNormalData(rxObservable,onAcceptResListener,onFailListener,false,true,-1);
    }

    public void requestNormalData(Observable rxObservable, OnAcceptResListener onAcceptResListener, OnFailListener onFailListener,boolean isNeedProgress) {
        requestNormalData(rxObservable,onAcceptResListener,onFailListener,isNeedProgress,true,-1);
    }

    public void requestNormalData(Observable rxObservable, OnAcceptResListener onAcceptResListener,boolean isNeedProgress) {
        // Passes R.string.loading explicitly; the dialog text is the same as with -1.
        requestNormalData(rxObservable,onAcceptResListener,null,isNeedProgress,true,R.string.loading);
    }

    public void requestNormalData(Observable rxObservable, OnAcceptResListener onAcceptResListener,boolean isNeedProgress,boolean canceledOnTouchOutside) {
        requestNormalData(rxObservable,onAcceptResListener,null,isNeedProgress,canceledOnTouchOutside,R.string.loading);
    }


    public void requestNormalData(Observable rxObservable, OnAcceptResListener onAcceptResListener, OnFailListener onFailListener, boolean isNeedProgress,boolean canceledOnTouchOutside, int msgResId) {
        // The subscribeOn nearest the source wins, so the request runs on io; the later
        // main-thread subscribeOn moves the doOnSubscribe side effect onto the main thread so the
        // dialog can be shown there.
        addSubscription(rxObservable.subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // Offline, no dialog is shown; the request is still made, and a failure then
                    // leads to the settings prompt below.
                    if (view != null && NetUtils.isNetAvailable(view.getContext())) {
                        if(isNeedProgress){
                            // Example: msgResId -1 shows R.string.loading, and any other value is
                            // resolved as a string resource.
                            Dialog.showProgressingDialog(view.getContext(),msgResId == -1 ? view.getContext().getString(R.string.loading) : view.getContext().getString(msgResId),canceledOnTouchOutside);
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SB<Res>() {
                    @Override
                    public void onError(Throwable e) {
                        // SB's own handling runs before the view-specific steps.
                        super.onError(e);
                        Log.e("requestNormalData", "onError:" + e.toString());
                        if(isNeedProgress) {
                            Dialog.dismissProgressDialog();
                        }
                        // Offline, the settings prompt appears only for requests that showed
                        // progress, so requests made without a dialog fail without a prompt.
                        if(view != null && !NetUtils.isNetAvailable(view.getContext())){
                            if(isNeedProgress) {
                                // The lambda's own view parameter shadows the field, hence the
                                // qualified BasePresenter.this.view to reach the context.
                                new YNormalDialog(view.getContext(), "监测到您的网络不可用,是否去设置打开?", "去设置", (view, dialog) -> {
                                    BasePresenter.this.view.getContext().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                }, true);
                            }
                        }else {
                            // SocketTimeoutException is an InterruptedIOException, not a
                            // SocketException, so both are tested; other errors show no toast.
                            if (e instanceof SocketTimeoutException || e instanceof SocketException) {
                                //超时
                                view.toast(R.string.time_out);
                            }
                        }
                        // Stops the pull-to-refresh indicator whatever the error was.
                        if (BasePresenter.this.view != null)BasePresenter.this.view.refresh(false);
                    }


                    @Override
                    public void next(Res res) {
                        // Responses that arrive after detachView are dropped entirely, including
                        // the accept listener.
                        if (BasePresenter.this.view != null) {
                            BasePresenter.this.view.refresh(false);
                            if(isNeedProgress) {
                                Dialog.dismissProgressDialog();
                            }
                            //优先信用自己的回调，否则统一提示
                            if (onFailListener != null) {
                                if (!res.isOk(view.getContext())) {
                                    onFailListener.onFail(res);
                                }
                            } else {
                                if (!TextUtils.equals("未找到vip",res.getMsg()) && !TextUtils.equals("操作成功！",res.getMsg())) {
                                    if(TextUtils.equals("注册失败",res.getMsg()) && !TextUtils.equals("500",res.getCode())) {
                                        RxToast.normal(res.getMsg());
                                    }
                                }
                            }
                            // Success is tested separately, so the accept listener runs whether or
                            // not a fail listener was given.
                            if (res.isOk(view.getContext())) {
                                if (onAcceptResListener != null) {
                                    onAcceptResListener.onResAccept(res);
                                }
                            }
                        }
                    }
                }));
    }
}
