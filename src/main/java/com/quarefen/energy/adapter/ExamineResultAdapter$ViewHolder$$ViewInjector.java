/*
 * Binds the examine row holder's three text views and its card by id, and reset clears all four
 * references.
 */
package com.quarefen.energy.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

// Generated code from Butter Knife. Do not modify!
public class ExamineResultAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ExamineResultAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tatus_code, "field 'tvTatusCode'");
    target.tvTatusCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_alert_time, "field 'tvAlertTime'");
    target.tvAlertTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_alerm_detail, "field 'tvAlermDetail'");
    target.tvAlermDetail = (TextView) view;
    // The item container is cast to CardView, so rl_alert_item in the layout must be a CardView or
    // the cast throws ClassCastException.
    view = finder.findRequiredView(source, R.id.rl_alert_item, "field 'rlAlertItem'");
    target.rlAlertItem = (CardView) view;
  }

  /**
   * reset nulls each field so the holder keeps no view after unbinding.
   */
  public static void reset(ExamineResultAdapter.ViewHolder target) {
    target.tvTatusCode = null;
    target.tvAlertTime = null;
    target.tvAlermDetail = null;
    target.rlAlertItem = null;
  }
}
