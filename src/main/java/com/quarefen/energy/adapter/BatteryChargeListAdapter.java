/*
 * Supplies list rows for charge records, each row showing one item's time and quantity strings
 * from the list given to the constructor. getView keeps a ViewHolder in each row's tag, so a
 * recycled row skips the two view lookups. The list is kept by reference rather than copied, so
 * changes to it appear once the list view redraws.
 */
package com.quarefen.energy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarefen.energy.R;
import com.quarefen.energy.dto.BatteryChargeDTO;

import java.util.List;

/**
 * 充电记录适配器
 */
public class BatteryChargeListAdapter extends BaseAdapter {

    private Activity context;
    private List<BatteryChargeDTO.BatteryChargeItem> charges;

    public BatteryChargeListAdapter(Activity context, List<BatteryChargeDTO.BatteryChargeItem> charges) {
        this.context = context;
        this.charges = charges;
    }

    @Override
    public int getCount() {
        return charges.size();
    }

    @Override
    public BatteryChargeDTO.BatteryChargeItem getItem(int position) {
        return charges.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a place in the list, not a record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row is free for reuse, so one is inflated and given a
        // holder; otherwise the holder stored in its tag is read back.
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.list_item_battery_charge, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BatteryChargeDTO.BatteryChargeItem item = getItem(position);
        viewHolder.tvChargeTime.setText(item.getTime());
        // quantity is a String, so setText shows it as text instead of reading it as a resource
        // id.
        viewHolder.tvChargeQuantity.setText(item.getQuantity());
        return convertView;
    }

    static class ViewHolder {
        TextView tvChargeTime;
        TextView tvChargeQuantity;

        ViewHolder(View view) {
            tvChargeTime = (TextView) view.findViewById(R.id.tv_charge_time);
            tvChargeQuantity = (TextView) view.findViewById(R.id.tv_charge_quantity);
        }
    }
}
