package com.cloud.common.mvp;

/**
 * Presenter of a refreshable list: first page and next page.
 */
public abstract class RLPresenter<V extends BaseView> extends BasePresenter<V> {

    public abstract void requestFirstRefresh();

    public abstract void loadMore();
}
