/*
 * Shows a grid of car functions above a banner carousel that switches pages by itself, with one
 * dot per page. initData sets the grid adapter and requests banner images; each returned
 * NavigateDTO becomes a Picasso-loaded ImageView in views, and while the view exists showImages
 * gives them to the pager and builds the dots. A Handler runs MySwitchTask to step the pager:
 * onResume and the image callback start it, and onPause removes it. onResume also fetches the
 * user's car into carInfoDTO, and onItemClick needs that car plus a logged-in user before it opens
 * grid items 1 to 5, otherwise showing a prompt.
 */
package com.quarefen.energy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.adapter.HomePageGridViewAdapter;
import com.quarefen.energy.adapter.MyViewPagerAdapter;
import com.quarefen.energy.dto.CarInfoDTO;
import com.quarefen.energy.dto.NavigateDTO;
import com.quarefen.energy.net.DefaultCallBackListener;
import com.quarefen.energy.net.NetMethods;
import com.quarefen.energy.net.RequestCallBack;
import com.quarefen.energy.net.Response;
import com.quarefen.energy.ui.BreakRuleActivity2;
import com.quarefen.energy.ui.CarAlertActvity;
import com.quarefen.energy.ui.ChargingPileActivity;
import com.quarefen.energy.ui.ControlAirActivity;
import com.quarefen.energy.ui.ControlDoorActivity;
import com.quarefen.energy.ui.ExamineCarActivity;
import com.quarefen.energy.ui.OnkeySeekActivity;
import com.quarefen.energy.ui.RepairServiceActivity;
import com.quarefen.energy.ui.SerachPersonFirstActivity;
import com.quarefen.energy.ui.base.BaseAdapterFragment;
import com.quarefen.energy.utils.GemUtils;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 我的车辆 Fragment
 * </pre>
 */
