/*
 * Collects a car type and a sex filter and opens the nearby-driver search with them. Tapping the
 * car type label or icon starts SelectCarBrandActicity for a result, and onActivityResult writes
 * the picked brand into tvCarType. Tapping a sex label checks its radio button, and the group's
 * listener turns the checked button into sexStr. The search button then passes tvCarType's text as
 * "type" and sexStr as "sex" to SerachPersonActivity.
 */
package com.quarefen.energy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.ui.base.BaseAdapterActivity;

/**
 * Description:发现同城车友
 */
public class SerachPersonFirstActivity extends BaseAdapterActivity implements View.OnClickListener {
    /**
     * Matches the car brand picker's reply in onActivityResult.
     */
    private static final int REQUEST_CODE = 100;
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    @InjectView(R.id.tv_car_type)
    TextView tvCarType;
    @InjectView(R.id.tv_woman)
    TextView tvWoman;
    @InjectView(R.id.tv_man)
    TextView tvMan;
    @InjectView(R.id.iv_select_car)
    ImageView ivSelectCar;
    @InjectView(R.id.rb_women)
    RadioButton rbWomen;
    @InjectView(R.id.rb_man)
    RadioButton rbMan;
    @InjectView(R.id.rp_sex)
    RadioGroup rpSex;
    @InjectView(R.id.bt_serach)
    Button btSerach;
    /**
     * Stays "0" until a radio button is checked; no branch below sets it back to "0".
     */
    private String sexStr = "0"; //2 女性 1 男性 0 全部性别

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serachperson_first);
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        super.initView();
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText("附近车友");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void setListener() {
        super.setListener();
        rlTopLeft.setOnClickListener(this);
        btSerach.setOnClickListener(this);
        tvCarType.setOnClickListener(this);
        ivSelectCar.setOnClickListener(this);
        tvMan.setOnClickListener(this);
        tvWoman.setOnClickListener(this);

        rpSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Uses the group's current selection; a check made through the tv_woman or tv_man
                // labels lands here too.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_women:
                        sexStr = "2";
                        break;
                    case R.id.rb_man:
                        sexStr = "1";
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_car_type:
                //选择车型
                selectCarType();
                break;
            case R.id.iv_select_car:
                //选择车型
                selectCarType();
                break;
            case R.id.tv_woman:
                //选择女生
                rbWomen.setChecked(true);
                break;
            case R.id.tv_man:
                //选择男生
                rbMan.setChecked(true);
                break;
            case R.id.bt_serach:
                searchPerson();
                break;
            case R.id.rl_top_left:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 选择车型
     */
    private void selectCarType() {
        Intent intent = new Intent(this, SelectCarBrandActicity.class);
        // The reply arrives in onActivityResult with this request code.
        startActivityForResult(intent, REQUEST_CODE);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's RESULT_OK counts; a back press there leaves tvCarType unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (data.hasExtra("car_brand")) {
                String carBrand = data.getStringExtra("car_brand");
                // Appending "" turns a null extra into the text "null".
                tvCarType.setText(carBrand + "");
            }
        }
    }

    /**
     * 搜索车友
     */
    private void searchPerson() {
        // Whatever tvCarType shows is sent, trimmed, whether or not a brand was picked.
        String carType = tvCarType.getText().toString().trim();
        Intent intent = new Intent(this, SerachPersonActivity.class);
        intent.putExtra("type", carType);
        // Example: after tapping the man label, sexStr is "1" and SerachPersonActivity receives
        // sex "1".
        intent.putExtra("sex", sexStr);
        startActivity(intent);
    }


}
