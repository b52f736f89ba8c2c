/*
 * Shows a grid of four car functions and opens a separate screen for the tapped one. initData sets
 * an inner adapter over managerTitles. setListener sends grid taps to onItemClick, which maps the
 * tapped position to an activity class. It sends back-button taps to onClick.
 */
package com.quarefen.energy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.ui.base.BaseAdapterActivity;

/**
 * 车辆管理主页面
 * 
 */
public class CarManagerActivty extends BaseAdapterActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	@InjectView(R.id.rl_top_left)
	RelativeLayout rlTopLeft;
	@InjectView(R.id.tv_top_title)
	TextView tvTopTitle;
	@InjectView(R.id.rl_top_right)
	RelativeLayout rlTopRight;
	@InjectView(R.id.gv_car_managers)
	GridView gvCarManagers;

	private View view;

	/**
	 * The order matters: indexes 0 to 3 here must match the cases in onItemClick, because a tap is
	 * resolved by its position, not by its title.
	 */
	private String[] managerTitles = new String[] { "全车体检", "一键寻车", "车门管理",
			"空调管理" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = LayoutInflater.from(this).inflate(
				R.layout.activity_car_manager, null);
		setContentView(view);
		ButterKnife.inject(this, view);
	}

	@Override
	public void initView() {
		super.initView();
		rlTopLeft.setVisibility(View.VISIBLE);
		// The right button is hidden and never gets a listener, so onClick only has to handle the
		// back button.
		rlTopRight.setVisibility(View.GONE);
		tvTopTitle.setText(R.string.car_manager);
	}

	@Override
	public void initData() {
		super.initData();
		gvCarManagers.setAdapter(new MyGridViewAdapter());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_top_left:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Stays null for any position outside 0 to 3, for example a fifth title added without a
		// matching case, and then the tap does nothing.
		Class<?> targetActivity = null;
		switch (position) {
		case 0:
			targetActivity = ExamineCarActivity.class;
			break;
		case 1:
			targetActivity = OnkeySeekActivity.class;
			break;
		case 2:
			targetActivity = ControlDoorActivity.class;
			break;
		case 3:
			targetActivity = ControlAirActivity.class;
			break;
		default:
			break;
		}
		
		if (targetActivity != null) {
			startActivity(new Intent(this, targetActivity));
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		rlTopLeft.setOnClickListener(this);
		gvCarManagers.setOnItemClickListener(this);
	}

	private class MyGridViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return managerTitles.length;
		}

		@Override
		public String getItem(int position) {
			return managerTitles[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each cell uses the platform single-line item layout on a white background, with the
			// title placed in its text1 view.
			convertView = getLayoutInflater().inflate(
					android.R.layout.simple_list_item_1, null);
			convertView.setBackgroundResource(R.color.white);
			TextView tvTitle = (TextView) convertView
					.findViewById(android.R.id.text1);
			tvTitle.setText(managerTitles[position]);
			return convertView;
		}

	}
}
