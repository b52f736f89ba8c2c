/*
 * Binds the alert row holder's two text views by id, and reset clears them so the holder stops
 * referencing its row.
 */
package com.quarefen.energy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

// Generated code from Butter Knife. Do not modify!
public class AlertListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, AlertListAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, so the row layout must contain
    // both views.
    view = finder.findRequiredView(source, R.id.tv_alerm_title, "field 'tvAlermTitle'");
    target.tvAlermTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_alerm_detail, "field 'tvAlermDetail'");
    target.tvAlermDetail = (TextView) view;
  }

  public static void reset(AlertListAdapter.ViewHolder target) {
    target.tvAlermTitle = null;
    target.tvAlermDetail = null;
  }
}
