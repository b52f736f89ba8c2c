/*
 * Shows the stored user's name and avatar on a profile tab and routes taps on its rows to other
 * screens. Views are bound in onCreateView and released in onDestroyView. In between, onResume
 * fills them from the saved member record through getUserInfo. The token read there decides
 * whether a tap opens the chosen screen or the login screen. A local broadcast receiver,
 * registered in initData and unregistered in onDestroy, outlives individual views and swaps in a
 * new avatar only while a view exists.
 */
package com.quarefen.energy.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.Constant;
import com.quarefen.energy.R;
import com.quarefen.energy.dto.UserInfoDTO;
import com.quarefen.energy.ui.CarInfoActivity;
import com.quarefen.energy.ui.CouponActivity;
import com.quarefen.energy.ui.LoginActivity;
import com.quarefen.energy.ui.UserInfoSetting;
import com.quarefen.energy.ui.base.BaseAdapterFragment;
import com.quarefen.energy.utils.ImageUpload;
import com.quarefen.energy.utils.LocalBroadcastManagerProxy;
import com.quarefen.energy.utils.SPUtils;
import com.squareup.picasso.Picasso;

public class MyFragment extends BaseAdapterFragment implements View.OnClickListener {


    @InjectView(R.id.iv_header)
    ImageView ivHeader;
    @InjectView(R.id.me_img_headview)
    ImageView meImgHeadview;
    @InjectView(R.id.tv_me_realName)
    TextView tvMeRealName;
    @InjectView(R.id.tv_me_phoneNumber)
    TextView tvMePhoneNumber;
    @InjectView(R.id.rl_header)
    RelativeLayout rlHeader;
    @InjectView(R.id.tv_record_des)
    TextView tvRecordDes;
    @InjectView(R.id.ll_record)
    LinearLayout llRecord;
    @InjectView(R.id.tv_coupons_des)
    TextView tvCouponsDes;
    @InjectView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @InjectView(R.id.tv_sign_des)
    TextView tvSignDes;
    @InjectView(R.id.ll_sign)
    LinearLayout llSign;
    @InjectView(R.id.tv_pin_des)
    TextView tvPinDes;
    @InjectView(R.id.ll_pinsetting)
    LinearLayout llPinsetting;
    @InjectView(R.id.ll_carinfo)
    LinearLayout llCarinfo;
    private UserInfoDTO userInfoDTO;
    /**
     * Null means no stored member. getUserInfo refreshes it on every resume, and onClick reads it
     * to decide between the chosen screen and login.
     */
    private String token;
    /**
     * Kept so that onDestroy unregisters the same instance that initData registered.
     */
    private PhotoBroatcastReceiver photoBroadcastReceiver;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, R.layout.fragment_my);
        // Fills the @InjectView fields from this view; they stay null until this call.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        photoBroadcastReceiver = new PhotoBroatcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.RECEIVER_PHOTO);
        // Constructed with mActivity just before the static registerReceiver call, and not kept.
        new LocalBroadcastManagerProxy(mActivity);
        LocalBroadcastManagerProxy.registerReceiver(photoBroadcastReceiver,intentFilter);

    }

    public class PhotoBroatcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String headImg = intent.getStringExtra("headImg");
            // 切到其他标签后视图已释放（ivHeader 为 null），回到本页时 onResume 读取新头像
            if (ivHeader != null) Picasso.with(mActivity).load(headImg).into(ivHeader);
        }
    }

    /**
     * Rereads the saved member on each call rather than caching it, so changes made in other
     * screens show up. A non-empty nickname wins over the username; for example, an empty nickname
     * with username "alice" shows "alice". A null record clears token, which makes onClick send
     * every tap to login.
     */
    private void getUserInfo() {
        userInfoDTO = SPUtils.readShareMember(mActivity);
        if (userInfoDTO != null) {
            token = userInfoDTO.getToken();
            if(!TextUtils.isEmpty(userInfoDTO.getNickname())){
                tvMeRealName.setText("" +userInfoDTO.getNickname());
            }else {
                tvMeRealName.setText(userInfoDTO.getUsername());
            }

            if(!TextUtils.isEmpty(userInfoDTO.getHeadurl())){
                Picasso.with(mActivity).load(userInfoDTO.getHeadurl()).into(ivHeader);
            }else {
                // 没有头像时显示默认头像
                ivHeader.setImageDrawable(null);
            }

        } else {
            token = null;
            // 未登录：显示布局里的未登录名称和默认头像
            tvMeRealName.setText("未登录");
            ivHeader.setImageDrawable(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so that a login, logout or profile edit made in another activity is
        // visible when the user returns to this tab.
        getUserInfo();
        if (Constant.FLUSH_USERINFO) {
            // 刷新用户信息
            initUserInfo();
        }
    }

    private void initUserInfo() {

    }

    @Override
    public void setListener() {
        // All five rows share onClick, which tells them apart by view id.
        llRecord.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        llCarinfo.setOnClickListener(this);
        meImgHeadview.setOnClickListener(this);
        rlHeader.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields but leaves the receiver registered; its null check on ivHeader
        // covers this gap.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the receiver lives for the whole fragment,
        // not just one view.
        LocalBroadcastManagerProxy.unregisterReceiver(photoBroadcastReceiver);

    }

    @Override
    public void onClick(View view) {
        // Worked cases: a logged-out tap on ll_carinfo first picks CarInfoActivity, which the
        // token check below replaces with LoginActivity. A logged-in tap on me_img_headview opens
        // the upload dialog and leaves the target null.
        Class targetActivity = null;
        switch (view.getId()) {
            case R.id.rl_header:
                targetActivity = UserInfoSetting.class;
                break;
            case R.id.me_img_headview:
                if(token != null){
                    ImageUpload.showDialog(mActivity);
                }
                break;
            case R.id.ll_carinfo:
                targetActivity = CarInfoActivity.class;
                break;
            case R.id.ll_coupon:
                targetActivity = CouponActivity.class;
                break;
        }

        // 未登录时任何点击都跳转到登录页
        if (token == null) {
            targetActivity = LoginActivity.class;
        }

        // A null target means no navigation. This happens for the avatar dialog and for any id
        // without a case while logged in.
        if (targetActivity != null) {
            startActivity(new Intent(mActivity, targetActivity));
        }
    }
}
