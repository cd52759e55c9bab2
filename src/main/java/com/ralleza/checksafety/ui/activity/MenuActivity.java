/*
 * Shows the settings menu, sends each tapped row to another screen or dialog, and keeps the menu
 * in step with the login state stored in SPUtil and App. initThings reads the CHANNEL manifest
 * value, and only for "hw" asks the presenter for a call list. That list comes back through
 * callList and fills phone for the contact dialog. The camera row starts a one-pass login when no
 * user id is stored; the token goes to presenter.appLogin, whose reply arrives in appLogin and
 * stores the id and phone. Both logout rows clear those stored values and the VIP flag.
 */
package com.ralleza.checksafety.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cloud.utils.BUN;
import com.cloud.utils.SPUtil;
import com.cloud.utils.UiSwitch;
import com.cloud.widget.DialogHelper;
import com.cloud.widget.RxToast;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.jaeger.library.StatusBarUtil;
import com.ralleza.checksafety.App;
import com.ralleza.checksafety.R;
import com.ralleza.checksafety.base.BaseActivity;
import com.ralleza.checksafety.ui.bean.CallListBean;
import com.ralleza.checksafety.ui.bean.LoginBean;
import com.ralleza.checksafety.ui.bean.VipInfoBean;
import com.ralleza.checksafety.ui.presenter.MainPresenter;
import com.ralleza.checksafety.ui.view.MainView;
import com.ralleza.checksafety.utils.SignInCenter;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.ArrayList;

