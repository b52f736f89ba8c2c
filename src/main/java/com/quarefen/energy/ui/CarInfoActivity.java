/*
 * Shows the signed-in user's car record and lets the top-right button open the edit screen.
 * initData reads the stored user, and getCarInfo sends that user's token each time the screen
 * resumes. A 200 reply stores the record in carInfoDTO and reruns initView to fill the text
 * fields. onClick and modifyCarInfo then read that shared carInfoDTO, so the edit screen receives
 * whatever the last successful load produced, or null if nothing has loaded.
 */
package com.quarefen.energy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.dto.CarInfoDTO;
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

/***
 * 车辆信息界面
 *
 */
public class CarInfoActivity extends BaseAdapterActivity implements
		View.OnClickListener {

	@InjectView(R.id.rl_top_left)
	RelativeLayout rlTopLeft;
	@InjectView(R.id.tv_top_title)
	TextView tvTopTitle;
	@InjectView(R.id.tv_top_right)
	TextView tvTopRight;
	@InjectView(R.id.rl_top_right)
	RelativeLayout rlTopRight;
	@InjectView(R.id.tv_plateno)
	TextView tvPlateno;
	@InjectView(R.id.tv_ownername)
	TextView tvOwnername;
	@InjectView(R.id.tv_identity)
	TextView tvIdentity;
	@InjectView(R.id.tv_phone)
	TextView tvPhone;
	@InjectView(R.id.tv_brand)
	TextView tvBrand;
	@InjectView(R.id.tv_cartype)
	TextView tvCartype;

	@InjectView(R.id.tv_engineno)
	TextView tvEngineno;
	@InjectView(R.id.tv_frameno)
	TextView tvFrameno;
	@InjectView(R.id.tv_kilometer)
	TextView tvKilometer;
	@InjectView(R.id.tv_purchaseday)
	TextView tvPurchaseday;
	@InjectView(R.id.tv_checkday)
	TextView tvCheckday;

	private View view;
	private UserInfoDTO userInfoDTO;
	private CarInfoDTO carInfoDTO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = LayoutInflater.from(this)
				.inflate(R.layout.activity_carinfo, null);
		setContentView(view);
		// The root view is inflated explicitly so the same view can be handed to ButterKnife,
		// which fills the annotated fields. None of those fields may be touched before this call.
		ButterKnife.inject(this, view);
	}

	@Override
	public void initView() {
		// Also rerun after each successful load. Without a record the right button reads 添加. With
		// one it reads 修改, and each field is filled only when its getter is non-null, so a null
		// value leaves whatever text that view already showed.
		super.initView();
		rlTopLeft.setVisibility(View.VISIBLE);
		tvTopTitle.setText(R.string.car_info);
		if (carInfoDTO != null) {
			tvTopRight.setText("修改");
			tvPlateno.setText(carInfoDTO.getPlateno() + "");
			if (carInfoDTO.getBrand() != null)
				tvBrand.setText(carInfoDTO.getBrand() + "");
			if (carInfoDTO.getCartype() != null)
				tvCartype.setText(carInfoDTO.getCartype() + "");
			if (carInfoDTO.getCheckday() != null)
				tvCheckday.setText(carInfoDTO.getCheckday() + "");
			if (carInfoDTO.getFrameno() != null)
				tvFrameno.setText(carInfoDTO.getFrameno() + "");
			if (carInfoDTO.getIdentity() != null)
				tvIdentity.setText(carInfoDTO.getIdentity() + "");
			if (carInfoDTO.getKilometer() != null)
				tvKilometer.setText(carInfoDTO.getKilometer() + "");
			if (carInfoDTO.getOwnername() != null)
				tvOwnername.setText(carInfoDTO.getOwnername() + "");
			if (carInfoDTO.getPhone() != null)
				tvPhone.setText(carInfoDTO.getPhone() + "");
			if (carInfoDTO.getPurchaseday() != null)
				tvPurchaseday.setText(carInfoDTO.getPurchaseday() + "");
			if (carInfoDTO.getEngineno() != null)
				tvEngineno.setText(carInfoDTO.getEngineno() + "");
		} else {
			tvTopRight.setText("添加");
		}
	}

	@Override
	public void initData() {
		super.initData();
		// getCarInfo sends nothing while userInfoDTO or its token is null, so this must have run
		// before the request in onResume.
		userInfoDTO = SPUtils.readShareMember(this);
	}

	@Override
	public void setListener() {
		super.setListener();
		rlTopLeft.setOnClickListener(this);
		rlTopRight.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The record is fetched again every time the activity comes back to the front, including
		// after the screen opened by modifyCarInfo finishes.
		getCarInfo();
	}

	private void getCarInfo() {
		if (null != userInfoDTO && null != userInfoDTO.getToken()) {
			NetMethods netMethods = new NetMethods(this);
			// The TypeToken keeps the full generic type Response<CarInfoDTO>, which erasure would
			// otherwise lose, so the reply can be parsed into that type.
			Type type = new TypeToken<Response<CarInfoDTO>>() {
			}.getType();
			netMethods.getCarInfo(userInfoDTO.getToken(),
					new RequestCallBack<CarInfoDTO>(
							new DefaultCallBackListener<CarInfoDTO>() {

								@Override
								public void onBefore() {
									super.onBefore();
									loadingDialog.show();
								}

								@Override
								public void onResponse(Response<CarInfoDTO> rp) {
									super.onResponse(rp);
									loadingDialog.hide();
									// Only status 200 replaces carInfoDTO. Status 501 shows the
									// user-missing message and 502 the car-info-missing message.
									// Any other status only closes the dialog, and the previous
									// record stays on screen.
									if (rp.getStatus() == 200) {
										carInfoDTO = rp.getResponse();
										initView();
									} else if (rp.getStatus() == 501) {
										ToastUtil.makeText(CarInfoActivity.this,
												R.string.error_user_unexist,
												Toast.LENGTH_LONG).show();
									} else if (rp.getStatus() == 502) {
										ToastUtil.makeText(CarInfoActivity.this,
												R.string.error_carinfo_unexist,
												Toast.LENGTH_LONG).show();
									}

								}

								@Override
								public void onError(Exception ex) {
									super.onError(ex);
									// An error only closes the dialog; the fields keep their
									// earlier contents.
									loadingDialog.hide();
								}
							}, type, this));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_top_left:
			finish();
			break;
		case R.id.rl_top_right:
			modifyCarInfo();
			break;

		default:
			break;
		}

	}

	/***
	 * 修改车辆信息
	 */
	private void modifyCarInfo() {
		// The same target screen opens for both adding and editing. carInfoDTO is null when
		// nothing has loaded, which is the case where the button reads 添加.
		Intent intent = new Intent(this, ModifyCarInfoActivity.class);
		intent.putExtra("carinfo", carInfoDTO);
		startActivity(intent);
	}
}
