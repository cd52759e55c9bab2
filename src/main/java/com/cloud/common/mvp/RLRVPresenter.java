/*
 * List presenter that pages through results. requestFirstRefresh resets page to 0, and loadMore
 * increments it; each then calls the subclass's getData. requestNormalListData runs a request on
 * the io scheduler and, on the main thread, stops refreshing and restores emptyView if set. It
 * passes the Res to an optional listener and hands the rows to bindData, along with a flag saying
 * whether a full page arrived.
 */
package com.cloud.common.mvp;

import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.cloud.common.inter.OnAcceptResListener;
import com.cloud.common.inter.Res;
import com.cloud.common.inter.SB;
import com.cloud.utils.NetUtils;
import com.cloud.widget.Dialog;
import com.cloud.widget.dialog.YNormalDialog;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通用处理类,具备获取数据并展示功能
 */
public abstract class RLRVPresenter<V extends RLRVView> extends RLPresenter<V> {

    /**
     * Starts at 0: the first refresh sets 0 and each loadMore adds one.
     */
    public int page = 0;
    public int count = 10;
    /**
     * At least this many rows means more may follow: 10 rows with pageSize 10 passes true, and 7
     * passes false.
     */
    public int pageSize = 10;
    /**
     * Optional; when set, it is given to the view after every response and every error.
     */
    public View emptyView;
    public boolean showLoading = true;

    @Override
    public void requestFirstRefresh() {
        page = 0;
        getData();
    }


    public abstract void getData();

    @Override
    public void loadMore() {
        // Incremented before getData so the subclass reads the new page number.
        page++;
        getData();
    }

    public void requestNormalListData(Observable rxObservable) {
        requestNormalListData(rxObservable,null);
    }


    public void requestNormalListData(Observable rxObservable, OnAcceptResListener onAcceptResListener) {
        // As in BasePresenter, the request runs on io while the doOnSubscribe logging runs on the
        // main thread.
        addSubscription(rxObservable.subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (view != null && NetUtils.isNetAvailable(view.getContext())) {
                        Log.d("RLRVPresenter", "page:" + page);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SB<Res>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After detachView, nothing in the view is touched.
                        if (view == null) return;
                        view.refresh(false);
                        if (emptyView != null){
                            view.setEmptyView(emptyView);
                        }
                        // Any throwable from dismissing or building the dialog is swallowed, so
                        // the error path cannot throw.
                        try {
                            Dialog.dismissProgressDialog();
                            // Page 1 skips the offline prompt; every other page value, including
                            // the first refresh at 0, can show it.
                            if (page != 1){
                                if(!NetUtils.isNetAvailable(view.getContext())){
                                    new YNormalDialog(view.getContext(), "监测到您的网络不可用,是否去设置打开?", "去设置", (view, dialog) -> {
                                        RLRVPresenter.this.view.getContext().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                    }, true);
                                }
                            }
                        } catch (Throwable throwable) {
                        }
                    }

                    @Override
                    public void next(Res res) {
                        if (view == null) return;
                        view.refresh(false);
                        Dialog.dismissProgressDialog();
                        if (emptyView != null){
                            view.setEmptyView(emptyView);
                        }
                        // The listener sees the Res before the rows are bound.
                        if (onAcceptResListener != null){
                            onAcceptResListener.onResAccept(res);
                        }
                        // The payload must be an ArrayList or the cast throws; null data binds
                        // nothing and leaves the list as it was.
                        ArrayList rows = (ArrayList) res.getData();
                        if (rows != null)view.bindData(rows,rows.size() >= pageSize);
                    }
                }));
    }

}
