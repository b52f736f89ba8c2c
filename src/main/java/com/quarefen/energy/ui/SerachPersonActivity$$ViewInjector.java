/*
 * Copies six views of SerachPersonActivity's layout into its annotated fields, the title-bar
 * parts, the friend list, the SwipeRefreshLayout and the Toolbar, and reset clears all six to
 * null.
 */
package com.quarefen.energy.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class SerachPersonActivity$$ViewInjector {
  /**
   * Here source is the inflated root view that the activity passes to ButterKnife.inject, so every
   * id must be found under that view; a missing one raises ButterKnife's error naming the field.
   */
  public static void inject(ButterKnife.Finder finder, final SerachPersonActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
    target.rlTopLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
    target.rlTopRight = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_friend_list, "field 'lvFriendList'");
    target.lvFriendList = (ListView) view;
    view = finder.findRequiredView(source, R.id.swipeview, "field 'swipeview'");
    target.swipeview = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = (TextView) view;
  }

  public static void reset(SerachPersonActivity target) {
    target.rlTopLeft = null;
    target.rlTopRight = null;
    target.lvFriendList = null;
    target.swipeview = null;
    target.toolbar = null;
    target.tvTopTitle = null;
  }
}
