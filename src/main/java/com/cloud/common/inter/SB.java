package com.cloud.common.inter;

import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber that hands each item to next. Subclasses call super.onError, which logs.
 */
public abstract class SB<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("SB", "onError:" + e);
    }

    @Override
    public void onNext(T t) {
        next(t);
    }

    public abstract void next(T t);
}
