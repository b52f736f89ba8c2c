/*
 * Generated binder for MainActivity's ten views. inject looks up each view by id in source through
 * the ButterKnife finder, casts it to its field's widget type and assigns it directly into the
 * package-visible fields of target. The quoted text names the field in the finder's error when an
 * id is missing. A view of another type fails at the cast with ClassCastException.
 */
package com.quarefen.energy.ui;

import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quarefen.energy.ui.MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tabhost, "field 'tabhost'");
    target.tabhost = (FragmentTabHost) view;
    view = finder.findRequiredView(source, R.id.iv_top_left, "field 'ivTopLeft'");
    target.ivTopLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_top_left, "field 'tvTopLeft'");
    target.tvTopLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
    target.rlTopLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_top_right, "field 'ivTopRight'");
    target.ivTopRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight'");
    target.tvTopRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
    target.rlTopRight = (RelativeLayout) view;
  }

  /**
   * Nulls exactly the fields inject fills, so the activity no longer holds its views; a field
   * added to inject needs a matching line here.
   */
  public static void reset(com.quarefen.energy.ui.MainActivity target) {
    target.toolbar = null;
    target.content = null;
    target.tabhost = null;
    target.ivTopLeft = null;
    target.tvTopLeft = null;
    target.rlTopLeft = null;
    target.tvTopTitle = null;
    target.ivTopRight = null;
    target.tvTopRight = null;
    target.rlTopRight = null;
  }
}
