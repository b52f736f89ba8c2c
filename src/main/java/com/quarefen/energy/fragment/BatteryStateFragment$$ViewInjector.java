/*
 * Binds the five text views of the battery state layout (quantity, distance, charging flag, span
 * and charge quantity) into a BatteryStateFragment, and clears them on reset. Each lookup is
 * required, so a layout missing one of these ids fails with the quoted field name instead of
 * leaving a null field.
 */
package com.quarefen.energy.fragment;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class BatteryStateFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, BatteryStateFragment target, Object source)
  {
    target.tvQuantity = ((TextView)finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity'"));
    target.tvDistance = ((TextView)finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'"));
    target.tvIncharge = ((TextView)finder.findRequiredView(source, R.id.tv_incharge, "field 'tvIncharge'"));
    target.tvSpan = ((TextView)finder.findRequiredView(source, R.id.tv_span, "field 'tvSpan'"));
    target.tvChargeQuantity = ((TextView)finder.findRequiredView(source, R.id.tv_charge_quantity, "field 'tvChargeQuantity'"));
  }

  public static void reset(BatteryStateFragment target)
  {
    // After this reset, the fragment tests tvQuantity for null and skips a reply that arrives
    // late.
    target.tvQuantity = null;
    target.tvDistance = null;
    target.tvIncharge = null;
    target.tvSpan = null;
    target.tvChargeQuantity = null;
  }
}
