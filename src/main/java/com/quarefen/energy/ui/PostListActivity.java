/*
 * Shows a pull-to-refresh, paged list of posts for the saved member, and opens a post's detail,
 * opens the upload screen or closes from the title bar. onCreate inflates and injects the views.
 * initData builds the empty list and its adapter and reads the saved member. The listeners feed
 * getPostList, which appends each returned page to datas and keeps the reply in response for
 * paging. The static Constant.POSTLIST_NEED_FLUSH decides on resume whether to reload from the
 * start; a successful reply clears it and onDestroy sets it again.
 */
package com.quarefen.energy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.Constant;
import com.quarefen.energy.R;
import com.quarefen.energy.adapter.PostListAdapter;
import com.quarefen.energy.dto.PostDTO;
import com.quarefen.energy.dto.PostItem;
import com.quarefen.energy.dto.UserInfoDTO;
import com.quarefen.energy.net.DefaultCallBackListener;
import com.quarefen.energy.net.NetMethods;
import com.quarefen.energy.net.RequestCallBack;
import com.quarefen.energy.net.Response;
import com.quarefen.energy.ui.base.BaseAdapterActivity;
import com.quarefen.energy.utils.SPUtils;
import com.quarefen.energy.views.RefreshLayout;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子列表
 *
 */
public class PostListActivity extends BaseAdapterActivity implements View.OnClickListener {

    /**
     * Root inflated in onCreate and passed to ButterKnife, so the injected fields come from this
     * tree.
     */
    private View                     view;
    /**
     * Saved member read in initData; while it is null, getPostList sends nothing.
     */
    private UserInfoDTO              userInfoDTO;

    @InjectView(R.id.iv_top_right)
    ImageView                        ivTopRight;
    @InjectView(R.id.tv_top_title)
    TextView                         tvTopTitle;
    @InjectView(R.id.tv_top_right)
    TextView                         tvTopRight;
    @InjectView(R.id.rl_top_right)
    RelativeLayout                   rlTopRight;
    @InjectView(R.id.rl_top_left)
    RelativeLayout                   rlTopLeft;
    @InjectView(R.id.lv_post_list)
    ListView                         lvPostList;
    @InjectView(R.id.refresh_view)
    RefreshLayout                    refreshView;

    // 数据源
    private List<PostItem>           datas;

