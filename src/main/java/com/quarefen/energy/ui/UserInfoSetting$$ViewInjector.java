/*
 * Binds the header views and the two setting rows of a UserInfoSetting to its fields by id, and
 * clears them again. Each lookup goes through findRequiredView, which throws when the id is absent
 * from source. Each cast fails if the layout holds a different widget type.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class UserInfoSetting$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quarefen.energy.ui.UserInfoSetting target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
    target.rlTopLeft = (RelativeLayout) view;

    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = (TextView) view;

    view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
    target.rlTopRight = (RelativeLayout) view;

    view = finder.findRequiredView(source, R.id.ll_userinfo_setting, "field 'llUserinfoSetting'");
    target.llUserinfoSetting = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.ll_carinfo_setting, "field 'llCarinfoSetting'");
    target.llCarinfoSetting = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject set, releasing the activity's hold on its views.
   */
  public static void reset(com.quarefen.energy.ui.UserInfoSetting target) {
    target.rlTopLeft = null;
    target.tvTopTitle = null;
    target.rlTopRight = null;
    target.llUserinfoSetting = null;
    target.llCarinfoSetting = null;
  }
}
