/*
 * Binds PostListActivity's seven view fields to views found in a layout, and clears them again.
 * inject looks up each id through the Finder in source and casts the view to the field's widget
 * type. reset sets the same fields back to null.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;
import com.quarefen.energy.views.RefreshLayout;

public class PostListActivity$$ViewInjector {
  /**
   * Every lookup is required: findRequiredView fails with the quoted field description when an id
   * is absent, and a view of another widget type fails at the cast. The layout must therefore hold
   * all seven ids with matching types.
   */
  public static void inject(ButterKnife.Finder finder, final com.quarefen.energy.ui.PostListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_top_right, "field 'ivTopRight'");
    target.ivTopRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight'");
    target.tvTopRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
    target.rlTopRight = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
    target.rlTopLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_post_list, "field 'lvPostList'");
    target.lvPostList = (ListView) view;
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = (RefreshLayout) view;
  }

  /**
   * Drops every reference that inject set so the views can be released; the fields must not be
   * used again until inject runs.
   */
  public static void reset(com.quarefen.energy.ui.PostListActivity target) {
    target.tvTopTitle = null;
    target.ivTopRight = null;
    target.tvTopRight = null;
    target.rlTopRight = null;
    target.rlTopLeft = null;
    target.lvPostList = null;
    target.refreshView = null;
  }
}
