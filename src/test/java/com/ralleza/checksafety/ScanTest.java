/*
 * Drives the device-scan feature under Robolectric: the main screen, the two result screens, the
 * camera screen and the scanner itself. The helpers fake the system state. wifi() puts a DhcpInfo
 * on the shadow WifiManager. arp() writes a temporary ARP table and points
 * DeviceScanManager.ARP_PATH at it, so the scanner reads those rows. Screens pass results as a
 * parcelable IP_MAC list under the "data" extra, which devices() builds directly for the result
 * screens. idle() and TestSupport.waitFor pump the main looper so posted work and timer ticks land
 * before each assertion.
 */
package com.ralleza.checksafety;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.utils.SPUtil;
import com.ralleza.checksafety.core.devicescan.DeviceScanManager;
import com.ralleza.checksafety.core.devicescan.IP_MAC;
import com.ralleza.checksafety.core.devicescan.Manufacture;
import com.ralleza.checksafety.ui.activity.BuyActivity;
import com.ralleza.checksafety.ui.activity.CameraActivity;
import com.ralleza.checksafety.ui.activity.DetectionResult2Activity;
import com.ralleza.checksafety.ui.activity.DetectionResultActivity;
import com.ralleza.checksafety.ui.activity.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private static final int M29 = 0xF8FFFFFF, M26 = 0xC0FFFFFF;
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void scanFromMain() throws Exception {
        TestSupport.backend();
        SPUtil.putBoolean("is_show", true);
        wifi(M29);
        arp("127.0.0.1 b8:27:eb:00:00:01", "127.0.0.3 00:0c:29:00:00:03", "127.0.0.5 44:19:b6:00:00:05");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity main = c.get();
        View check = main.findViewById(R.id.tv_check), bar = main.findViewById(R.id.progress);
        check.performClick();
        // No network is marked connected yet, so the first click is expected to show a toast and
        // not start a scan.
        assertEquals("请连接WiFi网络", ShadowToast.getTextOfLatestToast());
        // Marks Wi-Fi as the connected network on the shadow ConnectivityManager; the idle after
        // it runs pending main-looper work before the second click.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        idle();
        check.performClick();
        TextView pct = main.findViewById(R.id.tv_progress);
        // java.util.Timer runs on its own clock: ~7.5 s to half way, as many again to the end
        TestSupport.waitFor(() -> percent(pct) >= 50);
        assertEquals(VISIBLE, bar.getVisibility());
        // At half way the summary already counts the suspicious and excluded devices, two of each.
        assertEquals("已发现2台可疑设备，排除2台设备", text(main, R.id.tv_result));
        // The next activity start is treated as the end of the scan: progress at 100, bar gone,
        // check button shown again.
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("检测中100%", pct.getText().toString());
        assertEquals(GONE, bar.getVisibility());
        assertEquals(VISIBLE, check.getVisibility());

        Activity r = TestSupport.next(main, DetectionResultActivity.class);
        List<IP_MAC> list = r.getIntent().getParcelableArrayListExtra("data");
        String[] ips = {"127.0.0.1", "127.0.0.2", "127.0.0.3", "127.0.0.5"};
        String[] makers = {null, null, "VMware", "海康威视"};
        assertEquals(4, list.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(ips[i], list.get(i).mIp);
            assertEquals(makers[i], list.get(i).mManufacture);
        }
        assertEquals("检测出4台联网设备", text(r, R.id.tv_result));

        // a second scan from the same screen ticks once per 150 ms, as the first did
        long start = System.nanoTime();
        check.performClick();
        Thread.sleep(1500);
        idle();
        // Worked bound: after the 1500 ms sleep at least 1.5 s has passed, so 1500 / 150 = 10
        // ticks plus the slack of 2 allows at most 12; a higher value means the second scan ticks
        // faster than the first.
        assertTrue(pct.getText().toString(), percent(pct) <= (System.nanoTime() - start) / 150_000_000 + 2);
        // Back twice mid-scan: killApp() finishes the screens, the process lives on
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        c.pause().stop().destroy();
        // Waits longer than two 150 ms ticks and idles, so any tick that still fires after destroy
        // runs inside this test.
        Thread.sleep(400);
        idle();
    }

    /**
     * Keeps only the digits of the progress text, so "检测中100%" gives 100; text with no digits
     * makes parseInt throw NumberFormatException.
     */
    private static int percent(TextView pct) {
        return Integer.parseInt(pct.getText().toString().replaceAll("\\D", ""));
    }

    @Test
    public void resultOpensListOnlyForVipOrRecharge() {
        Activity r = TestSupport.open(DetectionResultActivity.class, devices(DetectionResultActivity.class, 3));
        assertEquals("检测出3台联网设备", text(r, R.id.tv_result));
        // Pass 0 is neither VIP nor recharge "1" and must open BuyActivity; pass 1 is VIP and pass
        // 2 has needRecharge "1", and both must open the device list.
        Class<?>[] want = {BuyActivity.class, DetectionResult2Activity.class, DetectionResult2Activity.class};
        for (int i = 0; i < 3; i++) {
            App.getApp().isVip = i == 1;
            App.getApp().needRecharge = i == 2 ? "1" : "0";
            r.findViewById(R.id.tv_check_result).performClick();
            idle();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own click.
            Intent next = shadowOf(r).getNextStartedActivity();
            assertEquals(want[i].getName(), next.getComponent().getClassName());
            // Only the list screens are checked for the three devices.
            if (i > 0) assertEquals(3, next.getParcelableArrayListExtra("data").size());
        }
    }

    /**
     * The tall-screen qualifier lets the RecyclerView lay out all three rows, since getChildCount
     * counts only attached rows.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void deviceListAndRiskPanels() {
        wifi(M29);
        Activity a = TestSupport.open(DetectionResult2Activity.class, devices(DetectionResult2Activity.class, 3));
        idle();
        RecyclerView rv = a.findViewById(R.id.rv_device);
        assertEquals(3, rv.getChildCount());
        View row = rv.getChildAt(0);
        assertEquals("IP：127.0.0.1", text(row, R.id.tv_ip));
        assertEquals("MAC：00:0C:29:00:00:01", text(row, R.id.tv_mac));
        assertEquals("厂商：VMware", text(row, R.id.tv_maker));
        assertEquals(VISIBLE, row.findViewById(R.id.tv_gateway).getVisibility());
        assertEquals(GONE, rv.getChildAt(1).findViewById(R.id.tv_gateway).getVisibility());
        // With three devices the test expects one suspicious and two safe, and the low-risk panel
        // hidden; with two devices below, none is suspicious and the high-risk panel is hidden
        // instead.
        assertEquals("1", text(a, R.id.tv_suspicious_count));
        assertEquals("2", text(a, R.id.tv_safe_count));
        assertEquals(GONE, a.findViewById(R.id.ll_low_risk).getVisibility());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        a.findViewById(R.id.ll_high_risk).performClick();
        idle();
        TestSupport.next(a, CameraActivity.class);

        a = TestSupport.open(DetectionResult2Activity.class, devices(DetectionResult2Activity.class, 2));
        assertEquals(GONE, a.findViewById(R.id.ll_high_risk).getVisibility());
        assertEquals("0", text(a, R.id.tv_suspicious_count));
        // With the permission denied, the tap must show a toast and start nothing.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        a.findViewById(R.id.ll_low_risk).performClick();
        idle();
        assertEquals("获取相机权限失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Replaces Camera.open() so each camera the activity opens without an index is kept in last,
     * opened through the shadow's camera 0.
     */
    @Implements(Camera.class)
    public static class Cam extends ShadowCamera {
        static Camera last;

        @Implementation
        protected static Camera open() {
            return last = ShadowCamera.open(0);
        }
    }

    @Test
    @Config(shadows = Cam.class)
    public void cameraStartsOnStartAndIsReleased() {
        // Cleared first so the assertNull after create() checks only this run.
        Cam.last = null;
        ActivityController<CameraActivity> c = Robolectric.buildActivity(CameraActivity.class).create();
        // create() alone must not open the camera; start and resume open it, and pause and stop
        // release it.
        assertNull(Cam.last);
        CameraActivity a = c.start().resume().get();
        assertFalse(shadowOf(Cam.last).isReleased());
        Camera first = Cam.last;
        c.pause().stop();
        assertTrue(shadowOf(first).isReleased());
        // Restarting opens a new Camera, which last now holds, while the first stays released.
        c.restart().start().resume();
        assertFalse(shadowOf(Cam.last).isReleased());
        a.findViewById(R.id.iv_left).performClick();
        idle();
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        assertTrue(shadowOf(Cam.last).isReleased());
    }

    @Test
    public void scanRules() throws Exception {
        arp("127.0.0.1 b8:27:eb:00:00:01", "127.0.0.3 00:0c:29:00:00:03", "127.0.0.3 00:0c:29:00:00:03",
                "127.0.0.40 00:e0:4c:00:00:28", "127.0.0.0 00:e0:4c:00:00:00", "127.0.0.63 00:e0:4c:00:00:3f",
                "127.0.0.2 00:e0:4c:00:00:02", "127.0.0.64 00:e0:4c:00:00:40", "127.0.1.5 00:e0:4c:00:01:05",
                "127.0.0.9 00:e0:4c:00:00:09 0x0", "127.0.0.10 00:00:00:00:00:00");
        // Each scan writes to its own list, so a stray result from the unconfigured or the stopped
        // scan shows up as a non-empty list.
        List<String> none = new ArrayList<>(), stopped = new ArrayList<>(), got = new ArrayList<>();
        // no DhcpInfo yet: no address, no scan
        new DeviceScanManager().startScan(app, d -> none.add(d.mIp));
        wifi(M26);
        DeviceScanManager s = new DeviceScanManager();
        s.startScan(app, d -> stopped.add(d.mIp));
        // Stopping right after starting must deliver nothing, and a second stopScan must not
        // throw.
        s.stopScan();
        s.stopScan();
        new DeviceScanManager().startScan(app, d -> got.add(d.mIp));
        // After three results, the further 500 ms and idle give any extra or repeated result time
        // to arrive before the exact check.
        TestSupport.waitFor(() -> got.size() >= 3);
        Thread.sleep(500);
        idle();
        got.sort(null);
        assertEquals(List.of("127.0.0.1", "127.0.0.3", "127.0.0.40"), got);
        assertEquals(List.of(), none);
        assertEquals(List.of(), stopped);

        Manufacture m = Manufacture.getInstance();
        // Expected lookup is by the first three MAC octets: a known prefix gives a name, the
        // neighbouring C5 prefix gives null, and a string shorter than a prefix gives null, not an
        // exception.
        assertEquals("乐鑫 Espressif", m.getManufacture("24:0A:C4:00:00:01", app));
        assertNull(m.getManufacture("24:0A:C5:00:00:01", app));
        assertNull(m.getManufacture("24:0A:C", app));
    }

    private void wifi(int mask) {
        DhcpInfo d = new DhcpInfo();
        d.ipAddress = 2 << 24 | 127;
        d.gateway = 1 << 24 | 127;
        d.netmask = mask;
        shadowOf(app.getSystemService(WifiManager.class)).setDhcpInfo(d);
    }

    private static void arp(String... rows) throws Exception {
        StringBuilder b = new StringBuilder("IP address HW type Flags HW address Mask Device\n");
        for (String row : rows) {
            String[] s = (row + " 0x2").split(" ");
            b.append(s[0]).append(" 0x1 ").append(s[2]).append(' ').append(s[1]).append(" * wlan0\n");
        }
        File f = File.createTempFile("arp", null);
        f.deleteOnExit();
        Files.writeString(f.toPath(), b);
        DeviceScanManager.ARP_PATH = f.getPath();
    }

    /**
     * MACs end in "0" + i, so they are well-formed only for n up to 9; every row gets the same
     * maker name.
     */
    private Intent devices(Class<?> type, int n) {
        ArrayList<IP_MAC> list = new ArrayList<>();
        for (int i = 1; i <= n; i++) {
            IP_MAC d = new IP_MAC("127.0.0." + i, "00:0C:29:00:00:0" + i);
            d.mManufacture = "VMware";
            list.add(d);
        }
        return new Intent(app, type).putParcelableArrayListExtra("data", list);
    }

    /**
     * Accepts an Activity or a View; anything else, or an id that is not a TextView, fails the
     * cast.
     */
    private static String text(Object in, int id) {
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * Runs only what is queued on the main looper now; unlike waitFor it does not wait for work
     * from other threads.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
