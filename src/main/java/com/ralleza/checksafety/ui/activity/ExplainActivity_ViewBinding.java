/*
 * Binds ExplainActivity's back arrow and sends its clicks to the no-argument onViewClicked. unbind
 * clears the field and the listener and throws if it is called twice.
 */
package com.ralleza.checksafety.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleza.checksafety.R;

public class ExplainActivity_ViewBinding implements Unbinder {
  private ExplainActivity target;

  private View ivLeftView;

  @UiThread
  public ExplainActivity_ViewBinding(ExplainActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExplainActivity_ViewBinding(final ExplainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // Throws IllegalStateException if the view with this id is not an ImageView.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is dropped because the handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExplainActivity target = this.target;
    // target is cleared on the next line, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
