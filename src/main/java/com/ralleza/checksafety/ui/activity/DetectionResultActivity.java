/*
 * The first result screen after a device scan. It reads the device list from the "data" extra and
 * shows how many devices were found in an HTML-styled line. Tapping the check-result text reads
 * two flags from the App singleton. A VIP user, or a needRecharge value of "1", gets the same list
 * passed on to DetectionResult2Activity; everyone else is sent to BuyActivity.
 */
package com.ralleza.checksafety.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cloud.utils.BUN;
import com.cloud.utils.UiSwitch;
import com.jaeger.library.StatusBarUtil;
import com.ralleza.checksafety.App;
import com.ralleza.checksafety.R;
import com.ralleza.checksafety.base.BaseActivity;
import com.ralleza.checksafety.core.devicescan.IP_MAC;
import com.ralleza.checksafety.ui.presenter.DetectionResultPresenter;
import com.ralleza.checksafety.ui.view.DetectionResultView;

import java.util.ArrayList;

public class DetectionResultActivity extends BaseActivity<DetectionResultPresenter> implements DetectionResultView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_check_result)
    TextView tvCheckResult;
    /**
     * Kept so the click handler can pass the same list on. It is null if the intent had no extras.
     */
    private ArrayList<IP_MAC> mDeviceList;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_detection_result;
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mDeviceList = extras.getParcelableArrayList("data");
            // Html.fromHtml renders the count inside a font tag with the given colour, between two
            // fixed pieces of text.
            tvResult.setText(Html.fromHtml("检测出<font color='#FF8A00' size='24'>" + mDeviceList.size() + "</font>台联网设备"));
            Log.e(TAG, "" + mDeviceList.size());

        }
    }

    @Override
    public DetectionResultPresenter createPresenter() {
        return new DetectionResultPresenter();
    }


    @Override
    public void initListeners() {

    }


    @OnClick({R.id.iv_left, R.id.tv_check_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_check_result:
                boolean isVip = App.getApp().isVip;//是否是VIP
                // TextUtils.equals tolerates null, so a missing needRecharge value simply counts
                // as false.
                boolean needRecharge = TextUtils.equals("1", App.getApp().needRecharge);
                // Either flag is enough. For example, isVip false with needRecharge "1" still
                // opens the detail screen.
                if (isVip || needRecharge) {
                    //跳转 下个界面 显示
                    UiSwitch.bundle(DetectionResultActivity.this, DetectionResult2Activity.class, new BUN().putPARR("data", mDeviceList).ok());
                } else {
                    //跳转 买VIP 界面
                    UiSwitch.single(DetectionResultActivity.this, BuyActivity.class);
                }
                break;
        }
    }
}
