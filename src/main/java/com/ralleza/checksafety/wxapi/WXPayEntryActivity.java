/*
 * Activity the WeChat SDK opens with a payment result. onCreate and onNewIntent both pass the
 * intent to the SDK, which calls onResp; the result is posted on RxBus as PAY_SUCCESS or
 * CANCEL_PAY and the activity closes. Intents the SDK does not handle close the activity at once.
 */
package com.ralleza.checksafety.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hwangjr.rxbus.RxBus;
import com.ralleza.checksafety.constants.Constant;
import com.ralleza.checksafety.constants.MSG;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调，结果经 RxBus 交给 BuyActivity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.APP_ID);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest result intent.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // 不是微信发来的结果，直接关闭
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK counts as paid; user cancel and every other error code share the CANCEL_PAY
        // tag and differ only in their message text.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            RxBus.get().post(MSG.PAY_SUCCESS, "支付成功");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            RxBus.get().post(MSG.CANCEL_PAY, "取消支付");
        } else {
            RxBus.get().post(MSG.CANCEL_PAY, "支付失败");
        }
        finish();
    }
}
