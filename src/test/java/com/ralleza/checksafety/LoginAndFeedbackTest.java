/*
 * End-to-end tests of phone login, feedback, phone and code rules, and VIP status, run against the
 * test Backend. Each test starts a fresh backend, reaches its screen from the main menu or opens
 * it directly, types into fields and waits for toasts or for the activity to finish. The results
 * are then checked in SPUtil, in App's isVip flag or in the backend's stored feedback.
 */
package com.ralleza.checksafety;

import static com.ralleza.checksafety.TestSupport.next;
import static com.ralleza.checksafety.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import backend.Backend;

import com.cloud.utils.SPUtil;
import com.ralleza.checksafety.ui.activity.BuyActivity;
import com.ralleza.checksafety.ui.activity.FeedbackActivity;
import com.ralleza.checksafety.ui.activity.MenuActivity;
import com.ralleza.checksafety.ui.activity.PhoneLoginActivity;
import com.ralleza.checksafety.utils.VerifyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class LoginAndFeedbackTest {

    /**
     * Set by fromMenu or the test itself, so a test can read SMS codes and feedback or add VIP
     * records.
     */
    private Backend backend;

    /** Opens the menu from the main screen, then the menu entry's screen. */
    private <T extends Activity> T fromMenu(int entry, Class<T> type) throws Exception {
        backend = TestSupport.backend();
        Activity main = TestSupport.launch();
        main.findViewById(R.id.iv_left).performClick();
        Activity menu = next(main, MenuActivity.class);
        menu.findViewById(entry).performClick();
        return next(menu, type);
    }

    private static void submit(Activity a, int button, int field, String text) throws Exception {
        ((TextView) a.findViewById(field)).setText(text);
        a.findViewById(button).performClick();
        // The condition already holds, so this only lets TestSupport.waitFor make one pass after
        // the click.
        waitFor(() -> true);
    }

    private static void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void phoneLogin() throws Exception {
        PhoneLoginActivity login = fromMenu(R.id.ll_camera, PhoneLoginActivity.class);
        submit(login, R.id.tv_send_code, R.id.edt_phone, "1380013800");
        // Ten digits fail the phone rule before any code is sent.
        toast("请输入正确手机号");
        String phone = "13800138000";
        submit(login, R.id.tv_send_code, R.id.edt_phone, phone);
        toast("验证码已发送"); // before the next answer's toast
        String code = backend.lastSmsCode(phone);
        // Picks a code that surely differs from the real one: 111111 if the sent code happens to
        // be 000000, otherwise 000000.
        submit(login, R.id.tv_login, R.id.edt_code, "000000".equals(code) ? "111111" : "000000");
        toast("验证码错误");
        // A rejected code must leave no user saved.
        assertEquals("", SPUtil.getString("user_id"));
        submit(login, R.id.tv_login, R.id.edt_code, code);
        // A correct code saves user_id and phone and closes the login screen.
        waitFor(login::isFinishing);
        assertFalse(SPUtil.getString("user_id").isEmpty());
        assertEquals(phone, SPUtil.getString("phone"));
    }

    @Test
    public void feedback() throws Exception {
        FeedbackActivity fb = fromMenu(R.id.ll_feedback, FeedbackActivity.class);
        // A blank phone number gives the "enter phone" toast, and a number starting with 2 fails
        // the phone rule.
        submit(fb, R.id.tv_submit, R.id.edt_phone, " ");
        toast("请输入手机号");
        submit(fb, R.id.tv_submit, R.id.edt_phone, "23800138000");
        toast("请输入正确手机号");
        ((TextView) fb.findViewById(R.id.edt_content)).setText("摄像头提示");
        submit(fb, R.id.tv_submit, R.id.edt_phone, "13900139000");
        waitFor(fb::isFinishing);
        Backend.Feedback last = backend.feedback().get(backend.feedback().size() - 1);
        assertEquals("13900139000", last.phone);
        assertEquals("摄像头提示", last.content);
    }

    @Test
    public void codeAndPhoneRules() throws Exception {
        PhoneLoginActivity login = fromMenu(R.id.ll_camera, PhoneLoginActivity.class);
        submit(login, R.id.tv_login, R.id.edt_phone, "13700137000");
        // A login with a valid phone but no code stops with a toast asking for the code.
        toast("请输入验证码");
        assertTrue(VerifyUtil.phone("19912345678"));
        // An 11-digit number starting 19 passes, while a second digit of 2 or a twelfth digit
        // fails.
        assertFalse(VerifyUtil.phone("12912345678") || VerifyUtil.phone("139123456789"));
    }

    @Test
    public void vipFromEndDate() throws Exception {
        backend = TestSupport.backend();
        // A VIP end date in the future makes the user a VIP, and a past one does not.
        assertTrue(buy("13600136000", "2099-01-01 00:00:00"));
        assertFalse(buy("13600136001", "2000-01-01 00:00:00"));
    }

    private boolean buy(String phone, String end) throws Exception {
        backend.putVip(phone, end);
        SPUtil.putString("phone", phone);
        TextView date = TestSupport.open(BuyActivity.class, new Intent()).findViewById(R.id.tv_date);
        // The date label showing the end date followed by the expiry suffix proves the VIP answer
        // was applied before isVip is read.
        waitFor(() -> (end + "到期").equals(date.getText().toString()));
        return App.getApp().isVip;
    }

    @Test
    public void noVipRecord() throws Exception {
        TestSupport.backend();
        SPUtil.putString("phone", "13500135000");
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate()); // the answer arrives before launch returns
        try {
            TestSupport.launch();
            waitFor(() -> true);
        } finally {
            RxJavaHooks.reset();
        }
        // A phone with no VIP record leaves the user non-VIP and shows no toast.
        assertFalse(App.getApp().isVip);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
