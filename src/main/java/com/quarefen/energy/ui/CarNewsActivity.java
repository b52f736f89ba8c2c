/*
 * Pages through the user's pushed news items in a list with pull-to-refresh and load-more.
 * initData creates the backing list and adapter and fetches the page starting at index 0. Each
 * reply is appended to datas and kept in response, whose first, count and finished values onLoad
 * uses to request the next page. onRefresh empties the list and starts again from 0, and tapping a
 * row opens the detail screen with that row's item.
 */
package com.quarefen.energy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.adapter.PustListAdapter;
import com.quarefen.energy.dto.PushItem;
import com.quarefen.energy.dto.PustDTO;
import com.quarefen.energy.dto.UserInfoDTO;
import com.quarefen.energy.net.DefaultCallBackListener;
import com.quarefen.energy.net.NetMethods;
import com.quarefen.energy.net.RequestCallBack;
import com.quarefen.energy.net.Response;
import com.quarefen.energy.ui.base.BaseAdapterActivity;
import com.quarefen.energy.utils.SPUtils;
import com.quarefen.energy.views.RefreshLayout;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/***
 * 车辆新闻界面
 * 
 * 
 */
public class CarNewsActivity extends BaseAdapterActivity implements
		SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener,
		AdapterView.OnItemClickListener, View.OnClickListener {

	@InjectView(R.id.rl_top_left)
	RelativeLayout rlTopLeft;
	@InjectView(R.id.tv_top_title)
	TextView tvTopTitle;
	@InjectView(R.id.rl_top_right)
	RelativeLayout rlTopRight;
	@InjectView(R.id.refresh_view)
	RefreshLayout refreshView;
	@InjectView(R.id.lv_push_list)
	ListView lvPushList;

	private PustListAdapter pustListAdapter;
	private List<PushItem> datas;
	private UserInfoDTO userInfoDTO;
	private View view;
	private PustDTO response;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = LayoutInflater.from(this).inflate(R.layout.activity_car_news, null);
		setContentView(view);
		ButterKnife.inject(this, view);
	}

	@Override
	public void initView() {
		super.initView();
		refreshView.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light, android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		
		rlTopRight.setVisibility(View.GONE);
		rlTopLeft.setVisibility(View.VISIBLE);
		tvTopTitle.setText(R.string.news_text);
	}

	@Override
	public void initData() {
		super.initData();
		datas = new ArrayList<>();
		pustListAdapter = new PustListAdapter(datas, this);
		
		// Adding a footer before setAdapter makes ListView wrap the adapter, which older platform
		// versions need before footers can be added later. The placeholder is removed straight
		// away.
		View view = new View(this);
		lvPushList.addFooterView(view);
		lvPushList.setAdapter(pustListAdapter);
		lvPushList.removeFooterView(view);
		
		userInfoDTO = SPUtils.readShareMember(this);
		// getPushList sends nothing while userInfoDTO is null, so no list appears without a stored
		// user.
		getPushList("0");
	}

	/**
	 * index is the decimal start offset of the wanted page. It is "0" for the first page, and
	 * onLoad derives later values from the last reply.
	 */
	private void getPushList(String index) {
		if (null != userInfoDTO) {
			NetMethods netMethods = new NetMethods(this);
			Type type = new TypeToken<Response<PustDTO>>() {
			}.getType();
			netMethods.getPushList(userInfoDTO.getToken(), "1", index,
					new RequestCallBack<PustDTO>(
							new DefaultCallBackListener<PustDTO>() {

								@Override
								public void onBefore() {
									super.onBefore();
									loadingDialog.show();
								}

								@Override
								public void onResponse(Response<PustDTO> rp) {
									super.onResponse(rp);
									loadingDialog.hide();
									// Stored even when null, which makes the next onLoad stop the
									// indicator instead of asking for more. Both indicators are
									// cleared, whichever gesture started the request.
									response = rp.getResponse();
									if (response != null) {
										datas.addAll(response.getPush());
										pustListAdapter.notifyDataSetChanged();
									}
									refreshView.setRefreshing(false);
									refreshView.setLoading(false);
								}

								@Override
								public void onError(Exception ex) {
									super.onError(ex);
									loadingDialog.hide();
									refreshView.setRefreshing(false);
									refreshView.setLoading(false);
								}

							}, type, this));
		}
	}

	@Override
	public void setListener() {
		super.setListener();
		refreshView.setOnRefreshListener(this);
		refreshView.setOnLoadListener(this);
		lvPushList.setOnItemClickListener(this);
		rlTopLeft.setOnClickListener(this);
	}

	@Override
	public void onRefresh() {
		// The list is cleared before the request is sent, so a failed refresh leaves the list
		// empty.
		datas.clear();
		pustListAdapter.notifyDataSetChanged();
		getPushList("0");
	}

	@Override
	public void onLoad() {
		// no list loaded yet: just stop the loading indicator
		if (response == null) {
			refreshView.setLoading(false);
			return;
		}
		// Only the most recent response's flag is checked. "0" asks for the next page; any other
		// value, null included, stops the loading indicator.
		String finished = response.getFinished();
		if ("0".equals(finished)) {
			// The next offset is first plus count. For example, first "0" and count "10" give
			// index "10". A non-numeric first or count throws NumberFormatException here.
			getPushList("" + (Integer.parseInt(response.getFirst()) + Integer.parseInt(response.getCount())));
		} else {
			refreshView.setLoading(false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		PushItem pushItem = pustListAdapter.getItem(position);
		Intent intent = new Intent(this, NewsDetailActivity.class);
		intent.putExtra("pushItem", pushItem);
		startActivity(intent);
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
}
