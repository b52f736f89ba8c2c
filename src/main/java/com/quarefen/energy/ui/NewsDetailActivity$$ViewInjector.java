/*
 * Binds the six views of NewsDetailActivity: inject finds each required id in source and assigns
 * it, cast, to the target's field, and reset nulls the same fields. The lookups only succeed once
 * the layout has been set as content.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class NewsDetailActivity$$ViewInjector {
    public NewsDetailActivity$$ViewInjector() {
    }

    /**
     * Stops on the first id absent from the layout, with the quoted field name in the error.
     */
    public static void inject(ButterKnife.Finder finder, final NewsDetailActivity target, Object source) {
        View view = finder.findRequiredView(source, R.id.rl_top_left, "field \'rlTopLeft\'");
        target.rlTopLeft = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.tv_top_title, "field \'tvTopTitle\'");
        target.tvTopTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.rl_top_right, "field \'rlTopRight\'");
        target.rlTopRight = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'");
        target.tvTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_content, "field \'tvContent\'");
        target.tvContent = (TextView)view;
        view = finder.findRequiredView(source, R.id.iv_news, "field \'ivNews\'");
        target.ivNews = (ImageView)view;
    }

    /**
     * Keep in step with inject so no view outlives the binding.
     */
    public static void reset(NewsDetailActivity target) {
        target.rlTopLeft = null;
        target.tvTopTitle = null;
        target.rlTopRight = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.ivNews = null;
    }
}
