/*
 * Lists a battery's charge records fetched from the server. onCreateView inflates the layout and
 * binds the views. initData then reads the saved user, sets the refresh spinner colours, creates
 * datas and calls getChargeList with "0". On status 200 the received items are appended to datas,
 * and a new adapter over the whole list is set. Statuses 501 and 502 show short toasts; other
 * statuses and errors change nothing here.
 */
package com.quarefen.energy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.adapter.BatteryChargeListAdapter;
import com.quarefen.energy.dto.BatteryChargeDTO;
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
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 充电记录界面
 */
public class BatteryChargeFragment extends BaseAdapterFragment {

	/**
	 * Package-private so the generated injector can assign it; onDestroyView sets it back to null.
	 */
	@InjectView(R.id.refresh_view) SwipeRefreshLayout refreshView;
	@InjectView(R.id.lv_battery_charge) ListView lvBatteryCharge;

	private UserInfoDTO userInfoDTO;
	// 解析出的数据
	private ArrayList<BatteryChargeDTO.BatteryChargeItem> datas;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = initView(inflater, R.layout.fragment_battery_charge);
		// Fills the fields declared above, which initData and the response handler then use.
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	public void initData() {
		super.initData();
		userInfoDTO = SPUtils.readShareMember(mActivity);
		// 设置刷新样式
		refreshView.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
				android.R.color.holo_orange_light, android.R.color.holo_green_light);
		// Created before the request, so the response handler always has a list to append to.
		datas = new ArrayList<BatteryChargeDTO.BatteryChargeItem>();
		getChargeList("0");
	}

	/**
	 * 获取充电记录列表
	 */
	private void getChargeList(String index) {
		if (userInfoDTO != null) {
			NetMethods netMethods = new NetMethods(mActivity);
			Type type = new TypeToken<Response<BatteryChargeDTO>>() {}.getType();
			// Only the token is passed to the request; the listener below handles the reply.
			netMethods.getBatteryChargeList(userInfoDTO.getToken(), new RequestCallBack<BatteryChargeDTO>(
					new DefaultCallBackListener<BatteryChargeDTO>() {
						@Override
						public void onBefore() {
							super.onBefore();
						}

						@Override
						public void onResponse(Response<BatteryChargeDTO> rp) {
							super.onResponse(rp);
							if (rp.getStatus() == 200) {
								BatteryChargeDTO batteryChargeDTO = rp.getResponse();
								if (batteryChargeDTO != null) {
									// Both the DTO and its charges list may be null; either case
									// leaves datas and the list view unchanged.
									List<BatteryChargeDTO.BatteryChargeItem> charges = batteryChargeDTO.getCharges();
									if (charges != null) {
										// Example: if datas holds 3 items and the reply has 2,
										// datas ends with 5, and the new adapter shows all 5.
										datas.addAll(charges);
										// After onDestroyView the list view is null; the records stay in datas.
										if (lvBatteryCharge != null) lvBatteryCharge.setAdapter(new BatteryChargeListAdapter(mActivity, datas));
									}
								}
							}else if (rp.getStatus() == 501) {
								ToastUtil.makeText(mActivity, R.string.error_user_unexist, Toast.LENGTH_SHORT).show();
							} else if (rp.getStatus() == 502) {
								ToastUtil.makeText(mActivity, R.string.error_battery_unexist, Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onError(Exception ex) {
							super.onError(ex);
						}
					}, type, mActivity));
		}
	}

	@Override
	public void setListener() {
		super.setListener();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls both bound views through the injector.
		ButterKnife.reset(this);
	}

}
