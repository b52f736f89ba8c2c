/*
 * Binds the seven header, list and pull-to-refresh views of the friend list screen to
 * FriendListActivity's fields, and clears them again. inject resolves each id through
 * ButterKnife's required-view lookup and casts it to the field's type, including the
 * support-library SwipeRefreshLayout. reset nulls the same seven fields.
 */
package com.quarefen.energy.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class FriendListActivity$$ViewInjector {
  /**
   * Lookups are required, so the layout must contain all seven ids, including tv_top_left and
   * tv_top_right, even though the activity does not use those two text views.
   */
  public static void inject(ButterKnife.Finder finder, FriendListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
    target.rlTopLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight'");
    target.tvTopRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
    target.rlTopRight = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_friend_list, "field 'lvFriendList'");
    target.lvFriendList = (ListView) view;
    view = finder.findRequiredView(source, R.id.swipeview, "field 'swipeview'");
    target.swipeview = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.tv_top_left, "field 'tvTopLeft'");
    target.tvTopLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = (TextView) view;
  }

  /**
   * Mirrors inject field for field. A view added to inject needs a matching null here.
   */
  public static void reset(FriendListActivity target) {
    target.rlTopLeft = null;
    target.tvTopRight = null;
    target.rlTopRight = null;
    target.lvFriendList = null;
    target.swipeview = null;
    target.tvTopLeft = null;
    target.tvTopTitle = null;
  }
}
