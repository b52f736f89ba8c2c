/*
 * Shows the user's position on a Baidu map and marks nearby charging piles. Once location
 * permission is granted, either already or through the permission result, initLocation starts a
 * location client whose listener stores each fix in myLocation. The first fix centers the map and
 * calls getChargingPileList with index "0". That method keeps requesting pages until the server
 * reports them finished, and passes each page's piles to initOverlay, which draws them as markers.
 * Each marker carries its PileItem, which the marker click listener shows in a popup at the bottom
 * of the map, and the upload button sends the latest fix to the server.
 */
package com.quarefen.energy.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.quarefen.energy.R;
import com.quarefen.energy.dto.ChargingPileDTO;
import com.quarefen.energy.dto.PileItem;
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
import java.util.List;

/**
 * 充电桩
 */
public class ChargingPileActivity extends BaseAdapterActivity implements View.OnClickListener{
    /**
     * Root view inflated in onCreate; ButterKnife fills mapview and uploadLocation from it, so
     * those fields are usable only after onCreate has run.
     */
    private View view;
    @InjectView(R.id.mapview)
    MapView mapview;
    @InjectView(R.id.upload_location)
    TextView uploadLocation;

    private BaiduMap baiduMap;
    /**
     * Latest fix from the location listener, replaced on every update. It stays null until the
     * first fix arrives, and both uploadLocation and getChargingPileList return early while it is
     * null.
     */
    private BDLocation myLocation;
    private LocationClient mLocClient;
    private BitmapDescriptor mCurrentMarker;
    /**
     * Cleared by the first fix, so centering the map and fetching piles happen once even though
     * fixes keep arriving every second.
     */
    private boolean isFirstLoc = true;// 是否首次定位
    private static final int ACCESS_COARSE_LOCATION_REQUEST_CODE = 100;//请求码
    /**
     * Holds the single pile popup; a marker click dismisses the previous one before creating its
     * replacement, and onDestroy dismisses whatever is left.
     */
    private android.widget.PopupWindow popupWindow;
    private UserInfoDTO userInfoDTO;