public class MenuActivity extends BaseActivity<MainPresenter> implements MainView {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_subscription)
    LinearLayout llSubscription;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.ll_explain)
    LinearLayout llExplain;
    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_contact_us)
    LinearLayout llContactUs;
    @BindView(R.id.ll_logout)
    LinearLayout llLogout;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_login_out)
    TextView tvLoginOut;

    /**
     * Number shown in the contact dialog; it stays null until callList delivers an entry.
     */
    private String phone;
    private ApplicationInfo appInfo;
    /**
     * CHANNEL manifest meta-data; it decides whether the contact row is used at all.
     */
    private String value;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_menu;
    }

    @Override
    protected void initThings(Bundle bundle) {
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            value = appInfo.metaData.getString("CHANNEL");
            if (TextUtils.equals("hw", value)) {
                // The reply arrives asynchronously in callList, so phone may still be null if the
                // contact row is tapped first.
                presenter.callList();
            } else {
                // For any other channel the contact row is hidden, so phone is never needed.
                llContactUs.setVisibility(View.GONE);
            }

        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the contact row stays visible with no request made, and
            // tapping it only shows the "no number" toast.
            e.printStackTrace();
        }
        StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#EFF0F4"));

        // An empty user_id entry means logged out, and then both logout rows are hidden.
        if (TextUtils.isEmpty(SPUtil.getString("user_id"))) {
            llLogout.setVisibility(View.GONE);
            tvLoginOut.setVisibility(View.GONE);
        } else {
            llLogout.setVisibility(View.VISIBLE);
            tvLoginOut.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    /**
     * Taken from App on each camera tap without a user id, and kept so the token callback can
     * close the login screen.
     */
    public QuickLogin login;

    @OnClick({R.id.iv_left, R.id.ll_subscription, R.id.ll_camera, R.id.ll_explain, R.id.ll_privacy, R.id.ll_feedback, R.id.ll_contact_us, R.id.ll_logout, R.id.tv_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_subscription:
                UiSwitch.single(this, BuyActivity.class);
                break;
            case R.id.ll_camera:
                // A needRecharge value of "1" opens the camera directly and skips both the login
                // check and the VIP check below.
                if (TextUtils.equals("1", App.getApp().needRecharge)) {
                    UiSwitch.single(this, CameraActivity.class);
                    return;
                }
                String uid = SPUtil.getString("user_id");
                boolean isVip = App.getApp().isVip;
                // With no stored id the one-pass login starts; its callback does not open the
                // camera, so after a successful login the row must be tapped again.
                if (TextUtils.isEmpty(uid)) {
                    login = App.getApp().login;
                    try {
                        login.onePass(new QuickLoginTokenListener() {
                            //取号成功处理事件
                            @Override
                            public void onGetTokenSuccess(String YDToken, String accessCode) {
                                //一键登录需要的YDToken(与运营商请求的凭证)
                                Log.e(TAG, "YDToken obtained");
                                // The login screen is closed before the presenter request, whose
                                // result lands in appLogin.
                                login.quitActivity();
                                presenter.appLogin(accessCode, YDToken);
                            }

                            //取号失败处理事件
                            @Override
                            public void onGetTokenError(String errorCode, String errorMsg) {
                                Log.e(TAG, "获取运营商授权码失败:" + errorMsg);
                                // Any token error falls back to phone-number login.
                                UiSwitch.single(MenuActivity.this, PhoneLoginActivity.class);
                            }
                        });
                    } catch (Exception e) {
                        // An exception thrown while starting the one-pass flow also falls back to
                        // phone-number login.
                        UiSwitch.single(this, PhoneLoginActivity.class);
                    }
                } else {
                    // A logged-in user reaches the camera only when isVip is set; otherwise the
                    // user is sent to the subscription screen.
                    if (!isVip) {
                        UiSwitch.single(this, BuyActivity.class);
                    } else {
                        UiSwitch.single(this, CameraActivity.class);
                    }
                }


                break;
            case R.id.ll_explain:
                UiSwitch.single(this, ExplainActivity.class);
                break;
            case R.id.ll_privacy:
                UiSwitch.bundle(this, WebViewActivity.class, new BUN()
                        .putString("from", "http://www.privacy.example/ys.html").ok()
                );
                break;
            case R.id.ll_feedback:
                UiSwitch.single(this, FeedbackActivity.class);
                break;
            case R.id.ll_contact_us:
                // phone is null or empty when the channel is not "hw", when the call list was
                // empty, or when its reply has not arrived.
                if (TextUtils.isEmpty(phone)){
                    RxToast.normal("未获取到手机号");
                    return;
                }
                // Bottom dialog that shows the number; the cancel button gets a null listener.
                new DialogHelper().init(this, Gravity.BOTTOM)
                        .setContentView(R.layout.dialog_call)
                        .setText(R.id.tv_phone, phone)
                        .setOnClickListener(R.id.tv_cancel, null)
                        .setOnClickListener(R.id.tv_phone, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击拨打电话按钮 直接呼起拨打电话界面
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still has to place the call.
                                Uri data = Uri.parse("tel:" +phone);
                                intent.setData(data);
                                startActivity(intent);
                            }
                        }).show();
                break;
            case R.id.ll_logout:
                new DialogHelper().init(this, Gravity.CENTER)
                        .setContentView(R.layout.dialog_normal)
                        .setText(R.id.tv_content, "确定注销当前账户？")
                        .setOnClickListener(R.id.tv_cancel, null)
                        .setOnClickListener(R.id.tv_sure, v -> {
                            // Same local reset as the plain logout row: user_id and phone are
                            // cleared and the VIP flag is dropped.
                            SPUtil.putString("user_id", "");
                            SPUtil.putString("phone", "");  // 登录信息
                            App.getApp().isVip = false;
                            AuthHuaweiId authHuaweiId = SignInCenter.get().getAuthHuaweiId();
                            // Without a Huawei sign-in the activity stays open
                            if (null == authHuaweiId) {
                                return;
                            }
                            // Sign-out runs asynchronously and both result listeners are empty, so
                            // finish below runs without waiting for the result or checking it.
                            HuaweiIdAuthService service = HuaweiIdAuthManager.getService(this, getHuaweiIdParams());
                            service.signOut().addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                }
                            });
                            finish();
                        })
                        .show();
                break;
            case R.id.tv_login_out:
                new DialogHelper().init(this, Gravity.CENTER)
                        .setContentView(R.layout.dialog_normal)
                        .setText(R.id.tv_content, "确定退出登录？")
                        .setOnClickListener(R.id.tv_cancel, null)
                        .setOnClickListener(R.id.tv_sure, v -> {
                            // Logs out locally only, with no account sign-out, and always closes
                            // the menu.
                            SPUtil.putString("user_id", "");
                            SPUtil.putString("phone", "");  // 登录信息
                            App.getApp().isVip = false;
                            finish();
                        })
                        .show();
                break;
        }
    }

    @Override
    public void appLogin(LoginBean bean) {
        // Only the id and phone are stored; isVip and the row visibility set in initThings are
        // left as they are.
        SPUtil.putString("user_id", bean.userInfo.id);
        SPUtil.putString("phone", bean.userInfo.phone);
    }

    @Override
    public void callList(ArrayList<CallListBean> callList) {
        // Only the first entry is used; a null or empty list leaves phone and tvPhone unchanged.
        if (callList != null && callList.size() >= 1) {
            phone = callList.get(0).callContent;
            tvPhone.setText(phone);
        }
    }

    /**
     * Required by MainView; this screen does nothing with the VIP info.
     */
    @Override
    public void vipInfo(VipInfoBean vipInfoBean) {

    }
}
