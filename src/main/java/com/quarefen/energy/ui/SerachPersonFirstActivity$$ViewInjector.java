/*
 * Copies eleven views of SerachPersonFirstActivity's layout into its annotated fields: the three
 * title-bar parts, the car type label and its select icon, two sex labels, the two radio buttons
 * with their RadioGroup, and the search button. inject fills them in that order from source, and
 * reset sets each one to null.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class SerachPersonFirstActivity$$ViewInjector {
  /**
   * Every lookup is required, so the layout must contain all eleven ids; ButterKnife reports a
   * missing one using the quoted field name, and each cast must match the real view class.
   */
  public static void inject(ButterKnife.Finder finder, final SerachPersonFirstActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
    target.rlTopLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
    target.rlTopRight = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType'");
    target.tvCarType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_woman, "field 'tvWoman'");
    target.tvWoman = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_man, "field 'tvMan'");
    target.tvMan = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_select_car, "field 'ivSelectCar'");
    target.ivSelectCar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rb_women, "field 'rbWomen'");
    target.rbWomen = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_man, "field 'rbMan'");
    target.rbMan = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rp_sex, "field 'rpSex'");
    target.rpSex = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.bt_serach, "field 'btSerach'");
    target.btSerach = (Button) view;
  }

  /**
   * Afterwards the fields stay null until inject runs again.
   */
  public static void reset(SerachPersonFirstActivity target) {
    target.rlTopLeft = null;
    target.tvTopTitle = null;
    target.rlTopRight = null;
    target.tvCarType = null;
    target.tvWoman = null;
    target.tvMan = null;
    target.ivSelectCar = null;
    target.rbWomen = null;
    target.rbMan = null;
    target.rpSex = null;
    target.btSerach = null;
  }
}
