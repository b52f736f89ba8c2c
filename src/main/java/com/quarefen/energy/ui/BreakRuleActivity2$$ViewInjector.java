/*
 * Binds the WebView and the three title-bar views of BreakRuleActivity2 to their layout ids when
 * ButterKnife.inject runs. It casts each found view to the field's type, and findRequiredView
 * fails with the quoted field name if an id is missing. reset nulls all four fields.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class BreakRuleActivity2$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.quarefen.energy.ui.BreakRuleActivity2 target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wb_breakrules, "field 'wbBreakrules'");
        target.wbBreakrules = (WebView) view;
        view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
        target.rlTopLeft = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
        target.tvTopTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
        target.rlTopRight = (RelativeLayout) view;
    }

    public static void reset(com.quarefen.energy.ui.BreakRuleActivity2 target) {
        target.wbBreakrules = null;
        target.rlTopLeft = null;
        target.tvTopTitle = null;
        target.rlTopRight = null;
    }
}
