/*
 * Home screen that plays a looping video, asks for consent on first start and runs a scan for
 * devices on the local network. A tap on the check button needs Wi-Fi; scanWifi then starts a
 * DeviceScanManager that fills mDeviceList while a Timer advances count from 0 to 100, one step
 * every 150 ms, on the UI thread. At 100 the list, with the gateway and the local IP in front,
 * opens DetectionResultActivity and the screen resets. onResume re-reads the stored phone to
 * refresh VIP state, fetches the call list when the CHANNEL metadata is "hw", and writes presenter
 * results into App-wide fields.
 */
package com.ralleza.checksafety.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cloud.utils.BUN;
import com.cloud.utils.SPUtil;
import com.cloud.utils.UiSwitch;
import com.cloud.widget.DialogHelper;
import com.cloud.widget.RxToast;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsTools;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.jaeger.library.StatusBarUtil;
import com.ralleza.checksafety.App;
import com.ralleza.checksafety.R;
import com.ralleza.checksafety.base.BaseActivity;
import com.ralleza.checksafety.core.devicescan.DeviceScanManager;
import com.ralleza.checksafety.core.devicescan.DeviceScanResult;
import com.ralleza.checksafety.core.devicescan.IP_MAC;
import com.ralleza.checksafety.ui.bean.CallListBean;
import com.ralleza.checksafety.ui.bean.LoginBean;
import com.ralleza.checksafety.ui.bean.VipInfoBean;
import com.ralleza.checksafety.ui.presenter.MainPresenter;
import com.ralleza.checksafety.ui.view.MainView;
import com.ralleza.checksafety.utils.NetworkUtil;
import com.ralleza.checksafety.widget.HighEndVideoView;
import com.ralleza.checksafety.widget.roundprogressbar.RxRoundProgressBar;
import com.netease.nis.quicklogin.QuickLogin;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.progress)
    RxRoundProgressBar progress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_see_result)
    TextView tvSeeResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.video_view)
    HighEndVideoView videoView;
    @BindView(R.id.ic_video_bg)
    ImageView icVideoBg;

    private Uri videoURI = null;
    private int isCheck = 0;
    /**
     * Holds the devices found in the current scan, without the gateway. The list is cleared at the
     * end of each scan, after it has been handed to the result screen.
     */
    private ArrayList<IP_MAC> mDeviceList = new ArrayList<IP_MAC>();
    private String localIp;
    private String gateIp;
    public QuickLogin login;
    /**
     * One Timer serves the whole activity. Each scan adds its own repeating task, and onDestroy
     * cancels the Timer.
     */
    private Timer timer = new Timer();
    private int second;
    /**
     * Scan progress in percent: 0 to 100 while a scan runs, and -1 once a scan has finished or the
     * screen is destroyed, which makes any remaining tick do nothing.
     */
    private int count;
    /**
     * Value from 0 to 9 that sets the steps where the result text is refreshed. For example, with
     * 3 the refreshes happen at 23, 43, 63 and 83; the next threshold, 103, is never reached.
     */
    private int random = (int) (Math.random()*10);
    private String phone;//用来请求接口

    private DeviceScanManager manager;//设备扫描
    private String value;
    private ApplicationInfo applicationInfo;

    //添加更新用
    private ApkUpgradeInfo apkUpgradeInfo;
    /**
     * The two bracketed titles must stay in this text: indexOf would return -1 for a missing one,
     * and setSpan would then get an invalid range.
     */
    private String content = "尊敬的用户，您好！欢迎使用安全查摄！安全查摄非常重视您的隐私和个人信息保护。在您开始使用安全查摄前，请认真阅读《用户协议》和《隐私协议》，您同意并接受全部条款方可开始使用安全查摄。";
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initThings(final Bundle savedInstanceState) {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setDarkMode(this);

        initView();
        // The gateway and local IP are read once, when the screen is created, and every later scan
        // on this screen reuses them.
        gateIp = NetworkUtil.getGateWayIp(this);
        localIp = NetworkUtil.getLocalIp();
        login = App.getApp().login;
        phone = SPUtil.getString("phone");

        // The is_show flag records consent. With it set, the update client, logging and analytics
        // start together with an update check. Without it, a dialog that cannot be dismissed asks
        // first: cancel kills the app, and agree stores the flag and starts the same SDKs except
        // for the update check, which runs only on a later creation.
        if (SPUtil.getBoolean("is_show")) {
            JosApps.getJosAppsClient(this).init();
            HiAnalyticsTools.enableLog();
            HiAnalytics.getInstance(this);
            JosApps.getAppUpdateClient(this).checkAppUpdate(this, new UpdateCallBack(this));
        } else {

            // The builder chain returns the dialog's tv_content view, which then receives the text
            // with the two clickable titles.
            TextView tvContent = new DialogHelper()
                    .init(this, Gravity.CENTER)
                    .setContentView(R.layout.dialog_first_dialog)
                    .setCancle(false)
                    .cancelOutside(false)
                    .setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            App.getInstance().killApp();
                        }
                    })
                    .setOnClickListener(R.id.tv_sure, v -> {
                        SPUtil.putBoolean("is_show",true);
                        JosApps.getJosAppsClient(this).init();
                        HiAnalyticsTools.enableLog();
                        HiAnalytics.getInstance(this);

                    })
                    .show()
                    .getView(R.id.tv_content);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(content);

            // Both positions are found in content itself, which is exactly the text appended to
            // builder, so the span offsets match.
            int i = content.indexOf("《用户协议》");
            int j = content.indexOf("《隐私协议》");

            ClickableSpan c1 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#7C74FF"));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                    UiSwitch.bundle(MainActivity.this, WebViewActivity.class
                            , new BUN()
                                    .putString("from", "http://www.app-site.example/cus.html")
                                    .ok());
                }
            };
            // Only the title itself, including its brackets, becomes clickable, and it opens
            // WebViewActivity with the page passed under the key "from".
            builder.setSpan(c1, i, i + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan c2 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#7C74FF"));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                    UiSwitch.bundle(MainActivity.this, WebViewActivity.class
                            , new BUN()
                                    .putString("from", "http://www.app-site.example/ys.html")
                                    .ok());
                }
            };
            builder.setSpan(c2, j, j + "《隐私协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The spans only receive taps when LinkMovementMethod is set on the view.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(builder);
        }

    }

    private void scanWifi() {
        // Delay 0 and period 150 ms, so 100 steps take about 15 seconds, and one more tick then
        // finishes the scan. Each tick posts its work to the UI thread, so count and the views are
        // only touched there.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (count == 100) {
                            // -1 blocks the else-if branch below, so a tick that was already
                            // posted before cancel changes nothing.
                            count = -1;
                            // One ticking task per scan: this scan's task ends here.
                            cancel();
                            // Both entries are inserted at index 0, so the final order is the
                            // gateway, then the local IP, then the scanned devices.
                            mDeviceList.add(0, new IP_MAC(localIp, ""));
                            mDeviceList.add(0, new IP_MAC(gateIp, ""));
                            UiSwitch.bundle(MainActivity.this, DetectionResultActivity.class
                                    , new BUN().putPARR("data", mDeviceList)
                                            .ok());
                            tvProgress.setVisibility(View.GONE);
                            progress.setVisibility(View.GONE);
                            tvResult.setVisibility(View.GONE);

                            tvCheck.setVisibility(View.VISIBLE);
                            tvTips.setVisibility(View.VISIBLE);
                            videoView.setVideoURI(Uri.parse(
                                    "android.resource://" + getPackageName() + "/" + R.raw.check));
                            videoView.start();

                            // Resets the bar, the list and the refresh steps so that the next tap
                            // on tv_check starts from a clean state.
                            progress.setProgress(0);
                            mDeviceList.clear();
                            random = (int) (Math.random()*10);
                            if (manager != null) {
                                manager.stopScan();
                            }
                        } else if (count >= 0 && count < 100) {
                            count++;
                            tvProgress.setText("检测中" + count + "%");
                            progress.setProgress(count);
                            // Once a threshold is reached it moves up by 20. For example, with
                            // random at 5 the found-device count in tvResult is refreshed at 25,
                            // 45, 65 and 85.
                            if (count == random + 20) {
                                random = random +20;
                                tvResult.setText(Html.fromHtml("已发现<font color='#FF0000'>" + mDeviceList.size()
                                        + "</font>台可疑设备，排除<font color='#7199FF'>2</font>台设备"));
                            }
                        }
                    }
                });
            }
        }, 0, 150);
        // A new manager is made for every scan; the previous one was stopped when its scan
        // finished.
        manager = new DeviceScanManager();
        manager.startScan(getApplicationContext(), new DeviceScanResult() {
            @Override
            public void deviceScanResult(IP_MAC mac) {
                Log.e(TAG, "" + mac.mIp);

                // Duplicates are detected through IP_MAC's equals. The gateway is left out here
                // because it is put at the front when the scan finishes.
                if (!mDeviceList.contains(mac)) {
                    if (!TextUtils.equals(gateIp,mac.mIp)) {
                        mDeviceList.add(mac);
                    }
                    second = 0;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops an unfinished scan and its ticks when the screen is destroyed; -1 makes a tick
        // already posted do nothing.
        if (manager != null) {
            manager.stopScan();
        }
        timer.cancel();
        count = -1;
    }

    /**
     * Builds the poster image shown over the video before its first frame is drawn. The catch is
     * needed because release is declared to throw IOException.
     */
    private Drawable getThumbnail(Uri uri) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(this,uri);//取视频第1秒附近的关键帧
        Bitmap bitmap = mmr.getFrameAtTime(1000000, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);//转换成Drawable
        try {
            mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    private void initView() {
        //设置播放加载路径
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.check));
        // The same raw video that the player uses, so the poster is one of its own frames.
        videoURI = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.check);
        icVideoBg.setImageDrawable(getThumbnail(videoURI));
        //播放
        videoView.start();
        //循环播放
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // Restarting on completion is what makes the video loop.
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoView.start();

            }
        });

        // The info listener can only be set once the MediaPlayer exists, which is why it is set in
        // onPrepared.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        /**
                         * 当一些特定信息出现或者警告时触发
                         */
                        switch (what) {
                            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                                // 视频开始缓冲
                                break;
                            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                                // 视频缓冲结束
                                break;
                            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                                // 视频开始渲染
                                icVideoBg.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                        // Returning true marks every info event as handled, including those that
                        // fall to default.
                        return true;
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is restarted if it is not playing, and any exception from start is swallowed
        // so that resuming the screen cannot fail here.
        if (videoView != null && !videoView.isPlaying()) {
            try {
                videoView.start();
            } catch (Exception ignore) {
            }
        }

        // phone is read again on every resume (a phone login or a logout changes it), so
        // membership is re-queried on every resume once a number is known.
        phone = SPUtil.getString("phone");
        if (!TextUtils.isEmpty(phone)) {
            //有手机号时查询会员信息
            presenter.vipInfo(phone);
        }

        try {
            applicationInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            // TextUtils.equals counts a null CHANNEL value as no match, so callList is then
            // skipped.
            value = applicationInfo.metaData.getString("CHANNEL");
            if (TextUtils.equals("hw", value)) {
                presenter.callList();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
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
     * tv_check is hidden while a scan runs and shown again when the scan finishes, so a second
     * scan cannot start on top of a running one.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_check,
            R.id.tv_see_result})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                UiSwitch.single(this, MenuActivity.class);
                break;
            case R.id.iv_right:
                UiSwitch.single(this, BuyActivity.class);
                break;
            case R.id.tv_check:
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Only a connected Wi-Fi network counts; other connections get the toast instead
                // of a scan.
                boolean isConnected = networkInfo != null && networkInfo.isConnected();
                if (!isConnected) {
                    RxToast.normal("请连接WiFi网络");
                } else {
                    // count must be 0 before the first tick, which raises it to 1; the -1 left by
                    // an earlier scan would otherwise stop the ticks from advancing.
                    count = 0;
                    //开启扫描
                    scanWifi();
                    tvProgress.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.VISIBLE);
                    tvResult.setVisibility(View.VISIBLE);
                    tvResult.setText(Html.fromHtml("已发现<font color='#FF0000'>"
                            + 0 + "</font>台可疑设备，排除<font color='#7199FF'>"
                            + 0 + "</font>台设备"));
                    tvCheck.setVisibility(View.GONE);
                    tvTips.setVisibility(View.GONE);
                    // The pause video plays while the scan runs; the finishing tick switches back
                    // to the check video.
                    videoView.setVideoURI(Uri.parse(
                            "android.resource://" + getPackageName() + "/" + R.raw.pause));
                    videoView.start();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back exits only when RxToast.doubleClickExit() returns true, and then the app is killed
        // and the screen finished. super.onKeyDown is never called, and the method always returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK && RxToast.doubleClickExit()) {
            App.getInstance().killApp();
            finish();
        }
        return false;
    }

    @Override
    public void appLogin(LoginBean bean) {
        SPUtil.putString("user_id", bean.userInfo.id);//本地存储id
        SPUtil.putString("phone", bean.userInfo.phone);//本地存储电话号码
        phone = bean.userInfo.phone;
    }

    @Override
    public void vipInfo(VipInfoBean bean) {
        if (bean != null) {
            // exceed set means the membership has run out, so isVip becomes its negation; a null
            // bean leaves the previous flag in place.
            App.getApp().isVip = !bean.exceed;
        }
    }

    @Override
    public void callList(ArrayList<CallListBean> bean) {
        // Only the second entry is used. With fewer than two entries, needRecharge keeps its
        // previous value.
        if (bean != null && bean.size() >= 2) {
            App.getApp().needRecharge = bean.get(1).callContent;
        }
    }

    /**
     * Static, and it reaches the activity only through a WeakReference, so a pending update check
     * does not hold on to a destroyed screen.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {

        private WeakReference<MainActivity> weakMainActivity;

        private UpdateCallBack(MainActivity mainActivity) {
            weakMainActivity = new WeakReference<>(mainActivity);
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                MainActivity callMainActivity = null;
                if (weakMainActivity != null && weakMainActivity.get() != null) {
                    callMainActivity = weakMainActivity.get();
                }
                int status = intent.getIntExtra("status", 50);
                int rtnCode = intent.getIntExtra("failcause", 50);
                String rtnMessage = intent.getStringExtra("failreason");
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                // The update dialog is shown only when the intent carries an ApkUpgradeInfo and
                // the activity is still reachable; in every other case nothing happens.
                if (info instanceof ApkUpgradeInfo) {
                    if (callMainActivity != null) {
                        callMainActivity.apkUpgradeInfo = (ApkUpgradeInfo) info;
                        // show the update dialog.
                        JosApps.getAppUpdateClient(callMainActivity)
                                .showUpdateDialog(callMainActivity, callMainActivity.apkUpgradeInfo, false);
                    }
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {

        }

        @Override
        public void onMarketStoreError(int i) {

        }

        @Override
        public void onUpdateStoreError(int i) {

        }
    }
}
