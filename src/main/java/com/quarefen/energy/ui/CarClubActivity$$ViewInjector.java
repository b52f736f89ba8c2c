/*
 * Binds the nine views of the car club screen onto the activity's package-visible fields: the
 * header, plus the friend list, person search and post list entries with their text labels. inject
 * looks each id up in the source through the ButterKnife Finder and casts it to the field's type.
 * The layout must therefore contain every one of these ids with a matching view class. reset sets
 * all nine fields back to null, releasing the activity's references to the views.
 */
package com.quarefen.energy.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class CarClubActivity$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.quarefen.energy.ui.CarClubActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.rl_top_left, "field 'rlTopLeft'");
        target.rlTopLeft = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
        target.tvTopTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_top_right, "field 'rlTopRight'");
        target.rlTopRight = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_friend_list, "field 'tvFriendList'");
        target.tvFriendList = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_friend_list, "field 'llFriendList'");
        target.llFriendList = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_coupons_des, "field 'tvCouponsDes'");
        target.tvCouponsDes = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_serach_person, "field 'llSerachPerson'");
        target.llSerachPerson = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_sign_des, "field 'tvSignDes'");
        target.tvSignDes = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_post_list, "field 'llPostList'");
        target.llPostList = (LinearLayout) view;
    }

    /**
     * reset undoes inject field by field, and after it any call made through these fields throws a
     * NullPointerException.
     */
    public static void reset(com.quarefen.energy.ui.CarClubActivity target)
    {
        target.rlTopLeft = null;
        target.tvTopTitle = null;
        target.rlTopRight = null;
        target.tvFriendList = null;
        target.llFriendList = null;
        target.tvCouponsDes = null;
        target.llSerachPerson = null;
        target.tvSignDes = null;
        target.llPostList = null;
    }
}
