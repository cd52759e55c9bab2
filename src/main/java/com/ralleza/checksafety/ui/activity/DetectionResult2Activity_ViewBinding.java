/*
 * Binds DetectionResult2Activity's back arrow, three count labels, two risk panels and device list
 * from a root view. Clicks on the back arrow and on both panels go to the activity's
 * onViewClicked(View). Each lookup throws if the layout lacks the id or the view has another type.
 * unbind nulls every field, detaches the three listeners, and throws if it is called a second
 * time.
 */
package com.ralleza.checksafety.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleza.checksafety.R;

public class DetectionResult2Activity_ViewBinding implements Unbinder {
  private DetectionResult2Activity target;

  /**
   * Clickable views are kept as raw View so unbind can detach their listeners.
   */
  private View ivLeftView;

  private View llLowRiskView;

  private View llHighRiskView;

  @UiThread
  public DetectionResult2Activity_ViewBinding(DetectionResult2Activity target) {
    // This decor-view form is only valid once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetectionResult2Activity_ViewBinding(final DetectionResult2Activity target,
      View source) {
    this.target = target;

    View view;
    // Using findRequiredView and then castView lets one lookup serve both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Passes the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that take no clicks need no listener, so a single typed lookup is enough.
    target.tvSuspiciousCount = Utils.findRequiredViewAsType(source, R.id.tv_suspicious_count, "field 'tvSuspiciousCount'", TextView.class);
    target.tvUnknowCount = Utils.findRequiredViewAsType(source, R.id.tv_unknow_count, "field 'tvUnknowCount'", TextView.class);
    target.tvSafeCount = Utils.findRequiredViewAsType(source, R.id.tv_safe_count, "field 'tvSafeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_low_risk, "field 'llLowRisk' and method 'onViewClicked'");
    target.llLowRisk = Utils.castView(view, R.id.ll_low_risk, "field 'llLowRisk'", LinearLayout.class);
    llLowRiskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_high_risk, "field 'llHighRisk' and method 'onViewClicked'");
    target.llHighRisk = Utils.castView(view, R.id.ll_high_risk, "field 'llHighRisk'", LinearLayout.class);
    llHighRiskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectionResult2Activity target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvSuspiciousCount = null;
    target.tvUnknowCount = null;
    target.tvSafeCount = null;
    target.llLowRisk = null;
    target.llHighRisk = null;
    target.rvDevice = null;

    // Listeners are cleared through the saved views because the activity's fields above are
    // already null.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llLowRiskView.setOnClickListener(null);
    llLowRiskView = null;
    llHighRiskView.setOnClickListener(null);
    llHighRiskView = null;
  }
}
