/*
 * Binds the header views, the service list and the custom RefreshLayout of the insurance discount
 * screen to InsuranceActivity's fields. reset clears them again. inject resolves each id through
 * ButterKnife's required-view lookup and casts it, so the layout must provide all five ids with
 * matching view types.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;
import com.quarefen.energy.views.RefreshLayout;

public class InsuranceActivity$$ViewInjector {
  /**
   * The list id is lv_repair_serice, shared with the repair-service layout that InsuranceActivity
   * inflates.
   */
  public static void inject(ButterKnife.Finder finder, InsuranceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
    target.rlTopLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
    target.rlTopRight = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_repair_serice, "field 'lvRepairSerice'");
    target.lvRepairSerice = (ListView) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = (RefreshLayout) view;
  }

  /**
   * Nulls exactly the five fields that inject assigns.
   */
  public static void reset(InsuranceActivity target) {
    target.rlTopLeft = null;
    target.tvTopTitle = null;
    target.rlTopRight = null;
    target.lvRepairSerice = null;
    target.refreshView = null;
  }
}
