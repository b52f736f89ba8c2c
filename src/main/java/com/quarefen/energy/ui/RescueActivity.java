/*
 * Shows a refreshable list of nearby rescue services fetched from the server. initData creates an
 * empty list that the adapter is built on, reads the stored user's token and requests index "0";
 * getRepairServices appends each successful reply to that shared list and tells the adapter to
 * redraw. A pull-down refresh empties the list and requests index "0" again, and both reply paths
 * stop the refresh spinner. The back area in the title bar closes the screen.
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
 * Description:数据回显等数据加载(普通列表操作)
 */
public class RescueActivity extends BaseAdapterActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener ,RefreshLayout.OnLoadListener {
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;

    @InjectView(R.id.lv_repair_serice)
    ListView lvRepairSerice;
    @InjectView(R.id.refresh_view)
    RefreshLayout refreshView;
    /**
     * Draws datas; rows added to that list show once notifyDataSetChanged is called.
     */
    private RepairServiceAdapter repairServiceAdapter;
    private List<ShopServiceItem> datas;
    /**
     * Stays null when no member is stored; token + "" then sends the text "null".
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_service);
        ButterKnife.inject(this);
    }


    @Override
    public void initView() {
        super.initView();
        refreshView.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText("救援服务");
    }

    @Override
    public void initData() {
        super.initData();
        // Created before the adapter, which is given this list.
        datas = new ArrayList<>();
        repairServiceAdapter = new RepairServiceAdapter(datas, this);
        lvRepairSerice.setAdapter(repairServiceAdapter);
        //获取用户信息
        UserInfoDTO userInfoDTO = SPUtils.readShareMember(this);
        if (userInfoDTO != null) {
            token = userInfoDTO.getToken();
        }
        //加载数据
        getRepairServices("0");
    }

    /**
     *  附近救援服务
     */
    private void getRepairServices(String index) {
        NetMethods netMethods = new NetMethods(this);
        // The TypeToken keeps the full generic type Response<ShopServiceDTO>, which a plain class
        // literal cannot express.
        Type type = new TypeToken<Response<ShopServiceDTO>>() {
        }.getType();
        // Every argument goes as a string, so the numeric coordinates are turned into text by
        // concatenating "".
        netMethods.getShopServices(token + "", Constant.MLONGITUDE + "", Constant.MLATITUDE + "", "4", index, new RequestCallBack<ShopServiceDTO>(new DefaultCallBackListener<ShopServiceDTO>() {
            @Override
            public void onBefore() {
                super.onBefore();
                loadingDialog.show();
            }

            @Override
            public void onResponse(Response<ShopServiceDTO> response) {
                super.onResponse(response);
                loadingDialog.hide();
                // Only status 200 adds rows; any other status just hides the dialog and stops the
                // spinner.
                if (response.getStatus() == 200) {
                    ShopServiceDTO shopServiceDTO = response.getResponse();
                    List<ShopServiceItem> services = shopServiceDTO.getServices();
                    // Appends rather than replaces, so a reply loaded without clearing stacks
                    // after the rows already shown; onRefresh clears first to avoid duplicates.
                    datas.addAll(services);
                    repairServiceAdapter.notifyDataSetChanged();
                }
                refreshView.setRefreshing(false);
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                loadingDialog.hide();
                // A failed request leaves the current rows as they are.
                refreshView.setRefreshing(false);
            }
        }, type, this));
    }

    @Override
    public void setListener() {
        super.setListener();
        rlTopLeft.setOnClickListener(this);
        refreshView.setOnRefreshListener(this);
        refreshView.setOnLoadListener(this);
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

    /** {@link android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener#onRefresh() }*/
    @Override
    public void onRefresh() {
        // Clearing and redrawing before the request empties the screen at once; the reply for
        // index "0" then refills it from scratch.
        datas.clear();
        repairServiceAdapter.notifyDataSetChanged();
        getRepairServices("0");
    }

    /**
     * {@link RefreshLayout.OnLoadListener#onLoad()}
     */
    @Override
    public void onLoad() {
    }
}
