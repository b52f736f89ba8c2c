/*
 * Reads a parcelable item from the launching intent during initView and fills the title bar, title
 * and content texts from it. Picasso then fetches the image asynchronously into ivNews.
 * setListener wires only the back area, which finishes the activity.
 */
package com.quarefen.energy.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.dto.PushItem;
import com.quarefen.energy.ui.base.BaseAdapterActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 新闻详情：显示 extra "pushItem" 的标题、内容和第一张图片。
 */
public class NewsDetailActivity extends BaseAdapterActivity implements View.OnClickListener {
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.iv_news)
    ImageView ivNews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        super.initView();
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText(R.string.news_text);
        // The extra is a precondition: the lines below read from it with no null check, so every
        // caller must put a PushItem under this key.
        PushItem pushItem = getIntent().getParcelableExtra("pushItem");
        tvTitle.setText(pushItem.getTitle());
        tvContent.setText(pushItem.getContent());
        List<String> photourl = pushItem.getPhotourl();
        // A null or empty photo list leaves the image view as the layout defines it; URLs after
        // index 0 are ignored.
        if (photourl != null && photourl.size() != 0) {
            Picasso.with(this).load(photourl.get(0)).into(ivNews);
        }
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
