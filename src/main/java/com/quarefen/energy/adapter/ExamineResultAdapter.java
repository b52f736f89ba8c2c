/*
 * Shows examine results in a list: getView inflates list_item_examine for new row views and caches
 * a bound holder in the tag, and initView writes each item's result and info and colours the card
 * from the result. The result string decides the colour, so recycled cards are recoloured on every
 * bind.
 */
package com.quarefen.energy.adapter;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.dto.ExamineResultDTO;

import java.util.List;

public class ExamineResultAdapter extends BaseAdapter {
	
	private Activity activity;
	private List<ExamineResultDTO> examineResultDTOs;
	
	public ExamineResultAdapter(Activity activity,List<ExamineResultDTO> examineResultDTOs) {
		this.activity = activity;
		this.examineResultDTOs = examineResultDTOs;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the view shows nothing instead of failing in size().
		return examineResultDTOs == null ? 0 : examineResultDTOs.size();
	}

	@Override
	public ExamineResultDTO getItem(int position) {
		return examineResultDTOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(R.layout.list_item_examine, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		initView(viewHolder, position);
		return convertView;
	}

	/**
	 * 初始化viewhoderView
	 */
	private void initView(ViewHolder holder, int position) {
		ExamineResultDTO item = getItem(position);
		// Concatenating with an empty string turns a null result or info into the text null rather
		// than throwing.
		holder.tvTatusCode.setText(""+item.getResult());
		holder.tvAlermDetail.setText(""+item.getInfo());
		// Only the exact string 0 selects color_alert_item; every other result, null included,
		// gets color_2cc17b, and both branches set a colour so a recycled card never keeps the old
		// one.
		if ("0".equals(item.getResult())) {
			holder.rlAlertItem.setCardBackgroundColor(activity.getResources().getColor(R.color.color_alert_item));
		} else {
			holder.rlAlertItem.setCardBackgroundColor(activity.getResources().getColor(R.color.color_2cc17b));
		}
	}
	
	static class ViewHolder {
		@InjectView(R.id.tv_tatus_code)
		TextView tvTatusCode;
		
		@InjectView(R.id.tv_alert_time)
		TextView tvAlertTime;
		
		@InjectView(R.id.tv_alerm_detail)
		TextView tvAlermDetail;
		
		@InjectView(R.id.rl_alert_item)
		CardView rlAlertItem;
		
		public ViewHolder(View view) {
			ButterKnife.inject(this,view);
		}
	}

}
