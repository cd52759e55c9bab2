/*
 * Looks up MainActivity's views in a source view, stores them in the activity's fields, and
 * forwards clicks on four of them to its single onViewClicked handler. The constructor does every
 * lookup at once, so the layout must already be inflated. unbind later nulls the same fields and
 * detaches the listeners, and it may run only once per instance.
 */
package com.ralleza.checksafety.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleza.checksafety.R;
import com.ralleza.checksafety.widget.HighEndVideoView;
import com.ralleza.checksafety.widget.roundprogressbar.RxRoundProgressBar;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private MainActivity target;

  /**
   * These View fields keep the clickable views so unbind can remove the listeners set here.
   */
  private View ivLeftView;

  private View ivRightView;

  private View tvSeeResultView;

  private View tvCheckView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so every id below must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a HighEndVideoView, so the layout and the
    // field type must agree.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", HighEndVideoView.class);
    // Looked up once as a plain View so the same instance can be cast into the field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, then
    // passes the view to the shared handler, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views get no listener; only the field is set.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_result, "field 'tvSeeResult' and method 'onViewClicked'");
    target.tvSeeResult = Utils.castView(view, R.id.tv_see_result, "field 'tvSeeResult'", TextView.class);
    tvSeeResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.icVideoBg = Utils.findRequiredViewAsType(source, R.id.ic_video_bg, "field 'icVideoBg'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RxRoundProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call reaches this line and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above still holds if a later line throws.
    this.target = null;

    target.videoView = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.titleBar = null;
    target.tvResult = null;
    target.tvSeeResult = null;
    target.tvCheck = null;
    target.tvTips = null;
    target.icVideoBg = null;
    target.progress = null;
    target.tvProgress = null;

    // The listener is removed as well as the reference, so the anonymous listener no longer links
    // the view back to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvSeeResultView.setOnClickListener(null);
    tvSeeResultView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
  }
}
