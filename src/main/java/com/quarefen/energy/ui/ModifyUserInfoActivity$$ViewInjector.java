/*
 * Binds the views of ModifyUserInfoActivity: inject looks up each required view by its id in
 * source and stores it, cast, into the matching package-private field of the target, and reset
 * sets those same fields back to null. The activity calls ButterKnife.inject right after
 * setContentView, which is when these lookups can succeed.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class ModifyUserInfoActivity$$ViewInjector {
    public ModifyUserInfoActivity$$ViewInjector() {
    }

    /**
     * A missing id makes findRequiredView fail with an error carrying the quoted field
     * description, and a view of another class fails at its cast, so layout and field types must
     * agree.
     */
    public static void inject(ButterKnife.Finder finder, final ModifyUserInfoActivity target, Object source) {
        View view = finder.findRequiredView(source, R.id.rl_top_left, "field \'rlTopLeft\'");
        target.rlTopLeft = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.tv_top_title, "field \'tvTopTitle\'");
        target.tvTopTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.rl_top_right, "field \'rlTopRight\'");
        target.rlTopRight = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.rp_sex, "field \'rpSex\'");
        target.rpSex = (RadioGroup)view;
        view = finder.findRequiredView(source, R.id.et_interest, "field \'etInterest\'");
        target.etInterest = (EditText)view;
        view = finder.findRequiredView(source, R.id.rb_satisfied, "field \'rbSatisfied\'");
        target.rbSatisfied = (RatingBar)view;
        view = finder.findRequiredView(source, R.id.et_sign, "field \'etSign\'");
        target.etSign = (EditText)view;
        view = finder.findRequiredView(source, R.id.bt_submit, "field \'btSubmit\'");
        target.btSubmit = (Button)view;
    }

    /**
     * Clears every field that inject sets; a field added there belongs here too.
     */
    public static void reset(ModifyUserInfoActivity target) {
        target.rlTopLeft = null;
        target.tvTopTitle = null;
        target.rlTopRight = null;
        target.rpSex = null;
        target.etInterest = null;
        target.rbSatisfied = null;
        target.etSign = null;
        target.btSubmit = null;
    }
}
