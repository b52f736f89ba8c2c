/*
 * Binds the five views of the violation record screen from an inflated layout onto the activity's
 * package-visible fields, and clears them again. inject looks each view up by resource id through
 * the ButterKnife Finder and casts it to the field's declared type. reset sets the same five
 * fields to null so the activity no longer holds the views.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;
import com.quarefen.energy.views.RefreshLayout;

public class BreakRuleListActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.quarefen.energy.ui.BreakRuleListActivity target, Object source)
    {
        View view;
        // The quoted field name is the description the Finder puts into its error when a required
        // id is missing from the source.
        view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
        target.rlTopLeft = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
        target.tvTopTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
        target.rlTopRight = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.lv_breakrules, "field 'lvBreakrules'");
        target.lvBreakrules = (ListView) view;
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
        target.refreshView = (RefreshLayout) view;
    }

    public static void reset(com.quarefen.energy.ui.BreakRuleListActivity target)
    {
        target.rlTopLeft = null;
        target.tvTopTitle = null;
        target.rlTopRight = null;
        target.lvBreakrules = null;
        target.refreshView = null;
    }
}
