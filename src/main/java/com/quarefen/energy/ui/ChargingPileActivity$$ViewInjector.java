/*
 * Binds ChargingPileActivity's map view and upload-location text view from the given source by
 * resource id, casting each found view to its field's type; reset sets both fields back to null.
 */
package com.quarefen.energy.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class ChargingPileActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quarefen.energy.ui.ChargingPileActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapview'");
    target.mapview = (com.baidu.mapapi.map.MapView) view;
    view = finder.findRequiredView(source, R.id.upload_location, "field 'uploadLocation'");
    target.uploadLocation = (android.widget.TextView) view;
  }

  public static void reset(com.quarefen.energy.ui.ChargingPileActivity target) {
    target.mapview = null;
    target.uploadLocation = null;
  }
}
