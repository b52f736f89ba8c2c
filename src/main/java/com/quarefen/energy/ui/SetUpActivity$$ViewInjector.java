/*
 * Binds the setup screen's pager: inject looks up R.id.vp_setup in the source and stores it in
 * vpSetup, failing with the quoted field description when it is absent; reset clears it.
 */
package com.quarefen.energy.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class SetUpActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quarefen.energy.ui.SetUpActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_setup, "field 'vpSetup'");
    target.vpSetup = (ViewPager) view;
  }

  public static void reset(com.quarefen.energy.ui.SetUpActivity target) {
    target.vpSetup = null;
  }
}
