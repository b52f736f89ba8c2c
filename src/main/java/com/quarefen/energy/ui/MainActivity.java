/*
 * Hosts the main screen: a FragmentTabHost of four fragments in the content frame under a custom
 * toolbar, whose title and right button follow the selected tab and open a matching activity. Each
 * resume reloads the stored member; when there is one, it starts a new location client, whose
 * first fix can start a position-report loop paced by the server, and an alarm poll repeating
 * every 30 s that shows alarms in the prompt dialog. It also caches car brands and types, uploads
 * a cropped head image and applies a one-shot tab request from Constant.MAIN_PAGE. Delayed work
 * shares one Handler, emptied in onDestroy.
 */
package com.quarefen.energy.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.quarefen.energy.Constant;
import com.quarefen.energy.R;
import com.quarefen.energy.dto.AlermDTO;
import com.quarefen.energy.dto.CarTypeDTO;
import com.quarefen.energy.dto.UpLoadPositionDTO;
import com.quarefen.energy.dto.UserInfoDTO;
import com.quarefen.energy.fragment.BatteryFragment2;
import com.quarefen.energy.fragment.FoundFragment;
import com.quarefen.energy.fragment.MyCarFragment;
import com.quarefen.energy.fragment.MyFragment;
import com.quarefen.energy.net.DefaultCallBackListener;
import com.quarefen.energy.net.NetMethods;
import com.quarefen.energy.net.RequestCallBack;
import com.quarefen.energy.net.Response;
import com.quarefen.energy.ui.base.BaseAdapterActivity;
import com.quarefen.energy.utils.AutoUpdate;
import com.quarefen.energy.utils.ImageUpload;
import com.quarefen.energy.utils.LocalBroadcastManagerProxy;
import com.quarefen.energy.utils.SPUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class MainActivity extends BaseAdapterActivity implements View.OnClickListener {
    /**
     * ButterKnife.inject in onCreate fills these through MainActivity$$ViewInjector, which assigns
     * them directly from the same package. They are null until then.
     */
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.content)
    FrameLayout content;
    @InjectView(R.id.tabhost)
    FragmentTabHost tabhost;
    @InjectView(R.id.iv_top_left)
    ImageView         ivTopLeft;
    @InjectView(R.id.tv_top_left)
    TextView          tvTopLeft;
    @InjectView(R.id.rl_top_left)
    RelativeLayout    rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView          tvTopTitle;
    @InjectView(R.id.iv_top_right)
    ImageView         ivTopRight;
    @InjectView(R.id.tv_top_right)
    TextView          tvTopRight;
    @InjectView(R.id.rl_top_right)
    RelativeLayout    rlTopRight;
    /**
     * Tab titles from R.array.mTabTitleArray. Each is also its tab's tag, which the tab listener
     * shows as the title. The array needs at least four entries.
     */
    private String[] mTabTitleArray;
    /**
     * Parallel to mTabIconArrays and the titles: index i is tab i, so 0 is MyCarFragment and 3 is
     * MyFragment, the indices the tab listener and onClick switch on. The icon array's length sets
     * how many tabs init adds.
     */
    private Class[] mFragmentsArray = {MyCarFragment.class, BatteryFragment2.class, FoundFragment.class, MyFragment.class};
    private int[] mTabIconArrays = {R.drawable.tab_bt_selector_one, R.drawable.tab_bt_selector_two, R.drawable.tab_bt_selector_three, R.drawable.tab_bt_selector_four};
    /**
     * Made on the main thread while the activity is built, so the alarm poll and the delayed
     * position reports run there and can touch views.
     */
    private Handler handler = new Handler();
    /** The one alarm poll: getAlert re-posts it, onResume removes it and posts it again only with a stored member. */
    private Runnable alertTask = new Runnable() {
        @Override
        public void run() {
            getAlert();
        }
    };
    /** Applies the chosen tab's title and right button. */
    private TabHost.OnTabChangeListener tabChangeListener;
    private BDLocation myLocation;
    private LocationClient mLocClient;
    /**
     * Only the first fix after start, or after a report found no stored member, triggers
     * uploadUserPosition. Later uploads are paced by the server's interval, not by the 1000 ms
     * location updates.
     */
    private boolean isFirstLoc = true;// 是否首次定位
    /**
     * Re-read from storage on every onResume and null when no member is stored. The tab-3 top bar,
     * the alarm poll and both uploads read it.
     */
    public UserInfoDTO userInfoDTO;
    private View view;

    /**
     * Injection has to come after setContentView and before init, which uses the tab host, the
     * toolbar and the title views. The map SDK gets the application context.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        setContentView(view);
        ButterKnife.inject(this, view);
        init();
        SDKInitializer.initialize(getApplicationContext());
        new AutoUpdate(this);
    }

    /**
     * Called from onResume only with a stored member. The listener registered here gets a fix
     * about every second, and requestLocation runs only when start() left the client unstarted.
     */
    private void initLocation() {
        // Each resume with a member makes a new client, so the one before it stops polling first.
        if (mLocClient != null) mLocClient.stop();
        mLocClient = new LocationClient(this);
        // 设置定位条件
        mLocClient.registerLocationListener(new MyLocationListenner());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 是否打开GPS
        option.setCoorType("bd09ll"); // 设置返回值的坐标类型。
        option.setScanSpan(1000); // 设置发起定位请求的间隔时间为1000ms
        mLocClient.setLocOption(option);
        mLocClient.start();
        if (mLocClient != null && !mLocClient.isStarted()) {
            mLocClient.requestLocation();
        }
    }

    private void init() {
        tabhost.setup(this, getSupportFragmentManager(), R.id.content);
        mTabTitleArray = getResources().getStringArray(R.array.mTabTitleArray);
        // Tab i takes title i as both tag and label, icon i and fragment class i, with no
        // arguments bundle.
        for (int i = 0; i < mTabIconArrays.length; i++) {
            TabHost.TabSpec tabSpec = tabhost.newTabSpec(mTabTitleArray[i]).setIndicator(getTabView(i));
            tabhost.addTab(tabSpec, mFragmentsArray[i], null);
        }
        tabhost.setCurrentTab(0);
        // The same right-button text the tab listener gives tab 0. The title below stays until a
        // tab change replaces it with the tag.
        tvTopRight.setText("俱乐部");
        toolbar.setTitle("");
        tvTopTitle.setText("新能源汽车");
        setSupportActionBar(toolbar);
    }

    @Override
    public void initView() {
    }

    /**
     * Inflates one tab_item_view with no parent and fills its icon and label from index i;
     * mTabTitleArray must already be loaded.
     */
    private View getTabView(int i) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.from(this).inflate(R.layout.tab_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(mTabIconArrays[i]);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(mTabTitleArray[i]);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        getCarTypeData();
    }

    /**
     * Caches brands and types under car_brand and car_type as each list's toString text, so an
     * ArrayList of A and B is stored as [A, B]. Other statuses and errors leave the cached values
     * unchanged.
     */
    private void getCarTypeData() {
        NetMethods netMethods = new NetMethods(this);
        // The anonymous TypeToken keeps the generic type Response<CarTypeDTO>, which
        // RequestCallBack receives along with the listener. The other requests here do the same.
        Type type = new TypeToken<Response<CarTypeDTO>>() {
        }.getType();
        netMethods.getCarTypes(new RequestCallBack<>(new DefaultCallBackListener<CarTypeDTO>() {
            @Override
            public void onBefore() {
                super.onBefore();
            }

            @Override
            public void onResponse(Response<CarTypeDTO> rp) {
                super.onResponse(rp);
                if (rp.getStatus() == 200) {
                    CarTypeDTO response = rp.getResponse();
                    List<String> carBrand = response.getBrand();
                    SPUtils.put(MainActivity.this, "car_brand", carBrand.toString());
                    List<String> carType = response.getType();
                    SPUtils.put(MainActivity.this, "car_type", carType.toString());
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        }, type));
    }

    /**
     * onResume calls tabChangeListener directly when tab 3 is current, so this must have run
     * before such a resume.
     */
    @Override
    public void setListener() {
        super.setListener();
        tabChangeListener = new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // The tag is the title init gave the tab; appending "" would show a null tag as
                // the text null.
                tvTopTitle.setText(tabId + "");
                // Every case shows the toolbar again, so one hidden with hideTitle(true) reappears
                // on any tab change. Each case also sets the right button's visibility.
                switch (tabhost.getCurrentTab()) {
                    case 0:
                        rlTopRight.setVisibility(View.VISIBLE);
                        tvTopRight.setText("俱乐部");
                        hideTitle(false);
                        break;
                    case 1:
                        rlTopRight.setVisibility(View.VISIBLE);
                        tvTopRight.setText("电池信息");
                        hideTitle(false);
                        break;
                    case 2:
                        hideTitle(false);
                        rlTopRight.setVisibility(View.GONE);
                        break;
                    case 3:
                        hideTitle(false);
                        // Settings appears only for a member with a token. onResume re-runs this
                        // case so the button follows a login or logout made in another screen.
                        if (userInfoDTO != null && userInfoDTO.getToken() != null) {
                            rlTopRight.setVisibility(View.VISIBLE);
                            tvTopRight.setText("设置");
                        } else {
                            rlTopRight.setVisibility(View.GONE);
                        }
                        break;
                }

            }
        };
        tabhost.setOnTabChangedListener(tabChangeListener);
        rlTopRight.setOnClickListener(this);
    }

    /**
     * true uses GONE so the toolbar frees its space. The left and right variants below do the same
     * for the top-bar buttons.
     */
    public void hideTitle(boolean isHidden) {
        if (isHidden) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    public void hideTitleLeft(boolean isHidden) {
        if (isHidden) rlTopLeft.setVisibility(View.GONE); else rlTopLeft.setVisibility(View.VISIBLE);
    }

    public void hideTitleRight(boolean isHidden) {
        if (isHidden) rlTopRight.setVisibility(View.GONE); else rlTopRight.setVisibility(View.VISIBLE);
    }

    /**
     * The right button opens the current tab's screen: 0 opens CarClubActivity, 1 opens
     * BatteryInfoActivity and 3 opens SettingActivity. Tab 2 leaves targetActivity null, so a
     * click there starts nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_top_right:
                Class targetActivity = null;
                switch (tabhost.getCurrentTab()) {
                    case 0:
                        targetActivity = CarClubActivity.class;
                        break;
                    case 1:
                        targetActivity = BatteryInfoActivity.class;
                        break;
                    case 3:
                        targetActivity = SettingActivity.class;
                        break;
                }
                if (targetActivity != null) {
                    startActivity(new Intent(this, targetActivity));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Codes 1 and 2 send the captured or picked image into the crop step (size 150). The
            // crop result comes back as code 3 and is uploaded. A cancelled step goes no further.
            case 1:// 相机获取照片
                if (resultCode == RESULT_OK) ImageUpload.startPhotoZoom(Uri.fromFile(ImageUpload.tempFile), 150, this);
                break;
            case 2: // 直接从相册获取
                if (resultCode == RESULT_OK && data != null) {
                    Uri dataUri = data.getData();
                    ImageUpload.startPhotoZoom(dataUri, 150, this);
                }
                break;
            case 3://照片裁切后回调
                if (resultCode == RESULT_OK && data != null) {
                    // setPicToView turns the crop result into the string that uploadHeadImage
                    // sends as url.
                    uploadHeadImage(ImageUpload.setPicToView(data));
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Re-reads the member each time, so a login state changed in another activity applies here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userInfoDTO = SPUtils.readShareMember(this);
        // MAIN_PAGE is a one-based tab request, with 0 meaning none: a value of 2 selects index 1.
        // Clearing it makes the request apply once.
        if (Constant.MAIN_PAGE != 0) setFragment(Constant.MAIN_PAGE - 1);
        Constant.MAIN_PAGE = 0;
        // Only tab 3's right button depends on the login, so its top bar is applied again.
        if (tabhost.getCurrentTab() == 3) tabChangeListener.onTabChanged(tabhost.getCurrentTabTag());
        // getAlert re-posts alertTask, so without this removal each resume with a member would add
        // another poll chain.
        handler.removeCallbacks(alertTask);
        if (userInfoDTO != null) {
            initLocation();
            handler.postDelayed(alertTask, 1000);
        }
    }

    /**
     * Polls current alarms. The next call is posted 30 s later whether or not this request
     * succeeds, so it keeps repeating until a resume finds no stored member or the activity is
     * destroyed.
     */
    public void getAlert() {
        NetMethods netMethods = new NetMethods(this);
        Type type = new TypeToken<Response<ArrayList<AlermDTO>>>() {
        }.getType();
        // userInfoDTO is non-null here: the poll is posted only with a member, and a resume
        // without one removes it.
        netMethods.getCurrentAlarm(userInfoDTO.getToken(), new RequestCallBack<>(new DefaultCallBackListener<ArrayList<AlermDTO>>() {
            @Override
            public void onBefore() {
                super.onBefore();
            }

            @Override
            public void onResponse(Response<ArrayList<AlermDTO>> rp) {
                super.onResponse(rp);
                if (rp.getStatus() == 200) {
                    ArrayList<AlermDTO> alermDTOs = rp.getResponse();
                    // A 200 reply with a null or empty list shows no dialog.
                    if (alermDTOs != null && alermDTOs.size() != 0) {
                        basePromptDialog.setTitle("报警");
                        StringBuffer sb = new StringBuffer();
                        for (AlermDTO alert : alermDTOs) {
                            // Each alarm adds its type's label, then a colon, its content and a
                            // newline; a type outside 1 to 5 adds no label. Types 2 and 9 with
                            // contents a and b give 碰撞报警:a and :b on two lines.
                            switch (alert.getType()) {
                                case "1":
                                    sb.append("故障报警");
                                    break;
                                case "2":
                                    sb.append("碰撞报警");
                                    break;
                                case "3":
                                    sb.append("车距报警");
                                    break;
                                case "4":
                                    sb.append("防盗报警");
                                    break;
                                case "5":
                                    sb.append("状态预警");
                                    break;
                            }
                            sb.append(":" + alert.getContent() + "\n");
                        }
                        basePromptDialog.setHint(sb.toString());
                        basePromptDialog.show();
                    }
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        }, type, this));
        // Posted as soon as the request call returns rather than from its callback, so the 30 s
        // count starts at sending, not at the reply.
        handler.postDelayed(alertTask, 30000);
    }

    /**
     * Takes a zero-based index. TabHost ignores an out-of-range index and the index already shown,
     * so the tab listener runs only on a real change.
     */
    public void setFragment(int i) {
        tabhost.setCurrentTab(i);
    }

    /**
     * url is the cropped image from setPicToView. On success the new head URL is saved locally and
     * broadcast as "com.quarefen.photo" with extra "headImg" so other screens can update.
     */
    private void uploadHeadImage(String url) {
        NetMethods netMethods = new NetMethods(this);
        // Without a token nothing is sent and no loading dialog opens.
        if (userInfoDTO.getToken() != null) {
            Type type = new TypeToken<Response<String>>() {
            }.getType();
            netMethods.uploadHeadImage(userInfoDTO.getToken(), url, new RequestCallBack<>(new DefaultCallBackListener<String>() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    loadingDialog.show();
                }

                @Override
                public void onResponse(Response<String> rp) {
                    super.onResponse(rp);
                    // Hidden before the status check, so a failed status closes it too; onError
                    // does the same.
                    loadingDialog.hide();
                    if (rp.getStatus() == 200) {
                        String headUrl = rp.getResponse();
                        // The member is saved with the new URL, so the next onResume reads it.
                        userInfoDTO.setHeadurl(headUrl);
                        SPUtils.saveShareMember(MainActivity.this, userInfoDTO);
                        Intent intent = new Intent(Constant.RECEIVER_PHOTO);
                        intent.putExtra("headImg", headUrl);
                        LocalBroadcastManagerProxy.sendBroadcast(intent);
                    }
                }

                @Override
                public void onError(Exception ex) {
                    super.onError(ex);
                    loadingDialog.hide();
                }
            }, type, this));
        }
    }

    private void uploadUserPosition() {
        // With no stored member (after a logout) nothing is sent and the loop ends; the first fix
        // after the next login starts it again.
        if (userInfoDTO == null) {
            isFirstLoc = true;
            return;
        }
        NetMethods netMethods = new NetMethods(this);
        Type type = new TypeToken<Response<UpLoadPositionDTO>>() {
        }.getType();
        // Appending "" turns a null token into the text null. Each report sends myLocation as it
        // is at that moment, which is the latest fix.
        netMethods.reportUserPosition(userInfoDTO.getToken() + "", myLocation.getLongitude() + "", myLocation.getLatitude() + "", new RequestCallBack<>(new DefaultCallBackListener<UpLoadPositionDTO>() {
            @Override
            public void onBefore() {
                super.onBefore();
            }

            @Override
            public void onResponse(Response<UpLoadPositionDTO> rp) {
                // A non-200 status or an error schedules nothing, and isFirstLoc stays false, so
                // no later fix restarts the reports while this activity lives.
                if (rp.getStatus() == 200) {
                    UpLoadPositionDTO response = rp.getResponse();
                    // interval is seconds as text. "0" stops further reports; "60" schedules the
                    // next upload after 60 * 1000 = 60000 ms. Text that is not a number throws
                    // NumberFormatException from parseInt. A destroyed activity schedules none.
                    if (!"0".equals(response.getInterval()) && !isDestroyed()) {
                        // This Runnable is not alertTask, so onResume's removeCallbacks leaves it
                        // pending; only onDestroy's removeCallbacksAndMessages(null) drops it.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                uploadUserPosition();
                            }
                        }, Integer.parseInt(response.getInterval()) * 1000);
                    }
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        }, type, this));
    }

    /***
     * 定位
     */
    private class MyLocationListenner implements BDLocationListener {
        /**
         * Called for each update while the client runs, about once per 1000 ms.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix only shows a toast and keeps the previous myLocation.
            if (location == null) {
                Toast.makeText(MainActivity.this, "定位失败", Toast.LENGTH_LONG).show();
            } else {
                myLocation = location;
                // These strings are what MainTainActivity sends as coordinates with its shop
                // request.
                Constant.MLONGITUDE = myLocation.getLongitude() + "";
                Constant.MLATITUDE = myLocation.getLatitude() + "";
                if (isFirstLoc) {
                    isFirstLoc = false;
                    uploadUserPosition();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 退出时销毁定位
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // The alarm poll and the next position report end with the activity.
        handler.removeCallbacksAndMessages(null);
    }
}
