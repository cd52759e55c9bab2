/*
 * Stand-in for the bga-qrcode ZXing scanner view (not served by any registry): a camera device is
 * not rebuilt. startCamera opens the back camera (android.hardware.Camera) if none is open and
 * keeps it until stopCamera or onDestroy releases it; no preview, no decoding. A camera that cannot
 * be opened (absent, busy, no permission) leaves the view empty.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;

import cn.bingoogolapple.qrcode.core.QRCodeView;

@SuppressWarnings("deprecation")
public class ZXingView extends QRCodeView {

    private Camera camera;

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
            Log.w("ZXingView", "camera not available", e);
        }
    }

    public void stopCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void onDestroy() {
        stopCamera();
    }
}
