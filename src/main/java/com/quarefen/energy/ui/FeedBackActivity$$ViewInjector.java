/*
 * Binds FeedBackActivity's annotated fields: the shared header views, the feedback list and the
 * add button. inject finds each required id in the source view and casts it to the field type.
 * reset nulls the same five fields, leaving the activity with no view references.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class FeedBackActivity$$ViewInjector {
    public FeedBackActivity$$ViewInjector() {
    }

    public static void inject(ButterKnife.Finder finder, final FeedBackActivity target, Object source) {
        View view = finder.findRequiredView(source, R.id.rl_top_left, "field \'rlTopLeft\'");
        target.rlTopLeft = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.tv_top_title, "field \'tvTopTitle\'");
        target.tvTopTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.rl_top_right, "field \'rlTopRight\'");
        target.rlTopRight = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.lv_feedback_list, "field \'lvFeedbackList\'");
        target.lvFeedbackList = (ListView)view;
        view = finder.findRequiredView(source, R.id.bt_add_feedback, "field \'btAddFeedback\'");
        // A Button cast is required here, so the layout's bt_add_feedback element must be a Button
        // or a subclass of it.
        target.btAddFeedback = (Button)view;
    }

    public static void reset(FeedBackActivity target) {
        target.rlTopLeft = null;
        target.tvTopTitle = null;
        target.rlTopRight = null;
        target.lvFeedbackList = null;
        target.btAddFeedback = null;
    }
}
