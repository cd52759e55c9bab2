/*
 * Shows a full-screen QR scanner view whose camera follows the activity's visible lifetime: it is
 * started in onStart, stopped in onStop and released in onDestroy. The activity implements the
 * scanner's delegate interface, but its three callbacks do nothing. It has no presenter, and the
 * back arrow just finishes the screen.
 */
package com.ralleza.checksafety.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.cloud.common.mvp.BasePresenter;
import com.jaeger.library.StatusBarUtil;
import com.ralleza.checksafety.R;
import com.ralleza.checksafety.base.BaseActivity;

public class CameraActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.zxingview)
    ZXingView zxingview;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        // Makes the status bar transparent so the layout draws beneath it.
        StatusBarUtil.setTransparent(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opens the camera each time the screen becomes visible, including on return from another
        // screen.
        zxingview.startCamera();
    }

    @Override
    protected void onStop() {
        // The camera is held only while the screen is visible; onStart opens it again.
        zxingview.stopCamera();
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        // Frees the scanner view's resources before the base class tears down the activity.
        zxingview.onDestroy();
        super.onDestroy();
    }


    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }
}
