/*
 * Collects four vehicle fields, opens BreakRuleListActivity with them when all are filled, and
 * then closes itself. The four fields are number, type, frame number and engine. Both the back
 * area and the submit button route through onClick. Submit calls commit, which trims and checks
 * the inputs and shows a short toast instead of leaving when any of them is empty.
 */
package com.quarefen.energy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.ui.base.BaseAdapterActivity;
import com.quarefen.energy.utils.ToastUtil;

public class BreakRuleActivity extends BaseAdapterActivity implements View.OnClickListener {

    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    @InjectView(R.id.et_car_numbe)
    EditText etCarNumbe;
    @InjectView(R.id.et_car_type)
    EditText etCarType;
    @InjectView(R.id.et_car_frameno)
    EditText etCarFrameno;
    @InjectView(R.id.et_car_engine)
    EditText etCarEngine;
    @InjectView(R.id.bt_summit)
    Button btSummit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_break_rule);
        // inject must follow setContentView so the required ids can be found in the inflated
        // layout.
        ButterKnife.inject(this);
    }


    @Override
    public void initView() {
        super.initView();
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText("违章查询");
    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    public void setListener() {
        super.setListener();
        rlTopLeft.setOnClickListener(this);
        btSummit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_left:
                finish();
                break;
            case R.id.bt_summit:
                commit();
                break;
        }
    }

    /**
     * Each input is trimmed before the check, so text made only of spaces counts as empty.
     */
    private void commit() {
        String number = etCarNumbe.getText().toString().trim();
        String type = etCarType.getText().toString().trim();
        String frameno = etCarFrameno.getText().toString().trim();
        String engine = etCarEngine.getText().toString().trim();
        // All four fields are required. For example, a number of "  " trims to "" and triggers the
        // toast, and the screen stays open.
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(type) || TextUtils.isEmpty(frameno) || TextUtils.isEmpty(engine)) {
        	ToastUtil.makeText(this,"请完善资料",Toast.LENGTH_SHORT).show();
        } else {
            //跳转到违章查询结果列表
            Intent intent = new Intent(BreakRuleActivity.this, BreakRuleListActivity.class);
            // These extra keys are the names the list screen has to read, including "enigine" for
            // the engine value.
            intent.putExtra("number", number);
            intent.putExtra("type", type);
            intent.putExtra("frameno", frameno);
            intent.putExtra("enigine", engine);
            startActivity(intent);
            // Finishing removes the form from the back stack, so pressing back on the results list
            // does not return here.
            finish();
        }
    }

}
