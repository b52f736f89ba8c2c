/*
 * Binds the four views of the car management screen to the fields of CarManagerActivty: the back
 * button, title, right button and function grid. reset nulls the same four. If an id is missing
 * from the layout, findRequiredView raises an error that names the field given in its last
 * argument.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class CarManagerActivty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quarefen.energy.ui.CarManagerActivty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
    target.rlTopLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
    target.rlTopRight = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.gv_car_managers, "field 'gvCarManagers'");
    target.gvCarManagers = (GridView) view;
  }

  public static void reset(com.quarefen.energy.ui.CarManagerActivty target) {
    target.rlTopLeft = null;
    target.tvTopTitle = null;
    target.rlTopRight = null;
    target.gvCarManagers = null;
  }
}
