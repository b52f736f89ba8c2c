/*
 * Binds the six text views of the battery base-info layout into a BatteryBaseFragment's fields,
 * and clears them again. inject looks up each id in source through the ButterKnife finder. reset
 * sets the same fields back to null, so the fragment can tell that its views are gone.
 */
package com.quarefen.energy.fragment;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class BatteryBaseFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, BatteryBaseFragment target, Object source)
  {
    // Each lookup is required: if the layout lacks the id, findRequiredView fails and names the
    // quoted field instead of leaving the field null.
    target.tvBatteryBrand = ((TextView)finder.findRequiredView(source, R.id.tv_battery_brand, "field 'tvBatteryBrand'"));
    target.tvBatteryModel = ((TextView)finder.findRequiredView(source, R.id.tv_battery_model, "field 'tvBatteryModel'"));
    target.tvBatterySerial = ((TextView)finder.findRequiredView(source, R.id.tv_battery_serial, "field 'tvBatterySerial'"));
    target.tvProductDay = ((TextView)finder.findRequiredView(source, R.id.tv_product_day, "field 'tvProductDay'"));
    target.tvInstallDay = ((TextView)finder.findRequiredView(source, R.id.tv_install_day, "field 'tvInstallDay'"));
    target.tvBatteryCapacity = ((TextView)finder.findRequiredView(source, R.id.tv_battery_capacity, "field 'tvBatteryCapacity'"));
  }

  public static void reset(BatteryBaseFragment target)
  {
    // After this reset, initView in the fragment tests tvBatteryBrand for null and skips updating
    // released views.
    target.tvBatteryBrand = null;
    target.tvBatteryModel = null;
    target.tvBatterySerial = null;
    target.tvProductDay = null;
    target.tvInstallDay = null;
    target.tvBatteryCapacity = null;
  }
}
