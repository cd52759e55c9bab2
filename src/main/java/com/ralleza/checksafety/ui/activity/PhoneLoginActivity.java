/*
 * Phone and SMS-code login screen. The send button validates the phone and asks the presenter for
 * a code; the login button validates the phone and checks the code is not empty before calling the
 * presenter. On login success the user id and phone are stored through SPUtil and the screen
 * closes; a sent code only shows a toast.
 */
package com.ralleza.checksafety.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.cloud.utils.SPUtil;
import com.cloud.widget.RxToast;
import com.jaeger.library.StatusBarUtil;
import com.ralleza.checksafety.R;
import com.ralleza.checksafety.base.BaseActivity;
import com.ralleza.checksafety.ui.bean.LoginBean;
import com.ralleza.checksafety.ui.presenter.PhoneLoginPresenter;
import com.ralleza.checksafety.ui.view.PhoneLoginView;
import com.ralleza.checksafety.utils.VerifyUtil;

/**
 * 手机号 + 短信验证码登录
 */
public class PhoneLoginActivity extends BaseActivity<PhoneLoginPresenter> implements PhoneLoginView {

    private EditText edtPhone;
    private EditText edtCode;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        // The fields are filled here because the click handlers read them.
        edtPhone = findViewById(R.id.edt_phone);
        edtCode = findViewById(R.id.edt_code);
    }

    @Override
    public PhoneLoginPresenter createPresenter() {
        return new PhoneLoginPresenter();
    }

    @Override
    public void initListeners() {
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        findViewById(R.id.tv_send_code).setOnClickListener(v -> {
            // Input is trimmed before validation, so surrounding spaces do not fail the 11-digit
            // check.
            String phone = edtPhone.getText().toString().trim();
            if (checkPhone(phone)) {
                presenter.sendSms(phone);
            }
        });
        findViewById(R.id.tv_login).setOnClickListener(v -> {
            String phone = edtPhone.getText().toString().trim();
            String code = edtCode.getText().toString().trim();
            // The phone is checked before the code, so with both wrong only the phone toast shows.
            if (!checkPhone(phone)) {
                return;
            }
            if (TextUtils.isEmpty(code)) {
                RxToast.normal("请输入验证码");
                return;
            }
            presenter.appPhoneLogin(phone, code);
        });
    }

    /**
     * Shows one toast for the first failure only: empty input first, then a number
     * VerifyUtil.phone rejects, such as one whose second digit is 2.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            RxToast.normal("请输入手机号");
            return false;
        }
        if (!VerifyUtil.phone(phone)) {
            RxToast.normal("请输入正确手机号");
            return false;
        }
        return true;
    }

    @Override
    public void sendSms() {
        RxToast.normal("验证码已发送");
    }

    @Override
    public void appPhoneLogin(LoginBean bean) {
        // userInfo must be non-null; its id and phone are saved under the keys "user_id" and
        // "phone".
        SPUtil.putString("user_id", bean.userInfo.id);
        SPUtil.putString("phone", bean.userInfo.phone);
        RxToast.normal("登录成功");
        finish();
    }
}
