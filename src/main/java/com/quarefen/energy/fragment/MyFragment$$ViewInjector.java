/*
 * Binds the fourteen annotated view fields of MyFragment to views found in an inflated layout, and
 * clears them again. ButterKnife.inject(this, view) in MyFragment.onCreateView leads to inject
 * here, and ButterKnife.reset(this) in onDestroyView leads to reset. The fields are therefore
 * non-null only between those two calls. Each id and cast type here must match the matching
 * @InjectView declaration in MyFragment.
 */
package com.quarefen.energy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class MyFragment$$ViewInjector {
  /**
   * Looks up each id under source and casts the view to the field's declared type.
   * findRequiredView fails with the quoted field description when the id is absent from the
   * layout. The cast throws ClassCastException if the layout uses a different widget class, so a
   * layout change must be mirrored here and in MyFragment.
   */
  public static void inject(ButterKnife.Finder finder, final MyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.me_img_headview, "field 'meImgHeadview'");
    target.meImgHeadview = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_me_realName, "field 'tvMeRealName'");
    target.tvMeRealName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_me_phoneNumber, "field 'tvMePhoneNumber'");
    target.tvMePhoneNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_header, "field 'rlHeader'");
    target.rlHeader = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_record_des, "field 'tvRecordDes'");
    target.tvRecordDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_record, "field 'llRecord'");
    target.llRecord = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_coupons_des, "field 'tvCouponsDes'");
    target.tvCouponsDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon'");
    target.llCoupon = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_sign_des, "field 'tvSignDes'");
    target.tvSignDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_sign, "field 'llSign'");
    target.llSign = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_pin_des, "field 'tvPinDes'");
    target.tvPinDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_pinsetting, "field 'llPinsetting'");
    target.llPinsetting = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_carinfo, "field 'llCarinfo'");
    target.llCarinfo = (LinearLayout) view;
  }

  /**
   * Sets every bound field back to null so the fragment holds no views once its view is destroyed.
   * Code that can run later, such as the photo receiver, must check for null before touching a
   * field.
   */
  public static void reset(MyFragment target) {
    target.ivHeader = null;
    target.meImgHeadview = null;
    target.tvMeRealName = null;
    target.tvMePhoneNumber = null;
    target.rlHeader = null;
    target.tvRecordDes = null;
    target.llRecord = null;
    target.tvCouponsDes = null;
    target.llCoupon = null;
    target.tvSignDes = null;
    target.llSign = null;
    target.tvPinDes = null;
    target.llPinsetting = null;
    target.llCarinfo = null;
  }
}
