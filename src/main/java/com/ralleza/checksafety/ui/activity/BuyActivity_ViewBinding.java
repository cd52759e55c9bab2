/*
 * Wires the purchase screen's views into a BuyActivity and sends clicks on four of them to its
 * single onClick(View) handler. The one-argument constructor searches the window's decor view, and
 * the two-argument one searches any root it is given. Each lookup fails at once if the layout
 * lacks the id or the view has another type. unbind reverses all of this and may run only once;
 * after it, the activity's view fields are null.
 */
package com.ralleza.checksafety.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralleza.checksafety.R;

public class BuyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private BuyActivity target;

  /**
   * Clickable views are kept as plain View so unbind can detach their listeners after the
   * activity's typed fields are cleared.
   */
  private View ivUpgradeView;

  private View llMonthPriceView;

  private View llQuarterPriceView;

  private View llYearPriceView;

  @UiThread
  public BuyActivity_ViewBinding(BuyActivity target) {
    // Uses the whole window as the search root, so it must run after the content view is set or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyActivity_ViewBinding(final BuyActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views take one typed lookup each. A missing id or a wrong class makes Utils
    // throw an IllegalStateException that names the field.
    target.ivBuyBg1 = Utils.findRequiredViewAsType(source, R.id.iv_buy_bg_1, "field 'ivBuyBg1'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvRenew = Utils.findRequiredViewAsType(source, R.id.tv_renew, "field 'tvRenew'", TextView.class);
    target.tvPriceMonth1 = Utils.findRequiredViewAsType(source, R.id.tv_price_month_1, "field 'tvPriceMonth1'", TextView.class);
    target.tvPriceMonth2 = Utils.findRequiredViewAsType(source, R.id.tv_price_month_2, "field 'tvPriceMonth2'", TextView.class);
    target.tvPriceMonth3 = Utils.findRequiredViewAsType(source, R.id.tv_price_month_3, "field 'tvPriceMonth3'", TextView.class);
    target.tvPriceQuarter1 = Utils.findRequiredViewAsType(source, R.id.tv_price_quarter_1, "field 'tvPriceQuarter1'", TextView.class);
    target.tvPriceQuarter2 = Utils.findRequiredViewAsType(source, R.id.tv_price_quarter_2, "field 'tvPriceQuarter2'", TextView.class);
    target.tvPriceQuarter3 = Utils.findRequiredViewAsType(source, R.id.tv_price_quarter_3, "field 'tvPriceQuarter3'", TextView.class);
    target.tvPriceYear1 = Utils.findRequiredViewAsType(source, R.id.tv_price_year_1, "field 'tvPriceYear1'", TextView.class);
    target.tvPriceYear2 = Utils.findRequiredViewAsType(source, R.id.tv_price_year_2, "field 'tvPriceYear2'", TextView.class);
    target.tvPriceYear3 = Utils.findRequiredViewAsType(source, R.id.tv_price_year_3, "field 'tvPriceYear3'", TextView.class);
    // Clickable views are found once as View and then cast for the activity field. The raw view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_upgrade, "field 'ivUpgrade' and method 'onClick'");
    target.ivUpgrade = Utils.castView(view, R.id.iv_upgrade, "field 'ivUpgrade'", ImageView.class);
    ivUpgradeView = view;
    // All four listeners pass the clicked view to the same onClick, so BuyActivity must tell them
    // apart by view id. The debouncing base class ignores further clicks on debounced views until
    // the main thread runs the reset it posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month_price, "field 'llMonthPrice' and method 'onClick'");
    target.llMonthPrice = Utils.castView(view, R.id.ll_month_price, "field 'llMonthPrice'", LinearLayout.class);
    llMonthPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quarter_price, "field 'llQuarterPrice' and method 'onClick'");
    target.llQuarterPrice = Utils.castView(view, R.id.ll_quarter_price, "field 'llQuarterPrice'", LinearLayout.class);
    llQuarterPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_year_price, "field 'llYearPrice' and method 'onClick'");
    target.llYearPrice = Utils.castView(view, R.id.ll_year_price, "field 'llYearPrice'", LinearLayout.class);
    llYearPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind fails here and never touches
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. Code in BuyActivity that
    // reads them after unbind sees null.
    target.ivBuyBg1 = null;
    target.tvDate = null;
    target.tvRenew = null;
    target.tvPriceMonth1 = null;
    target.tvPriceMonth2 = null;
    target.tvPriceMonth3 = null;
    target.tvPriceQuarter1 = null;
    target.tvPriceQuarter2 = null;
    target.tvPriceQuarter3 = null;
    target.tvPriceYear1 = null;
    target.tvPriceYear2 = null;
    target.tvPriceYear3 = null;
    target.ivUpgrade = null;
    target.llMonthPrice = null;
    target.llQuarterPrice = null;
    target.llYearPrice = null;

    // Removing the anonymous listeners, each of which holds the activity, keeps views that outlive
    // it from pinning it.
    ivUpgradeView.setOnClickListener(null);
    ivUpgradeView = null;
    llMonthPriceView.setOnClickListener(null);
    llMonthPriceView = null;
    llQuarterPriceView.setOnClickListener(null);
    llQuarterPriceView = null;
    llYearPriceView.setOnClickListener(null);
    llYearPriceView = null;
  }
}
