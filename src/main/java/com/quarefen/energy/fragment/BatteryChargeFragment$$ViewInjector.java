/*
 * Binds the charge-record list view and its swipe-refresh container into a BatteryChargeFragment.
 * Each lookup fails with the quoted field name if the layout lacks that id. reset nulls both
 * fields.
 */
package com.quarefen.energy.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class BatteryChargeFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, BatteryChargeFragment target, Object source)
  {
    target.lvBatteryCharge = ((ListView)finder.findRequiredView(source, R.id.lv_battery_charge, "field 'lvBatteryCharge'"));
    target.refreshView = ((SwipeRefreshLayout)finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"));
  }

  public static void reset(BatteryChargeFragment target)
  {
    // The fragment's response handler tests lvBatteryCharge for null after this reset.
    target.lvBatteryCharge = null;
    target.refreshView = null;
  }
}
