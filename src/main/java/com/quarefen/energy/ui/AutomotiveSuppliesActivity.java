/*
 * Shows a list of shop goods fetched from the server with pull-to-refresh. The request uses the
 * saved user's token and the stored coordinates. initData creates an empty list and its
 * ShopGoodsAdapter, reads the token and requests index "0", and each successful reply appends the
 * goods and notifies the adapter. onRefresh empties the list before repeating the same request, so
 * a refresh rebuilds the list instead of extending it. initView, setListener and the callbacks use
 * fields that are bound only by ButterKnife.inject in onCreate.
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
import com.quarefen.energy.adapter.ShopGoodsAdapter;
import com.quarefen.energy.dto.ShopGoodDTO;
import com.quarefen.energy.dto.ShopGoodItem;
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
 * 车载用品
 *
 */
public class AutomotiveSuppliesActivity extends BaseAdapterActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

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
     * This is the list given to ShopGoodsAdapter. Every addAll or clear on it is followed by
     * notifyDataSetChanged on that adapter so the ListView redraws.
     */
    private List<ShopGoodItem> datas;
    private ShopGoodsAdapter shopGoodsAdapter;
    /**
     * Stays null when no saved user is found. The request then sends token + "", which is the text
     * "null".
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_service);
        // inject must come after setContentView because it looks each id up in the inflated
        // layout. Run earlier, the required views are not found.
        ButterKnife.inject(this);
    }


    @Override
    public void initView() {
        super.initView();
        // The spinner of the refresh view cycles through these four colours while it is
        // refreshing.
        refreshView.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText("车载用品");
    }

    @Override
    public void initData() {
        super.initData();
        datas = new ArrayList<>();
        shopGoodsAdapter = new ShopGoodsAdapter(datas, this);
        lvRepairSerice.setAdapter(shopGoodsAdapter);
        //获取当前用户资料
        UserInfoDTO userInfoDTO = SPUtils.readShareMember(this);
        if (userInfoDTO != null) {
            token = userInfoDTO.getToken();
        }

        // The first load asks for index "0", the same index that onRefresh uses.
        getAutomotiveSupplies("0");
    }

    private void getAutomotiveSupplies(String index) {
        NetMethods netMethods = new NetMethods(this);
        // The anonymous TypeToken subclass keeps the full generic type Response<ShopGoodDTO>,
        // which a bare class literal would lose to erasure. It is passed to RequestCallBack with
        // the listener.
        Type type = new TypeToken<Response<ShopGoodDTO>>() {
        }.getType();
        // Token and coordinates are joined with "" so they are passed as strings whatever their
        // declared types.
        netMethods.getAutomotiveSupplies(token + "", Constant.MLONGITUDE + "", Constant.MLATITUDE + "", index, new RequestCallBack<>(new DefaultCallBackListener<ShopGoodDTO>() {
            @Override
            public void onBefore() {
                super.onBefore();
                // The dialog opens before the request goes out and is hidden again in both
                // onResponse and onError.
                loadingDialog.show();
            }

            @Override
            public void onResponse(Response<ShopGoodDTO> rp) {
                super.onResponse(rp);
                loadingDialog.hide();
                // Only status 200 changes the list. The refresh indicator stops on every reply.
                if (rp.getStatus() == 200) {
                    //更新数据
                    ShopGoodDTO shopGoodDTO = rp.getResponse();
                    List<ShopGoodItem> goods = shopGoodDTO.getGoods();
                    // A reply with no goods list leaves datas unchanged, but the adapter is still
                    // notified.
                    if (goods != null) {
                        // addAll appends, so two replies of 10 items each give 20 rows unless
                        // onRefresh has cleared the list in between.
                        datas.addAll(goods);
                    }
                    shopGoodsAdapter.notifyDataSetChanged();
                }
                refreshView.setRefreshing(false);
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                loadingDialog.hide();
                // The error path also stops the spinner. Otherwise a failed pull-to-refresh would
                // keep spinning.
                refreshView.setRefreshing(false);
            }
        }, type, this));
    }

    @Override
    public void setListener() {
        super.setListener();
        rlTopLeft.setOnClickListener(this);
        // A pull gesture calls onRefresh, and a load event calls onLoad.
        refreshView.setOnRefreshListener(this);
        refreshView.setOnLoadListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the left title-bar area is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.rl_top_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Clearing first matters because the reply appends. With 10 rows shown and the same 10
        // returned, skipping the clear would show 20. The adapter is notified right away so the
        // emptied list is drawn before the new reply arrives.
        datas.clear();
        shopGoodsAdapter.notifyDataSetChanged();
        //重新获取数据
        getAutomotiveSupplies("0");
    }

    @Override
    public void onLoad() {
    }


}
