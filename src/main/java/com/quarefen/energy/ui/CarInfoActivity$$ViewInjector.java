/*
 * Binds the fifteen views of the car information screen to the package-visible fields of
 * CarInfoActivity, and clears them again. The activity calls ButterKnife.inject with itself and
 * its root view, and ButterKnife hands the work to this class. After that call the activity's
 * methods may use every field. reset sets the same fields back to null, so none of them may be
 * used after it.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class CarInfoActivity$$ViewInjector {
  /**
   * Each lookup goes through the Finder against source, which is the inflated layout passed in by
   * the activity. The last argument names the field in the error raised when the id is missing
   * from that layout. Each cast fails if the layout declares a different widget type for that id.
   * A new field needs a matching pair of lines here and a matching line in reset.
   */
  public static void inject(ButterKnife.Finder finder, final com.quarefen.energy.ui.CarInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
    target.rlTopLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight'");
    target.tvTopRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
    target.rlTopRight = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_plateno, "field 'tvPlateno'");
    target.tvPlateno = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ownername, "field 'tvOwnername'");
    target.tvOwnername = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_identity, "field 'tvIdentity'");
    target.tvIdentity = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cartype, "field 'tvCartype'");
    target.tvCartype = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_engineno, "field 'tvEngineno'");
    target.tvEngineno = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_frameno, "field 'tvFrameno'");
    target.tvFrameno = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_kilometer, "field 'tvKilometer'");
    target.tvKilometer = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_purchaseday, "field 'tvPurchaseday'");
    target.tvPurchaseday = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_checkday, "field 'tvCheckday'");
    target.tvCheckday = (TextView) view;
  }

  /**
   * Drops every view reference set by inject. The list must name the same fields as inject, or a
   * view from the discarded layout stays reachable through the activity.
   */
  public static void reset(com.quarefen.energy.ui.CarInfoActivity target) {
    target.rlTopLeft = null;
    target.tvTopTitle = null;
    target.tvTopRight = null;
    target.rlTopRight = null;
    target.tvPlateno = null;
    target.tvOwnername = null;
    target.tvIdentity = null;
    target.tvPhone = null;
    target.tvBrand = null;
    target.tvCartype = null;
    target.tvEngineno = null;
    target.tvFrameno = null;
    target.tvKilometer = null;
    target.tvPurchaseday = null;
    target.tvCheckday = null;
  }
}
