/*
 * Settings menu screen that opens either the user-info editor or the car-info editor. onCreate
 * inflates activity_userinfo_setting and injects the views. The base class's onStart then runs
 * initView, which shows the left back area and sets the userinfo_text title, and setListener,
 * which routes clicks on the back area and both rows to onClick. Each row starts its editor with
 * the base class's slide-in transition, and the back area finishes this screen.
 */
package com.quarefen.energy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.ui.base.BaseAdapterActivity;

public class UserInfoSetting extends BaseAdapterActivity implements View.OnClickListener {
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    @InjectView(R.id.ll_userinfo_setting)
    LinearLayout llUserinfoSetting;
    @InjectView(R.id.ll_carinfo_setting)
    LinearLayout llCarinfoSetting;
    private LayoutInflater layoutInflater;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(this);
        // Injection targets this inflated view, so every @InjectView id must exist in this layout
        // or inject throws.
        view = layoutInflater.inflate(R.layout.activity_userinfo_setting, null);
        setContentView(view);
        ButterKnife.inject(this, view);
    }

    @Override
    public void initView() {
        super.initView();
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText(R.string.userinfo_text);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void setListener() {
        super.setListener();
        rlTopLeft.setOnClickListener(this);
        llUserinfoSetting.setOnClickListener(this);
        llCarinfoSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Only the three views registered in setListener send clicks here.
        switch (view.getId()) {
            case R.id.ll_userinfo_setting:
                startActivity(new Intent(this, ModifyUserInfoActivity.class));
                break;
            case R.id.ll_carinfo_setting:
                startActivity(new Intent(this, ModifyCarInfoActivity.class));
                break;
            case R.id.rl_top_left:
                finish();
                break;
        }
    }
}
