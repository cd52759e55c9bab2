/*
 * Base fragment for a presenter-driven RecyclerView list with pull-to-refresh, load-more and an
 * overlay for empty, error and login states. onCreateView wires the subclass's views, creates and
 * attaches the presenter, and installs the refresh and scroll listeners. resumeFragment fires the
 * first request once the fragment is both resumed and not hidden. The presenter answers through
 * bindData and refresh(false), and both clear loadingMore so the scroll listener may ask again.
 * Overlays are added lazily to _Body, and the built-in TEmptyView and a custom view are never
 * shown together.
 */
package com.cloud.common.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cloud.R;
import com.cloud.common.mvp.BasePresenter;
import com.cloud.common.mvp.RLRVPresenter;
import com.cloud.common.mvp.RLRVView;
import com.cloud.utils.EmptyViewUtils;
import com.cloud.utils.Toasts;
import com.cloud.widget.temptyview.TEmptyView;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 列表Fragment: the first visible resume and pull-to-refresh load the first page, scrolling to the
 * end loads the next one while the last page was full. Subclasses override bindData to fill their
 * adapter (first page when presenter.page == 0) and call super.
 */
public abstract class BaseRVFragment<P extends RLRVPresenter> extends Fragment implements RLRVView {

    /**
     * Created anew in each onCreateView and detached in onDestroyView. It may be null, and the
     * listeners and lifecycle steps here check for that.
     */
    public P presenter;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    /**
     * Container that empty views are inserted into; null turns them off.
     */
    protected FrameLayout _Body;

    /**
     * Built on the first non-zero onError and reused after that; dropped in onDestroyView along
     * with its layout.
     */
    private TEmptyView emptyView;
    /**
     * The custom view now inserted in _Body. onErrorCustom compares against it by identity.
     */
    private View customEmptyView;
    // Set by the presenter; shown when the first page is empty
    private View listEmptyView;
    /**
     * Taken from the last bindData; the scroll listener asks for a next page only while it is
     * true.
     */
    private boolean hasMore;
    /**
     * Stops a second loadMore while one is pending. The scroll listener sets it; bindData or
     * refresh(false) clears it.
     */
    private boolean loadingMore;
    /**
     * Stays true until the first resume that happens while the fragment is not hidden. It is reset
     * in onCreateView, so a recreated view loads again.
     */
    private boolean firstVisible = true;
    private final ArrayList<BasePresenter> interacts = new ArrayList<>();
    private final ArrayList<Disposable> disposables = new ArrayList<>();
    private CompositeSubscription rxbuses;

    protected abstract int provideContentViewId();

    public abstract P createPresenter();

    protected abstract RecyclerView getIrecyclerView(View rootView);

    protected abstract SwipeRefreshLayout getRefreshLayout(View rootView);

    protected abstract FrameLayout getBody(View rootView);

    protected abstract void initButterKnife(View rootView);

