package com.cloud.common.mvp;

import android.view.View;

import java.util.ArrayList;

/**
 * View of a RecyclerView list fed by an RLRVPresenter.
 */
public interface RLRVView extends BaseView {

    /**
     * hasMore is true when a full page arrived, so a next page may exist.
     */
    void bindData(ArrayList rows, boolean hasMore);

    void setEmptyView(View emptyView);

    void onErrorFail(int errorType, View.OnClickListener listener);

    void onErrorFail(int errorType, String msg, View.OnClickListener listener);
}
