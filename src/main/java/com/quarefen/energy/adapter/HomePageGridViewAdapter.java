/*
 * Feeds a grid of fixed home-page entries. The labels come from a string-array resource read once
 * in the constructor, and each position's icon is taken from a parallel drawable array at the same
 * index. getView reuses a recycled cell when it is given one, keeping the cell's ViewHolder in the
 * view tag, and render fills in the label and icon for that position.
 */
package com.quarefen.energy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;

import java.util.List;

/**
 * 首页功能入口的gridview，文字来自资源数组，图标按位置对应
 */
public class HomePageGridViewAdapter extends BaseAdapter {

    private Context context;
    private String[] itemTextArray;

    /**
     * Indexed by position alongside the label array, so entry 0 pairs with the first label. The
     * resource array must have at most these nine entries, or render throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] icons = {
            R.drawable.icon_pile,
            R.drawable.icon_examine_car,
            R.drawable.icon_onekeyseek,
            R.drawable.icon_control_door,
            R.drawable.icon_control_air,
            R.drawable.icon_alertcenter,
            R.drawable.icon_serach_person,
            R.drawable.icon_breakrule,
            R.drawable.icon_repair

    };

    public HomePageGridViewAdapter(Context context) {
        this.context = context;
        itemTextArray = context.getResources().getStringArray(R.array.mainPageItemArray);
    }

    public void setData(List<String> data) {
        // 传入的数据未使用，只刷新列表
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count follows the label resource, not the icon array.
        return itemTextArray.length;
    }

    @Override
    public String getItem(int position) {
        return itemTextArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_homepage_gridview, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        render(position, viewHolder);
        return convertView;
    }

    private void render(int position, ViewHolder viewHolder) {
        // Concatenating with an empty string turns a null label into the text "null" instead of
        // passing null to setText.
        viewHolder.tvName.setText(itemTextArray[position] + "");
        viewHolder.imIcon.setImageResource(icons[position]);

    }

    static class ViewHolder {
        @InjectView(R.id.im_object)
        ImageView imIcon;
        @InjectView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
