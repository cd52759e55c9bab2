/*
 * Robolectric tests of the shared base classes: BasePresenter request handling, BaseActivity empty
 * and error views and toasts, and RVFragment with RLRVPresenter paging, refreshing and permission
 * checks. The nested Host activity and Rows fragment supply the minimal screens the bases need.
 * Pager feeds Rows either the Observable in its src field or the real vipList call, and Rows keeps
 * every bindData call in got so the tests can check page order and hasMore. The helpers at the
 * bottom build RES answers and row lists, run the main looper, and read or find views by text.
 */
package com.cloud.common.ui;

import static android.Manifest.permission.CAMERA;
import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
import static android.provider.Settings.ACTION_WIFI_SETTINGS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cloud.common.inter.Res;
import com.cloud.common.mvp.BasePresenter;
import com.cloud.common.mvp.RES;
import com.cloud.common.mvp.RLRVPresenter;
import com.cloud.utils.permission.OnGrantCallBack;
import com.cloud.utils.permission.OnPermissionCallBack;
import com.cloud.widget.dialog.YNormalDialog;
import com.ralleza.checksafety.R;
import com.ralleza.checksafety.TestSupport;
import com.ralleza.checksafety.base.BaseActivity;
import com.ralleza.checksafety.base.RVFragment;
import com.ralleza.checksafety.constants.NetEngine;
import com.ralleza.checksafety.ui.activity.FeedbackActivity;
import com.ralleza.checksafety.ui.activity.PhoneLoginActivity;
import com.ralleza.checksafety.ui.bean.VipListBean;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class BaseTest {

    @After
    public void tearDown() {
        // Each test that swaps the IO scheduler relies on this reset, so a later test does not
        // inherit the immediate scheduler.
        RxJavaHooks.reset();
    }

    @Test
    public void requestNormalData() {
        // The IO scheduler runs work synchronously here, so idling the main looper is enough to
        // deliver every answer.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        FeedbackActivity a = TestSupport.open(FeedbackActivity.class, null);
        BasePresenter p = a.presenter;
        List<Res> acc = new ArrayList<>(), fail = new ArrayList<>();
        // The success flag decides the route: a true RES goes to the first callback and a false
        // one to the second, as the two lists checked below show.
        RES ok = res(true, null), no = res(false, null);
        p.requestNormalData(Observable.just(ok), acc::add, fail::add, true);
        p.requestNormalData(Observable.just(no), acc::add, fail::add, false);
        idle();
        // Whatever dialog the requests last showed must be closed once both answers have been
        // handled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of(ok), acc);
        assertEquals(List.of(no), fail);

        // The three-argument overload turns a SocketTimeoutException into the time_out string as a
        // toast.
        p.requestNormalData(Observable.error(new SocketTimeoutException()), acc::add);
        idle();
        assertEquals(a.getString(R.string.time_out), ShadowToast.getTextOfLatestToast());

        // The reset clears earlier dialogs, so the null check below only sees dialogs raised by
        // the no-network requests.
        ShadowDialog.reset();
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With no active network, an IOException raises no dialog when the flag is false; the next
        // call with true shows the YNormalDialog.
        p.requestNormalData(Observable.error(new IOException()), acc::add, null, false);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        p.requestNormalData(Observable.error(new IOException()), acc::add, null, true);
        idle();
        Dialog wifi = ShadowDialog.getLatestDialog();
        assertTrue(wifi instanceof YNormalDialog);
        // The dialog's settings button must start the Wi-Fi settings screen.
        find(wifi.getWindow().getDecorView(), "去设置").performClick();
        assertEquals(ACTION_WIFI_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

        // The answer reaches the main thread only after detachView, so it must be dropped and acc
        // keeps the single success from the first call.
        p.requestNormalData(Observable.just(ok), acc::add);
        p.detachView();
        idle();
        assertEquals(1, acc.size());
    }

    @Test
    public void emptyViews() {
        Host a = Robolectric.buildActivity(Host.class).setup().get();
        ViewGroup body = a.findViewById(android.R.id.content);
        int[] taps = {0};
        View.OnClickListener l = v -> taps[0]++;
        // Each onError code builds a different body, read back through texts: 1 gives the network
        // message and a reload button, 2 a given message with reload, 4 a failure message with
        // reload, 8 the text alone, 3 the loading string, 6 a title, note and button, 10 the text
        // plus a login button, and 5 the not-logged-in text plus that button.
        a.onError(1, l);
        // The error view is taken as the last child the activity added to its content body.
        View ev = body.getChildAt(body.getChildCount() - 1);
        assertEquals("网络不给力，请检查网络后重试|重新加载|", texts(ev));
        // Pressing reload hides the view and then calls the listener exactly once.
        find(ev, "重新加载").performClick();
        assertEquals(View.GONE, ev.getVisibility());
        assertEquals(1, taps[0]);
        a.onError(2, "没有记录", l);
        assertEquals("没有记录|重新加载|", texts(ev));
        a.onError(4, l);
        assertEquals("加载失败|重新加载|", texts(ev));
        a.onError(8, "空", l);
        assertEquals("空|", texts(ev));
        a.onError(3);
        assertEquals(a.getString(R.string.loading) + "|", texts(ev));
        a.onError(6, "自定", "说明", null, "去看看", l);
        assertEquals("自定|说明|去看看|", texts(ev));
        a.onError(3, "载入", (android.graphics.drawable.Drawable) null, "说明", l);
        assertEquals("载入|说明|", texts(ev));
        a.onError(10, "x", l);
        assertEquals("x|" + a.getString(R.string.login_first) + "|", texts(ev));
        a.onError(5);
        assertEquals(a.getString(R.string.not_logged_in) + "|" + a.getString(R.string.login_first) + "|", texts(ev));
        // The login button starts PhoneLoginActivity instead of calling the listener, so taps
        // stays at 1.
        find(ev, a.getString(R.string.login_first)).performClick();
        TestSupport.next(a, PhoneLoginActivity.class);
        assertEquals(1, taps[0]);

        TextView custom = new TextView(a);
        a.onError(3);
        // A custom view is attached straight to the body and the built-in error view is hidden;
        // clearEmptyView then hides the custom one.
        a.onErrorCustom(custom);
        assertSame(body, custom.getParent());
        assertEquals(View.GONE, ev.getVisibility());
        a.clearEmptyView();
        assertEquals(View.GONE, custom.getVisibility());
        a.onError(3);
        // Code 0 fades the view out, and it only reaches GONE after the looper has run about a
        // second of animation time.
        a.onError(0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, ev.getVisibility());
        // a state asked for while the fade-out runs stays shown
        a.onError(3);
        a.onError(0);
        a.onError(1, l);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, ev.getVisibility());

        a.toast("好");
        assertEquals("好", ShadowToast.getTextOfLatestToast());
        // show differs from toast by centring the toast on screen.
        a.show("嗯");
        assertEquals("嗯", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    }

    @Test
    public void pagedList() throws Exception {
        // The fragment's first refresh hits the real backend vipList before src is set, which
        // gives the first got entry.
        TestSupport.backend();
        Host a = Robolectric.buildActivity(Host.class).setup().get();
        Rows f = new Rows();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        Pager p = f.presenter;
        assertTrue(f.refreshLayout.isRefreshing());
        p.src = Observable.just(res(true, rows(1)));
        TestSupport.waitFor(() -> f.got.size() == 2);
        // Three rows, equal to pageSize, give hasMore true; the next page from src brings one row,
        // so hasMore is false and page ends at 1.
        assertEquals("[3 true, 1 false]", f.got.toString());
        assertEquals(1, p.page);
        assertTrue(f.ad.rows.get(0) instanceof VipListBean);
        // bindData did not clear on page 1, so the adapter holds 3 + 1 = 4 rows, with the backend
        // rows first.
        assertEquals(4, f.ad.getItemCount());
        assertFalse(f.refreshLayout.isRefreshing());

        View empty = new TextView(a);
        p.emptyView = empty;
        // An empty first page with emptyView set must attach that view to the fragment body, show
        // it and stop the spinner.
        p.src = Observable.just(res(true, rows(0)));
        f.refresh(true);
        p.requestFirstRefresh();
        TestSupport.waitFor(() -> f.got.size() == 3);
        assertSame(f._Body, empty.getParent());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertFalse(f.refreshLayout.isRefreshing());

        // With no network, the IOException from a refresh raises the YNormalDialog and must still
        // stop the spinner.
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        p.src = Observable.error(new IOException());
        f.refresh(true);
        p.requestFirstRefresh();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof YNormalDialog);
        assertFalse(f.refreshLayout.isRefreshing());
        p.src = Observable.just(res(true, rows(2)));
        p.requestFirstRefresh();
        TestSupport.waitFor(() -> f.got.size() == 4);
        // Data arriving after an empty page hides the empty view again.
        assertEquals(View.GONE, empty.getVisibility());
        f.onError(2, "暂时没有套餐", v -> { });
        assertTrue(texts(f._Body).contains("暂时没有套餐|重新加载|"));

        List<String> said = new ArrayList<>();
        OnPermissionCallBack cb = new OnPermissionCallBack() {
            public void onGranted() { said.add("y"); }
            public void onDenyed() { said.add("n"); }
        };
        OnGrantCallBack g = () -> said.add("g");
        // While CAMERA is denied, the callback form gets onDenyed and the grant-only form adds
        // nothing; an app-details settings screen is opened. Once the permission is granted, both
        // forms report, which gives "n, y, g".
        f.checkPer(a, cb, CAMERA);
        f.checkPer(a, g, CAMERA);
        assertEquals(ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        shadowOf(a.getApplication()).grantPermissions(CAMERA);
        f.checkPer(a, cb, CAMERA);
        f.checkPer(a, g, CAMERA);
        assertEquals("[n, y, g]", said.toString());
    }

    /**
     * A minimal BaseActivity with no presenter; its body is the window content, so empty views
     * land there.
     */
    public static class Host extends BaseActivity<BasePresenter> {
        protected int provideContentViewId() { return R.layout.activity_web_view; }
        protected ViewGroup getBody() { return findViewById(android.R.id.content); }
        protected void initThings(Bundle b) { }
        public BasePresenter createPresenter() { return null; }
        public void initListeners() { }
    }

    /**
     * An RVFragment whose layout is built in code instead of inflated, with its own adapter and a
     * log of bindData calls.
     */
    public static class Rows extends RVFragment<Pager> {
        final List<String> got = new ArrayList<>();
        final Ad ad = new Ad();
        protected int provideContentViewId() { return 0; }
        public Pager createPresenter() { return new Pager(); }

        public View onCreateView(LayoutInflater inf, ViewGroup c, Bundle b) {
            // The wrapped inflater returns layout() for any inflate call, and cloneInContext
            // returns the same wrapper so the override is not lost when the base class clones it.
            return super.onCreateView(new LayoutInflater(inf, getContext()) {
                public LayoutInflater cloneInContext(Context x) { return this; }
                public View inflate(int id, ViewGroup root, boolean attach) { return layout(); }
            }, c, b);
        }

        View layout() {
            SwipeRefreshLayout refresh = new SwipeRefreshLayout(getContext());
            FrameLayout body = new FrameLayout(getContext());
            RecyclerView rv = new RecyclerView(getContext());
            // The views get the refresh, body and list ids the fragment otherwise finds in its
            // inflated layout.
            refresh.setId(R.id.refresh_layout);
            body.setId(R.id.lay_body);
            rv.setId(R.id.iRecyclerView);
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
            rv.setAdapter(ad);
            body.addView(rv);
            refresh.addView(body);
            return refresh;
        }

        public void bindData(ArrayList rows, boolean hasMore) {
            super.bindData(rows, hasMore);
            // Each call logs "size hasMore", for example "3 true".
            got.add(rows.size() + " " + hasMore);
            // A page-0 answer replaces the adapter rows and later pages append, like a refresh
            // followed by loading more.
            if (presenter.page == 0) ad.rows.clear();
            ad.rows.addAll(rows);
            ad.notifyDataSetChanged();
        }
    }

    public static class Pager extends RLRVPresenter<Rows> {
        Observable src;
        { pageSize = 3; }
        public void getData() {
            // Falls back to the real vip list service when no src is set, so the first load comes
            // from the backend.
            requestNormalListData(src != null ? src : NetEngine.getService().vipList());
        }
    }

    static class Ad extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final ArrayList rows = new ArrayList();
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
            return new RecyclerView.ViewHolder(new TextView(p.getContext())) { };
        }
        /**
         * Each row is shown as its string form.
         */
        public void onBindViewHolder(RecyclerView.ViewHolder h, int i) { ((TextView) h.itemView).setText("" + rows.get(i)); }
        public int getItemCount() { return rows.size(); }
    }

    /**
     * Builds a server answer with the given success flag, a message matching that flag, and data
     * as the result.
     */
    static RES res(boolean ok, Object data) {
        RES r = new RES();
        r.success = ok;
        r.message = ok ? "操作成功！" : "失败";
        r.result = data;
        return r;
    }

    /**
     * Returns the integers 0 to n-1, so rows(0) is an empty page.
     */
    static ArrayList<Object> rows(int n) {
        ArrayList<Object> l = new ArrayList<>();
        for (int i = 0; i < n; i++) l.add(i);
        return l;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the text of every visible TextView depth-first, each followed by "|", and skips
     * hidden subtrees, so a visible message and a visible button give "message|button|".
     */
    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    static View find(View v, String t) {
        ArrayList<View> out = new ArrayList<>();
        v.findViewsWithText(out, t, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText also matches partial text, so only exact matches are kept; get throws
        // when nothing matches.
        return out.stream().filter(x -> t.equals(((TextView) x).getText().toString())).findFirst().get();
    }
}
