/*
 * Copies the password screen's views into ModifyPWDActivity's fields, and clears them again.
 * inject finds each of nine view ids in source through the ButterKnife finder and casts it to the
 * field's widget type. reset sets the same nine fields back to null.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class ModifyPWDActivity$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail, with the quoted field name in its message. The
   * username row and its field are bound even when the activity later hides the row.
   */
  public static void inject(ButterKnife.Finder finder, final ModifyPWDActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
    target.rlTopLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
    target.rlTopRight = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
    target.etOldPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_regist, "field 'btRegist'");
    target.btRegist = (Button) view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_username, "field 'llUsername'");
    target.llUsername = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    target.tvForgetPwd = (TextView) view;
  }

  /**
   * Names the same fields as inject, so no view reference is left behind.
   */
  public static void reset(ModifyPWDActivity target) {
    target.rlTopLeft = null;
    target.tvTopTitle = null;
    target.rlTopRight = null;
    target.etOldPassword = null;
    target.etPwd = null;
    target.btRegist = null;
    target.etUsername = null;
    target.llUsername = null;
    target.tvForgetPwd = null;
  }
}
