/*
 * Shows a user's traffic violation records in a pull-to-refresh list loaded from the server.
 * onCreate inflates the layout and binds the annotated fields. The base activity hooks initView,
 * initData and setListener style the header and spinner, read the intent extras and stored login
 * info and start the first request, and wire the back area and refresh callbacks. A request is
 * sent only when stored user info exists, and it carries the user's token and a start index. A 200
 * reply with a body replaces the list's adapter with the returned records, and both success and
 * failure stop the refresh spinner.
 */
package com.quarefen.energy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.dto.BreakRuleDTO;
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

public class BreakRuleListActivity
    extends BaseAdapterActivity
    implements View.OnClickListener, RefreshLayout.OnLoadListener, SwipeRefreshLayout.OnRefreshListener
{
    private View view;
    
    private String type;
    
    private String frameno;
    
    private String engine;
    
    private String number;
    
    private UserInfoDTO userInfoDTO;
    
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    
    @InjectView(R.id.lv_breakrules)
    ListView lvBreakrules;
    
    @InjectView(R.id.refresh_view)
    RefreshLayout refreshView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent, and that same root view is both set as content
        // and passed to ButterKnife.inject as the source in which the annotated ids are looked up.
        view = LayoutInflater.from(this).inflate(R.layout.activity_break_rule_list, null);
        setContentView(view);
        ButterKnife.inject(this, view);
        
    }
    
    @Override
    public void initView()
    {
        super.initView();

        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText("违章记录");
    
        refreshView.setColorSchemeResources(android.R.color.holo_blue_light,
            android.R.color.holo_red_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_green_light);
        
    }
    
    @Override
    public void initData()
    {
        super.initData();
        Intent intent = getIntent();
        // Each extra is copied only if present, so a missing key leaves its field null; the engine
        // value is read under the key "enigine".
        if (intent.hasExtra("number"))
        {
            number = intent.getStringExtra("number");
        }
        if (intent.hasExtra("type"))
        {
            type = intent.getStringExtra("type");
        }
        if (intent.hasExtra("frameno"))
        {
            frameno = intent.getStringExtra("frameno");
        }
        if (intent.hasExtra("enigine"))
        {
            engine = intent.getStringExtra("enigine");
        }
        // If this yields null, getBreakRulesList sends no request and the list stays empty.
        userInfoDTO = SPUtils.readShareMember(this);
        getBreakRulesList("0");
        
    }
    
    /**
     * Requests the violation records starting at the given index.
     */
    private void getBreakRulesList(String index)
    {
        if (userInfoDTO != null)
        {
            NetMethods netMethods = new NetMethods(this);
            
            // Gson needs this Type to parse the reply as the generic Response<BreakRuleDTO>.
            // Inside this method the local also hides the String field named type.
            Type type = new TypeToken<Response<BreakRuleDTO>>()
            {
            }.getType();
            
            netMethods.getBreakRuleList(userInfoDTO.getToken(),
                index,
                new RequestCallBack<>(
                    new DefaultCallBackListener<BreakRuleDTO>()
                    {
                        
                        @Override
                        public void onBefore()
                        {
                            super.onBefore();
                        }
                        
                        @Override
                        public void onError(Exception ex)
                        {
                            super.onError(ex);
                            // The spinner is stopped on failure too; otherwise it would keep
                            // spinning after a pull whose request failed.
                            refreshView.setRefreshing(false);
                        }
                        
                        @Override
                        public void onResponse(Response<BreakRuleDTO> rp)
                        {
                            super.onResponse(rp);
                            refreshView.setRefreshing(false);
                            // Only status 200 is handled; any other status leaves the list
                            // unchanged.
                            if (rp.getStatus() == 200)
                            {
                                BreakRuleDTO response = rp.getResponse();
                                if (response != null)
                                {
                                    // A new ArrayAdapter replaces the previous one on every
                                    // successful load, so the list shows only the latest reply.
                                    // simple_list_item_1 shows each record's toString() in a
                                    // single text row.
                                    lvBreakrules.setAdapter(new ArrayAdapter<>(BreakRuleListActivity.this,
                                        android.R.layout.simple_list_item_1, response.getBreakrules()));
                                    
                                }
                            }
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
        // Only the back area gets a click listener here, and onClick finishes the activity for
        // that id and ignores every other id.
        rlTopLeft.setOnClickListener(this);
        refreshView.setOnLoadListener(this);
        refreshView.setOnRefreshListener(this);
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rl_top_left:
                finish();
                break;
            
            default:
                break;
        }
    }

    @Override
    public void onLoad()
    {
        
    }

    @Override
    public void onRefresh()
    {
        // A pull always reloads from index "0", so the adapter is rebuilt from the first page of
        // records.
        getBreakRulesList("0");
    }
    
}
