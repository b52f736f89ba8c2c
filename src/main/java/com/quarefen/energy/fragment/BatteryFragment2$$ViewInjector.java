/*
 * Binds the wave circle, the power text and the state text of the battery layout into a
 * BatteryFragment2. Each lookup fails with the quoted field name if the id is missing. reset nulls
 * all three fields, so the fragment's null checks can tell the views are gone.
 */
package com.quarefen.energy.fragment;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;
import com.quarefen.energy.views.CircleView;

public class BatteryFragment2$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, BatteryFragment2 target, Object source)
  {
    target.waveView = ((CircleView)finder.findRequiredView(source, R.id.wave_view, "field 'waveView'"));
    target.power = ((TextView)finder.findRequiredView(source, R.id.power, "field 'power'"));
    target.batteryState = ((TextView)finder.findRequiredView(source, R.id.battery_state, "field 'batteryState'"));
  }

  public static void reset(BatteryFragment2 target)
  {
    target.waveView = null;
    target.power = null;
    target.batteryState = null;
  }
}
