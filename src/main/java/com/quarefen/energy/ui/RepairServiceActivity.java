/*
 * Lists repair discount services fetched from the server for the saved member's token and the
 * coordinates held in Constant, with pull-to-refresh. initData builds the empty list and its
 * adapter, reads the token and requests the first page. getRepairServices appends each 200 reply
 * to datas and stops the refresh spinner. The activity itself is the click, refresh and load
 * listener, and onRefresh clears the list and loads again from index "0".
 */
package com.quarefen.energy.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.Constant;
import com.quarefen.energy.R;
import com.quarefen.energy.adapter.RepairServiceAdapter;
import com.quarefen.energy.dto.ShopServiceDTO;
import com.quarefen.energy.dto.ShopServiceItem;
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
 * 维修打折服务
 */
public class RepairServiceActivity extends BaseAdapterActivity implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    /**
     * Token of the saved member, or null when no member is saved.
     */
    private String token;

    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    @InjectView(R.id.lv_repair_serice)
    ListView lvRepairSerice;

    // 自定义下拉刷新控件
    @InjectView(R.id.refresh_view)
    RefreshLayout refreshView;

    // 数据源
    private List<ShopServiceItem> datas;

    private RepairServiceAdapter repairServiceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_service);
        // Injects from the activity's own content view, so setContentView must run first.
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        super.initView();
        // 下拉刷新设置
        refreshView.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText("维修打折服务");
    }

    @Override
    public void initData() {
        super.initData();

        datas = new ArrayList<ShopServiceItem>();
        repairServiceAdapter = new RepairServiceAdapter(datas, this);
        // The adapter shares this datas instance, so clearing or adding to the list shows after
        // notifyDataSetChanged.
        lvRepairSerice.setAdapter(repairServiceAdapter);

        //服务请求参数
        UserInfoDTO userInfoDTO = SPUtils.readShareMember(this);
        // With no saved member, token stays null and the request still goes out.
        if (userInfoDTO != null) {
            token = userInfoDTO.getToken();
        }
        //加载数据
        getRepairServices("0");

    }

    /**
     * 获取维修服务数据
     * @param index 起始位置
     */
    private void getRepairServices(final String index) {
        final NetMethods netMethods = new NetMethods(this);
        //设置json数据格式
        Type type = new TypeToken<Response<ShopServiceDTO>>() {
        }.getType();

        // Every value is turned into a string by concatenation, so a null token is sent as "null"
        // and the coordinates as their decimal text. The fourth argument is always "1", and index
        // is the start position.
        netMethods.getShopServices("" + token, "" + Constant.MLONGITUDE, "" + Constant.MLATITUDE, "1", index
                , new RequestCallBack<ShopServiceDTO>(new DefaultCallBackListener<ShopServiceDTO>() {
            @Override
            public void onBefore() {
                super.onBefore();
                loadingDialog.show();
            }

            @Override
            public void onResponse(Response<ShopServiceDTO> rp) {
                super.onResponse(rp);
                loadingDialog.hide();
                // Only a 200 reply adds rows, appended after those already shown; every reply,
                // whatever its status, ends the refresh spinner.
                if (rp.getStatus() == 200) {
                    ShopServiceDTO shopServiceDTO = rp.getResponse();
                    List<ShopServiceItem> services = shopServiceDTO.getServices();
                    datas.addAll(services);
                    repairServiceAdapter.notifyDataSetChanged();
                }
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

    @Override
    public void setListener() {
        super.setListener();
        // Only the back button gets a click listener here; the activity also serves as the refresh
        // and load listener.
        rlTopLeft.setOnClickListener(this);
        // 设置下拉刷新监听
        refreshView.setOnRefreshListener(this);
        // 设置上拉加载监听
        refreshView.setOnLoadListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_top_left:
                finish();
                break;
        }
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onRefresh() {
        // Clears first because replies append, then reloads from index "0"; the spinner stops when
        // the reply or the error arrives.
        datas.clear();
        repairServiceAdapter.notifyDataSetChanged();
        getRepairServices("0");
    }
}
