/*
 * Builds every server endpoint URL once, when the class loads. The static block picks base strings
 * according to isLocation and passes each through api, so a system property can redirect scheme,
 * host and port. Only after that are the URL_* constants below concatenated, because Java runs
 * static initializers in textual order. Changing isLocation or the property after the class has
 * loaded leaves all of these values unchanged.
 */
package com.quarefen.energy.net;

public class URLContent {

    /**
     * Prefix one level above URL_ROOT, used for endpoints outside the user path.
     */
    private static String URL_ROOT_BASE = null;
    /**
     * Ends in "user/", so each endpoint appends a relative path with no leading slash.
     */
    public static String URL_ROOT = null;

    /**
     * Ends with the imgUrl= query key, so an image path is appended directly as its value.
     */
    public static String IMAGE_URL = null;


    /**
     * Read only by the static block below, so it takes effect only at class load.
     */
    public static boolean isLocation = true;

    static {
        if(isLocation){
            URL_ROOT = "http://203.0.113.10:8989/nevs-api/rest/user/";
            URL_ROOT_BASE = "http://203.0.113.10:8989/nevs-api/rest/";
            IMAGE_URL = "http://203.0.113.20:8989/nevs-api/showimage?imgUrl=";
        }else {
            URL_ROOT = "http://203.0.113.20:8989/nevs-api/rest/user/";
            IMAGE_URL = "http://203.0.113.20:8989/nevs-api/showimage?imgUrl=";
        }
        // Rewriting happens after the branch choice, so either set of base strings can be
        // redirected.
        URL_ROOT = api(URL_ROOT);
        URL_ROOT_BASE = api(URL_ROOT_BASE);
        IMAGE_URL = api(IMAGE_URL);

    }

    /**
     * 设置了系统属性 nevs.api（如 http://127.0.0.1:8989）时，用它替换地址的协议、主机和端口
     */
    public static String api(String url) {
        String api = System.getProperty("nevs.api");
        return api == null ? url : api + url.substring(url.indexOf('/', url.indexOf("//") + 2));
    }

    /**
     * These constants are static final but read non-final fields, so they are computed at class
     * initialization after the static block has already applied api. For example, URL_LOGIN is the
     * rewritten URL_ROOT followed by "login".
     */
    public static final String URL_REGISTER = URL_ROOT + "register";                                                                                       //注册
    public static final String URL_LOGIN = URL_ROOT + "login";                                                                                             //登录
    public static final String URL_MODIFY_PASSWORD = URL_ROOT + "modify_password";                                                                         //修改密码
    public static final String URL_MODIFY_USERINFO = URL_ROOT + "update_info";                                                                         //修改用户信息
    public static final String URL_UPLOAD_HEADIMAGE = URL_ROOT + "upload_head";
    public static final String URL_ADD_FEEDBACK = URL_ROOT + "feedback/post";                                                                             //反馈
    public static final String URL_GET_FEEDBACK_LIST = URL_ROOT + "feedback/get";                                                                          //反馈列表
    public static final String URL_SUBMIT_CAR_INFO = URL_ROOT + "car/submit";                                                                             //提交车辆信息
    public static final String URL_GET_CAR_INFO = URL_ROOT + "car/getinfo";                                                                           //获取车辆信息
    public static final String URL_CAR_EXAMINE = URL_ROOT + "car/examine";                                                                          //检查汽车信息
    public static final String URL_CAR_SEEK = URL_ROOT + "car/seek";                                                                             //查找汽车
    public static final String URL_CAR_DOOR = URL_ROOT + "car/door";                                                                             //控制车门
    public static final String URL_CAR_AIR = URL_ROOT + "car/air";                                                                              //控制空调
    public static final String URL_BATTERY_GETINFO = URL_ROOT + "battery/getinfo";                                                                        //获取电池信息
    public static final String URL_CUR_ALARM = URL_ROOT + "cur_alarm";                                                                              //获取当前预警信息
    public static final String URL_LIST_ALARM = URL_ROOT + "list_alarm";                                                                              //获取汽车预警信息列表
    public static final String URL_BATTERY_CHARGELIST = URL_ROOT + "battery/list_charge";                                                                  //获取电池充电列表数据
    public static final String URL_BATTERY_STATE = URL_ROOT + "battery/state";                                                                         //获取电池充电实时数据
    /**
     * This entry and the other URL_ROOT_BASE entries omit the "user/" segment that URL_ROOT adds.
     */
    public static final String URL_UPDATE = URL_ROOT_BASE + "app/information";                                                                             //版本更新
    public static final String URL_GET_CHARGINGPILE_LIST = URL_ROOT_BASE + "charging_pile/list";                                                                             //充电桩列表
    public static final String URL_REPORT_CHARGINGPILE = URL_ROOT_BASE + "charging_pile/report";                                                                  //充电桩上报
    public static final String URL_REPORT_USER_POSITION = URL_ROOT + "position";                                                                                   //用户位置
    public static final String URL_SEARCH_PERSON = URL_ROOT + "search/person";                                                                     //搜索好友
    public static final String URL_ADD_FRIEND = URL_ROOT + "friend/change";                                                                             //添加好友
    public static final String URL_GET_FRIENDS = URL_ROOT + "friend/list";                                                                             //好友列表
    public static final String URL_ADD_POST = URL_ROOT + "post/add";                                                                              //图片分享
    public static final String URL_PRAISE_POST = URL_ROOT + "post/praise";                                                                             //点赞
    public static final String URL_GET_POST_LIST = URL_ROOT + "post/list";                                                                              //图片分享列表
    public static final String URL_GET_POST_DETAIL = URL_ROOT + "post/detail";                                                                           //分享详情
    public static final String URL_GET_PUSH_LIST = URL_ROOT_BASE + "spread/pushlist";                                                                           //推送列表
    public static final String URL_GET_BREAKRULE_LIST = URL_ROOT + "breakrules";                                                                           //违章
    /**
     * Shop and charging-pile paths hang off URL_ROOT_BASE, while user, car, battery and post paths
     * hang off URL_ROOT, so moving an endpoint between prefixes changes its path.
     */
    public static final String URL_GET_SHOP_INFO = URL_ROOT_BASE + "shop/get";                                                                      //汽车合作商
    public static final String URL_GET_CHECKCODE = URL_ROOT + "get/acquire_code";                                                                              //获取手机验证码
    public static final String URL_UPLOAD_IMAGE = URL_ROOT + "put/image";                                                                         //上传图片
    public static final String URL_GET_CAR_TYPE = URL_ROOT_BASE + "car/get_base_info";                                                                             //车辆型号
    public static final String URL_GET_NAVIGATION_IMAGES = URL_ROOT_BASE + "image/address";                                                                                //获取首页推荐图片
    public static final String URL_GET_SHOP_SERVICE = URL_ROOT_BASE + "shop/service/list";                                                                                //获取推荐服务
    public static final String URL_GET_SHOP_GOODS = URL_ROOT_BASE + "shop/goods/list";                                                                                //获取推荐商品


}
