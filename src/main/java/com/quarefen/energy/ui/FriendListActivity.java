/*
 * Shows the member's friends in a list that can be pulled down to reload. initData reads the
 * stored member and requests the list with flag "0". Each pull repeats the same request. Every
 * successful reply builds a new FriendListAdapter from the returned items, so the list is replaced
 * each time and never appended to. The header's left area closes the screen.
 */
package com.quarefen.energy.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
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

public class FriendListActivity extends BaseAdapterActivity implements View.OnClickListener {

    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_right)
    TextView tvTopRight;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    @InjectView(R.id.lv_friend_list)
    ListView lvFriendList;
    @InjectView(R.id.swipeview)
    SwipeRefreshLayout swipeview;
    @InjectView(R.id.tv_top_left)
    TextView tvTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    private UserInfoDTO userInfoDTO;
    /**
     * Root of the inflated layout. It is kept so ButterKnife can search it in onCreate.
     */
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(this).inflate(R.layout.activity_friend_list, null);
        setContentView(view);
        ButterKnife.inject(this, view);
    }

    @Override
    public void initView() {
        super.initView();
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        // The title comes from a literal string, not a string resource, so it does not follow the
        // device language.
        tvTopTitle.setText("好友列表");
        // These colours are cycled by the pull-to-refresh spinner while a load is running.
        swipeview.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
    }

    @Override
    public void initData() {
        super.initData();
        userInfoDTO = SPUtils.readShareMember(this);
        // The first load uses flag "0", the same value as every later pull-to-refresh.
        getFriendList("0");
    }

    private void getFriendList(String flag) {
        // Without a stored member no request is sent, and the list stays empty.
        if (userInfoDTO == null) return;
        NetMethods netMethods = new NetMethods(this);
        // The anonymous subclass keeps the full generic type Response<List<FriendMessageDTO>>, so
        // the parser can build typed list elements instead of generic maps.
        Type type = new TypeToken<Response<List<FriendMessageDTO>>>() {
        }.getType();
        // The coordinates are read from Constant when the request is built and sent as strings, so
        // each refresh uses whatever values those fields hold at that moment.
        netMethods.getFriendList(userInfoDTO.getToken(),
                Constant.MLONGITUDE + "", Constant.MLATITUDE + "", flag,
                new RequestCallBack<List<FriendMessageDTO>>(
                        new DefaultCallBackListener<List<FriendMessageDTO>>() {
                            @Override
                            public void onBefore() {
                                super.onBefore();
                                loadingDialog.show();
                            }

                            @Override
                            public void onResponse(Response<List<FriendMessageDTO>> rp) {
                                super.onResponse(rp);
                                loadingDialog.hide();
                                // Only status 200 replaces the list; the loading dialog and the
                                // swipe indicator are hidden whatever the status.
                                swipeview.setRefreshing(false);
                                if (rp.getStatus() == 200) {
                                    List<FriendMessageDTO> friendMessageDTOs = rp.getResponse();
                                    // A new adapter is set on every success. Old rows are dropped
                                    // together with the old adapter, and no shared list needs
                                    // clearing first.
                                    lvFriendList.setAdapter(new FriendListAdapter(friendMessageDTOs, FriendListActivity.this));
                                }
                            }

                            @Override
                            public void onError(Exception ex) {
                                super.onError(ex);
                                // Stops the spinner on failure as well. Without this, a failed
                                // pull would leave the indicator spinning.
                                swipeview.setRefreshing(false);
                                loadingDialog.hide();
                            }
                        }, type, this));
    }

    @Override
    public void setListener() {
        super.setListener();
        swipeview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always asks for flag "0" again, so refreshing reloads the same list
                // rather than fetching more rows.
                getFriendList("0");
            }
        });
        rlTopLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered as a listener on this screen.
        switch (v.getId()) {
            case R.id.rl_top_left:
                finish();
                break;
        }
    }
}