    /**
     * Marker image shared by every pile marker; it is created in initView and must exist before
     * initOverlay adds markers.
     */
    private BitmapDescriptor icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(this).inflate(
                R.layout.activity_charging_pile, null);
        setContentView(view);
        ButterKnife.inject(this,view);
    }

    @Override
    public void initView() {
        super.initView();

        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_location);

        icon = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_pilt);
    }

    @Override
    public void initData() {
        super.initData();
        // Taken here as well as in initLocation, so setListener and onDestroy have a map even when
        // permission is denied and initLocation never runs.
        baiduMap = mapview.getMap();
        // May be null; uploadLocation then sends nothing, while getChargingPileList still runs
        // with an empty token.
        userInfoDTO = SPUtils.readShareMember(this);
        // 一、检查动态权限
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // 二、申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, ACCESS_COARSE_LOCATION_REQUEST_CODE);
        }else{
            // Permission is already held, so location starts at once; otherwise it starts from
            // doNext after the user answers the request.
            initLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * An empty grantResults counts as a denial, which leaves the map without a location layer and
     * without pile markers.
     */
    private void doNext(int requestCode, int[] grantResults) {
        // Only results carrying this code are handled. initData requests the permission with the
        // same code.
        if (requestCode == ACCESS_COARSE_LOCATION_REQUEST_CODE) {
            // 三、判断权限是否申请成功
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 授权成功
                initLocation();

            } else {
                // 没有获取地址位置的权限时提示无法开启地图
                Toast.makeText(this, "没有获取地址位置权限，无法开启地图", Toast.LENGTH_LONG).show();

            }
        }

    }
    /**
     * Turns on the my-location layer and configures a LocationClient with GPS on, "bd09ll"
     * coordinates and a new fix every 1000 ms. Each fix goes to MyLocationListenner, and the same
     * coordinates are later sent to the server and used for centering.
     */
    private void initLocation() {
        baiduMap = mapview.getMap();
        baiduMap.setMyLocationEnabled(true);
        // 定位初始化
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(new MyLocationListenner());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);//默认1秒刷新1次
        mLocClient.setLocOption(option);

        mLocClient.start();
        if (mLocClient != null && !mLocClient.isStarted()) {
            mLocClient.requestLocation();
        }

    }

    @Override
    public void setListener() {
        super.setListener();
        uploadLocation.setOnClickListener(this);

        // Shows a popup for the clicked pile and returns true for every marker click. Markers
        // whose extra info lacks the "maker" key open nothing.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            private TextView location;

            /**
             * 地图 Marker 覆盖物点击事件监听函数
             * @param marker 被点击的 marker
             */
            @Override
            public boolean onMarkerClick(final Marker marker) {

                //弹窗的布局
                View view = View.inflate(ChargingPileActivity.this,R.layout.popup_view,null);
                final TextView tvAddress = (TextView)view.findViewById(R.id.tv_address);
                TextView tvDistance = (TextView)view.findViewById(R.id.tv_distance);
                final TextView tvNavigation = (TextView)view.findViewById(R.id.tv_navigation);
                final TextView tvCharge = (TextView)view.findViewById(R.id.tv_charge);
                // This bundle is the one initOverlay attached, holding the PileItem under the key
                // "maker".
                final Bundle bundle = marker.getExtraInfo();

                //判断包裹信息
                if(bundle !=null && bundle.containsKey("maker")){
                    //获取当前点击的覆盖物
                    final PileItem item = bundle.getParcelable("maker");
                    if(item.getAddress() !=null ){
                        tvAddress.setText(""+item.getAddress());
                    }
                    //创建InfoWindow
                    InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                        /**
                         * 在此处理infoWindow点击事件
                         */
                        public void onInfoWindowClick() {

                            LatLng ll = marker.getPosition();
                            marker.setPosition(ll);
                            baiduMap.hideInfoWindow();
                        }
                    };
                    if(item !=null){
                        // The earlier popup is dismissed first, so at most one pile popup is on
                        // screen.
                        if(popupWindow !=null){
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                        // Spans the map view's full width, with its height following the popup
                        // layout's content.
                        popupWindow = new PopupWindow(view,mapview.getWidth(),ViewGroup.LayoutParams.WRAP_CONTENT,false);
                    }

                    popupWindow.setOutsideTouchable(true);
                    popupWindow .showAtLocation(mapview,Gravity.BOTTOM,0,0);//显示在底部
                }

                return true;
            }

        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A pile's popup still showing closes with the screen.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // 退出时销毁定位
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // 关闭定位层
        baiduMap.setMyLocationEnabled(false);
        // Nulling the map view makes any fix delivered after destruction stop at the null check in
        // onReceiveLocation.
        mapview.onDestroy();
        mapview = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 重新绘制
        mapview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止时
        mapview.onPause();
    }

    /**
     * 定位
     */
    private class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // mapview is null once onDestroy has run, so a late fix only shows the failure toast
            // and never touches the destroyed map.
            if (location == null || mapview == null) {
                Toast.makeText(ChargingPileActivity.this, "定位失败", Toast.LENGTH_LONG).show();
                return;
            }
            myLocation = location;
            // Each fix updates the my-location layer, using the fix's radius as accuracy and its
            // latitude and longitude as position.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius() )
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;

                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());

                MapStatus.Builder builder = new MapStatus.Builder();
                // Centers on the first fix at zoom 18; later fixes move only the location marker,
                // not the camera.
                builder.target(ll).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                //首次进入时获取周边充电桩
                getChargingPileList("0");

            }

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upload_location:
                uploadLocation();
                break;
            default:
                break;
        }
    }

    /**
     * 上传定位
     */
    private void uploadLocation() {
        // Without a logged-in user or a fix, nothing is sent and no message is shown.
        if (userInfoDTO == null || myLocation == null) {
            return;
        }
        NetMethods netMethods = new NetMethods(this);
        Type type = new TypeToken<Response<String>>() {
        }.getType();

        // Longitude goes before latitude, both turned into decimal strings by string concatenation
        // of the doubles.
        netMethods.reportChargingPile(userInfoDTO.getToken(), myLocation.getLongitude() + "", myLocation.getLatitude() + "",
                new RequestCallBack<String>(new DefaultCallBackListener<String>() {
                    @Override
                    public void onBefore() {
                        super.onBefore();
                        // loadingDialog is shown before the request and hidden in both onResponse
                        // and onError, so a failed request does not leave it open.
                        loadingDialog.show();
                    }

                    @Override
                    public void onResponse(Response<String> rp) {
                        super.onResponse(rp);
                        loadingDialog.hide();
                        // Only status 200 gives feedback; any other status just closes the dialog.
                        if (rp.getStatus() == 200) {
                            ToastUtil.makeText(ChargingPileActivity.this, R.string.success_text, Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        loadingDialog.hide();
                    }
                }, type, this));
    }

    /**
     * Requests one page of piles around the last fix; index is the server-side position of the
     * page's first pile, "0" for the first page.
     */
    private void getChargingPileList(String index){
        if (myLocation == null) {
            Toast.makeText(this, "未定位到具体位置，请查看GPS设置", Toast.LENGTH_SHORT).show();
            return;
        }
        String longitude = myLocation.getLongitude() + "";
        String latitude = myLocation.getLatitude() + "";
        NetMethods netMethods = new NetMethods(this);
        Type type = new TypeToken<Response<ChargingPileDTO>>() {
        }.getType();
        String token = "";
        if (userInfoDTO != null) {
            token = userInfoDTO.getToken();
        }
        // A fix with no city is sent with an empty city string.
        netMethods.getChargingPileList(token, myLocation.getCity() == null ? "" : myLocation.getCity(),
                longitude, latitude,index, new RequestCallBack<ChargingPileDTO>(new DefaultCallBackListener<ChargingPileDTO>() {
                    @Override
                    public void onBefore() {
                        super.onBefore();

                    }

                    @Override
                    public void onResponse(Response<ChargingPileDTO> rp) {
                        super.onResponse(rp);
                        if(rp.getStatus() == 200){
                            ChargingPileDTO response = rp.getResponse();
                            // Any "finished" value other than "1" chains another request, whose
                            // index is first plus count: first "0" and count "20" give "20". That
                            // request is issued before this page's markers are drawn, and pages
                            // continue until the server reports "1".
                            if(!"1".equals(response.getFinished())){

                                String newIndex = (Integer.parseInt(response.getFirst()) + Integer.parseInt(response.getCount()))+"";
                                getChargingPileList(newIndex);
                            }
                            List<PileItem> piles = response.getPiles();
                            if(piles !=null){
                                // firstPage is true only for index "0", so only the first page
                                // clears the map and later pages add to its markers.
                                initOverlay(piles, "0".equals(index));
                            }else{
                                // Shown for any page, including later ones, whose piles list is
                                // null.
                                ToastUtil.makeText(ChargingPileActivity.this,"该城市没有充电桩记录", Toast.LENGTH_LONG).show();
                            }


                        }

                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);

                    }
                }, type, this));
    }

    /**
     * 初始化图层,添加标记
     */
    public void initOverlay(List<PileItem> piles, boolean firstPage) {

        //清楚当前地图上的所有覆盖物
        if (firstPage) baiduMap.clear();

        // clear() runs for the first page only, so the markers of later pages add to it.
        for (PileItem item:piles) {
            // Each pile is parsed separately; a pile whose latitude or longitude does not parse as
            // a double throws, is skipped, and leaves the others drawn.
            try{
                //如果为空则不显示
                LatLng latLng = new LatLng(Double.parseDouble(item.getLatitude()),Double.parseDouble(item.getLongitude()));
                if (latLng != null){
                    //构建MarkerOption，用于在地图上添加Maker
                    OverlayOptions markerOptions = new MarkerOptions()
                            .position(latLng)
                            .icon(icon)
                            .zIndex(9)
                            .draggable(true);
                    //在地图上添加Maker，并显示
                    Marker marker = (Marker)baiduMap.addOverlay(markerOptions);
                    Bundle bundle = new Bundle();
                    // Stored under "maker", the key the marker click listener looks up to fill its
                    // popup.
                    bundle.putParcelable("maker",item);//得到当前的字段
                    marker.setExtraInfo(bundle);
                    //地图状态更新
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(
                            new LatLng(myLocation.getLatitude(),
                                    myLocation.getLongitude()));
                    // Recenters on the user's fix, not on the pile, once per marker. myLocation is
                    // non-null because getChargingPileList checked it.
                    baiduMap.animateMapStatus(mapStatusUpdate);
                }
            }catch (Exception e){

            }
        }

    }
}
