package com.quarefen.energy.net;

/**
 * 描述：接口
 */

public interface NetMethodInterface {

    /**
     * 获取验证码
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void  getCheckCode(String phone,RequestCallBack<T> requestCallBack);

    /**
     * 反馈接口
     *
     * @param token           token
     * @param requestCallBack RequestCallBack
     */
    <T> void addFeedBack(String token, String title, String content, String topPostId, RequestCallBack<T> requestCallBack);

    /**
     * 反馈列表接口
     *
     * @param token           token
     * @param requestCallBack RequestCallBack
     */
    <T> void getFeedBackList(String token, RequestCallBack<T> requestCallBack);

    /**
     * 获取汽车预警列表
     *
     * @param token           token
     * @param index           index
     * @param requestCallBack RequestCallBack
     */
    <T> void getAlarmList(String token, String index, RequestCallBack<T> requestCallBack);

    /**
     * 获取预警详细数据
     *
     * @param token           token
     * @param requestCallBack RequestCallBack
     */
    <T> void getCurrentAlarm(String token, RequestCallBack<T> requestCallBack);


    /**
     * 获取电池信息
     *
     * @param token
     * @param requestCallBack RequestCallBack
     */
    <T> void getBatteryInfo(String token, RequestCallBack<T> requestCallBack);


    /**
     * 获取电池充电数据列表
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void getBatteryChargeList(String token, RequestCallBack<T> requestCallBack);

    /**
     * 获取电池充电实时数据
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void getBatteryState(String token, RequestCallBack<T> requestCallBack);

    /**
     * 提交提交车辆信息
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void submitCarInfo(String token, String plateno, String ownername, String identity, String phone, String brand, String cartype, String engineno, String frameno, String kilometer, String purchaseday, String checkday, RequestCallBack<T> requestCallBack);


    /**
     * 获取车辆信息
     *
     * @param token           token
     * @param requestCallBack RequestCallBack
     */
    <T> void getCarInfo(String token, RequestCallBack<T> requestCallBack);

    /**
     * 获取车辆检查信息
     *
     * @param token           token
     * @param requestCallBack RequestCallBack
     */
    <T> void getExamineInfo(String token, RequestCallBack<T> requestCallBack);

    /**
     * 控制汽车车门
     *
     * @param state           state
     * @param requestCallBack RequestCallBack
     */
    <T> void controlDoor(String token, String state, RequestCallBack<T> requestCallBack);

    /**
     * 控制空调
     *
     * @param command         command
     * @param requestCallBack RequestCallBack
     */
    <T> void controlAir(String token, String command, String duration, RequestCallBack<T> requestCallBack);

    /**
     * 查找汽车
     *
     * @param token           token
     * @param requestCallBack RequestCallBack
     */
    <T> void seekCar(String token, RequestCallBack<T> requestCallBack);

    /**
     * 获取车辆信息
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void getCarTypes(RequestCallBack<T> requestCallBack);

    /**
     * 获取推送列表
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void getPushList(String token, String is_readed, String index, RequestCallBack<T> requestCallBack);

    /**
     * 充电桩列表
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void getChargingPileList(String token, String city, String longitude, String latitude, String index, RequestCallBack<T> requestCallBack);

    /**
     * 充电桩信息上报
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void reportChargingPile(String token, String longitude, String latitude, RequestCallBack<T> requestCallBack);

    /**
     * 上报用户位置
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void reportUserPosition(String token, String longitude, String latitude, RequestCallBack<T> requestCallBack);


    /**
     * 搜索好友
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void searchPerson(String token, String longitude, String latitude, String sex, String cartype, RequestCallBack<T> requestCallBack);

    /**
     * 添加好友
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void addFriend(String token, String userid, String flag, RequestCallBack<T> requestCallBack);

    /**
     * 获取好友列表
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void getFriendList(String token, String longitude, String latitude, String flag, RequestCallBack<T> requestCallBack);

    /**
     * 偏好设置
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void modifyUserInfo(String token, String sex, String interest, String satisfied, String sign, RequestCallBack<T> requestCallBack);

    /**
     * 用户登录
     *
     * @param cellphone       cellphone
     * @param password        password
     * @param requestCallBack RequestCallBack
     */
    <T> void login(String cellphone, String password, RequestCallBack<T> requestCallBack);

    /**
     * 用户注册
     *
     * @param phone           phone
     * @param password        password
     * @param requestCallBack RequestCallBack
     */
    <T> void register(String phone, String checkcode, String password, RequestCallBack<T> requestCallBack);

    /**
     * 修改密码
     *
     * @param username        username
     * @param password        password
     * @param requestCallBack RequestCallBack
     */
    <T> void modifyPassword(String username, String oldPassword, String password, RequestCallBack<T> requestCallBack);

    /**
     * 获取汽车合作商维修店列表
     *
     * @param token           token
     * @param longitude       longitude
     * @param requestCallBack RequestCallBack
     */
    <T> void getShopInfo(String token, String longitude, RequestCallBack<T> requestCallBack);

    /**
     * 上传用户头像
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void uploadHeadImage(String token,String image, RequestCallBack<T> requestCallBack);

    /**
     * 获取推荐图片信息
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void getNavigationImages(String address,RequestCallBack<T> requestCallBack);

    /**
     * 获取获取推荐服务接口
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void getShopServices(String token,String longitude,String latitude,String serviceType,String index,RequestCallBack<T> requestCallBack);

    /**
     * 获取推荐商品接口
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void getAutomotiveSupplies(String token, String longitude,String latitude,String index,RequestCallBack<T> requestCallBack);

    /**
     *  分享广场图片上传
     * @param requestCallBack RequestCallBack
     */
    <T> void sharePictures(String token, String content, String imageurl,RequestCallBack<T> requestCallBack);

    /**
     *  动态列表
     * @param requestCallBack RequestCallBack
     */
    <T> void getPostList(String token, String index,RequestCallBack<T> requestCallBack);

    /**
     *  动态详细
     * @param requestCallBack RequestCallBack
     */
    <T> void getPostDetail(String token, String postId,RequestCallBack<T> requestCallBack);

    /**
     *  点赞
     * @param requestCallBack RequestCallBack
     */
    <T> void praisePost(String token, String postid,RequestCallBack<T> requestCallBack);

    /**
     *  违章
     * @param requestCallBack RequestCallBack
     */
    <T> void getBreakRuleList(String token, String index,RequestCallBack<T> requestCallBack);

    /**
     *  版本更新
     * @param requestCallBack RequestCallBack
     */
    <T> void update(String os_type, String app_version,RequestCallBack<T> requestCallBack);



}
