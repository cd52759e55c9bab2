/*
 * Finds MenuActivity's eleven bound views in a source view, stores them in the activity's fields,
 * and sends clicks on nine of them to its single onViewClicked handler. All lookups happen in the
 * constructor, so the layout must be inflated first. unbind nulls the fields, removes the
 * listeners, and can run only once.
 */
package com.ralleza.checksafety.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleza.checksafety.R;

public class MenuActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were cleared.
   */
  private MenuActivity target;

  /**
   * Each of these View fields keeps a clickable view, so unbind can detach its listener after it
   * has already nulled the activity's fields.
   */
  private View ivLeftView;

  private View llSubscriptionView;

  private View llCameraView;

  private View llExplainView;

  private View llPrivacyView;

  private View llFeedbackView;

  private View llContactUsView;

  private View llLogoutView;

  private View tvLoginOutView;

  public MenuActivity_ViewBinding(MenuActivity target) {
    // Searches from the window's decor view, so the activity's content must hold every id listed
    // below.
    this(target, target.getWindow().getDecorView());
  }

  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, and castView throws if the view is not an ImageView, so the
    // layout and the field types must match.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Every listener forwards to the same method, which branches on view id; the debouncing
    // wrapper ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each clickable row follows the same pattern: look it up once, cast it into the field, keep
    // the view, and attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_subscription, "field 'llSubscription' and method 'onViewClicked'");
    target.llSubscription = Utils.castView(view, R.id.ll_subscription, "field 'llSubscription'", LinearLayout.class);
    llSubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_camera, "field 'llCamera' and method 'onViewClicked'");
    target.llCamera = Utils.castView(view, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    llCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_explain, "field 'llExplain' and method 'onViewClicked'");
    target.llExplain = Utils.castView(view, R.id.ll_explain, "field 'llExplain'", LinearLayout.class);
    llExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "field 'llPrivacy' and method 'onViewClicked'");
    target.llPrivacy = Utils.castView(view, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
    llPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_us, "field 'llContactUs' and method 'onViewClicked'");
    target.llContactUs = Utils.castView(view, R.id.ll_contact_us, "field 'llContactUs'", LinearLayout.class);
    llContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onViewClicked'");
    target.llLogout = Utils.castView(view, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tvPhone and rlTitle are bound without listeners; the menu fills tvPhone's text from the call
    // list.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Bound last, but handled like the other clickable rows.
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MenuActivity target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, including the two that have no listener.
    target.ivLeft = null;
    target.llSubscription = null;
    target.llCamera = null;
    target.llExplain = null;
    target.llPrivacy = null;
    target.llFeedback = null;
    target.llContactUs = null;
    target.llLogout = null;
    target.tvPhone = null;
    target.rlTitle = null;
    target.tvLoginOut = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // forwarding listener.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llSubscriptionView.setOnClickListener(null);
    llSubscriptionView = null;
    llCameraView.setOnClickListener(null);
    llCameraView = null;
    llExplainView.setOnClickListener(null);
    llExplainView = null;
    llPrivacyView.setOnClickListener(null);
    llPrivacyView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llContactUsView.setOnClickListener(null);
    llContactUsView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
  }
}
