/*
 * Binds SharePicturesActivity's six views from the source: the top bar's back and send slots, the
 * title and send label, the picture grid and the message field. Each required id is cast to its
 * field's type, with etMessage cast to TextView to match its declared field. reset nulls all six.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class SharePicturesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quarefen.energy.ui.SharePicturesActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
    target.rlTopLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight'");
    target.tvTopRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
    target.rlTopRight = (RelativeLayout) view;
    // The grid holds the single picture cell, whose tap opens the picture chooser.
    view = finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'");
    target.noScrollgridview = (GridView) view;
    view = finder.findRequiredView(source, R.id.et_message, "field 'etMessage'");
    target.etMessage = (TextView) view;
  }

  public static void reset(com.quarefen.energy.ui.SharePicturesActivity target) {
    target.rlTopLeft = null;
    target.tvTopTitle = null;
    target.tvTopRight = null;
    target.rlTopRight = null;
    target.noScrollgridview = null;
    target.etMessage = null;
  }
}
