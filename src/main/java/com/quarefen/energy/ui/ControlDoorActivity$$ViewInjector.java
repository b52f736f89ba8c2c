/*
 * Binds ControlDoorActivity's annotated view fields. inject finds each required id in the given
 * source, which here is the inflated content view, and casts the result to the field's widget
 * type. reset sets the same five fields back to null. If an id is missing, ButterKnife's
 * findRequiredView fails, and the quoted text names the field it could not fill.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class ControlDoorActivity$$ViewInjector {
    public ControlDoorActivity$$ViewInjector() {
    }

    public static void inject(ButterKnife.Finder finder, final ControlDoorActivity target, Object source) {
        View view = finder.findRequiredView(source, R.id.rl_top_left, "field \'rlTopLeft\'");
        target.rlTopLeft = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.tv_top_title, "field \'tvTopTitle\'");
        target.tvTopTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.rl_top_right, "field \'rlTopRight\'");
        target.rlTopRight = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.cb_opendoor, "field \'cbOpendoor\'");
        target.cbOpendoor = (CheckBox)view;
        view = finder.findRequiredView(source, R.id.cb_closedoor, "field \'cbClosedoor\'");
        target.cbClosedoor = (CheckBox)view;
    }

    public static void reset(ControlDoorActivity target) {
        target.rlTopLeft = null;
        target.tvTopTitle = null;
        target.rlTopRight = null;
        target.cbOpendoor = null;
        target.cbClosedoor = null;
    }
}
