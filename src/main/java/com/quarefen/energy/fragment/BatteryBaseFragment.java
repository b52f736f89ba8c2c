/*
 * Shows one battery's base data (brand, model, serial, production day, install day and capacity),
 * fetched from the server with the saved user's token. initData reads the saved user and then
 * calls getBatteryInfo. Its callback shows a loading dialog before the request and hides it on
 * either a reply or an error. A status 200 reply fills the text views, and statuses 501 and 502
 * show a long toast. ButterKnife.reset nulls the bound views in onDestroyView, so initView checks
 * them before writing.
 */
package com.quarefen.energy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quarefen.energy.ui.base.BaseAdapterFragment;
import com.quarefen.energy.utils.SPUtils;
import com.quarefen.energy.utils.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class BatteryBaseFragment extends BaseAdapterFragment {

	/**
	 * Package-private, not private, so the generated injector in the same package can assign these
	 * fields.
	 */
	@InjectView(R.id.tv_battery_brand) TextView tvBatteryBrand;
	@InjectView(R.id.tv_battery_model) TextView tvBatteryModel;
	@InjectView(R.id.tv_battery_serial) TextView tvBatterySerial;
	@InjectView(R.id.tv_product_day) TextView tvProductDay;
	@InjectView(R.id.tv_install_day) TextView tvInstallDay;
	@InjectView(R.id.tv_battery_capacity) TextView tvBatteryCapacity;
	
	/**
	 * Read from shared storage in initData; null means no saved user, and then getBatteryInfo
	 * sends no request.
	 */
	private UserInfoDTO userInfoDTO;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// This is the base class's initView(inflater, layout), not the private
		// initView(BatteryInfoDTO) overload further down.
		return initView(inflater, R.layout.fragment_battery_baseinfo);
	}

	@Override
	public void initData() {
		super.initData();
		// Must run before getBatteryInfo, which takes the token from this field.
		userInfoDTO = SPUtils.readShareMember(mActivity);
		getBatteryInfo();
	}

	private void getBatteryInfo() {
		if (userInfoDTO != null) {
			NetMethods netMethods = new NetMethods(mActivity);
			// The anonymous TypeToken subclass keeps the full generic type
			// Response<BatteryInfoDTO> at run time, so the reply can be parsed into it.
			Type type = new TypeToken<Response<BatteryInfoDTO>>() {}.getType();
			netMethods.getBatteryInfo(userInfoDTO.getToken(), new RequestCallBack<BatteryInfoDTO>(
					new DefaultCallBackListener<BatteryInfoDTO>() {
						@Override
						public void onBefore() {
							super.onBefore();
							mActivity.loadingDialog.show();
						}

						@Override
						public void onResponse(Response<BatteryInfoDTO> rp) {
							super.onResponse(rp);
							mActivity.loadingDialog.hide();
							// Only 200 carries data. 501 and 502 map to the user-missing and
							// battery-missing messages. Any other status just closes the dialog
							// and leaves the views as they were.
							if (rp.getStatus() == 200) {
								initView(rp.getResponse());
							} else if (rp.getStatus() == 501) {
								ToastUtil.makeText(mActivity, R.string.error_user_unexist, Toast.LENGTH_LONG)
										.show();
							} else if (rp.getStatus() == 502) {
								ToastUtil.makeText(mActivity, R.string.error_battery_unexist, Toast.LENGTH_LONG)
										.show();
							}
						}

						@Override
						public void onError(Exception ex) {
							// Hidden here as well as in onResponse, so the dialog closes whichever
							// way the request ends.
							mActivity.loadingDialog.hide();
							super.onError(ex);
						}

					}, type, mActivity));
		}
	}

	private void initView(BatteryInfoDTO batteryInfoDTO) {
		// After onDestroyView the bound views are null, so a late answer is not shown.
		if (batteryInfoDTO != null && tvBatteryBrand != null) {
			// Each value is shown as its string form, or as an empty string when null, so a
			// missing field blanks its view rather than printing "null".
			tvBatteryBrand.setText((batteryInfoDTO.getBrand() == null ? "" : "" + batteryInfoDTO.getBrand()));
			tvBatteryCapacity.setText((batteryInfoDTO.getCapacity() == null ? "" : "" + batteryInfoDTO.getCapacity()));
			tvBatteryModel.setText((batteryInfoDTO.getModel() == null ? "" : "" + batteryInfoDTO.getModel()));
			tvBatterySerial.setText((batteryInfoDTO.getSerial() == null ? "" : "" + batteryInfoDTO.getSerial()));
			tvInstallDay.setText((batteryInfoDTO.getInstall_day() == null ? "" : "" + batteryInfoDTO.getInstall_day()));
			tvProductDay.setText((batteryInfoDTO.getProduct_day() == null ? "" : "" + batteryInfoDTO.getProduct_day()));
		}
	}

	@Override
	public void setListener() {
		super.setListener();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs the injector's reset, which nulls the bound views; any reply that arrives later
		// finds them null.
		ButterKnife.reset(this);
	}

}
