/*
 * Binds the five views of the alarm list screen onto the activity's package-visible fields, and
 * clears them again. inject finds each required id in the given source through the ButterKnife
 * Finder and casts it, taking the refresh view as a SwipeRefreshLayout. reset nulls the same five
 * fields so the activity stops holding its views.
 */
package com.quarefen.energy.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class CarAlertActvity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.quarefen.energy.ui.CarAlertActvity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
        target.rlTopLeft = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
        target.tvTopTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
        target.rlTopRight = (RelativeLayout) view;
        // If the layout holds a view of another type under this id, the cast fails with a
        // ClassCastException.
        view = finder.findRequiredView(source, R.id.lv_alermlist, "field 'lvAlermlist'");
        target.lvAlermlist = (ListView) view;
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
        target.refreshView = (SwipeRefreshLayout) view;
    }

    public static void reset(com.quarefen.energy.ui.CarAlertActvity target)
    {
        target.rlTopLeft = null;
        target.tvTopTitle = null;
        target.rlTopRight = null;
        target.lvAlermlist = null;
        target.refreshView = null;
    }
}
