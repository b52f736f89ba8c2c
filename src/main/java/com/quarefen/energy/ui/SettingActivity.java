/*
 * Settings screen that routes taps from its top-left back slot, account rows, feedback row and
 * logout button through one onClick. onCreate inflates the layout itself and injects from that
 * root view. The fields are therefore ready before initView hides the right slot and sets the
 * title, and before setListener registers this activity on five views. Row taps choose a target
 * activity class, which is started after the switch. The back slot only finishes, and logout
 * clears the stored preferences before opening the login screen.
 */
package com.quarefen.energy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.ui.base.BaseAdapterActivity;
import com.quarefen.energy.utils.SPUtils;

public class SettingActivity extends BaseAdapterActivity implements View.OnClickListener {


    @InjectView(R.id.iv_top_left)
    ImageView ivTopLeft;
    @InjectView(R.id.tv_top_left)
    TextView tvTopLeft;
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.iv_top_right)
    ImageView ivTopRight;
    @InjectView(R.id.tv_top_right)
    TextView tvTopRight;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.ll_modify_username)
    LinearLayout llModifyUsername;
    @InjectView(R.id.ll_modify_password)
    LinearLayout llModifyPassword;
    @InjectView(R.id.tv_aboutus_des)
    TextView tvAboutusDes;
    @InjectView(R.id.ll_aboutus)
    LinearLayout llAboutus;
    @InjectView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @InjectView(R.id.bt_login_out)
    Button btLoginOut;
    private View view;
    private LayoutInflater layoutInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(this);
        // The inflated root is kept in view so that ButterKnife can search it for the annotated
        // ids.
        view = layoutInflater.inflate(R.layout.activity_setting, null);
        setContentView(view);
        ButterKnife.inject(this, view);
    }

    @Override
    public void initView() {
        rlTopRight.setVisibility(View.GONE);
        rlTopLeft.setVisibility(View.VISIBLE);
        tvTopTitle.setText(getResources().getString(R.string.action_settings));
    }

    @Override
    public void initData() {
        super.initData();

    }


    @Override
    public void setListener() {
        rlTopLeft.setOnClickListener(this);
        llFeedback.setOnClickListener(this);
        btLoginOut.setOnClickListener(this);
        llModifyPassword.setOnClickListener(this);
        llModifyUsername.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Stays null for the back slot, for logout and for any other id, because those cases
        // handle navigation themselves or do nothing. Only the three row cases start a new screen.
        Class goActivity = null;
        switch (v.getId()) {
            case R.id.rl_top_left:
                finish();
                break;
            case R.id.ll_modify_username:
                goActivity = ModifyUserInfoActivity.class;

                break;
            case R.id.ll_modify_password:
                goActivity = ModifyPWDActivity.class;

                break;
            case R.id.ll_feedback:
                goActivity = FeedBackActivity.class;
                break;
            case R.id.bt_login_out:
                loginOut();
                break;
        }
        // Started after the switch so each row case only has to choose the class; this activity
        // stays open underneath, unlike after back or logout.
        if (goActivity != null) {
            startActivity(new Intent(this, goActivity));
        }
    }

    private void loginOut() {
        //清空token等配置文件
        SPUtils.clearAll(this);
        //跳转到登录页面
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing after the login screen starts removes settings from the back stack, so Back
        // from login cannot return to this screen.
        finish();
    }
}
