/*
 * Binds ExamineCarActivity's six annotated view fields. inject looks up each required id in the
 * source view and casts it to the declared widget type, and reset nulls the same fields. The
 * header fields match the other screens, while the list, progress view and fault-count text are
 * specific to this layout.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;
import com.quarefen.energy.views.ProgressView;

public class ExamineCarActivity$$ViewInjector {
    public ExamineCarActivity$$ViewInjector() {
    }

    public static void inject(ButterKnife.Finder finder, final ExamineCarActivity target, Object source) {
        View view = finder.findRequiredView(source, R.id.rl_top_left, "field \'rlTopLeft\'");
        target.rlTopLeft = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.tv_top_title, "field \'tvTopTitle\'");
        target.tvTopTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.rl_top_right, "field \'rlTopRight\'");
        target.rlTopRight = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.lv_examine_result, "field \'lvExamineResult\'");
        target.lvExamineResult = (ListView)view;
        view = finder.findRequiredView(source, R.id.progress_view, "field \'progressView\'");
        // ProgressView is the app's own view class, so the layout's progress_view element must be
        // that class for this cast to succeed.
        target.progressView = (ProgressView)view;
        view = finder.findRequiredView(source, R.id.tv_error_num, "field \'tvErrorNum\'");
        target.tvErrorNum = (TextView)view;
    }

    public static void reset(ExamineCarActivity target) {
        target.rlTopLeft = null;
        target.tvTopTitle = null;
        target.rlTopRight = null;
        target.lvExamineResult = null;
        target.progressView = null;
        target.tvErrorNum = null;
    }
}
