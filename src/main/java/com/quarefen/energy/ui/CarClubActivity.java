/*
 * Car club menu screen that opens the friend list, person search or post list screen when its
 * entry is tapped, and closes itself from the header's back area. onCreate inflates the layout and
 * binds the fields. initView shows the back area, hides the right area and sets the title.
 * setListener sends taps on the three entries and on the back area to onClick, which switches on
 * the view id.
 */
package com.quarefen.energy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.ui.base.BaseAdapterActivity;

public class CarClubActivity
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
    
    @InjectView(R.id.tv_friend_list)
    TextView tvFriendList;
    
    @InjectView(R.id.ll_friend_list)
    LinearLayout llFriendList;
    
    @InjectView(R.id.tv_coupons_des)
    TextView tvCouponsDes;
    
    @InjectView(R.id.ll_serach_person)
    LinearLayout llSerachPerson;
    
    @InjectView(R.id.tv_sign_des)
    TextView tvSignDes;
    
    @InjectView(R.id.ll_post_list)
    LinearLayout llPostList;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(this).inflate(R.layout.fragment_carclub, null);
        setContentView(view);
        // Unlike the other screens, here the activity itself is the lookup source, so the ids are
        // found in the content view just set; inject must therefore run after setContentView.
        ButterKnife.inject(this);
        
    }
    
    @Override
    public void initView()
    {
        super.initView();
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText(R.string.car_club_text);
        
    }
    
    @Override
    public void initData()
    {
        super.initData();
    }
    
    @Override
    public void setListener()
    {
        super.setListener();
        llFriendList.setOnClickListener(this);
        llSerachPerson.setOnClickListener(this);
        llPostList.setOnClickListener(this);
        rlTopLeft.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v)
    {
        // Each listened id maps to one action, and any other id falls through to default and does
        // nothing.
        switch (v.getId())
        {
            case R.id.ll_friend_list:
                friendList();
                break;
            case R.id.ll_serach_person:
                searchPerson();
                break;
            case R.id.ll_post_list:
                postList();
                break;
            case R.id.rl_top_left:
                finish();
                break;
            
            default:
                break;
        }
    }
    
    private void postList()
    {
        // Each navigation method starts its target screen with a bare Intent that carries no
        // extras. This screen is not finished, so it stays on the back stack beneath the new one.
        startActivity(new Intent(this, PostListActivity.class));
    }
    
    private void searchPerson()
    {
        startActivity(new Intent(this, SerachPersonFirstActivity.class));
        
    }
    
    private void friendList()
    {
        startActivity(new Intent(this, FriendListActivity.class));
    }
    
}
