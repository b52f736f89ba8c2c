/*
 * Binds the header and profile views of a UserInfoActivity to its fields by id, and clears them
 * again. inject looks up each id in source through the finder. findRequiredView throws when an id
 * is absent, and each cast fails if the layout holds a different widget type.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class UserInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quarefen.energy.ui.UserInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
    target.rlTopLeft = (RelativeLayout) view;

    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = (TextView) view;

    view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
    target.rlTopRight = (RelativeLayout) view;

    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;

    view = finder.findRequiredView(source, R.id.bt_add_friend, "field 'btAddFriend'");
    target.btAddFriend = (Button) view;
  }

  /**
   * Nulls the same five fields that inject sets, so the activity no longer holds its views.
   */
  public static void reset(com.quarefen.energy.ui.UserInfoActivity target) {
    target.rlTopLeft = null;
    target.tvTopTitle = null;
    target.rlTopRight = null;
    target.tvName = null;
    target.btAddFriend = null;
  }
}
