/*
 * Shows VIP plans with their prices, lets a logged-in user pick a plan and a payment method, and
 * starts the payment. The CHANNEL meta-data picks the price source: the "hw" channel asks Huawei
 * IAP for product prices, and every other channel asks the presenter for the VIP list. WeChat
 * payments go through the presenter and Alipay through a web page. Huawei payments run a readiness
 * check, a purchase intent, onActivityResult with BUY_GOODS, consumption of the purchase and then
 * presenter.huaWeiPay. Successful payments reach this screen through presenter callbacks, the
 * PAY_SUCCESS bus event or an Alipay status query in onResume; each refreshes VIP info, sets the
 * app-wide isVip flag and shows the success dialog.
 */
package com.ralleza.checksafety.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cloud.utils.BUN;
import com.cloud.utils.SPUtil;
import com.cloud.utils.UiSwitch;
import com.cloud.widget.Dialog;
import com.cloud.widget.DialogHelper;
import com.cloud.widget.RxToast;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.support.api.client.Status;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jaeger.library.StatusBarUtil;
import com.ralleza.checksafety.App;
import com.ralleza.checksafety.R;
import com.ralleza.checksafety.base.BaseActivity;
import com.ralleza.checksafety.ui.bean.ApiListBean;
import com.ralleza.checksafety.ui.bean.LoginBean;
import com.ralleza.checksafety.ui.bean.OrderStatusBean;
import com.ralleza.checksafety.ui.bean.VipInfoBean;
import com.ralleza.checksafety.ui.bean.VipListBean;
import com.ralleza.checksafety.ui.bean.WeChatPayInfo;
import com.ralleza.checksafety.ui.presenter.BuyPresenter;
import com.ralleza.checksafety.ui.view.BuyView;
import com.ralleza.checksafety.wxapi.WeChatUtil;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * desc 购买列表页面
 */
