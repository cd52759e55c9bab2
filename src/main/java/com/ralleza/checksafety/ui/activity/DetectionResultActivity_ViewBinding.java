/*
 * Binds DetectionResultActivity's back arrow, check-result text and result label, and sends clicks
 * on the first two to onViewClicked(View). Lookups throw on a missing id or a wrong view type.
 * unbind clears the fields and listeners and may run only once.
 */
package com.ralleza.checksafety.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleza.checksafety.R;

public class DetectionResultActivity_ViewBinding implements Unbinder {
  private DetectionResultActivity target;

  private View ivLeftView;

  /**
   * Raw view for the check-result text, kept so unbind can detach its listener.
   */
  private View tvCheckResultView;

  @UiThread
  public DetectionResultActivity_ViewBinding(DetectionResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetectionResultActivity_ViewBinding(final DetectionResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_result, "field 'tvCheckResult' and method 'onViewClicked'");
    target.tvCheckResult = Utils.castView(view, R.id.tv_check_result, "field 'tvCheckResult'", TextView.class);
    tvCheckResultView = view;
    // Both listeners call the same handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The result label takes no clicks, so it gets a typed lookup and no listener.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectionResultActivity target = this.target;
    // Nulling target next makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvCheckResult = null;
    target.tvResult = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    // Detaching the listener stops a late click from reaching an activity whose view fields are
    // now null.
    tvCheckResultView.setOnClickListener(null);
    tvCheckResultView = null;
  }
}
