/*
 * Searches for nearby drivers and lists them. initData reads the sex code and car type passed by
 * the starting intent plus the stored member, then calls getFriendList, which sends the member's
 * token, the coordinates in Constant and both filters to the server and replaces the list's
 * adapter with each successful reply. The toolbar menu re-runs the search for men or women with no
 * car type, and a pull-down refresh searches all sexes with no car type. Nothing is requested
 * while no member is stored.
 */
package com.quarefen.energy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.Constant;
import com.quarefen.energy.R;
import com.quarefen.energy.adapter.FriendListAdapter;
import com.quarefen.energy.dto.FriendMessageDTO;
import com.quarefen.energy.dto.UserInfoDTO;
import com.quarefen.energy.net.DefaultCallBackListener;
import com.quarefen.energy.net.NetMethods;
import com.quarefen.energy.net.RequestCallBack;
import com.quarefen.energy.net.Response;
import com.quarefen.energy.ui.base.BaseAdapterActivity;
import com.quarefen.energy.utils.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 搜索同城车友
 */

public class SerachPersonActivity extends BaseAdapterActivity implements View.OnClickListener {
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    /**
     * Root of the inflated layout, kept so ButterKnife can search under it.
     */
    private View view;

    @InjectView(R.id.lv_friend_list)
    ListView lvFriendList;
    @InjectView(R.id.swipeview)
    SwipeRefreshLayout swipeview;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;

    private FriendListAdapter adapter;
    /**
     * Car type filter from the "type" extra; stays null when the extra is absent and is then
     * passed on as null.
     */
    private String type;
    private String sex; // 2 女性 1 男性 0 全部性别
    /**
     * Read once in initData; getFriendList returns at once while it is null.
     */
    private UserInfoDTO userInfoDTO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(this).inflate(R.layout.activity_friend_list, null);
        // setContentView receives the already inflated view rather than a layout id.
        setContentView(view);
        ButterKnife.inject(this, view);
    }

    @Override
    public void initView() {
        super.initView();
        swipeview.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        toolbar.inflateMenu(R.menu.base_toolbar_menu);
        rlTopRight.setVisibility(View.GONE);
        rlTopLeft.setVisibility(View.VISIBLE);
        tvTopTitle.setText("周边");

        //menu item set click listener
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int menuItemId = item.getItemId();
                // These searches pass "" as the car type, so the type from the intent is not
                // applied.
                if (menuItemId == R.id.action_item1) {
                    // 男性
                    getFriendList("1", "");
                } else if (menuItemId == R.id.action_item2) {
                    // 女性
                    getFriendList("2", "");
                }
                // Returns true for every item, marking the click handled even for ids matched by
                // neither branch.
                return true;
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
        }
        if (intent.hasExtra("sex")) { //2 女性 1 男性 0 全部性别
            sex = intent.getStringExtra("sex");
        }
        // Without a stored member getFriendList sends no request, and the list stays empty.
        userInfoDTO = SPUtils.readShareMember(this);
        //初始化数据
        getFriendList(sex, type);
    }

    //获取车友
    private void getFriendList(String sex, String cartype) {
        if (userInfoDTO == null) return;
        NetMethods netMethods = new NetMethods(this);
        // This local Type shadows the type field; the car type arrives as the cartype parameter
        // instead.
        Type type = new TypeToken<Response<List<FriendMessageDTO>>>() {
        }.getType();
        netMethods.searchPerson(userInfoDTO.getToken(), Constant.MLONGITUDE + "", Constant.MLATITUDE + "", sex, cartype, new RequestCallBack<List<FriendMessageDTO>>(new DefaultCallBackListener<List<FriendMessageDTO>>() {
            @Override
            public void onBefore() {
                super.onBefore();
                loadingDialog.show();
            }

            @Override
            public void onResponse(Response<List<FriendMessageDTO>> response) {
                super.onResponse(response);
                loadingDialog.hide();
                if (response.getStatus() == 200) {
                    List<FriendMessageDTO> friendMessageDTOs = response.getResponse();
                    // Each success builds a new adapter over the returned list, so earlier results
                    // are replaced, not extended.
                    adapter = new FriendListAdapter(friendMessageDTOs, SerachPersonActivity.this);
                    lvFriendList.setAdapter(adapter);
                }
                // Runs whatever the status, so the spinner stops even when status is not 200.
                swipeview.setRefreshing(false);
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                loadingDialog.hide();
                // On failure the current list stays on screen.
                swipeview.setRefreshing(false);
            }
        }, type, this));
    }

    @Override
    public void setListener() {
        super.setListener();
        swipeview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
               // Refresh always searches with sex "0" and no car type, ignoring the filters that
               // came with the intent.
               getFriendList("0", "");
            }
        });
        rlTopLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_left:
                this.finish();
                break;
            default:
                break;
        }
    }



}
