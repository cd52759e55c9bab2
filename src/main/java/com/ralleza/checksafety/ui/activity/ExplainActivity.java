/*
 * A static explanation screen with a transparent status bar and no presenter, whose back arrow
 * finishes it.
 */
package com.ralleza.checksafety.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cloud.common.mvp.BasePresenter;
import com.jaeger.library.StatusBarUtil;
import com.ralleza.checksafety.R;
import com.ralleza.checksafety.base.BaseActivity;

public class ExplainActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_explain;
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initListeners() {

    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        // Closes only this screen and returns to whatever started it.
        finish();
    }
}
