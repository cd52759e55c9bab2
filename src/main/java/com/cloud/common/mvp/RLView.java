/*
 * Base view plus a string error callback and a P-typed params getter.
 */
package com.cloud.common.mvp;

public interface RLView<P> extends BaseView {

    void onError(String s);
    P getParams();
}
