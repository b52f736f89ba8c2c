/*
 * Feeds alarm rows to a list view: getView inflates list_item_alert only when no view is recycled,
 * keeps a ButterKnife-bound holder in the view's tag, and initView fills it from the item at that
 * position. Because recycled views keep their holder, every bind sets both text views again.
 */
package com.quarefen.energy.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.dto.AlermDTO;

import java.util.ArrayList;
import java.util.List;

public class AlertListAdapter extends BaseAdapter {
	
	private List<AlermDTO> datas = new ArrayList<>();
	private Activity context;
	
	public AlertListAdapter(Activity context,List<AlermDTO> datas) {
		this.context = context;
		// The caller's list replaces the empty default and is read directly by getCount and
		// getItem.
		this.datas = datas;
	}
	
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public AlermDTO getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			convertView = inflater.inflate(R.layout.list_item_alert,null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		initView(viewHolder, position);
		return convertView;
	}

	private void initView(ViewHolder viewHolder, int position) {
		AlermDTO dto = getItem(position);
		String title = null;
		// Type codes 1 to 6 map to fixed headings; any other code leaves title null, which the
		// concatenation below shows as the text null.
		switch (dto.getType()) {
		case "1":
			title = "故障报警";
			break;
		case "2":
			title = "碰撞报警";
			break;
		case "3":
			title = "车距报警";
			break;
		case "4":
			title = "防盗报警";
			break;
		case "5":
			title = "状态预警";
			break;
		case "6":
			title = "电池电量低预警";
			break;
		}
		viewHolder.tvAlermDetail.setText(dto.getContent());
		viewHolder.tvAlermTitle.setText(""+title);
		
	}
	
	static class ViewHolder {
		@InjectView(R.id.tv_alerm_title)
		TextView tvAlermTitle;
		
		@InjectView(R.id.tv_alerm_detail)
		TextView tvAlermDetail;
		
		public ViewHolder(View view) {
			ButterKnife.inject(this,view);
		}
	}

}
