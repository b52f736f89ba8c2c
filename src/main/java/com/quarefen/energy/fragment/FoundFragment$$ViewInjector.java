/*
 * Binds the seven LinearLayout rows of FoundFragment's layout to its package-visible fields and
 * clears them again. inject looks up each id in source through the ButterKnife finder, whose
 * findRequiredView fails with the given field description when the id is absent, and then casts
 * the view to LinearLayout. reset sets the same seven fields to null.
 */
package com.quarefen.energy.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class FoundFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FoundFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_repair_service, "field 'llRepairService'");
    target.llRepairService = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_rescue_service, "field 'llRescueService'");
    target.llRescueService = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_insurance_service, "field 'llInsuranceService'");
    target.llInsuranceService = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_news, "field 'll_news'");
    target.ll_news = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_automotive_supplies, "field 'llAutomotiveSupplies'");
    target.llAutomotiveSupplies = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_navigation_service, "field 'llNavigationService'");
    target.llNavigationService = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_maintain_service, "field 'llMaintainService'");
    target.llMaintainService = (LinearLayout) view;
  }

  /**
   * Reached through ButterKnife.reset in onDestroyView, so the fragment keeps no references to the
   * views of a destroyed layout.
   */
  public static void reset(FoundFragment target) {
    target.llRepairService = null;
    target.llRescueService = null;
    target.llInsuranceService = null;
    target.ll_news = null;
    target.llAutomotiveSupplies = null;
    target.llNavigationService = null;
    target.llMaintainService = null;
  }
}
