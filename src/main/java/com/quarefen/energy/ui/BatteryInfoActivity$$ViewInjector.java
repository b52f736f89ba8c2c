/*
 * Binds the eleven view fields of BatteryInfoActivity to their layout ids when ButterKnife.inject
 * runs. These are the title bar parts, the six battery text views, tvTopRight and toolbar. Each id
 * is looked up in source through the Finder, cast to the field's declared type and assigned.
 * findRequiredView fails with the quoted field name when the id is missing from the layout, and a
 * cast fails when the widget there has a different type. reset nulls the same eleven fields.
 */
package com.quarefen.energy.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class BatteryInfoActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.quarefen.energy.ui.BatteryInfoActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
        target.rlTopLeft = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
        target.tvTopTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
        target.rlTopRight = (RelativeLayout) view;
        // The six battery text views bound from here on are the ones that initView(BatteryInfoDTO)
        // fills from the server reply.
        view = finder.findRequiredView(source, R.id.tv_battery_brand, "field 'tvBatteryBrand'");
        target.tvBatteryBrand = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_battery_model, "field 'tvBatteryModel'");
        target.tvBatteryModel = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_battery_serial, "field 'tvBatterySerial'");
        target.tvBatterySerial = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_product_day, "field 'tvProductDay'");
        target.tvProductDay = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_install_day, "field 'tvInstallDay'");
        target.tvInstallDay = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_battery_capacity, "field 'tvBatteryCapacity'");
        target.tvBatteryCapacity = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight'");
        target.tvTopRight = (TextView) view;
        // The view at R.id.toolbar must be the support v7 Toolbar or a subclass, or this cast
        // fails.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) view;
    }

    /**
     * Nulls every field that inject assigned, so the activity no longer references the views.
     */
    public static void reset(com.quarefen.energy.ui.BatteryInfoActivity target) {
        target.rlTopLeft = null;
        target.tvTopTitle = null;
        target.rlTopRight = null;
        target.tvBatteryBrand = null;
        target.tvBatteryModel = null;
        target.tvBatterySerial = null;
        target.tvProductDay = null;
        target.tvInstallDay = null;
        target.tvBatteryCapacity = null;
        target.tvTopRight = null;
        target.toolbar = null;
    }
}
