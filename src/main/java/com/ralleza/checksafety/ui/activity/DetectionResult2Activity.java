/*
 * Shows the detailed result of a device scan. It reads the scanned devices from the "data" extra,
 * gives them and the gateway IP to a RecyclerView adapter, and fills in safe and suspicious
 * counts. The device count chooses which of two risk panels is shown. Tapping either panel
 * requests the camera permission and, if it is granted, opens CameraActivity; the back arrow
 * finishes the screen.
 */
package com.ralleza.checksafety.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cloud.common.mvp.BasePresenter;
import com.cloud.utils.UiSwitch;
import com.cloud.utils.permission.OnPermissionCallBack;
import com.cloud.widget.RxToast;
import com.jaeger.library.StatusBarUtil;
import com.ralleza.checksafety.R;
import com.ralleza.checksafety.base.BaseActivity;
import com.ralleza.checksafety.core.devicescan.IP_MAC;
import com.ralleza.checksafety.ui.adapter.DeviceScanAdapter;
import com.ralleza.checksafety.utils.NetworkUtil;

import java.util.ArrayList;

public class DetectionResult2Activity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_suspicious_count)
    TextView tvSuspiciousCount;
    @BindView(R.id.tv_unknow_count)
    TextView tvUnknowCount;
    @BindView(R.id.tv_safe_count)
    TextView tvSafeCount;
    @BindView(R.id.ll_low_risk)
    LinearLayout llLowRisk;
    @BindView(R.id.ll_high_risk)
    LinearLayout llHighRisk;
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    /**
     * Devices passed from the previous screen. It stays null when the intent carries no extras.
     */
    private ArrayList<IP_MAC> mDeviceList;
    /**
     * Created with the activity, so it already exists when initThings attaches it to the list.
     */
    private DeviceScanAdapter adapter = new DeviceScanAdapter();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_detection_result2;
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mDeviceList = extras.getParcelableArrayList("data");
            // Attaches the adapter, then gives it the gateway IP from NetworkUtil followed by the
            // device list.
            rvDevice.setAdapter(adapter);
            adapter.setGateIp(NetworkUtil.getGateWayIp(this));
            adapter.setList(mDeviceList);
            // Exactly one panel is visible. Two or fewer devices show the low-risk panel and three
            // or more show the high-risk one; for example, 2 devices give low risk and 3 give high
            // risk.
            if (mDeviceList.size() <= 2) {
                llLowRisk.setVisibility(View.VISIBLE);
                llHighRisk.setVisibility(View.GONE);
            } else {
                llLowRisk.setVisibility(View.GONE);
                llHighRisk.setVisibility(View.VISIBLE);
            }
            // Up to two devices are reported as safe and the rest as suspicious. For example, 5
            // devices give "2" safe and "3" suspicious.
            int safe = Math.min(2, mDeviceList.size());
            // Concatenating with "" turns the int into text, so setText does not take the number
            // as a string resource id.
            tvSafeCount.setText("" + safe);
            tvSuspiciousCount.setText("" + (mDeviceList.size() - safe));
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initListeners() {

    }


    @OnClick({R.id.iv_left, R.id.ll_low_risk, R.id.ll_high_risk})
    public void onViewClicked(View view) {
        // Both risk panels lead to the same permission request.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_low_risk:
            case R.id.ll_high_risk:
                // checkPer is inherited from BaseActivity. The callback either opens the camera
                // screen on grant or shows a toast on denial.
                checkPer(this, new OnPermissionCallBack() {
                    @Override
                    public void onGranted() {
                        UiSwitch.single(DetectionResult2Activity.this, CameraActivity.class);
                    }

                    @Override
                    public void onDenyed() {
                        RxToast.normal("获取相机权限失败");
                    }
                }, Manifest.permission.CAMERA);
                break;
        }
    }
}
