/*
 * Shows the current user's battery details from one server request: brand, model, serial,
 * production day, install day and capacity. initData reads the saved user and calls
 * getBatteryInfo, which sends the token only when a user was found. A status 200 reply fills the
 * text views through the initView(BatteryInfoDTO) overload, while 501 and 502 show long error
 * toasts. The loading dialog is shown before the request and hidden on both reply and error.
 */
package com.quarefen.energy.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.dto.BatteryInfoDTO;
import com.quarefen.energy.dto.UserInfoDTO;
import com.quarefen.energy.net.DefaultCallBackListener;
import com.quarefen.energy.net.NetMethods;
import com.quarefen.energy.net.RequestCallBack;
import com.quarefen.energy.net.Response;
import com.quarefen.energy.ui.base.BaseAdapterActivity;
import com.quarefen.energy.utils.SPUtils;
import com.quarefen.energy.utils.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 电池信息
 *
 */
public class BatteryInfoActivity extends BaseAdapterActivity implements View.OnClickListener {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    @InjectView(R.id.tv_top_right)
    TextView tvTopRight;
    @InjectView(R.id.tv_battery_brand)
    TextView tvBatteryBrand;
    @InjectView(R.id.tv_battery_model)
    TextView tvBatteryModel;
    @InjectView(R.id.tv_battery_serial)
    TextView tvBatterySerial;
    @InjectView(R.id.tv_product_day)
    TextView tvProductDay;
    @InjectView(R.id.tv_install_day)
    TextView tvInstallDay;
    @InjectView(R.id.tv_battery_capacity)
    TextView tvBatteryCapacity;

    /**
     * Null when no member is saved. getBatteryInfo then sends nothing.
     */
    private UserInfoDTO userInfoDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_info);
        // inject must come after setContentView because it looks ids up in the inflated layout.
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        super.initView();
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText("电池信息");
        tvTopRight.setText("充电记录");

    }


    private void getBatteryInfo() {
        // Without a saved user no request is made and no dialog appears, so the text views keep
        // the text from the layout.
        if (userInfoDTO != null) {
            NetMethods netMethods = new NetMethods(this);
            // The anonymous TypeToken subclass keeps the generic type Response<BatteryInfoDTO>
            // that a class literal would lose to erasure.
            Type type = new TypeToken<Response<BatteryInfoDTO>>() {
            }.getType();
            netMethods.getBatteryInfo(userInfoDTO.getToken(), new RequestCallBack<>(new DefaultCallBackListener<BatteryInfoDTO>() {

                @Override
                public void onBefore() {
                    super.onBefore();
                    loadingDialog.show();
                }

                @Override
                public void onResponse(Response<BatteryInfoDTO> rp) {
                    super.onResponse(rp);
                    loadingDialog.hide();
                    // A 200 reply with a null body changes nothing on screen.
                    if (rp.getStatus() == 200) {
                        BatteryInfoDTO batteryInfoDTO = rp.getResponse();
                        if (batteryInfoDTO != null) {
                            //显示
                            initView(batteryInfoDTO);
                        }
                    } else if (rp.getStatus() == 501) {
                    	// Statuses other than 200, 501 and 502 get no handling here beyond what
                    	// super.onResponse does.
                    	ToastUtil.makeText(BatteryInfoActivity.this, R.string.error_user_unexist, Toast.LENGTH_LONG).show();
                    } else if (rp.getStatus() == 502) {
                        ToastUtil.makeText(BatteryInfoActivity.this, R.string.error_battery_unexist, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onError(Exception ex) {
                    // The dialog is hidden before the base error handling runs.
                    loadingDialog.hide();
                    super.onError(ex);
                }
            }, type, this));
        }
    }

    /**
     * This overload differs from the initView() override only by its parameter. It is called from
     * the reply handler, not by the base class.
     */
    private void initView(BatteryInfoDTO batteryInfoDTO) {
        if(batteryInfoDTO!=null){
            // Because + binds tighter than ?:, the value is turned into text only when it is not
            // null, and null shows as an empty string. For example, a capacity of 60 shows "60",
            // whatever type the getter returns.
            tvBatteryBrand.setText(batteryInfoDTO.getBrand()==null?"":batteryInfoDTO.getBrand()+"");
            tvBatteryCapacity.setText(batteryInfoDTO.getCapacity()==null?"":batteryInfoDTO.getCapacity()+"");
            tvBatteryModel.setText(batteryInfoDTO.getModel()==null?"":batteryInfoDTO.getModel()+"");
            tvBatterySerial.setText(batteryInfoDTO.getSerial()==null?"":batteryInfoDTO.getSerial()+"");
            tvInstallDay.setText(batteryInfoDTO.getInstall_day()==null?"":batteryInfoDTO.getInstall_day()+"");
            tvProductDay.setText(batteryInfoDTO.getProduct_day()==null?"":batteryInfoDTO.getProduct_day()+"");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The saved member is read first because getBatteryInfo needs its token.
        userInfoDTO = SPUtils.readShareMember(this);
        getBatteryInfo();
    }

    @Override
    public void setListener() {
        super.setListener();
        rlTopLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the left title-bar area is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.rl_top_left:
                finish();
                break;
        }
    }

}