    protected abstract void destroyButterKnife();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(provideContentViewId(), container, false);
        initButterKnife(rootView);
        recyclerView = getIrecyclerView(rootView);
        refreshLayout = getRefreshLayout(rootView);
        _Body = getBody(rootView);
        firstVisible = true;
        presenter = createPresenter();
        if (presenter != null) presenter.attachView(this);
        // isRxbus returns false here. A subclass that overrides it is registered now and
        // unregistered in onDestroyView.
        if (isRxbus()) register();
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeResources(R.color.colorAccent);
            // A swipe asks for the first page. The layout shows its own spinner until
            // refresh(false) is called.
            refreshLayout.setOnRefreshListener(() -> {
                if (presenter != null) presenter.requestFirstRefresh();
            });
        }
        if (recyclerView != null) {
            // onScrolled also runs, with dx and dy 0, after a layout that changes the visible
            // range. So a full first page that fits on screen can start loadMore without a swipe.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    // The end of the list is on screen and the last page was full
                    if (hasMore && !loadingMore && presenter != null && !rv.canScrollVertically(1)) {
                        // Set before the call so that scroll events arriving during the request
                        // don't ask again.
                        loadingMore = true;
                        presenter.loadMore();
                    }
                }
            });
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding counts as a pause and showing as a resume, for fragments switched with hide and
        // show.
        if (hidden) onFragmentPause();
        else resumeFragment();
    }

    /**
     * Shared by onResume and onHiddenChanged(false). Example: a fragment added hidden resumes with
     * visible false and keeps firstVisible true, so it loads on its first show instead.
     */
    private void resumeFragment() {
        boolean visible = !isHidden();
        boolean first = firstVisible && visible;
        if (first) firstVisible = false;
        onFragmentResume(first, visible);
        if (first && presenter != null) {
            // The spinner is turned on by hand, because setRefreshing does not fire the refresh
            // listener. The first page is then requested directly.
            refresh(true);
            presenter.requestFirstRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }

    protected void onFragmentPause() {
    }

    /**
     * Hook for subclasses. firstVisible is true once per view, on the same call that starts the
     * first load.
     */
    protected void onFragmentResume(boolean firstVisible, boolean isFragmentVisible) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) presenter.detachView();
        for (BasePresenter p : interacts) p.detachView();
        interacts.clear();
        // Every disposable is disposed and the lists are emptied, so a recreated view starts with
        // none.
        for (Disposable disposable : disposables) disposable.dispose();
        disposables.clear();
        if (rxbuses != null) rxbuses.unsubscribe();
        // Nulled so that a later addRxBus builds a new composite, since an unsubscribed
        // CompositeSubscription unsubscribes anything added to it.
        rxbuses = null;
        if (isRxbus()) un_register();
        destroyButterKnife();
        // These views go with the old layout. Until the next onCreateView, _Body is null, so
        // onError and onErrorCustom do nothing; after it they build fresh views.
        emptyView = null;
        customEmptyView = null;
        _Body = null;
    }

    @Override
    public void bindData(ArrayList rows, boolean hasMore) {
        this.hasMore = hasMore;
        loadingMore = false;
        // Only an empty first page shows the presenter's empty view. With none set, whatever
        // overlay was showing stays. An empty later page takes the else branch.
        if (rows.isEmpty() && presenter != null && presenter.page == 0) {
            if (listEmptyView != null) onErrorCustom(listEmptyView);
        } else {
            clearEmptyView();
        }
    }

    @Override
    public void setEmptyView(View emptyView) {
        listEmptyView = emptyView;
    }

    @Override
    public P getP() {
        return presenter;
    }

    @Override
    public boolean isRxbus() {
        return false;
    }

    @Override
    public void addRxBus(Subscription subscription) {
        // Made lazily on first use.
        if (rxbuses == null) rxbuses = new CompositeSubscription();
        rxbuses.add(subscription);
    }

    @Override
    public void addInteract(BasePresenter presenter) {
        interacts.add(presenter);
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void show(String s) {
        // _Body only selects centred placement. After onDestroyView it is null and the toast uses
        // the default position.
        Toasts.show(getContext(), _Body, s);
    }

    @Override
    public void show(int resId) {
        show(getString(resId));
    }

    @Override
    public void toast(String s) {
        Toasts.toast(getContext(), s);
    }

    @Override
    public void toast(int resId) {
        toast(getString(resId));
    }

    @Override
    public void onError(int errorType) {
        onError(errorType, null);
    }

    @Override
    public void onError(int errorType, View.OnClickListener onClickListener) {
        onError(errorType, null, onClickListener);
    }

    @Override
    public void onError(int errorType, String errorMsg, View.OnClickListener onClickListener) {
        onError(errorType, errorMsg, null, onClickListener);
    }

    @Override
    public void onError(int errorType, String errorMsg, Drawable errorImg, View.OnClickListener onClickListener) {
        onError(errorType, errorMsg, null, errorImg, null, onClickListener);
    }

    @Override
    public void onError(int errorType, String errorMsg, Drawable errorImg, String desc, View.OnClickListener onClickListener) {
        onError(errorType, errorMsg, desc, errorImg, null, onClickListener);
    }

    /**
     * 0 hides the empty view. Other types show it: 3 defaults to the loading text, 5 and 10 ask
     * for login; a listener without button text gets a retry button.
     */
    @Override
    public void onError(int errorType, String errorMsg, String desc, Drawable errorImg, String textbutton, View.OnClickListener onClickListener) {
        // With no body container, or after onDestroyView, every error type is ignored.
        if (_Body == null) return;
        if (errorType == 0) {
            // Fades out only a visible view, so repeated 0 calls don't replay the animation.
            if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
                emptyView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_out));
                emptyView.setVisibility(View.GONE);
            }
            return;
        }
        View.OnClickListener listener = onClickListener;
        if (TextUtils.isEmpty(errorMsg) && errorType == 3) errorMsg = getString(R.string.loading);
        // Example: onError(5, null, listener) gets the not-logged-in text, the login button and a
        // listener that opens login, and the caller's listener is dropped. onError(7, "x",
        // listener) keeps its listener and gets the retry text.
        if (errorType == 5 || errorType == 10) {
            if (TextUtils.isEmpty(errorMsg)) errorMsg = getString(errorType == 5 ? R.string.not_logged_in : R.string.login_again);
            textbutton = getString(R.string.login_first);
            listener = v -> goToLoginActivity();
        }
        if (TextUtils.isEmpty(textbutton) && listener != null) textbutton = "重新加载";
        // Hides the custom view so only one overlay shows.
        if (customEmptyView != null) customEmptyView.setVisibility(View.GONE);
        // Built once and reused. Each call sets every field again, so values from an earlier call
        // don't linger.
        if (emptyView == null) emptyView = new EmptyViewUtils().getEmptyView(_Body);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setIcon(errorImg);
        emptyView.setEmptyText(errorMsg);
        emptyView.setEmptyDescText(desc);
        emptyView.setActionText(textbutton);
        View.OnClickListener l = listener;
        // A tap on the action first hides the overlay, then runs the listener, which may show an
        // overlay again.
        emptyView.setAction(v -> {
            emptyView.setVisibility(View.GONE);
            if (l != null) l.onClick(v);
        });
    }

    @Override
    public void onErrorCustom(View custom) {
        if (_Body == null) return;
        if (emptyView != null) emptyView.setVisibility(View.GONE);
        // A different view replaces the inserted one. The same view is shown again without being
        // re-added.
        if (custom != customEmptyView) {
            if (customEmptyView != null) _Body.removeView(customEmptyView);
            customEmptyView = new EmptyViewUtils().getEmptyView(_Body, custom);
        }
        customEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearEmptyView() {
        if (emptyView != null) emptyView.setVisibility(View.GONE);
        if (customEmptyView != null) customEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void register() {
        RxBus.get().register(this);
    }

    @Override
    public void un_register() {
        RxBus.get().unregister(this);
    }

    // Presenters stop pull-to-refresh on every answer and error
    @Override
    public void refresh(boolean b) {
        // refresh(false) also ends a pending load-more. After a failed next page, the scroll
        // listener may ask again.
        if (!b) loadingMore = false;
        if (refreshLayout != null) refreshLayout.setRefreshing(b);
    }
}
