/*
 * Binds the shop-goods row's image, name, rating bar and description to
 * ShopGoodsAdapter.ViewHolder by id, and reset sets those four fields back to null.
 */
package com.quarefen.energy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quarefen.energy.R;

public class ShopGoodsAdapter$ViewHolder$$ViewInjector {
  /**
   * Uses the same four ids as the repair-service row, and each one is required in the inflated
   * row. A view of another type fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final ShopGoodsAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shop_header, "field 'ivShopHeader'");
    target.ivShopHeader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.shop_evaluate_star, "field 'shopEvaluateStar'");
    target.shopEvaluateStar = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.shop_service_des, "field 'shopServiceDes'");
    target.shopServiceDes = (TextView) view;
  }

  public static void reset(ShopGoodsAdapter.ViewHolder target) {
    target.ivShopHeader = null;
    target.tvShopName = null;
    target.shopEvaluateStar = null;
    target.shopServiceDes = null;
  }
}
