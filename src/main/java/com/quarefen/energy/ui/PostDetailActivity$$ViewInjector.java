/*
 * Binds PostDetailActivity's title bar, author header, text, photo grid and praise count to its
 * fields. inject finds each id in source and casts the view to the field's type, including the
 * project's NoScrollGridView, and reset nulls all eight. The lookups need the content layout to be
 * in place.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;
import com.quarefen.energy.views.NoScrollGridView;

public class PostDetailActivity$$ViewInjector {
    public PostDetailActivity$$ViewInjector() {
    }

    /**
     * The first missing id stops binding with an error that names the field, and a view of a class
     * other than the field's fails at its cast.
     */
    public static void inject(ButterKnife.Finder finder, final PostDetailActivity target, Object source) {
        View view = finder.findRequiredView(source, R.id.rl_top_left, "field \'rlTopLeft\'");
        target.rlTopLeft = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.tv_top_title, "field \'tvTopTitle\'");
        target.tvTopTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.rl_top_right, "field \'rlTopRight\'");
        target.rlTopRight = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.iv_header, "field \'ivHeader\'");
        target.ivHeader = (ImageView)view;
        view = finder.findRequiredView(source, R.id.tv_nickname, "field \'tvNickname\'");
        target.tvNickname = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_text, "field \'tvText\'");
        target.tvText = (TextView)view;
        view = finder.findRequiredView(source, R.id.gv_post_iamges, "field \'gvPostIamges\'");
        target.gvPostIamges = (NoScrollGridView)view;
        view = finder.findRequiredView(source, R.id.tv_praise_count, "field \'tvPraiseCount\'");
        target.tvPraiseCount = (TextView)view;
    }

    /**
     * Must list exactly the fields that inject sets, so none keeps a view alive.
     */
    public static void reset(PostDetailActivity target) {
        target.rlTopLeft = null;
        target.tvTopTitle = null;
        target.rlTopRight = null;
        target.ivHeader = null;
        target.tvNickname = null;
        target.tvText = null;
        target.gvPostIamges = null;
        target.tvPraiseCount = null;
    }
}
