/*
 * Base Activity that ties a presenter, RxBus registration, pull-to-refresh and an overlay empty or
 * error view to one lifecycle. onCreate fixes portrait, registers on RxBus and records the
 * activity with BaseApp. It then runs the subclass hooks in order: content view, setStatusBar,
 * initButterKnife, getBody, createPresenter, initThings, initListeners, getRefreshLayout.
 * onDestroy releases the disposables, presenters, bus subscriptions and registration. The onError
 * overloads collapse into one switch that chooses what the shared TEmptyView shows inside _Body,
 * while onErrorCustom shows a caller-supplied view instead; each path hides the other's view
 * first.
 */
package com.cloud.common.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cloud.R;
import com.cloud.common.BaseApp;
import com.cloud.common.mvp.BasePresenter;
import com.cloud.common.mvp.BaseView;
import com.cloud.utils.EmptyViewUtils;
import com.cloud.utils.Toasts;
import com.cloud.widget.temptyview.TEmptyView;
import com.githang.statusbar.StatusBarCompat;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 有view,有Presenter
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled through addDisposable and disposed in onDestroy; nothing here removes entries.
     */
    protected ArrayList<Disposable> disposables = new ArrayList<>();
    public P presenter;
    protected Intent intent;
    /**
     * An instance field, so it holds the runtime subclass name, not BaseActivity.
     */
    protected String TAG = getClass().getSimpleName();
    public SwipeRefreshLayout refresh_layout;
    /**
     * Container from getBody that receives the empty views; each bind method and onErrorCustom
     * return early while it is null.
     */
    protected ViewGroup _Body;

    /**
     * Created on first need through EmptyViewUtils and reused afterwards, only toggled between
     * visible and gone.
     */
    private TEmptyView emptyView;
    /**
     * Holds what EmptyViewUtils returned for the view last passed to onErrorCustom.
     */
    private View customEmptyView;

    @Override
    public P getP() {
        return presenter;
    }


    public void killPresenter() {
        // Null check needed because createPresenter may return null, or onCreate may have returned
        // early before assigning it.
        if (presenter != null) presenter.detachView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        //初始化rxbus
        register();
        // Registered with RxBus and BaseApp before the early exit, so the un_register and
        // removeActivity calls in onDestroy have a match even then.
        BaseApp.getInstance().addActivity(this);
        //被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // An intent brought to the front ends this instance before any layout is set; _Body,
            // presenter and refresh_layout stay null, which the null checks elsewhere allow for.
            finish();
            return;
        }
        // The layout is set before the hooks that follow, so getBody and the later hooks run after
        // it exists.
        setContentView(provideContentViewId());
        setStatusBar();
        initButterKnife();

        _Body = getBody();
        //P初始化
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        //获取一些intent数据等操作
        initThings(savedInstanceState);
        //初始化一些监听
        initListeners();
        //顶部刷新控件
        refresh_layout = getRefreshLayout();
        // Screens without a SwipeRefreshLayout return null, and refresh then does nothing.
        if (refresh_layout != null) {
            refresh_layout.setColorSchemeResources(R.color.colorAccent);
            refresh_layout.setOnRefreshListener(this);
        }
    }

    @Override
    public boolean isRxbus() {
        return true;
    }

    private ArrayList<BasePresenter> interacts = new ArrayList<>();


    private CompositeSubscription rxbuses = null;
    private Subscription subscription;

    @Override
    public void addRxBus(Subscription subscription) {
        // Also remembered on its own; onDestroy unsubscribes both the composite and this last
        // subscription if still live.
        this.subscription = subscription;
        if(rxbuses == null) rxbuses = new CompositeSubscription();
        if(rxbuses != null) rxbuses.add(subscription);
    }

    public void RemoveRxBus(Subscription subscription) {
        // The composite is created even for a removal, so removing before any add does not fail.
        if(rxbuses == null) rxbuses = new CompositeSubscription();
        if(rxbuses != null) rxbuses.remove(subscription);
    }

    @Override
    public void addInteract(BasePresenter presenter) {
        // Extra presenters whose views are detached in onDestroy together with the main one.
        interacts.add(presenter);
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void show(String s) {
        Toasts.show(getContext(),_Body,s);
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
    protected void onDestroy() {
        super.onDestroy();
        BaseApp.getInstance().removeActivity(this);
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        killPresenter();
        if (interacts != null) {
            for (BasePresenter presenter : interacts)
                presenter.detachView();
        }
        // The isUnsubscribed checks avoid unsubscribing a second time.
        if (rxbuses != null && !rxbuses.isUnsubscribed())rxbuses.unsubscribe();
        if (subscription != null && !subscription.isUnsubscribed())subscription.unsubscribe();
        un_register();
        destroyButterKnife();
    }

    protected abstract void destroyButterKnife();

    protected abstract void initButterKnife();

    protected abstract ViewGroup getBody();

    public abstract P createPresenter();

    public abstract void initListeners();

    /**
     * Empty hook; every bind method passes the TEmptyView it just showed, so a subclass can
     * override this to react.
     */
    public void setEmptyView(TEmptyView emptyView) {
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
        Log.e("Asafk","onError：baseActiviry333:"+errorMsg);
        onError(errorType, errorMsg, null, onClickListener);
    }

    @Override
    public void onError(int errorType, String errorMsg, Drawable errorImg, View.OnClickListener onClickListener) {
        onError(errorType ,errorMsg,errorImg,null,onClickListener);
    }

    @Override
    public void onError(int errorType, String errorMsg, Drawable errorImg, String desc, View.OnClickListener errClickListener) {
        onError(errorType ,errorMsg,desc, errorImg,null,errClickListener);
    }

    @Override
    public void onError(int errorType, String errorMsg, String desc, Drawable errorImg, String textbutton, View.OnClickListener onClickListener) {
        Log.e("Asafk","onError：baseActiviry:"+errorMsg);
        // Values not listed here are ignored. 0 hides, 1 offers a retry, 2, 4 and 8 show no-data,
        // 3 shows loading, 5 and 10 ask for login, and 6 is fully caller-defined.
        // A fade-out still running would hide the state asked for now when it ends, so it is
        // dropped.
        if (emptyView != null && emptyView.getAnimation() != null) {
            // The listener is removed before clearing, so stopping the old fade cannot set the
            // view to GONE.
            emptyView.getAnimation().setAnimationListener(null);
            emptyView.clearAnimation();
        }
        switch (errorType) {
            case 0:
                if(emptyView != null) {
                    // Already hidden, so no fade is started.
                    if(emptyView.getVisibility()==View.GONE) return;
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // GONE is set only when the fade ends; until then the view stays
                            // visible.
                            emptyView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    emptyView.startAnimation(animation);
                }
                break;
            // Case 2 shows errorMsg in style "1" (setAgainData), case 4 does the same with an
            // empty string, and case 8 uses style "2" (setNoData).
            case 2:
                bindFistNoData(onClickListener,errorMsg,"1");
                break;
            case 1:
                bindAfresh(onClickListener);
                break;
            case 4:
                bindFistNoData(onClickListener,"","1");
                break;
            case 3:
                // Loading state: an empty errorMsg falls back to R.string.loading, and the button
                // text is empty.
                bindEmptyView(TextUtils.isEmpty(errorMsg)?getString(R.string.loading):errorMsg,desc,errorImg,"",onClickListener);
                break;
            case 5:
                // The caller's listener is ignored here; the action always calls
                // goToLoginActivity.
                bindEmptyView(TextUtils.isEmpty(errorMsg)?getContext().getString(R.string.not_logged_in):errorMsg,desc,errorImg,getString(R.string.login_first),v -> {
                    goToLoginActivity();
                });
                break;
            case 10:
                // Same as case 5, but the default text is R.string.login_again.
                bindEmptyView(TextUtils.isEmpty(errorMsg)?getContext().getString(R.string.login_again):errorMsg,desc,errorImg,getString(R.string.login_first),v -> {
                    goToLoginActivity();
                });
                break;
            case 6:
                // Nothing is defaulted; errorMsg, desc, image and button text pass through as
                // given.
                bindEmptyView(errorMsg,desc,errorImg,textbutton,onClickListener);
                break;
            case 8:
                bindFistNoData(onClickListener,errorMsg,"2");
                break;
        }
    }
  /**
   * Shows the shared TEmptyView in one of two styles: type "1" calls setAgainData and any other
   * value calls setNoData, each with noDataString. Example: onError(8, "x", l) passes type "2", so
   * setNoData("x") runs.
   */
  public void bindFistNoData(View.OnClickListener onclickListener, String noDataString,String type){
       if (_Body == null) return;
      if(customEmptyView!=null){
          if(customEmptyView.getVisibility()==View.VISIBLE){
              customEmptyView.setVisibility(View.GONE);
          }
      }

     if(emptyView == null) {
         emptyView = new EmptyViewUtils().getEmptyView(_Body);
     }else {
         emptyView.setVisibility(View.VISIBLE);
     }
     if(type.equals("1")){
         emptyView.setAgainData(noDataString);
     }else {
         emptyView.setNoData(noDataString);
     }
      // Both buttons are rebound on every call, so only the latest listener is kept; the retry
      // button hides the view before calling back.
      emptyView.setAgainButton(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              emptyView.setVisibility(View.GONE);
              if (onclickListener != null) onclickListener.onClick(v);
          }
      });

      // The left image finishes the activity and then still calls the listener.
      emptyView.setImgleft(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              finish();
              if (onclickListener != null) onclickListener.onClick(v);
          }
      });
      // Hands the view to the overridable hook after each bind.
      setEmptyView(emptyView);
  }
    
    @Override
    public void onErrorCustom(View customEmptyView) {
        // Hides the shared TEmptyView so only the custom view is visible.
        if (_Body == null) return;
        if(emptyView!=null){
            if(emptyView.getVisibility()==View.VISIBLE){
                emptyView.setVisibility(View.GONE);
            }
        }
        if (this.customEmptyView==null){
            this.customEmptyView = new EmptyViewUtils().getEmptyView(_Body,customEmptyView);
        }else {
            // For the same view, it is only made visible again; for a different one, the old
            // wrapper is removed from _Body before the new one is added.
            if(customEmptyView.equals(this.customEmptyView)){
                this.customEmptyView.setVisibility(View.VISIBLE);
            }else {
                _Body.removeView(this.customEmptyView);
                this.customEmptyView = new EmptyViewUtils().getEmptyView(_Body,customEmptyView);
            }
        }
    }

    /**
     * Hides both empty views at once without animation, unlike errorType 0, which fades only the
     * TEmptyView.
     */
    @Override
    public void clearEmptyView() {
        if(emptyView!=null){
            if(emptyView.getVisibility()==View.VISIBLE){
                emptyView.setVisibility(View.GONE);
            }
        }
        if(customEmptyView!=null){
            if(customEmptyView.getVisibility()==View.VISIBLE){
                customEmptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Retry state: setAgain takes no text, and the retry and back buttons are wired as in
     * bindFistNoData.
     */
    public void bindAfresh(View.OnClickListener onclickListener){
        if (_Body == null) return;
        if(customEmptyView!=null){
            if(customEmptyView.getVisibility()==View.VISIBLE){
                customEmptyView.setVisibility(View.GONE);
            }
        }

        if(emptyView == null) {
            emptyView = new EmptyViewUtils().getEmptyView(_Body);
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }
        emptyView.setAgain();

        emptyView.setAgainButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyView.setVisibility(View.GONE);
                if (onclickListener != null) onclickListener.onClick(v);
            }
        });

        emptyView.setImgleft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                if (onclickListener != null) onclickListener.onClick(v);
            }
        });
        setEmptyView(emptyView);
    }

    /**
     * Fills icon, text, description and action label from the arguments and wires setAction;
     * unlike the other binds, it leaves any earlier left-image listener in place.
     */
    public  void bindEmptyView(String errorMsg,String desc, Drawable errorImg,String textbutton,View.OnClickListener onclickListener){
        if (_Body == null) return;
        if(customEmptyView!=null){
            if(customEmptyView.getVisibility()==View.VISIBLE){
                customEmptyView.setVisibility(View.GONE);
            }
        }

        if(emptyView == null) {
            emptyView = new EmptyViewUtils().getEmptyView(_Body);
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }

        emptyView.setIcon(errorImg);
        emptyView.setEmptyText(errorMsg);
        emptyView.setEmptyDescText(desc);
        emptyView.setActionText(textbutton);

        // The action hides the view before the callback, so a callback that shows a new state is
        // not undone by the hiding.
        emptyView.setAction(v -> {
            emptyView.setVisibility(View.GONE);
            if (onclickListener != null) onclickListener.onClick(v);

        });

        setEmptyView(emptyView);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    protected abstract int provideContentViewId();

    protected abstract void initThings(Bundle savedInstanceState);


    protected abstract SwipeRefreshLayout getRefreshLayout();


    protected abstract void setStatusBar();

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void register(){
        // Paired with un_register in onDestroy.
        RxBus.get().register(this);
    }

    @Override
    public void un_register(){
        RxBus.get().unregister(this);
    }

    @Override
    public void refresh(boolean b) {
        // Presenters call refresh(false) after each response or error to stop the indicator.
        if (refresh_layout != null)
            refresh_layout.setRefreshing(b);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
