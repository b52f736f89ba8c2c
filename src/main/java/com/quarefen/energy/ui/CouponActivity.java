/*
 * Shows the coupon screen, whose only control is a back button. onCreate sets the layout and then
 * binds the annotated fields; initView shows the back button, hides the right one and sets the
 * title; setListener sends back-button clicks to onClick, which closes the screen.
 */
package com.quarefen.energy.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.ui.base.BaseAdapterActivity;

/**
 * 优惠券：没有获取优惠券的接口，只显示“暂无优惠券”。
 */
public class CouponActivity extends BaseAdapterActivity implements View.OnClickListener {
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // Must run after setContentView, because the lookups search the content view and a missing
        // id makes the binding throw.
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        super.initView();
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText("优惠券");
    }

    @Override
    public void setListener() {
        super.setListener();
        rlTopLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered, so no other id reaches this switch.
        switch (v.getId()) {
            case R.id.rl_top_left:
                finish();
                break;
        }
    }
}
