/*
 * Copies four views of SelectCarBrandActicity's layout, the title bar's left area, title and right
 * area plus the brand list, into its annotated fields; reset sets them back to null.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class SelectCarBrandActicity$$ViewInjector {
  /**
   * Each lookup fails through ButterKnife with the quoted field name when the id is not found in
   * source.
   */
  public static void inject(ButterKnife.Finder finder, final SelectCarBrandActicity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
    target.rlTopLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
    target.rlTopRight = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_carbrand, "field 'lvCarbrand'");
    target.lvCarbrand = (ListView) view;
  }

  public static void reset(SelectCarBrandActicity target) {
    target.rlTopLeft = null;
    target.tvTopTitle = null;
    target.rlTopRight = null;
    target.lvCarbrand = null;
  }
}
