/*
 * Pages through a fixed list of ImageViews: instantiateItem attaches the view for a position to
 * the pager and returns that same view as its key, and destroyItem detaches it again.
 */
package com.quarefen.energy.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 图片 ViewPager 适配器（引导页、首页轮播）
 */
public class MyViewPagerAdapter extends PagerAdapter {

    private List<ImageView> views;

    public MyViewPagerAdapter(List<ImageView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key from instantiateItem is the view itself, so an identity check is all that is
        // needed.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
