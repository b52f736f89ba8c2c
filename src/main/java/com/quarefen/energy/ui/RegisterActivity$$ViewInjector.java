/*
 * Binds RegisterActivity's ten view fields to views in the given source: the title bar, the input
 * fields, the agreement box, the register button and the code link. reset clears them all. Each id
 * is looked up through the Finder and cast to the field's declared widget type.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class RegisterActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is missing, and a view of
   * another type fails at the cast, so the layout must provide all ten ids with these types.
   */
  public static void inject(ButterKnife.Finder finder, final com.quarefen.energy.ui.RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
    target.rlTopLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
    target.rlTopRight = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_regist, "field 'btRegist'");
    target.btRegist = (Button) view;
    view = finder.findRequiredView(source, R.id.et_checkcode, "field 'etCheckcode'");
    target.etCheckcode = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_pwd_again, "field 'etPwdAgain'");
    target.etPwdAgain = (EditText) view;
    view = finder.findRequiredView(source, R.id.cb_agreement, "field 'cbAgreement'");
    target.cbAgreement = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_get_checkcode, "field 'tvGetCheckcode'");
    target.tvGetCheckcode = (TextView) view;
  }

  /**
   * Nulls the same ten fields so the activity holds no view references; they can't be used again
   * until inject runs once more.
   */
  public static void reset(com.quarefen.energy.ui.RegisterActivity target) {
    target.rlTopLeft = null;
    target.tvTopTitle = null;
    target.rlTopRight = null;
    target.etUsername = null;
    target.etPwd = null;
    target.btRegist = null;
    target.etCheckcode = null;
    target.etPwdAgain = null;
    target.cbAgreement = null;
    target.tvGetCheckcode = null;
  }
}
