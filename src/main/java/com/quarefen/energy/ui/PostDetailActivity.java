/*
 * Renders a post from the parcelable under "data" in the launching intent, then re-renders it from
 * the server's copy. initData stores the parcelable and starts getPostDetail, which needs its post
 * id. initView paints it through showPost, and the network callback replaces postItem and calls
 * showPost again. Both renders go through the same method, so a new field on the screen only has
 * to be filled there.
 */
package com.quarefen.energy.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.adapter.PostGridViewAdapter;
import com.quarefen.energy.dto.PostItem;
import com.quarefen.energy.dto.UserInfoDTO;
import com.quarefen.energy.net.DefaultCallBackListener;
import com.quarefen.energy.net.NetMethods;
import com.quarefen.energy.net.RequestCallBack;
import com.quarefen.energy.net.Response;
import com.quarefen.energy.ui.base.BaseAdapterActivity;
import com.quarefen.energy.utils.SPUtils;
import com.quarefen.energy.views.NoScrollGridView;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;

/**
 * 帖子详情：先显示列表传来的帖子（extra "data"），再用 getPostDetail 的结果刷新。
 */
public class PostDetailActivity extends BaseAdapterActivity implements View.OnClickListener {
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    @InjectView(R.id.iv_header)
    ImageView ivHeader;
    @InjectView(R.id.tv_nickname)
    TextView tvNickname;
    @InjectView(R.id.tv_text)
    TextView tvText;
    @InjectView(R.id.gv_post_iamges)
    NoScrollGridView gvPostIamges;
    @InjectView(R.id.tv_praise_count)
    TextView tvPraiseCount;
    /**
     * Starts as the intent's copy and is replaced by the fetched one; showPost and getPostDetail
     * both read it, so it must be set before either runs.
     */
    private PostItem postItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        super.initView();
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText("帖子详情");
        showPost(postItem);
    }

    @Override
    public void initData() {
        super.initData();
        postItem = getIntent().getParcelableExtra("data");
        // Must come after the line above, because the request reads the post id from postItem.
        getPostDetail();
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

    /**
     * Repaints every part from item, so a second call overwrites the first render. A blank head
     * URL leaves the header image untouched, and a null photo list keeps the previous grid
     * adapter.
     */
    private void showPost(PostItem item) {
        if (!TextUtils.isEmpty(item.getHeadurl())) {
            Picasso.with(this).load(item.getHeadurl()).into(ivHeader);
        }
        tvNickname.setText(item.getNickname());
        tvText.setText(item.getMessage());
        tvPraiseCount.setText(item.getPraises());
        if (item.getPhotourl() != null) {
            gvPostIamges.setAdapter(new PostGridViewAdapter(this, item.getPhotourl()));
        }
    }

    private void getPostDetail() {
        UserInfoDTO userInfoDTO = SPUtils.readShareMember(this);
        // With no stored member there is no request, and the intent's copy stays on screen.
        if (userInfoDTO != null) {
            NetMethods netMethods = new NetMethods(this);
            Type type = new TypeToken<Response<PostItem>>() {}.getType();
            netMethods.getPostDetail(userInfoDTO.getToken(), postItem.getPostid(), new RequestCallBack<PostItem>(new DefaultCallBackListener<PostItem>() {
                @Override
                public void onResponse(Response<PostItem> rp) {
                    super.onResponse(rp);
                    // Only onResponse is overridden, so a non-200 status, an empty body or a
                    // failed request leaves the current render as it is, with no dialog or
                    // message.
                    if (rp.getStatus() == 200 && rp.getResponse() != null) {
                        postItem = rp.getResponse();
                        showPost(postItem);
                    }
                }
            }, type, this));
        }
    }
}
