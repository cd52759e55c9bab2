/*
 * Tests of the menu, the explain and privacy pages, logout, and the purchase flow, including
 * WeChat payment results, run against the test Backend. The CHANNEL meta-data, the user_id and
 * phone saved in SPUtil, and App's isVip flag decide which menu rows and pay options appear and
 * where the camera entry leads. wxAnswer sends a PayResp through the WeChat SDK channel and opens
 * the resulting intent on WXPayEntryActivity.
 */
package com.ralleza.checksafety;

import static com.ralleza.checksafety.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cloud.utils.SPUtil;
import com.ralleza.checksafety.ui.activity.BuyActivity;
import com.ralleza.checksafety.ui.activity.CameraActivity;
import com.ralleza.checksafety.ui.activity.ExplainActivity;
import com.ralleza.checksafety.ui.activity.FeedbackActivity;
import com.ralleza.checksafety.ui.activity.MenuActivity;
import com.ralleza.checksafety.ui.activity.PhoneLoginActivity;
import com.ralleza.checksafety.ui.activity.WebViewActivity;
import com.ralleza.checksafety.ui.bean.ApiListBean;
import com.ralleza.checksafety.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuAndBuyTest {
    private static final String PHONE = "13800000005";

    /**
     * Clicks and then runs the main looper so the posted work of the click has happened before any
     * assertion.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts a fresh backend, launches the main screen and follows the clicked view to the screen
     * it opens.
     */
    private static <T extends Activity> T fromMain(int id, Class<T> type) throws Exception {
        TestSupport.backend();
        Activity main = TestSupport.launch();
        click(main, id);
        return next(main, type);
    }

    /**
     * Saves a logged-in user whose phone the VIP records below are keyed by.
     */
    private static void user() {
        SPUtil.putString("user_id", "u5");
        SPUtil.putString("phone", PHONE);
    }

    /**
     * Writes the CHANNEL value straight into the package's application meta-data, where the app
     * reads its channel.
     */
    private static void channel(String c) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("CHANNEL", c);
    }

    /**
     * Returns true so it can serve as a waitFor condition that just lets time pass.
     */
    private static boolean sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return true;
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** WeChat's answer to a payment, as the SDK delivers it to WXPayEntryActivity. */
    private static void wxAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.ralleza.checksafety";
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        Application app = RuntimeEnvironment.getApplication();
        // The SDK's send starts an activity; that intent is captured and opened as
        // WXPayEntryActivity, as the SDK would deliver it.
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        TestSupport.open(WXPayEntryActivity.class, intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuEntries() throws Exception {
        channel("hw");
        Activity menu = fromMain(R.id.iv_left, MenuActivity.class);
        click(menu, R.id.ll_subscription);
        next(menu, BuyActivity.class);
        click(menu, R.id.ll_feedback);
        next(menu, FeedbackActivity.class);
        // The camera entry is gated: with no user it asks for phone login, with a non-VIP user it
        // opens the purchase screen, and only a VIP reaches the camera.
        click(menu, R.id.ll_camera);
        next(menu, PhoneLoginActivity.class);
        user();
        click(menu, R.id.ll_camera);
        next(menu, BuyActivity.class);
        App.getApp().isVip = true;
        click(menu, R.id.ll_camera);
        next(menu, CameraActivity.class);

        TextView phone = menu.findViewById(R.id.tv_phone);
        TestSupport.waitFor(() -> phone.getText().length() > 0);
        click(menu, R.id.ll_contact_us);
        // The contact dialog's phone row opens the dialer with the tel: number.
        dialog().findViewById(R.id.tv_phone).performClick();
        Intent dial = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void explainShowsTextAndBackCloses() throws Exception {
        Activity menu = fromMain(R.id.iv_left, MenuActivity.class);
        click(menu, R.id.ll_explain);
        Activity explain = next(menu, ExplainActivity.class);
        ArrayList<View> found = new ArrayList<>();
        explain.getWindow().getDecorView().findViewsWithText(found, "网络设备检测", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
        // The back arrow closes the explain screen.
        click(explain, R.id.iv_left);
        assertTrue(explain.isFinishing());
    }

    @Test
    public void privacyPageLoadsItsUrl() throws Exception {
        Activity menu = fromMain(R.id.iv_left, MenuActivity.class);
        click(menu, R.id.ll_privacy);
        Activity web = next(menu, WebViewActivity.class);
        assertEquals("http://www.privacy.example/ys.html",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void rowsFollowUserAndChannel() throws Exception {
        Activity menu = fromMain(R.id.iv_left, MenuActivity.class);
        // With no user saved, both logout rows are hidden.
        assertEquals(View.GONE, menu.findViewById(R.id.ll_logout).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.tv_login_out).getVisibility());
        channel("other");
        for (int id : new int[] {R.id.ll_logout, R.id.tv_login_out}) {
            App.getApp().isVip = true;
            user();
            menu = TestSupport.open(MenuActivity.class, new Intent());
            // On the "other" channel with a user saved, contact-us is hidden and the logout row is
            // shown.
            assertEquals(View.GONE, menu.findViewById(R.id.ll_contact_us).getVisibility());
            assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
            click(menu, id);
            // Confirming logout clears user_id and phone; only tv_login_out also finishes the
            // menu.
            dialog().findViewById(R.id.tv_sure).performClick();
            assertEquals("", SPUtil.getString("user_id") + SPUtil.getString("phone"));
            assertEquals(id == R.id.tv_login_out, menu.isFinishing());
            // the VIP flag leaves with the user: the next one, without a VIP record, is sent to buy
            SPUtil.putString("user_id", "u6");
            SPUtil.putString("phone", "13800000006");
            click(menu, R.id.ll_camera);
            next(menu, BuyActivity.class);
        }
    }

    @Test
    public void purchase() throws Exception {
        channel("other");
        // An expired VIP record makes the purchase screen show the end date while the user stays
        // non-VIP.
        TestSupport.backend().putVip(PHONE, "2020-01-01 00:00:00");
        user();
        BuyActivity buy = fromMain(R.id.iv_right, BuyActivity.class);
        TextView year = buy.findViewById(R.id.tv_price_year_1);
        // The prices 128, 18 and 45 come from the backend, so the test waits for the yearly one
        // first.
        TestSupport.waitFor(() -> "128".equals(year.getText().toString()));
        assertEquals("18", ((TextView) buy.findViewById(R.id.tv_price_month_1)).getText().toString());
        assertEquals("45", ((TextView) buy.findViewById(R.id.tv_price_quarter_1)).getText().toString());
        TextView date = buy.findViewById(R.id.tv_date);
        TestSupport.waitFor(() -> date.getText().toString().equals("2020-01-01 00:00:00到期"));

        click(buy, R.id.ll_year_price);
        assertTrue(year.isSelected());
        // the pay list (apiList) answers on its own
        TestSupport.waitFor(() -> {
            click(buy, R.id.iv_upgrade);
            return dialog().findViewById(R.id.ll_ali_pay).getVisibility() == View.VISIBLE;
        });
        Dialog pay = dialog();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_wx_pay).getVisibility());
        // The hw pay row stays hidden on a non-hw channel.
        assertEquals(View.GONE, pay.findViewById(R.id.ll_hw_pay).getVisibility());
        pay.findViewById(R.id.tv_sure_pay).performClick();
        // Confirming without a chosen method only gives a toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.ll_wx_pay).performClick();
        pay.findViewById(R.id.tv_sure_pay).performClick();
        // With no WeChat app present, sendReq fails and WeChatUtil shows its install toast.
        TestSupport.waitFor(() -> "无法打开微信支付，请确认已安装微信".equals(ShadowToast.getTextOfLatestToast()));

        pay.findViewById(R.id.ll_ali_pay).performClick();
        pay.findViewById(R.id.tv_sure_pay).performClick();
        Activity web = next(buy, WebViewActivity.class);
        // The web pay URL carries the user's phone and the selected yearly fee of 128.
        assertEquals("https://pay.example:8080/jeecg-boot/alipay/gopay?user_id=" + PHONE + "&total_fee=128&oid=12",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        int shown = ShadowDialog.getShownDialogs().size();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(buy);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(buy);
        // Polls for about a second after the resume to show no new dialog appears and isVip stays
        // false for the expired record.
        for (int i = 0; i < 20; i++) TestSupport.waitFor(() -> sleep(50));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertFalse(App.getApp().isVip);

        ApiListBean off = new ApiListBean();
        off.apiSwitch = "0";
        // Pay entries whose apiSwitch is "0" hide both the ali_pay and WeChat rows.
        buy.apiList(new ArrayList<>(Arrays.asList(off, off)));
        click(buy, R.id.iv_upgrade);
        assertEquals(View.GONE, dialog().findViewById(R.id.ll_ali_pay).getVisibility());
        assertEquals(View.GONE, dialog().findViewById(R.id.ll_wx_pay).getVisibility());

        com.cloud.widget.Dialog.showProgressingDialog(buy);
        Dialog progress = dialog();
        // Opened without an SDK intent, WXPayEntryActivity finishes at once and leaves the
        // progress dialog alone.
        assertTrue(TestSupport.open(WXPayEntryActivity.class, new Intent()).isFinishing());
        assertTrue(progress.isShowing());
        // A cancelled payment (errCode -2) closes the progress dialog and opens no new one.
        wxAnswer(-2);
        assertFalse(progress.isShowing());
        assertSame(progress, dialog());
        // A successful payment (errCode 0) shows a dialog with the detection button on the
        // purchase screen.
        wxAnswer(0);
        assertSame(buy, ((ContextWrapper) dialog().getContext()).getBaseContext());
        assertTrue(dialog().isShowing() && dialog().findViewById(R.id.tv_detection) != null);
    }

    /**
     * Pausing and resuming runs the activity's onResume work again, as returning to it would.
     */
    private static void resume(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
    }

    @Test
    public void phoneLoginFromPurchaseReachesPay() throws Exception {
        channel("other");
        String phone = "13800000007";
        Backend backend = TestSupport.backend();
        backend.putVip(phone, "2031-01-01 00:00:00");
        BuyActivity buy = fromMain(R.id.iv_right, BuyActivity.class);
        click(buy, R.id.iv_upgrade);
        Activity login = next(buy, PhoneLoginActivity.class);
        ((TextView) login.findViewById(R.id.edt_phone)).setText(phone);
        click(login, R.id.tv_send_code);
        TestSupport.waitFor(() -> backend.lastSmsCode(phone) != null);
        ((TextView) login.findViewById(R.id.edt_code)).setText(backend.lastSmsCode(phone));
        click(login, R.id.tv_login);
        TestSupport.waitFor(login::isFinishing);
        // Back on the purchase screen after login, the resume must reload the VIP date and the
        // prices before paying.
        resume(buy);
        TextView date = buy.findViewById(R.id.tv_date), month = buy.findViewById(R.id.tv_price_month_1);
        TestSupport.waitFor(() -> date.getText().toString().equals("2031-01-01 00:00:00到期") && "18".equals(month.getText().toString()));
        click(buy, R.id.iv_upgrade);
        dialog().findViewById(R.id.ll_wx_pay).performClick();
        dialog().findViewById(R.id.tv_sure_pay).performClick();
        TestSupport.waitFor(() -> "无法打开微信支付，请确认已安装微信".equals(ShadowToast.getTextOfLatestToast()));
        dialog().findViewById(R.id.ll_ali_pay).performClick();
        dialog().findViewById(R.id.tv_sure_pay).performClick();
        // The ali pay URL passed to the web page must use the phone just logged in.
        assertTrue(next(buy, WebViewActivity.class).getIntent().getStringExtra("from").contains("user_id=" + phone + "&"));
    }

    @Test
    public void mainScreenAsksVipAfterPhoneLogin() throws Exception {
        TestSupport.backend().putVip(PHONE, "2031-01-01 00:00:00");
        Activity main = TestSupport.launch();
        user();
        // After a login is saved, resuming the main screen must ask for VIP status and set isVip.
        resume(main);
        TestSupport.waitFor(() -> App.getApp().isVip);
    }

    @Test
    public void huaweiChannel() throws Exception {
        channel("hw");
        BuyActivity buy = fromMain(R.id.iv_right, BuyActivity.class);
        // On the hw channel without that channel's login, the purchase screen shows a toast,
        // leaves prices at "--" and sends upgrade to phone login.
        assertEquals("请先进行华为登陆", ShadowToast.getTextOfLatestToast());
        assertEquals("--", ((TextView) buy.findViewById(R.id.tv_price_month_1)).getText().toString());
        click(buy, R.id.iv_upgrade);
        next(buy, PhoneLoginActivity.class);
    }
}
