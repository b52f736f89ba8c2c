/*
 * Binds MyCarFragment's grid, view pager and dot row by id, each through findRequiredView so that
 * a missing id fails at injection. reset nulls the same three fields once the fragment's view is
 * destroyed.
 */
package com.quarefen.energy.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class MyCarFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyCarFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_car_managers, "field 'gvCarManagers'");
    target.gvCarManagers = (GridView) view;
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.ll_points, "field 'llPoints'");
    target.llPoints = (LinearLayout) view;
  }

  public static void reset(MyCarFragment target) {
    target.gvCarManagers = null;
    target.vp = null;
    target.llPoints = null;
  }
}