public class BuyActivity extends BaseActivity<BuyPresenter> implements BuyView {
    /**
     * Bound by ButterKnife to the layout from provideContentViewId. Each plan (month, quarter,
     * year) has a clickable row and three texts: the selectable price, a struck-through original
     * price and an event text.
     */
    @BindView(R.id.iv_buy_bg_1)
    ImageView ivBuyBg1;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_month_price)
    LinearLayout llMonthPrice;
    @BindView(R.id.tv_price_month_1)
    TextView tvPriceMonth1;
    @BindView(R.id.tv_price_month_2)
    TextView tvPriceMonth2;
    @BindView(R.id.tv_price_month_3)
    TextView tvPriceMonth3;
    @BindView(R.id.ll_quarter_price)
    LinearLayout llQuarterPrice;
    @BindView(R.id.tv_price_quarter_1)
    TextView tvPriceQuarter1;
    @BindView(R.id.tv_price_quarter_2)
    TextView tvPriceQuarter2;
    @BindView(R.id.tv_price_quarter_3)
    TextView tvPriceQuarter3;
    @BindView(R.id.ll_year_price)
    LinearLayout llYearPrice;
    @BindView(R.id.tv_price_year_1)
    TextView tvPriceYear1;
    @BindView(R.id.tv_price_year_2)
    TextView tvPriceYear2;
    @BindView(R.id.tv_price_year_3)
    TextView tvPriceYear3;
    @BindView(R.id.tv_renew)
    TextView tvRenew;
    @BindView(R.id.iv_upgrade)
    ImageView ivUpgrade;

    /**
     * Read from SPUtil on start and kept in step with it in onResume and appLogin. It is passed as
     * the user id to the presenter and to the Alipay page.
     */
    private String phone;
    private String userName;
    /**
     * Payment method code chosen in the pay dialog: "1" is WeChat, "2" is Alipay and "3" is
     * Huawei. It is a field, so an earlier dialog's choice still holds when the dialog is opened
     * again.
     */
    private String payType = "";
    /**
     * Prices for the three plans, filled either by vipList or by the Huawei product query, and
     * handed to showPayDialog when the upgrade button is pressed.
     */
    private String monthPrice;
    private String quarterPrice;
    private String yearPrice;
    /**
     * CHANNEL value from the application meta-data; "hw" switches prices and payment to Huawei
     * IAP.
     */
    private String value;
    /**
     * Payment switches from apiList: the first entry is taken as Alipay and the second as WeChat.
     * A null entry or an apiSwitch of "0" hides that row in the pay dialog.
     */
    private ApiListBean ali;
    private ApiListBean wx;
    /**
     * Request codes for activity results. Only BUY_GOODS is checked in onActivityResult; the
     * Huawei sign-in resolution uses the literal 6666 instead.
     */
    private static final int SIGN_IN_INTENT = 3000;
    private static final int PAY_PROTOCOL_INTENT = 3001;
    private static final int PAY_INTENT = 3002;
    private static final int BUY_GOODS = 3003;

    /**
     * Huawei product details. While null, tapping a plan leaves productId unchanged.
     */
    private List<ProductInfo> productList;
    /**
     * Set by the isEnvReady listeners: true once the IAP environment reports ready, false on the
     * handled failures.
     */
    private boolean isEnablePay;
    /**
     * Price and order id from the pay dialog, kept so that enSureDeal can report them after the
     * asynchronous purchase and consume steps.
     */
    private String huaweiPrice;
    private String huaweiOid;
    /**
     * Huawei product id of the selected plan. It starts as the id that the month row sets,
     * matching the default orderType "1".
     */
    private String productId = "1392116427682410498";
    /**
     * Selected plan: "1" month, "2" quarter, "3" year. It decides which price and oid the upgrade
     * button passes to showPayDialog.
     */
    private String orderType = "1";
    /**
     * Quick-login instance shared through App, used for the one-pass login when no user_id is
     * stored.
     */
    public QuickLogin login;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_buy;
    }

    @Override
    public BuyPresenter createPresenter() {
        return new BuyPresenter();
    }

    @Override
    protected void initThings(Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setDarkMode(this);
        phone = SPUtil.getString("phone");
        userName = SPUtil.getString("user_name");
        // Loads the user's VIP record and the payment switches; the results come back through
        // vipInfo and apiList.
        presenter.vipInfo(phone);
        presenter.apiList();
        try {
            // Reads the CHANNEL meta-data to choose where prices come from. If the package lookup
            // throws, only the stack trace is printed and no price request is made.
            ApplicationInfo info = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            value = info.metaData.getString("CHANNEL");
            // On the Huawei channel, prices come from getGoodsInfo, which the readiness check
            // starts once IAP reports ready.
            if (TextUtils.equals("hw", value)) {
                isSupportPay();
            } else {
                presenter.vipList();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Month is the default plan, matching orderType "1". The middle text of each plan is drawn
        // struck through as the original price.
        tvPriceMonth1.setSelected(true);
        tvPriceMonth2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvPriceQuarter2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvPriceYear2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void weChatPay(WeChatPayInfo info) {
        // Hands the order info from the presenter to the WeChat helper; its outcome comes back as
        // a PAY_SUCCESS or CANCEL_PAY bus event.
        WeChatUtil.weChatPay(BuyActivity.this, info);
    }

    @Override
    public void alipay() {
        // Called by the presenter after an Alipay payment. It refreshes the VIP record, shows the
        // success dialog (whose button goes to MainActivity and closes this screen), marks the app
        // as VIP and dismisses any progress dialog.
        presenter.vipInfo(phone);
        new DialogHelper().init(BuyActivity.this, Gravity.CENTER).
                setContentView(R.layout.dialog_buy_success).
                setOnClickListener(R.id.tv_detection, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UiSwitch.single(BuyActivity.this, MainActivity.class);
                        finish();
                    }
                }).
                show();
        App.getApp().isVip = true;
        Dialog.dismissProgressDialog();
    }

    @Override
    public void queryAlipay(OrderStatusBean bean) {
        // Only the status text "TRADE_SUCCESS" counts as paid; any other status leaves the screen
        // as it is.
        if (TextUtils.equals(bean.subMsg, "TRADE_SUCCESS")) {
            presenter.vipInfo(phone);
            new DialogHelper().init(BuyActivity.this, Gravity.CENTER).
                    setContentView(R.layout.dialog_buy_success).
                    setOnClickListener(R.id.tv_detection, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UiSwitch.single(BuyActivity.this, MainActivity.class);
                            finish();
                        }
                    }).
                    show();
            App.getApp().isVip = true;
            Dialog.dismissProgressDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A phone login only stores the new phone (a one-pass login hands it over through appLogin):
        // pick it up on return and ask for its VIP record.
        if (!TextUtils.equals(phone, SPUtil.getString("phone"))) {
            phone = SPUtil.getString("phone");
            presenter.vipInfo(phone);
        }
        // Once a user is logged in, each return to this screen asks for the Alipay order status,
        // for example after the Alipay web page closes; queryAlipay handles the answer.
        if (!TextUtils.isEmpty(SPUtil.getString("user_id"))) {
            presenter.queryAlipay(phone);
        }
    }

    @Override
    public void vipInfo(VipInfoBean bean) {
        // A null record leaves the date text and the VIP flag unchanged. Otherwise isVip is the
        // inverse of exceed, so an expired record clears the flag.
        if (bean != null) {
            tvDate.setText(bean.endTime + "到期");
            App.getApp().isVip = !bean.exceed;
        }
    }

    @Override
    public void vipList(ArrayList<VipListBean> list) {
        // Needs at least three entries, read in the order month, quarter, year; a shorter list
        // throws IndexOutOfBoundsException.
        monthPrice = list.get(0).vipPrice;
        quarterPrice = list.get(1).vipPrice;
        yearPrice = list.get(2).vipPrice;
        tvPriceMonth1.setText(list.get(0).vipPrice);
        tvPriceQuarter1.setText(list.get(1).vipPrice);
        tvPriceYear1.setText(list.get(2).vipPrice);
        tvPriceMonth2.setText("￥" + list.get(0).originalPrice);
        tvPriceQuarter2.setText("￥" + list.get(1).originalPrice);
        tvPriceYear2.setText("￥" + list.get(2).originalPrice);
        tvPriceMonth3.setText("￥" + list.get(0).eventCentent);
        tvPriceQuarter3.setText("￥" + list.get(1).eventCentent);
        tvPriceYear3.setText("￥" + list.get(2).eventCentent);
    }

    @Override
    public void apiList(ArrayList<ApiListBean> list) {
        // An empty list sets neither switch, and entries past the second are ignored.
        if (list.size() == 1) {
            ali = list.get(0);
        }
        if (list.size() > 1) {
            ali = list.get(0);
            wx = list.get(1);
        }
    }

    /**
     * Builds the pay dialog for one plan. Price and oid are captured by the confirm button, and
     * which rows show depends on the payment switches and the channel.
     */
    public void showPayDialog(String phone, String price, String oid) {
        DialogHelper dialogHelper = new DialogHelper().init(BuyActivity.this, Gravity.CENTER).setContentView(R.layout.dialog_pay).show();
        LinearLayout llAliPay = dialogHelper.getView(R.id.ll_ali_pay);
        LinearLayout llWxPay = dialogHelper.getView(R.id.ll_wx_pay);
        LinearLayout llHwPay = dialogHelper.getView(R.id.ll_hw_pay);
        ImageView ivAliPay = dialogHelper.getView(R.id.iv_ali_pay);
        ImageView ivWxPay = dialogHelper.getView(R.id.iv_wx_pay);
        ImageView ivHwPay = dialogHelper.getView(R.id.iv_hw_pay);
        View lineWxPay = dialogHelper.getView(R.id.line_wx_pay);
        View lineAliPay = dialogHelper.getView(R.id.line_ali_pay);
        View lineHwPay = dialogHelper.getView(R.id.line_hw_pay);
        TextView tvSurePay = dialogHelper.getView(R.id.tv_sure_pay);
        // Any apiSwitch other than "0" counts as enabled, including null.
        if (ali != null && !TextUtils.equals("0", ali.apiSwitch)) {
            llAliPay.setVisibility(View.VISIBLE);
        } else {
            llAliPay.setVisibility(View.GONE);
        }
        if (wx != null && !TextUtils.equals("0", wx.apiSwitch)) {
            llWxPay.setVisibility(View.VISIBLE);
        } else {
            llWxPay.setVisibility(View.GONE);
        }
        // The Huawei channel shows only the Huawei row and hides the other two, whatever their
        // switches say.
        if (TextUtils.equals("hw", value)) {
            llHwPay.setVisibility(View.VISIBLE);
            lineHwPay.setVisibility(View.VISIBLE);
            llAliPay.setVisibility(View.GONE);
            lineAliPay.setVisibility(View.GONE);
            llWxPay.setVisibility(View.GONE);
            lineWxPay.setVisibility(View.GONE);
        }
        // Each row marks its own icon as selected, clears the other two, and stores its code in
        // payType.
        llAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivAliPay.setSelected(true);
                ivWxPay.setSelected(false);
                ivHwPay.setSelected(false);
                payType = "2";
            }
        });

        llWxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivAliPay.setSelected(false);
                ivWxPay.setSelected(true);
                ivHwPay.setSelected(false);
                payType = "1";
            }
        });

        llHwPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivAliPay.setSelected(false);
                ivWxPay.setSelected(false);
                ivHwPay.setSelected(true);
                payType = "3";
            }
        });

        tvSurePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No method has been chosen yet: the toast asks for one and the dialog stays open.
                if (TextUtils.isEmpty(payType)) {
                    RxToast.showToast("请选择支付方式");
                    return;
                }
                switch (payType) {
                    case "1":
                        // The presenter creates the WeChat order and returns it through weChatPay.
                        presenter.weChatPay(phone, price, oid);
                        break;
                    case "2":
                        // Alipay runs inside WebViewActivity on a page built from the user id,
                        // price and oid. The result is picked up by the status query in onResume.
                        UiSwitch.bundle(BuyActivity.this, WebViewActivity.class,
                                new BUN()
                                        .putString("from", "https://pay.example:8080/jeecg-boot/alipay/gopay?user_id=" + phone
                                                + "&total_fee=" + price + "&oid=" + oid)
                                        .ok());
                        break;
                    case "3":
                        // Stored for enSureDeal, which reports them once the Huawei purchase has
                        // been consumed.
                        huaweiPrice = price;
                        huaweiOid = oid;
                        // Runs a new readiness check and buys the productId of the last tapped
                        // plan when the returned flag is already true.
                        if (isSupportPay()) {
                            buyGoods(productId);
                        }
                        break;
                }
            }
        });
    }

    @Subscribe(tags = {@Tag("PAY_SUCCESS")})
    public void handleResult(String string) {
        presenter.vipInfo(phone);
        new DialogHelper().init(BuyActivity.this, Gravity.CENTER).
                setContentView(R.layout.dialog_buy_success).
                setOnClickListener(R.id.tv_detection, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UiSwitch.single(BuyActivity.this, MainActivity.class);
                        finish();
                    }
                }).
                show();
        App.getApp().isVip = true;
        Dialog.dismissProgressDialog();
    }

    @Subscribe(tags = {@Tag("CANCEL_PAY")})
    public void cancelPay(String string) {
        // Only closes the progress dialog; the selection and the pay dialog state are kept.
        Dialog.dismissProgressDialog();
    }

    @OnClick({R.id.iv_upgrade, R.id.ll_month_price, R.id.ll_quarter_price, R.id.ll_year_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_upgrade:
                //判断是否登录
                if (TextUtils.isEmpty(SPUtil.getString("user_id"))) {
                    login = App.getApp().login;
                    try {
                        login.onePass(new QuickLoginTokenListener() {
                            @Override
                            public void onGetTokenSuccess(String YDToken, String accessCode) {
                                Log.e(TAG, "onGetTokenSuccess");
                                // Closes the quick-login screen and exchanges the token pair for a
                                // login; appLogin then stores the user.
                                login.quitActivity();
                                presenter.appLogin(accessCode, YDToken);
                            }

                            @Override
                            public void onGetTokenError(String errorCode, String errorMsg) {
                                Log.e(TAG, "获取运营商授权码失败:" + errorMsg);
                                UiSwitch.single(BuyActivity.this, PhoneLoginActivity.class);
                            }
                        });
                    } catch (Exception e) {
                        UiSwitch.single(this, PhoneLoginActivity.class);
                    }
                    return;
                }
                // Each plan passes its own price and oid. A price is still null if neither vipList
                // nor the Huawei query has filled it.
                switch (orderType) {
                    case "1":
                        showPayDialog(phone, monthPrice, "1");
                        break;
                    case "2":
                        showPayDialog(phone, quarterPrice, "3");
                        break;
                    case "3":
                        showPayDialog(phone, yearPrice, "12");
                        break;
                }
                break;
            case R.id.ll_month_price:
                orderType = "1";
                setOrderType("1");
                // The Huawei product id only changes after the product list has loaded; the
                // visible selection and orderType change either way.
                if (productList != null) {
                    productId = "1392116427682410498";
                }
                break;
            case R.id.ll_quarter_price:
                orderType = "2";
                setOrderType("2");
                if (productList != null) {
                    productId = "1392116685724381185";
                }
                break;
            case R.id.ll_year_price:
                orderType = "3";
                setOrderType("3");
                if (productList != null) {
                    productId = "1392116719710826498";
                }
                break;
        }
    }

    public void setOrderType(String orderType) {
        // Exactly one price text is selected for a value of "1", "2" or "3"; any other value
        // clears all three.
        tvPriceMonth1.setSelected(TextUtils.equals("1", orderType));
        tvPriceQuarter1.setSelected(TextUtils.equals("2", orderType));
        tvPriceYear1.setSelected(TextUtils.equals("3", orderType));
    }

    @Override
    public void appLogin(LoginBean bean) {
        // Saves the logged-in user so that onResume and the login check see it.
        SPUtil.putString("user_id", bean.userInfo.id);
        SPUtil.putString("phone", bean.userInfo.phone);
        phone = bean.userInfo.phone;
    }

    /**
     * isEnvReady:
     * 描述:  判断IAP环境是否准备就绪(Determine whether the IAP environment is ready).
     */
    public boolean isSupportPay() {
        // Asks Huawei IAP whether payment can run. The answer arrives asynchronously in the
        // listeners below.
        Task<IsEnvReadyResult> task = Iap.getIapClient(this).isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                // Obtain the execution result.
                result.getCarrierId();
                // On success the Huawei prices are loaded and payment is flagged as available.
                getGoodsInfo();
                isEnablePay = true;
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // This toast is shown for every failure, before the status code is checked.
                RxToast.normal("请先进行华为登陆");
                if (e instanceof IapApiException) {
                    Status status = ((IapApiException) e).getStatus();
                    // When not signed in and a resolution exists, the Huawei sign-in screen is
                    // started with request code 6666; onActivityResult then reloads the products.
                    if (status.getStatusCode() == OrderStatusCode.ORDER_HWID_NOT_LOGIN) {
                        // Not logged in.
                        if (status.hasResolution()) {
                            try {
                                // 6666 is the request code of the sign-in resolution.
                                status.startResolutionForResult(BuyActivity.this, 6666);
                            } catch (IntentSender.SendIntentException exp) {
                            }
                            isEnablePay = false;
                        }
                    } else if (status.getStatusCode() == OrderStatusCode.ORDER_ACCOUNT_AREA_NOT_SUPPORTED) {
                        // The current region does not support HUAWEI IAP.
                        RxToast.normal("暂不支持华为支付");
                        isEnablePay = false;
                    }
                } else {
                    RxToast.normal("暂不支持华为支付");
                    isEnablePay = false;
                }
            }
        });
        // Returns the flag as it stands when the method exits; the listeners above set it whenever
        // the task completes.
        return isEnablePay;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent ends handling for every request code, including a cancelled sign-in or
        // purchase screen.
        if (intent == null) {
            return;
        }
        // Comes back from the Huawei sign-in resolution. The parsed codes are not used, and the
        // product query runs again.
        if (requestCode == 6666) {
            IapClientHelper.parseRespCodeFromIntent(intent);
            IapClientHelper.parseCarrierIdFromIntent(intent);
            getGoodsInfo();
        } else if (requestCode == BUY_GOODS) {
            if (intent == null) {
                Log.e("onActivityResult", "data is null");
                return;
            }
            // Process the payment result.
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(intent);
            // Return codes: cancel and failure only show a toast, success consumes the purchase,
            // and any other code is ignored.
            switch (purchaseResultInfo.getReturnCode()) {
                case OrderStatusCode.ORDER_STATE_CANCEL:
                    // The user cancels payment.
                    RxToast.normal("取消支付");
                    break;
                case OrderStatusCode.ORDER_STATE_FAILED:
                // An already owned product is reported the same way as a failed payment.
                case OrderStatusCode.ORDER_PRODUCT_OWNED:
                    RxToast.normal("支付失败");
                    break;
                case OrderStatusCode.ORDER_STATE_SUCCESS:
                    // The payment is successful.
                    String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                    purchaseResultInfo.getInAppDataSignature();
                    // Consumes the purchase before the toast; the server report happens only after
                    // consumption succeeds.
                    enSureDeal(inAppPurchaseData);
                    RxToast.normal("支付成功");
                    break;
                default:
                    break;
            }
        } else {
            Log.e("ssssss", "unknown requestCode in onActivityResult");
        }
    }

    public void getGoodsInfo() {
        // The progress dialog is closed only by the success listener.
        Dialog.showProgressingDialog(this);
        // Queries all three plan products as consumables. The success listener reads the returned
        // list at fixed positions: index 1 is month, 2 is quarter and 0 is year.
        List<String> productIdList = new ArrayList<>();
        productIdList.add("1392116719710826498");
        productIdList.add("1392116427682410498");
        productIdList.add("1392116685724381185");
        ProductInfoReq req = new ProductInfoReq();
// priceType: 0: consumable; 1: non-consumable; 2: auto-renewable subscription
        req.setPriceType(0);
        req.setProductIds(productIdList);
// Call the in-app product list query API.
        Task<ProductInfoResult> task = Iap.getIapClient(this).obtainProductInfo(req);
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                // Needs at least three products in the result. Prices have the "¥" sign stripped
                // so they match the format of the VIP list.
                Dialog.dismissProgressDialog();
                // Obtain the in-app product details returned by the Huawei IAP server if the query is successful.
                productList = result.getProductInfoList();
                monthPrice = productList.get(1).getPrice().replace("¥", "");
                quarterPrice = productList.get(2).getPrice().replace("¥", "");
                yearPrice = productList.get(0).getPrice().replace("¥", "");
                tvPriceMonth1.setText(productList.get(1).getPrice().replace("¥", ""));
                tvPriceQuarter1.setText(productList.get(2).getPrice().replace("¥", ""));
                tvPriceYear1.setText(productList.get(0).getPrice().replace("¥", ""));
                // The original prices go into the struck-through texts with a "￥" prefix. Huawei
                // has no event text, so the third text of each plan is not set.
                tvPriceMonth2.setText("￥" + productList.get(1).getOriginalLocalPrice().replace("¥", ""));
                tvPriceQuarter2.setText("￥" + productList.get(2).getOriginalLocalPrice().replace("¥", ""));
                tvPriceYear2.setText("￥" + productList.get(0).getOriginalLocalPrice().replace("¥", ""));
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The failure toast appears only for IapApiException; other exceptions pass
                // silently and leave the progress dialog showing.
                if (e instanceof IapApiException) {
                    ((IapApiException) e).getStatusCode();
                    RxToast.normal("获取华为数据失败");
                }
            }
        });
    }

    public void buyGoods(String productId) {
// Initialize the PurchaseIntentReq object.
        PurchaseIntentReq req = new PurchaseIntentReq();
// priceType: 0: consumable; 1: non-consumable; 2: auto-renewable subscription
        req.setProductId(productId);
        // Buys the product as a consumable, matching the type used when querying, so enSureDeal
        // can consume it afterwards.
        req.setPriceType(0);
        req.setDeveloperPayload("test");
// Call the createPurchaseIntent API to create a product order.
        Task<PurchaseIntentResult> task = Iap.getIapClient((Activity) getContext()).createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // Obtain the order creation result.
                Status status = result.getStatus();
                // The purchase screen runs as a resolution, and its result returns to
                // onActivityResult with BUY_GOODS.
                if (status.hasResolution()) {
                    try {
                        status.startResolutionForResult((Activity) getContext(), BUY_GOODS);
                    } catch (IntentSender.SendIntentException exp) {
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Handle the error.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    apiException.getStatus();
                    apiException.getStatusCode();
                }
            }
        });
    }

    /**
     * Consumes a successful Huawei purchase by its token, then reports it to the server through
     * the presenter with the stored price, oid and current productId.
     */
    public void enSureDeal(String inAppPurchaseData) {
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        // The token comes from the purchase JSON; if parsing throws, the request is sent with this
        // empty starting value.
        String purchaseToken = "";
        try {
            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
            purchaseToken = inAppPurchaseDataBean.getPurchaseToken();
        } catch (JSONException e) {
        }
// Initialize the ConsumeOwnedPurchaseReq object.
        req.setPurchaseToken(purchaseToken);
// Call the consumeOwnedPurchase API to deliver a product.
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(this).consumeOwnedPurchase(req);
        // A failed consume reports nothing to the server, so the VIP record is not updated.
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                // The purchase was consumed; report the Huawei payment.
                presenter.huaWeiPay(userName, huaweiPrice, huaweiOid, productId);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    apiException.getStatus();
                    apiException.getStatusCode();
                }
            }
        });
    }
}
