/*
 * Binds the eight view fields of BreakRuleActivity to their layout ids when ButterKnife.inject
 * runs. These are the title bar, four EditText inputs and the submit button. Each id is found in
 * source through the Finder, cast to the field's type and assigned. findRequiredView fails with
 * the quoted field name if the id is absent, and a cast fails if the layout has a different widget
 * there. reset nulls all eight fields so the activity drops its view references.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class BreakRuleActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.quarefen.energy.ui.BreakRuleActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
        target.rlTopLeft = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
        target.tvTopTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
        target.rlTopRight = (RelativeLayout) view;
        // The four input fields must be EditText in the layout, because commit reads their text
        // through getText.
        view = finder.findRequiredView(source, R.id.et_car_numbe, "field 'etCarNumbe'");
        target.etCarNumbe = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_car_type, "field 'etCarType'");
        target.etCarType = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_car_frameno, "field 'etCarFrameno'");
        target.etCarFrameno = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_car_engine, "field 'etCarEngine'");
        target.etCarEngine = (EditText) view;
        // btSummit is cast to Button. Its clicks reach onClick and from there commit.
        view = finder.findRequiredView(source, R.id.bt_summit, "field 'btSummit'");
        target.btSummit = (Button) view;
    }

    public static void reset(com.quarefen.energy.ui.BreakRuleActivity target) {
        target.rlTopLeft = null;
        target.tvTopTitle = null;
        target.rlTopRight = null;
        target.etCarNumbe = null;
        target.etCarType = null;
        target.etCarFrameno = null;
        target.etCarEngine = null;
        target.btSummit = null;
    }
}
