/*
 * Binds the views ControlAirActivity uses from the given source by resource id, casting each to
 * its field's type. These are the title bar's left and right containers and title, the warm and
 * cooling check boxes, the two setting rows, and the time gap text. Each findRequiredView call is
 * given a description naming its field, so a failed lookup can be traced to that field. reset sets
 * the same eight fields back to null in the same order, so the activity stops holding those views.
 */
package com.quarefen.energy.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class ControlAirActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quarefen.energy.ui.ControlAirActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
    target.rlTopLeft = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
    target.rlTopRight = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.cb_warm, "field 'cbWarm'");
    target.cbWarm = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.cb_refrigeration, "field 'cbRefrigeration'");
    target.cbRefrigeration = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.ll_auto_open_time, "field 'llAutoOpenTime'");
    target.llAutoOpenTime = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_auto_close_time_gap, "field 'llAutoCloseTimeGap'");
    target.llAutoCloseTimeGap = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_time_gap, "field 'tvTimeGap'");
    target.tvTimeGap = (android.widget.TextView) view;
  }

  public static void reset(com.quarefen.energy.ui.ControlAirActivity target) {
    target.rlTopLeft = null;
    target.tvTopTitle = null;
    target.rlTopRight = null;
    target.cbWarm = null;
    target.cbRefrigeration = null;
    target.llAutoOpenTime = null;
    target.llAutoCloseTimeGap = null;
    target.tvTimeGap = null;
  }
}
