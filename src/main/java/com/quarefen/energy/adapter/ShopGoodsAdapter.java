/*
 * Shows shop goods from the caller's list, reusing the repair-service row layout and its four view
 * ids. getView recycles rows through the ViewHolder kept in the view tag. initView writes the shop
 * name, description and star rating from the ShopGoodItem, and loads no picture into the image
 * view.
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
import com.quarefen.energy.dto.ShopGoodItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 商店 商品
 */

public class ShopGoodsAdapter extends BaseAdapter{

    /**
     * Replaced by the constructor's list, which is read directly without a copy.
     */
    private List<ShopGoodItem> shopGoodItems = new ArrayList<ShopGoodItem>();
    private Activity context;

    public ShopGoodsAdapter(List<ShopGoodItem> shopGoodItems, Activity context) {
        this.shopGoodItems = shopGoodItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        return shopGoodItems.size();
    }

    @Override
    public ShopGoodItem getItem(int position) {
        return shopGoodItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The goods row shares list_item_repair_service, so this holder's ids match
            // RepairServiceAdapter's.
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
        ShopGoodItem shopGoodItem = getItem(position);
        // A null name or description leaves the text the row view already held.
        if (shopGoodItem.getShopname() != null) {
            viewHolder.tvShopName.setText(shopGoodItem.getShopname() + "");
        }
        if (shopGoodItem.getContent() != null) {
            viewHolder.shopServiceDes.setText(shopGoodItem.getContent() + "");
        }
        // The star value is in tenths, as in the repair adapter: "30" gives 3.0. Non-numeric text
        // throws NumberFormatException, and null leaves the bar's rating untouched.
        if (shopGoodItem.getStar() != null) {
            int star = Integer.parseInt(shopGoodItem.getStar());
            viewHolder.shopEvaluateStar.setRating(star / 10f);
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
