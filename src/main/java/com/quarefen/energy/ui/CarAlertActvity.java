/*
 * Shows a user's car alarms in a pull-to-refresh list and loads them page by page from the server.
 * initData reads the stored login info, creates an empty list and requests index "0". Each 200
 * reply appends its alarms and rebuilds the adapter over everything collected so far. While the
 * server marks the list unfinished, the screen requests the next page from the current index plus
 * the returned count. Statuses 501 and 502 show a toast, and a pull replaces the collected list
 * and starts again from "0". A loading dialog from the base activity is shown before each request
 * and hidden when the request ends.
 */
package com.quarefen.energy.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.adapter.AlertListAdapter;
import com.quarefen.energy.dto.AlermDTO;
import com.quarefen.energy.dto.AlertItemDTO;
import com.quarefen.energy.dto.UserInfoDTO;
import com.quarefen.energy.net.DefaultCallBackListener;
import com.quarefen.energy.net.NetMethods;
import com.quarefen.energy.net.RequestCallBack;
import com.quarefen.energy.net.Response;
import com.quarefen.energy.ui.base.BaseAdapterActivity;
import com.quarefen.energy.utils.SPUtils;
import com.quarefen.energy.utils.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CarAlertActvity
    extends BaseAdapterActivity
    implements View.OnClickListener
{
    private View view;
    
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    
    @InjectView(R.id.lv_alermlist)
    ListView lvAlermlist;

    private UserInfoDTO userInfoDTO;
    
    /**
     * Holds all alarms fetched in the current paging run. Each page is appended to it, and a pull
     * swaps in a new empty list.
     */
    private ArrayList<AlermDTO> datas;

    @InjectView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(this).inflate(R.layout.activity_caralert, null);
        setContentView(view);
        ButterKnife.inject(this, view);
        
    }
    
    @Override
    public void initView()
    {
        super.initView();
        
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText(R.string.car_alert);

        refreshView.setColorSchemeResources(android.R.color.holo_blue_light,
            android.R.color.holo_red_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_green_light);
        
    }
    
    @Override
    public void initData()
    {
        super.initData();
        userInfoDTO = SPUtils.readShareMember(this);
        datas = new ArrayList<AlermDTO>();
        getAlermList("0");
    }
    
    /**
     * Requests the alarm list from the given index and keeps paging
     * until the server reports that the list is finished.
     */
    private void getAlermList(final String index)
    {
        // Without stored user info no request is made, and the list stays as it is.
        if (userInfoDTO != null)
        {
            NetMethods netMethods = new NetMethods(this);
            
            Type type = new TypeToken<Response<AlertItemDTO>>()
            {
            }.getType();
            
            netMethods.getAlarmList(userInfoDTO.getToken(),
                index,
                new RequestCallBack<>(
                    new DefaultCallBackListener<AlertItemDTO>()
                    {
                        
                        @Override
                        public void onBefore()
                        {
                            super.onBefore();
                            // The dialog is shown for each page request, so a run of several pages
                            // shows and hides it once per page.
                            loadingDialog.show();
                        }
                        
                        @Override
                        public void onError(Exception ex)
                        {
                            super.onError(ex);
                            // A failed page ends the paging run, because the next request is only
                            // made from onResponse.
                            loadingDialog.hide();
                        }
                        
                        @Override
                        public void onResponse(Response<AlertItemDTO> rp)
                        {
                            super.onResponse(rp);
                            loadingDialog.hide();
                            if (rp.getStatus() == 200)
                            {
                                AlertItemDTO response = rp.getResponse();
                                // A null response or a null alarm list adds nothing, but a
                                // non-null response can still continue the paging below.
                                List<AlermDTO> alarms = response != null ? response.getAlarms() : null;
                                if (alarms != null)
                                {   
                                    datas.addAll(alarms);
                                    // The adapter is rebuilt over the whole collected list on
                                    // every page, so the list always shows every alarm fetched so
                                    // far.
                                    lvAlermlist.setAdapter(new AlertListAdapter(CarAlertActvity.this,datas));
                                }
                                if (response != null)
                                {
                                    // A finished value of "0" means more pages remain, and the
                                    // next index is the current index plus the returned count. For
                                    // example, starting at "0" with count "20" gives a next
                                    // request at "20"; if that reply has count "15" and finished
                                    // "1", paging stops there. Integer.parseInt throws
                                    // NumberFormatException if either value is not a decimal
                                    // integer.
                                    if ("0".equals(response.getFinished()))
                                    {
                                        getAlermList(""
                                            + (Integer.parseInt(index) + Integer.parseInt(response.getCount())));
                                    }
                                }
                            }else if (rp.getStatus() == 501)
                            {
                                // Status 501 shows the user-not-found message and 502 the
                                // car-info-not-found message. Both leave the collected list
                                // unchanged and request no further page.
                                ToastUtil.makeText(CarAlertActvity.this, R.string.error_user_unexist,
                                    Toast.LENGTH_SHORT).show();
                            }else if (rp.getStatus() == 502)
                            {
                                ToastUtil.makeText(CarAlertActvity.this, R.string.error_carinfo_unexist,
                                    Toast.LENGTH_SHORT).show();
                            }
                            // The spinner is stopped after every response whatever its status,
                            // including the intermediate pages.
                            refreshView.setRefreshing(false);
                        }
                        
                    },
                    type,
                    this));
        }
    }

    @Override
    public void setListener()
    {
        super.setListener();
        rlTopLeft.setOnClickListener(this);
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Starts the paging again from index "0" on a new list; the shown one stays as it
                // is until the first page replaces it.
                datas = new ArrayList<AlermDTO>();
                getAlermList("0");
            }
        });
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // The header's left area acts as a back button, so clicking it closes the screen.
            case R.id.rl_top_left:
                finish();
                break;
            
            default:
                break;
        }
    }
    
}
