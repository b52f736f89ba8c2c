/*
 * Shows the shop services returned by getShopServices in a pull-to-refresh list under the title
 * 保养打折服务. initData binds an adapter over the datas list and requests page "0" with the stored
 * token and the coordinates MainActivity last published. Each successful reply is appended to
 * datas and the adapter is notified. A pull to refresh clears the rows and asks for page "0"
 * again, and the top-left button closes the screen.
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
 * 保养打折服务列表
 */
public class MainTainActivity extends BaseAdapterActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    @InjectView(R.id.rl_top_left)
    RelativeLayout         rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView               tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout         rlTopRight;
    @InjectView(R.id.lv_repair_serice)
    ListView               lvRepairSerice;
    @InjectView(R.id.refresh_view)
    RefreshLayout          refreshView;
    /**
     * Both are made in initData. The adapter is built over datas, and rows change by changing
     * datas and then calling notifyDataSetChanged.
     */
    private RepairServiceAdapter repairServiceAdapter;
    /**
     * Stays null without a stored member; the request appends it to "", which sends the text null.
     */
    private String               token;
    private List<ShopServiceItem> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_service);
        // Binds from the content view set just above, so it has to follow setContentView.
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        super.initView();
        refreshView.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText("保养打折服务");
    }

    @Override
    public void initData() {
        super.initData();
        datas = new ArrayList<ShopServiceItem>();
        repairServiceAdapter = new RepairServiceAdapter(datas, this);
        lvRepairSerice.setAdapter(repairServiceAdapter);
        UserInfoDTO userInfoDTO = SPUtils.readShareMember(this);
        if (userInfoDTO != null) {
            token = userInfoDTO.getToken();
        }
        getRepairServices("0");
    }

    private void getRepairServices(String page) {
        NetMethods netMethods = new NetMethods(this);
        Type type = new TypeToken<Response<ShopServiceDTO>>() {
        }.getType();
        // The coordinates are the strings MainActivity's location listener last wrote into
        // Constant; "3" and page are passed through as given.
        netMethods.getShopServices("" + token, "" + Constant.MLONGITUDE, "" + Constant.MLATITUDE, "3", page, new RequestCallBack<>(new DefaultCallBackListener<ShopServiceDTO>() {
            @Override
            public void onBefore() {
                super.onBefore();
                loadingDialog.show();
            }

            @Override
            public void onResponse(Response<ShopServiceDTO> rp) {
                super.onResponse(rp);
                loadingDialog.hide();
                if (rp.getStatus() == 200) {
                    ShopServiceDTO shopServiceDTO = rp.getResponse();
                    List<ShopServiceItem> services = shopServiceDTO.getServices();
                    // Appends rather than replaces, so onRefresh must clear datas first to avoid
                    // duplicate rows.
                    datas.addAll(services);
                    repairServiceAdapter.notifyDataSetChanged();
                }
                // The spinner stops on every reply, whatever the status; onError stops it too.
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
        rlTopLeft.setOnClickListener(this);
        refreshView.setOnRefreshListener(this);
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

    /**
     * Empties the list and updates the adapter at once, so old rows vanish while page "0" reloads.
     */
    @Override
    public void onRefresh() {
        datas.clear();
        repairServiceAdapter.notifyDataSetChanged();
        getRepairServices("0");

    }

    @Override
    public void onLoad() {

    }
}
