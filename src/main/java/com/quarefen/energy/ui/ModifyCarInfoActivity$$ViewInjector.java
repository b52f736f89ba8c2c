/*
 * Copies the car-info screen's views into ModifyCarInfoActivity's fields, and clears them again.
 * inject looks up each of fifteen view ids in source through the ButterKnife finder and casts each
 * result to the field's widget type. reset sets those same fifteen fields back to null. The two
 * method bodies list the same fields, so a field added to one belongs in the other too.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class ModifyCarInfoActivity$$ViewInjector {
  /**
   * findRequiredView takes the id and a text naming the target field, which ButterKnife puts in
   * its error when the view is absent. A layout without one of these ids therefore fails here
   * rather than leaving a null field. Each cast must match the widget type that the layout
   * declares for that id.
   */
  public static void inject(ButterKnife.Finder finder, final ModifyCarInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
    target.rlTopLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
    target.rlTopRight = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_platene, "field 'etPlatene'");
    target.etPlatene = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_ownername, "field 'etOwnername'");
    target.etOwnername = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_identity, "field 'etIdentity'");
    target.etIdentity = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_brand, "field 'etBrand'");
    target.etBrand = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_cartype, "field 'etCartype'");
    target.etCartype = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_engineno, "field 'etEngineno'");
    target.etEngineno = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_frameno, "field 'etFrameno'");
    target.etFrameno = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_kilometer, "field 'etKilometer'");
    target.etKilometer = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_purchaseday, "field 'etPurchaseday'");
    target.etPurchaseday = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_checkday, "field 'etCheckday'");
    target.etCheckday = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit'");
    target.btCommit = (Button) view;
  }

  /**
   * Drops every view reference that inject set, so the target holds none of them afterwards.
   */
  public static void reset(ModifyCarInfoActivity target) {
    target.rlTopLeft = null;
    target.tvTopTitle = null;
    target.rlTopRight = null;
    target.etPlatene = null;
    target.etOwnername = null;
    target.etIdentity = null;
    target.etPhone = null;
    target.etBrand = null;
    target.etCartype = null;
    target.etEngineno = null;
    target.etFrameno = null;
    target.etKilometer = null;
    target.etPurchaseday = null;
    target.etCheckday = null;
    target.btCommit = null;
  }
}
