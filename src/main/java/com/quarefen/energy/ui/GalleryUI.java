/*
 * Shows a post's pictures full screen, one per page. initData builds an ImageView for each url,
 * lets Picasso fill it, hands the list to a MyViewPagerAdapter and then jumps to the requested
 * page. The header shows only a back button, which closes the screen.
 */
package com.quarefen.energy.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.adapter.MyViewPagerAdapter;
import com.quarefen.energy.ui.base.BaseAdapterActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子图片全屏浏览：extra "images" 为图片地址，"position"（字符串）为先显示的一张。
 */
public class GalleryUI extends BaseAdapterActivity implements View.OnClickListener {
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    @InjectView(R.id.vp_gallery)
    ViewPager vpGallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        super.initView();
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText("查看图片");
    }

    @Override
    public void initData() {
        super.initData();
        List<ImageView> images = new ArrayList<>();
        // The "images" extra must be present, because a null list makes this loop throw
        // NullPointerException; an empty list gives a pager with no pages.
        for (String url : getIntent().getStringArrayListExtra("images")) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Picasso loads asynchronously, so a page can be blank until its image arrives; all
            // views are built up front, one per url.
            Picasso.with(this).load(url).into(imageView);
            images.add(imageView);
        }
        vpGallery.setAdapter(new MyViewPagerAdapter(images));
        // Must follow setAdapter, since ViewPager ignores setCurrentItem while it has no adapter
        // or no pages. For urls [a, b, c] and "2", the third image shows first. A missing or
        // non-numeric value makes parseInt throw NumberFormatException, and a number past the end
        // is clamped to the last page.
        vpGallery.setCurrentItem(Integer.parseInt(getIntent().getStringExtra("position")));
    }

    @Override
    public void setListener() {
        super.setListener();
        rlTopLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_left:
                finish();
                break;
        }
    }
}