    private PostListAdapter          postListAdapter;
    /**
     * Last successful page reply with a body. onLoad reads its first, count and finished values to
     * pick the next start index, and it stays null until such a reply arrives.
     */
    private PostDTO                  response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(this).inflate(R.layout.activity_postlist, null);
        setContentView(view);
        // initView, initData and setListener all use the injected views, so injection must have
        // run before any of them.
        ButterKnife.inject(this, view);

    }

    @Override
    public void initView() {
        super.initView();
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.VISIBLE);
        refreshView.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        tvTopRight.setText("上传");
        tvTopTitle.setText("朋友圈");
    }

    @Override
    public void initData() {
        super.initData();

        // 数据集初始化
        datas = new ArrayList<PostItem>();
        // The adapter wraps this same list instance, so later clear and addAll calls on datas show
        // after notifyDataSetChanged.
        postListAdapter = new PostListAdapter(datas, PostListActivity.this);

        // 设置Adapter前先添加一个Footer，之后再移除
        View footView = new View(PostListActivity.this);
        // Adding a footer before setAdapter makes the ListView wrap the adapter, so footers can
        // still be added later; older platforms allow addFooterView only before setAdapter. The
        // blank view is removed right after so it never shows.
        lvPostList.addFooterView(footView);

        lvPostList.setAdapter(postListAdapter);
        lvPostList.removeFooterView(footView);

        // 读取已保存的用户信息
        userInfoDTO = SPUtils.readShareMember(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 加载帖子列表数据
        if (Constant.POSTLIST_NEED_FLUSH) {
            refreshView.setNoMoreData(false);
            datas.clear();
            postListAdapter.notifyDataSetChanged();
            getPostList("0");
        }
    }

    /**
     * 获取帖子列表
     *
     * @param index 起始位置
     */
    private void getPostList(final String index) {

        if (userInfoDTO != null) {
            final NetMethods netMethods = new NetMethods(this);
            // 设置json数据格式
            Type type = new TypeToken<Response<PostDTO>>() {
            }.getType();

            // Sends the member's token and the start index; the TypeToken type makes
            // RequestCallBack parse the body as Response<PostDTO>.
            netMethods.getPostList(userInfoDTO.getToken(), index,
                    new RequestCallBack<PostDTO>(new DefaultCallBackListener<PostDTO>() {

                        @Override
                        public void onBefore() {
                            super.onBefore();
                            loadingDialog.show();
                        }

                        @Override
                        public void onResponse(Response<PostDTO> rp) {
                            super.onResponse(rp);
                            loadingDialog.hide();
                            // Only status 200 changes the list; any other status still reaches the
                            // lines below that stop the loading and refresh spinners.
                            if (rp.getStatus() == 200) {
                                response = rp.getResponse();
                                if (response != null) {
                                    List<PostItem> postListItems = response.getPosts();
                                    // Pages are appended, never replaced, so a reload must clear
                                    // datas first, as onResume and onRefresh do.
                                    datas.addAll(postListItems);
                                    postListAdapter.notifyDataSetChanged();
                                }
                                // Cleared on any 200 reply, even one with no body, so coming back
                                // to this screen keeps the list without a new request.
                                Constant.POSTLIST_NEED_FLUSH = false;
                            }
                            refreshView.setLoading(false);
                            refreshView.setRefreshing(false);
                        }

                        @Override
                        public void onError(Exception ex) {
                            super.onError(ex);
                            loadingDialog.hide();
                            refreshView.setRefreshing(false);
                        }
                    }, type, this));
        }

    }

    @Override
    public void setListener() {
        super.setListener();
        rlTopRight.setOnClickListener(this);
        rlTopLeft.setOnClickListener(this);

        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets the end-of-data and loading states and restarts paging from index
                // "0" with an emptied list.
                refreshView.setNoMoreData(false);
                refreshView.setLoading(false);
                datas.clear();
                postListAdapter.notifyDataSetChanged();
                getPostList("0");
                // With a member the reply stops the spinner; without one nothing is asked for.
                if (userInfoDTO == null) refreshView.setRefreshing(false);
            }
        });

        refreshView.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Before any page has arrived, nothing is requested.
                if (response != null) {
                    // 判断是否已为全部数据
                    if ("0".equals(response.getFinished())) {
                        // The next page starts right after the last one: first "0" with count "20"
                        // gives 20, which is sent as "20". Both values must be integer strings or
                        // parseInt throws.
                        int index = Integer.parseInt(response.getFirst()) + Integer.parseInt(response.getCount());
                        getPostList(index + "");
                    } else {
                        // Any finished value other than "0" marks the end, so the loader is told
                        // there is no more data and stops loading.
                        refreshView.setNoMoreData(true);
                        refreshView.setLoading(false);
                    }
                }

            }
        });

        // 列表项点击事件
        lvPostList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PostListActivity.this, PostDetailActivity.class);
                // The list position goes straight to the adapter; this lines up because no header
                // view is added here.
                intent.putExtra("data", postListAdapter.getItem(position));
                startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.rl_top_right:
            sharePictures();
            break;
        case R.id.rl_top_left:
            finish();
            break;
        default:
            break;
        }
    }

    /*
     * 分享图片/文字
     */
    private void sharePictures() {
        startActivity(new Intent(PostListActivity.this, SharePicturesActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Makes the next instance of this screen load its list on resume.
        Constant.POSTLIST_NEED_FLUSH = true;
    }

}
