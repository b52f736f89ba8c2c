/*
 * Shows the battery's state as text: quantity, expected distance, charging flag, span and charge
 * quantity. initData reads the saved user once. Each onResume then requests the state with that
 * user's token and shows a loading dialog until the reply or error arrives. Only a status 200
 * reply reaches initView, and only while the views are still bound; onDestroyView nulls them.
 */
package com.quarefen.energy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.dto.BatteryStateDTO;
import com.quarefen.energy.dto.UserInfoDTO;
import com.quarefen.energy.net.DefaultCallBackListener;
import com.quarefen.energy.net.NetMethods;
import com.quarefen.energy.net.RequestCallBack;
import com.quarefen.energy.net.Response;
import com.quarefen.energy.ui.base.BaseAdapterFragment;
import com.quarefen.energy.utils.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * @Description 电池状态
 */
public class BatteryStateFragment extends BaseAdapterFragment {

	@InjectView(R.id.tv_quantity) TextView tvQuantity;
	@InjectView(R.id.tv_distance) TextView tvDistance;
	@InjectView(R.id.tv_incharge) TextView tvIncharge;
	@InjectView(R.id.tv_span) TextView tvSpan;
	@InjectView(R.id.tv_charge_quantity) TextView tvChargeQuantity;
	
	/**
	 * Read only in initData, not on each resume, so getBatteryState keeps using the user found
	 * then; null skips the request.
	 */
	private UserInfoDTO userInfoDTO;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = initView(inflater, R.layout.fragment_battery_stateinfo);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void initData() {
		super.initData();
		userInfoDTO = SPUtils.readShareMember(mActivity);
	}

	@Override
	public void setListener() {
		super.setListener();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to the fragment fetches the state again.
		getBatteryState();
	}

	/**
	 * 获取电池状态信息
	 */
	private void getBatteryState() {
		if (userInfoDTO != null) {
			NetMethods netMethods = new NetMethods(mActivity);
			Type type = new TypeToken<Response<BatteryStateDTO>>() {}.getType();
			netMethods.getBatteryState(userInfoDTO.getToken(), new RequestCallBack<BatteryStateDTO>(
					new DefaultCallBackListener<BatteryStateDTO>() {
						@Override
						public void onBefore() {
							super.onBefore();
							mActivity.loadingDialog.show();
						}

						@Override
						public void onResponse(Response<BatteryStateDTO> rp) {
							super.onResponse(rp);
							mActivity.loadingDialog.hide();
							// Only 200 updates the view, and only while it exists (the next
							// onResume asks again). Every other status just closes the dialog.
							if (rp.getStatus() == 200 && tvQuantity != null) {
								initView(rp.getResponse());
							}
						}

						@Override
						public void onError(Exception ex) {
							super.onError(ex);
							// Hides the dialog on failure too, so the dialog closes whichever way
							// the request ends.
							mActivity.loadingDialog.hide();
						}

					}, type, mActivity));
		}
	}

	private void initView(BatteryStateDTO batteryStateDTO) {
		// A non-null charge quantity gets a percent sign, e.g. "60" shows "60%"; null blanks the
		// view.
		tvChargeQuantity.setText(batteryStateDTO.getCharge_quantity() == null ? "" : batteryStateDTO.getCharge_quantity() + "%");
		tvDistance.setText(batteryStateDTO.getDistance() == null ? "" : batteryStateDTO.getDistance());
		if(tvIncharge != null){
			// Only the exact string "0" reads as not charging; any other value, null included,
			// shows the charging text.
			if("0".equals(batteryStateDTO.getIncharge())){
				tvIncharge.setText("未充电");
			}else{
				tvIncharge.setText("正在充电");
			}
		}
		tvSpan.setText(batteryStateDTO.getSpan() == null ? "" : batteryStateDTO.getSpan());
		tvQuantity.setText(batteryStateDTO.getQuantity() == null ? "" : batteryStateDTO.getQuantity());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the five bound views; the tvQuantity check in onResponse depends on this.
		ButterKnife.reset(this);
	}

}
