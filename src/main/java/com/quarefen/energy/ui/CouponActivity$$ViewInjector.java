/*
 * Binds CouponActivity's three header views: inject finds each id in source through the Finder and
 * casts the view into the matching field, and reset nulls those fields so the views can be
 * released.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class CouponActivity$$ViewInjector {
    public CouponActivity$$ViewInjector() {
    }

    /**
     * findRequiredView throws when an id is absent, using the given string to name the field in
     * the error.
     */
    public static void inject(ButterKnife.Finder finder, final CouponActivity target, Object source) {
        View view = finder.findRequiredView(source, R.id.rl_top_left, "field \'rlTopLeft\'");
        target.rlTopLeft = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.tv_top_title, "field \'tvTopTitle\'");
        target.tvTopTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.rl_top_right, "field \'rlTopRight\'");
        target.rlTopRight = (RelativeLayout)view;
    }

    /**
     * Clears exactly the fields that inject sets, so a field added to one must also be added to
     * the other.
     */
    public static void reset(CouponActivity target) {
        target.rlTopLeft = null;
        target.tvTopTitle = null;
        target.rlTopRight = null;
    }
}
