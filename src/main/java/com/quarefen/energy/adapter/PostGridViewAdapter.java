/*
 * Supplies grid cells for a post's photo urls, each cell being one ImageView that Picasso fills
 * from the url at that position. Cells are recycled through a ViewHolder kept in the view's tag.
 * The url list is read directly on every call, so its size sets the number of cells.
 */
package com.quarefen.energy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quarefen.energy.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 帖子图片集适配器
 */
public class PostGridViewAdapter extends BaseAdapter {

    private Activity context;
    private List<String> photourls;

    public PostGridViewAdapter(Activity context, List<String> photourls) {
        this.context = context;
        this.photourls = photourls;
    }

    @Override
    public int getCount() {
        return photourls.size();
    }

    @Override
    public String getItem(int position) {
        return photourls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated into the grid so the cell keeps the layout's fixed height.
            convertView = context.getLayoutInflater().inflate(R.layout.item_post_grid, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String url = getItem(position);
        // TextUtils.isEmpty is true for both null and a zero-length string, and in either case no
        // load is started for this cell.
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(context).load(url).into(viewHolder.ivPostImage);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView ivPostImage;

        ViewHolder(View view) {
            ivPostImage = (ImageView) view.findViewById(R.id.iv_post_image);
        }
    }
}
