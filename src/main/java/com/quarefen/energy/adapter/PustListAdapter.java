/*
 * Lists push messages from the caller's list, one row each with a title, content and an optional
 * picture. getView recycles rows through the ViewHolder kept in the view tag. initView first
 * clears the picture, then sets the texts and, if the item has any photo URLs, loads the first one
 * with Picasso.
 */
package com.quarefen.energy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.dto.PushItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送中心适配器
 */

public class PustListAdapter extends BaseAdapter {

    /**
     * Replaced in the constructor by the caller's list, which the adapter then reads directly
     * rather than copying.
     */
    private List<PushItem> pushItems = new ArrayList<PushItem>();
    private Activity context;

    public PustListAdapter(List<PushItem> pushItems, Activity context) {
        this.pushItems = pushItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        return pushItems.size();
    }

    @Override
    public PushItem getItem(int position) {
        return pushItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.list_item_push, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        initView(viewHolder, position);
        return convertView;
    }

    private void initView(ViewHolder viewHolder, int position) {
        PushItem item = getItem(position);
        // A recycled row may still show, or be loading, the previous item's picture.
        Picasso.with(context).cancelRequest(viewHolder.ivNews);
        viewHolder.ivNews.setImageDrawable(null);
        // A null title or content leaves the text view's current value; a non-null one is written
        // as is.
        if (item.getTitle() != null) {
            viewHolder.tvTitle.setText(item.getTitle() + "");
        }
        if (item.getContent() != null) {
            viewHolder.tvContent.setText(item.getContent() + "");
        }
        // Only the first URL is shown: for a list of three URLs the row loads element 0. An empty
        // list leaves the image cleared by the steps above.
        if (!"".equals(item.getPhotourl()) && item.getPhotourl() != null) {
            List<String> photourl = item.getPhotourl();
            if (photourl.size() != 0) {
                Picasso.with(context).load(photourl.get(0)).into(viewHolder.ivNews);
            }
        }
    }

    static class ViewHolder {
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.tv_content)
        TextView tvContent;
        @InjectView(R.id.iv_news)
        ImageView ivNews;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
