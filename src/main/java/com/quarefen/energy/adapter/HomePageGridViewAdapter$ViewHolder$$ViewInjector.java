/*
 * Binds the home grid cell's icon and name views to HomePageGridViewAdapter.ViewHolder. inject
 * looks up each required view by id in the source and casts it into the holder field, and reset
 * sets both fields back to null.
 */
package com.quarefen.energy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class HomePageGridViewAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomePageGridViewAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_object, "field 'imIcon'");
    target.imIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
  }

  public static void reset(HomePageGridViewAdapter.ViewHolder target) {
    target.imIcon = null;
    target.tvName = null;
  }
}
