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
    <T> void  getCheckCode(String cellphone,RequestCallBack<T> requestCallBack);

    /**
     * 反馈接口
     *
     * @param token           token
     * @param requestCallBack RequestCallBack
     */
    <T> void addFeedBack(String userId, String token, String content, String contact, RequestCallBack<T> requestCallBack);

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
     * @param performer       performer
     * @param requestCallBack RequestCallBack
     */
    <T> void getAlarmList(String token, String performer, RequestCallBack<T> requestCallBack);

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
    <T> void submitCarInfo(String token, String vin, String name, String fuel, String power, String liter, String drive, String gearbox, String photo, String vehicle_no, String driving_license, String remark, RequestCallBack<T> requestCallBack);


    /**
     * 获取车辆信息
     *
     * @param vin             车辆信息
     * @param requestCallBack RequestCallBack
     */
    <T> void getCarInfo(String vin, RequestCallBack<T> requestCallBack);

    /**
     * 获取车辆检查信息
     *
     * @param vin             车辆信息
     * @param requestCallBack RequestCallBack
     */
    <T> void getExamineInfo(String vin, RequestCallBack<T> requestCallBack);

    /**
     * 控制汽车车门
     *
     * @param vin             车辆信息
     * @param requestCallBack RequestCallBack
     */
    <T> void controlDoor(String token, String vin, RequestCallBack<T> requestCallBack);

    /**
     * 控制空调
     *
     * @param vin             车辆信息
     * @param requestCallBack RequestCallBack
     */
    <T> void controlAir(String token, String vin, String operation, RequestCallBack<T> requestCallBack);

    /**
     * 查找汽车
     *
     * @param vin             车辆信息
     * @param requestCallBack RequestCallBack
     */
    <T> void seekCar(String vin, RequestCallBack<T> requestCallBack);

    /**
     * 获取车辆信息
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void getCarInfos(RequestCallBack<T> requestCallBack);

    /**
     * 获取推送列表
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void getPushList(String token, String is_readed, String page, RequestCallBack<T> requestCallBack);

    /**
     * 充电桩列表
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void getChargingPileList(String token, String num, String longitude, String latitude, String vin, RequestCallBack<T> requestCallBack);

    /**
     * 充电桩信息上报
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void reportChargingPile(String token, String vin, String images, RequestCallBack<T> requestCallBack);

    /**
     * 上报用户位置
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void reportUserPosition(String token, String position, String vin, RequestCallBack<T> requestCallBack);


    /**
     * 搜索好友
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void searchPerson(String token, String username, String vin, String uid, String flag, RequestCallBack<T> requestCallBack);

    /**
     * 添加好友
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void addFriend(String token, String friendid, String friendname, RequestCallBack<T> requestCallBack);

    /**
     * 获取好友列表
     *
     * @param requestCallBack RequestCallBack
     */
    <T> void getFriendList(String token, String username, String vin, String num, RequestCallBack<T> requestCallBack);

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
     * @param cellphone    cellphone
     * @param password     password
     * @param sendCallBack SendCallBack
     */
    <T> void register(String username, String cellphone, String password, RequestCallBack<T> sendCallBack);

    /**
     * 修改密码
     *
     * @param username     username
     * @param password     password
     * @param sendCallBack SendCallBack
     */
    <T> void modifyPassword(String token, String username, String password, RequestCallBack<T> sendCallBack);

    /**
     * 获取汽车合作商维修店列表
     *
     * @param token           token
     * @param longitude       longitude
     *                        sendCallBack SendCallBack
     */
    <T> void getShopInfo(String token, String longitude, RequestCallBack<T> sendCallBack);

    /**
     * 上传用户头像
     *
     * @param requestCallBack sendCallBack SendCallBack
     */
    <T> void uploadHeadImage(String token,String image, RequestCallBack<T> requestCallBack);

    /**
     * 获取推荐图片信息
     *
     * @param requestCallBack sendCallBack SendCallBack
     */
    <T> void getNavigationImages(String address,RequestCallBack<T> requestCallBack);

    /**
     * 获取获取推荐服务接口
     *
     * @param requestCallBack sendCallBack SendCallBack
     */
    <T> void getShopServices(String token,String shopId,String type,String page,String size,RequestCallBack<T> requestCallBack);

    /**
     * 获取推荐商品接口
     *
     * @param requestCallBack sendCallBack SendCallBack
     */
    <T> void getAutomotiveSupplies(String token, String shopId,String pageNo,String pageSize,RequestCallBack<T> requestCallBack);

    /**
     *  分享广场图片上传
     * @param requestCallBack sendCallBack SendCallBack
     */
    <T> void sharePictures(String token, String paths, String describe,RequestCallBack<T> requestCallBack);

    /**
     *  动态列表
     * @param requestCallBack sendCallBack SendCallBack
     */
    <T> void getPostList(String type, String pageSize,RequestCallBack<T> requestCallBack);

    /**
     *  动态详细
     * @param requestCallBack sendCallBack SendCallBack
     */
    <T> void getPostDetail(String token, String postId,RequestCallBack<T> requestCallBack);

    /**
     *  点赞
     * @param requestCallBack sendCallBack SendCallBack
     */
    <T> void praiseUser(String token, String id,RequestCallBack<T> requestCallBack);

    /**
     *  违章
     * @param requestCallBack sendCallBack SendCallBack
     */
    <T> void getBreakRuleList(String token, String vin,RequestCallBack<T> requestCallBack);

    /**
     *  版本更新
     * @param requestCallBack sendCallBack SendCallBack
     */
    <T> void update(String os_type, String app_version,RequestCallBack<T> requestCallBack);



}
