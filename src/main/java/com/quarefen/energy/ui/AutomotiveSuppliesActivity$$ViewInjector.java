/*
 * Binds the five view fields of AutomotiveSuppliesActivity to their layout ids when
 * ButterKnife.inject runs, and reset sets them all back to null. inject looks up each id in source
 * through the Finder, casts the view to the field's type and assigns it. findRequiredView fails
 * with the quoted field name when the id is absent, and a cast fails when the layout holds a
 * different widget type at that id.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;
import com.quarefen.energy.views.RefreshLayout;

public class AutomotiveSuppliesActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.quarefen.energy.ui.AutomotiveSuppliesActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
        target.rlTopLeft = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
        target.tvTopTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
        target.rlTopRight = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.lv_repair_serice, "field 'lvRepairSerice'");
        target.lvRepairSerice = (ListView) view;
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
        // refreshView is cast to RefreshLayout, which the activity also registers as a
        // SwipeRefreshLayout refresh listener and a load listener.
        target.refreshView = (RefreshLayout) view;
    }

    /**
     * Clears every field that inject set, so the activity stops holding the views.
     */
    public static void reset(com.quarefen.energy.ui.AutomotiveSuppliesActivity target) {
        target.rlTopLeft = null;
        target.tvTopTitle = null;
        target.rlTopRight = null;
        target.lvRepairSerice = null;
        target.refreshView = null;
    }
}
