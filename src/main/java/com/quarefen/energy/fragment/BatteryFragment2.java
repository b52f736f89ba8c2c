/*
 * Shows the battery's charge level as a filling wave circle with a percentage, plus a line giving
 * either the expected driving range or a charging notice. The wave starts at level 0.1 as soon as
 * the view exists. Every onResume rereads the saved user and requests the state again. A status
 * 200 reply sets the level and the texts, while 501 and 502 set a message. onDestroyView stops the
 * wave before the injected views are nulled, and onDestroy stops it again if it is still set.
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
import com.quarefen.energy.views.CircleView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class BatteryFragment2 extends BaseAdapterFragment {

	@InjectView(R.id.wave_view) CircleView waveView;
	@InjectView(R.id.power) TextView power;
	@InjectView(R.id.battery_state) TextView batteryState;

	/**
	 * Reread on each onResume, so a user saved or cleared elsewhere is picked up when the fragment
	 * comes back.
	 */
	private UserInfoDTO userInfoDTO;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = initView(inflater, R.layout.fragment_battery2);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Starting level before any data arrives; startWave begins the animation that
		// onDestroyView and onDestroy stop.
		waveView.setWaterLevel(0.1f);
		waveView.startWave();
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void setListener() {
		super.setListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		userInfoDTO = SPUtils.readShareMember(mActivity);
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
						}

						@Override
						public void onResponse(Response<BatteryStateDTO> rp) {
							super.onResponse(rp);
							// 切到其他标签后视图已释放，下次 onResume 会再请求
							if (batteryState == null) return;
							if (rp.getStatus() == 200) {
								initView(rp.getResponse());
							} else if (rp.getStatus() == 501) {
								batteryState.setText("无用户信息，请先登录");
							} else if (rp.getStatus() == 502) {
								batteryState.setText("暂无电池信息");
							}
						}

						@Override
						public void onError(Exception ex) {
							super.onError(ex);
						}

					}, type, mActivity));
		} else {
			// With no saved user no request is made, and only this message is shown.
			batteryState.setText("没有电池信息");
		}
	}

	private void initView(BatteryStateDTO batteryStateDTO) {
		// The quantity string is shown as a percentage, e.g. "80" becomes "80%".
		power.setText(batteryStateDTO.getQuantity() + "%");

		waveView.setWaterLevel(0.1f);
		// Maps the percentage to a fill between 0 and 1: "80" gives 80 / 100 = 0.8.
		// Float.parseFloat needs a numeric string here.
		float level = Float.parseFloat(batteryStateDTO.getQuantity()) / 100;
		waveView.setWaterLevel(level);

		// Only the exact string "0" counts as not charging; any other value, null included, shows
		// the charging text.
		if ("0".equals(batteryStateDTO.getIncharge())) {
			// A null distance leaves only the prefix; otherwise a value such as "120" is shown
			// with a KM suffix.
			batteryState.setText("预计可行驶" + (batteryStateDTO.getDistance() == null ? "" : batteryStateDTO.getDistance() + "KM"));
		} else {
			batteryState.setText("正在充电...");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// 视图注入会被重置，先停止波浪动画
		if (waveView != null) {
			waveView.stopWave();
		}
		ButterKnife.reset(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (waveView != null) {
			waveView.stopWave();
		}
		waveView = null;
	}

}
