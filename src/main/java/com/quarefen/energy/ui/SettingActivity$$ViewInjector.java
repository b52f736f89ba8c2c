/*
 * Binds the settings screen's fourteen views to SettingActivity's fields: the top bar's left,
 * title and right slots, the toolbar, the account, about and feedback rows, and the logout button.
 * inject resolves each id from the source, which SettingActivity passes as its inflated root view,
 * casts the result to the field's declared widget type and assigns it. A missing id stops
 * injection with the quoted field description. reset nulls the same fields so the activity no
 * longer holds the views after unbinding.
 */
package com.quarefen.energy.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class SettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quarefen.energy.ui.SettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_left, "field 'ivTopLeft'");
    // Each cast must match the widget type used in the layout; a mismatch throws
    // ClassCastException here rather than later, when the field is used.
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
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.ll_modify_username, "field 'llModifyUsername'");
    target.llModifyUsername = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_modify_password, "field 'llModifyPassword'");
    target.llModifyPassword = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_aboutus_des, "field 'tvAboutusDes'");
    target.tvAboutusDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_aboutus, "field 'llAboutus'");
    target.llAboutus = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback'");
    target.llFeedback = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.bt_login_out, "field 'btLoginOut'");
    target.btLoginOut = (Button) view;
  }

  /**
   * Clears every field that inject sets, in the same order, so a field added to inject needs a
   * matching line here.
   */
  public static void reset(com.quarefen.energy.ui.SettingActivity target) {
    target.ivTopLeft = null;
    target.tvTopLeft = null;
    target.rlTopLeft = null;
    target.tvTopTitle = null;
    target.ivTopRight = null;
    target.tvTopRight = null;
    target.rlTopRight = null;
    target.toolbar = null;
    target.llModifyUsername = null;
    target.llModifyPassword = null;
    target.tvAboutusDes = null;
    target.llAboutus = null;
    target.llFeedback = null;
    target.btLoginOut = null;
  }
}
