/*
 * Shows repair and beauty shops from the caller's list, each row with a shop picture, name, star
 * rating and service description. getView recycles rows through the ViewHolder kept in the view
 * tag, and initView rebinds the row from its ShopServiceItem. When an item has no rating or
 * picture, initView resets them so a reused row does not keep the previous shop's.
 */
package com.quarefen.energy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.dto.ShopServiceItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修美容适配器
 */

public class RepairServiceAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor's list; the adapter reads that list directly without copying it.
     */
    private List<ShopServiceItem> shopServiceItems = new ArrayList<ShopServiceItem>();
    private Activity context;

    public RepairServiceAdapter(List<ShopServiceItem> shopServiceItems, Activity context) {
        this.shopServiceItems = shopServiceItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        return shopServiceItems.size();
    }

    @Override
    public ShopServiceItem getItem(int position) {
        return shopServiceItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.list_item_repair_service, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        initView(viewHolder, position);
        return convertView;
    }

    private void initView(ViewHolder viewHolder, int position) {
        ShopServiceItem shopServiceItem = getItem(position);
        // A null name or description leaves whatever text the row already had.
        if (shopServiceItem.getShopname() != null) {
            viewHolder.tvShopName.setText(shopServiceItem.getShopname() + "");
        }
        if (shopServiceItem.getContent() != null) {
            viewHolder.shopServiceDes.setText(shopServiceItem.getContent() + "");
        }
        // The star string is in tenths: "45" parses to 45 and gives a rating of 4.5. A non-numeric
        // string throws NumberFormatException, and null sets the bar to 0.
        if (shopServiceItem.getStar() != null) {
           int star = Integer.parseInt(shopServiceItem.getStar());
            viewHolder.shopEvaluateStar.setRating(star/10f);
        } else {
            viewHolder.shopEvaluateStar.setRating(0);
        }
        // Only the first photo URL is used, trimmed of surrounding whitespace before loading. With
        // no URLs the pending load is cancelled and the image cleared.
        if (shopServiceItem.getPhotourl() != null && shopServiceItem.getPhotourl().length > 0) {
            Picasso.with(context).load(shopServiceItem.getPhotourl()[0].trim() + "").into(viewHolder.ivShopHeader);
        } else {
            Picasso.with(context).cancelRequest(viewHolder.ivShopHeader);
            viewHolder.ivShopHeader.setImageDrawable(null);
        }
    }

    static class ViewHolder {
        @InjectView(R.id.iv_shop_header)
        ImageView ivShopHeader;
        @InjectView(R.id.tv_shop_name)
        TextView tvShopName;
        @InjectView(R.id.shop_evaluate_star)
        RatingBar shopEvaluateStar;
        @InjectView(R.id.shop_service_des)
        TextView shopServiceDes;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
