/*
 * Feedback form screen. A tap on submit trims both inputs into content and phone, and testData
 * validates the phone. Only then is FeedbackPresenter.addFeedBack asked to send both. The
 * presenter answers through addFeedBack(RES), which closes the screen, and the back icon closes it
 * without sending anything.
 */
package com.ralleza.checksafety.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cloud.common.mvp.RES;
import com.cloud.widget.RxToast;
import com.jaeger.library.StatusBarUtil;
import com.ralleza.checksafety.R;
import com.ralleza.checksafety.base.BaseActivity;
import com.ralleza.checksafety.ui.presenter.FeedbackPresenter;
import com.ralleza.checksafety.ui.view.FeedbackView;
import com.ralleza.checksafety.utils.VerifyUtil;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * testData reads this field rather than the input, so it must be filled first, as the submit
     * branch of onViewClicked does just before calling it.
     */
    private String phone;
    private String content;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }


    @Override
    public void addFeedBack(RES res) {
        finish();
    }

    @OnClick({R.id.iv_left, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                content = edtContent.getText().toString().trim();
                phone = edtPhone.getText().toString().trim();
                // Nothing is sent when validation fails, because testData has already shown the
                // matching toast.
                if(testData()) {
                    presenter.addFeedBack(phone, content);
                }
                break;
                default:
                    break;
        }
    }

    /**
     * Checks only the phone. An empty value and a value VerifyUtil.phone rejects each get their
     * own toast and return false; content is not looked at.
     */
    public boolean testData() {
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
}