public class MyCarFragment extends BaseAdapterFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    @InjectView(R.id.gv_car_managers)
    GridView gvCarManagers;
    @InjectView(R.id.vp)
    ViewPager vp;
    @InjectView(R.id.ll_points)
    LinearLayout llPoints;

    /**
     * Carousel pages. The list outlives the view, since onDestroyView does not clear it, and each
     * successful image response appends to it; showImages and initPoints size the pager and the
     * dots from it.
     */
    private List<ImageView> views = new ArrayList<>();
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment; MySwitchTask runs there and touches the pager.
     */
    private Handler handler = new Handler();
    /**
     * Replaced on every showImages call; MySwitchTask reads its count to decide when to wrap.
     */
    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * The user's car. It stays null until getCarInfo gets one, and grid
     * items 1 to 5 need it.
     */
    private CarInfoDTO carInfoDTO;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, R.layout.fragment_mycar);
        // Rebinds the grid, pager and dot row to the freshly inflated layout. On a return to this
        // tab these are new view objects, so the pager has no adapter yet.
        ButterKnife.inject(this, view);
        // Pages that arrived while the view was released are given to the pager and dots now.
        if (!views.isEmpty() && vp.getAdapter() == null) showImages();
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // Installs a new grid adapter each time initData runs; its item positions are the ones
        // onItemClick switches on.
        gvCarManagers.setAdapter(new HomePageGridViewAdapter(mActivity));

        initImages();

    }

    private void initImages() {
        NetMethods netMethods = new NetMethods(mActivity);
        // Gson cannot see generic arguments at runtime, so the anonymous TypeToken subclass
        // captures the full Response<ArrayList<NavigateDTO>> type handed to RequestCallBack below.
        Type type = new TypeToken<Response<ArrayList<NavigateDTO>>>() {
        }.getType();
        netMethods.getNavigationImages("2", new RequestCallBack<>(new DefaultCallBackListener<ArrayList<NavigateDTO>>() {
            @Override
            public void onBefore() {
                super.onBefore();
            }


            @Override
            public void onResponse(Response<ArrayList<NavigateDTO>> rp) {
                super.onResponse(rp);
                // Only status 200 adds pages. Any other status, and onError as well, leave views
                // and the carousel as they were.
                if (rp.getStatus() == 200) {
                    // 请求到自定义首页导航内容
                    ArrayList<NavigateDTO> navigates = rp.getResponse();
                    for (NavigateDTO dto : navigates) {
                        ImageView iv = new ImageView(mActivity);
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        String url = dto.getImage();
                        // Picasso loads asynchronously, so each page starts empty and is filled
                        // when its image arrives; FIT_XY stretches the image to the page size.
                        Picasso.with(mActivity).load(url).into(iv);

                        views.add(iv);
                    }

                    // After the user left this tab the view is released (vp is null): the pages
                    // are kept, and onCreateView and onResume show and switch them on return.
                    if (vp != null) {
                        showImages();
                        startSwitch();
                    }
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        }, type));
    }

    /**
     * Wraps the current page list in a new adapter and then builds one dot per page. It needs vp
     * and llPoints bound, which is why both of its callers check for a live view first.
     */
    private void showImages() {
        myViewPagerAdapter = new MyViewPagerAdapter(views);
        vp.setAdapter(myViewPagerAdapter);

        initPoints();
    }

    /**
     * The first switch comes 3000 ms after this call; from then on MySwitchTask reposts itself
     * every 5000 ms.
     */
    public void startSwitch() {
        handler.postDelayed(new MySwitchTask(), 3000);
    }

    /**
     * Passing null removes every pending callback and message on this handler, so all posted
     * switch tasks are cancelled, however many were started.
     */
    public void stopSwitch() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds one clickable dot per page in llPoints, tagging each dot with its page index so that
     * MyOnClickListener can map a tap back to that page.
     */
    private void initPoints() {
        MyOnClickListener listener = new MyOnClickListener();
        for (int i = 0; i < views.size(); i++) {
            View view = new View(mActivity);
            view.setBackgroundResource(R.drawable.point_bg);
            // Size and margin are both 5 dp converted to pixels, which gives square dots with
            // equal spacing on every side.
            int width = GemUtils.dip2px(mActivity, 5);
            int margin = GemUtils.dip2px(mActivity, 5);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.setMargins(margin, margin, margin, margin);
            llPoints.addView(view, params);

            // 把与之相关联的对象设置进去
            view.setTag(i);
            view.setOnClickListener(listener);
        }
        // 第一个点表示当前页
        View view = llPoints.getChildAt(0);
        // With no pages there is no first child, so nothing is marked; otherwise dot 0 starts
        // disabled to match page 0.
        if (view != null) {
            view.setEnabled(false);
        }
    }

    /**
     * Reads the Integer tag set in initPoints and jumps to that page. Tapping the third dot, tag
     * 2, shows page 2, and onPageSelected then moves the disabled state to that dot.
     */
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // 拿到被点击的view的角标
            int index = (int) v.getTag();
            // 括号中的是当前这个view的角标index
            vp.setCurrentItem(index);
        }
    }

    /**
     * Advances the pager one page, wrapping to the start, then reposts itself after 5000 ms until
     * stopSwitch removes it. With three pages the order is 0, 1, 2, 0, and so on; with a single
     * page it keeps setting page 0. It reads vp, so it must not run after onDestroyView; onPause
     * comes first in the fragment lifecycle and removes it.
     */
    private class MySwitchTask implements Runnable {

        @Override
        public void run() {
            int currentItem = vp.getCurrentItem();
            // 1. 获得当前的item角标
            if (currentItem == myViewPagerAdapter.getCount() - 1) {
                // 2. 判断是不是最后一个,如果是,应该切回第一个
                currentItem = 0;
            } else {
                // 3. 不是最后一个,那么+1
                currentItem++;
            }
            // 4. 切换viewpager当前的item
            vp.setCurrentItem(currentItem);
            // 5. 继续延时
            handler.postDelayed(this, 5000);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Grid taps go to onItemClick, whose position checks decide what opens.
        gvCarManagers.setOnItemClickListener(this);
        // 监听页面切换事件
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 当被选择的时候回掉的方法 可以做一些效果
             */
            @Override
            public void onPageSelected(int position) {
                // Keeps exactly the selected page's dot disabled. With three dots and position 1,
                // dots 0 and 2 are enabled and dot 1 is not.
                for (int i = 0; i < llPoints.getChildCount(); i++) {
                    View view = llPoints.getChildAt(i);
                    view.setEnabled(i != position);
                }
            }

            /**
             * 在页面向右向左滑动的时候回调
             */
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            /**
             * 当页面的状态发生变化时回调 正在划动, 滑动完毕, 空闲.
             */
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls vp and llPoints while views and myViewPagerAdapter remain, which is why the image
        // callback checks vp and onCreateView reattaches the pages.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View view) {
        Class targetActivity = null;
        switch (view.getId()) {
            default:
                break;
        }
        if (targetActivity != null) {
            startActivity(new Intent(mActivity, targetActivity));
        }
    }

    /**
     * Fetches the user's car with the session token and stores it in carInfoDTO. Without a
     * logged-in user or a token it returns before any request, so carInfoDTO keeps whatever it
     * held.
     */
    private void getCarInfo() {
        if (mActivity.userInfoDTO == null || mActivity.userInfoDTO.getToken() == null) {
            return;
        }
        NetMethods netMethods = new NetMethods(mActivity);
        Type type = new TypeToken<Response<CarInfoDTO>>() {}.getType();
        netMethods.getCarInfo(mActivity.userInfoDTO.getToken(), new RequestCallBack<>(new DefaultCallBackListener<CarInfoDTO>() {
            @Override
            public void onBefore() {
                super.onBefore();
            }

            @Override
            public void onResponse(Response<CarInfoDTO> rp) {
                super.onResponse(rp);
                if (rp.getStatus() == 200) {
                    // 车辆信息
                    // The user's one car. A null answer leaves carInfoDTO unchanged.
                    if (rp.getResponse() != null) {
                        carInfoDTO = rp.getResponse();
                    }
                } else {
                    // No car for this user (502) or an unknown user (501): a car stored earlier is dropped.
                    carInfoDTO = null;
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        }, type));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Class targetActivity = null;
        // Positions 0, 6, 7 and 8 open directly. Positions 1 to 5 need both a logged-in user and a
        // stored car; otherwise the dialog shows either the not-logged-in hint or the no-car hint.
        // Here login is judged by userInfoDTO alone, while getCarInfo also needs a token.
        if (i == 0) {
            // 充电桩查询
            targetActivity = ChargingPileActivity.class;
        } else if (i == 1) {
            // 车辆状态检查
            if (mActivity.userInfoDTO != null) {
                if (carInfoDTO != null) {
                    targetActivity = ExamineCarActivity.class;
                } else {
                    mActivity.basePromptDialog.setHint("您还没绑定汽车");
                    mActivity.basePromptDialog.show();
                }
            } else {
                mActivity.basePromptDialog.setHint("您暂未登录，请先登录");
                mActivity.basePromptDialog.show();
            }
        } else if (i == 2) {
            // 一键寻车
            if (mActivity.userInfoDTO != null) {
                if (carInfoDTO != null) {
                    targetActivity = OnkeySeekActivity.class;
                } else {
                    mActivity.basePromptDialog.setHint("您还没绑定汽车");
                    mActivity.basePromptDialog.show();
                }
            } else {
                mActivity.basePromptDialog.setHint("您暂未登录，请先登录");
                mActivity.basePromptDialog.show();
            }
        } else if (i == 3) {
            // 控制门锁
            if (mActivity.userInfoDTO != null) {
                if (carInfoDTO != null) {
                    targetActivity = ControlDoorActivity.class;
                } else {
                    mActivity.basePromptDialog.setHint("您还没绑定汽车");
                    mActivity.basePromptDialog.show();
                }
            } else {
                mActivity.basePromptDialog.setHint("您暂未登录，请先登录");
                mActivity.basePromptDialog.show();
            }
        } else if (i == 4) {
            // 控制空调
            if (mActivity.userInfoDTO != null) {
                if (carInfoDTO != null) {
                    targetActivity = ControlAirActivity.class;
                } else {
                    mActivity.basePromptDialog.setHint("您还没绑定汽车");
                    mActivity.basePromptDialog.show();
                }
            } else {
                mActivity.basePromptDialog.setHint("您暂未登录，请先登录");
                mActivity.basePromptDialog.show();
            }
        } else if (i == 5) {
            // 设置车辆告警信息
            if (mActivity.userInfoDTO != null) {
                if (carInfoDTO != null) {
                    targetActivity = CarAlertActvity.class;
                } else {
                    mActivity.basePromptDialog.setHint("您还没绑定汽车");
                    mActivity.basePromptDialog.show();
                }
            } else {
                mActivity.basePromptDialog.setHint("您暂未登录，请先登录");
                mActivity.basePromptDialog.show();
            }
        } else if (i == 6) {
            // 车辆找人
            targetActivity = SerachPersonFirstActivity.class;
        } else if (i == 7) {
            // 违章查询
            targetActivity = BreakRuleActivity2.class;
        }
        else if(i == 8) {
            //维修服务
            targetActivity = RepairServiceActivity.class;
        }

        // targetActivity is still null for positions above 8 and for every prompt case, so nothing
        // starts then.
        if (targetActivity != null) {
            startActivity(new Intent(mActivity, targetActivity));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts switching only when pages exist, since MySwitchTask steps through the adapter's
        // pages; the view is bound by now, because onResume follows onCreateView.
        if (views.size() != 0) {
            startSwitch();
        }

        // Refreshes carInfoDTO on every resume, so grid items 1 to 5 judge by the latest server
        // answer.
        getCarInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel while the fragment is not in the foreground; onResume starts it
        // again.
        stopSwitch();
    }
}
