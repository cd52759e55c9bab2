/*
 * Stand-in for the bga-qrcode scanner view (not served by any registry): a camera device is not
 * rebuilt. A plain FrameLayout; decoding is not done, so no Delegate is ever told of a result.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
