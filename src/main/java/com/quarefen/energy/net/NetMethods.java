/*
 * Turns each NetMethodInterface call into an HTTP POST. Each method picks its URLContent address
 * and hands form field names and values to post, which builds the request with OkHttpUtils and
 * executes it with the caller's RequestCallBack. Results reach only that callback: no method
 * returns or stores anything, and the class holds no state, so one instance can serve every
 * caller. The type parameter T only links each call to the reply type its callback expects.
 * uploadHeadImage alone skips post, because it sends a file part.
 */
package com.quarefen.energy.net;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.io.File;

/**
 * 描述：接口实现，每个方法以表单 POST 到对应的 URLContent 地址，字段名按调用方实际传入的含义命名
 */

public class NetMethods implements NetMethodInterface {

    /**
     * The context argument is neither kept nor used.
     */
    public NetMethods(Context context) {
    }

    /**
     * keyValues: 字段名, 值, 字段名, 值 ...
     */
    private <T> void post(String url, RequestCallBack<T> requestCallBack, String... keyValues) {
        OkHttpRequestBuilder builder = OkHttpUtils.post().url(url);
        // Reads keyValues two at a time. For ("token", "t1", "index", "2"), i is 0 and then 2,
        // adding token=t1 and index=2, and the loop stops at i=4. An odd count makes keyValues[i +
        // 1] throw ArrayIndexOutOfBoundsException, and no arguments at all leave the form empty.
        for (int i = 0; i < keyValues.length; i += 2) {
            builder.addParams(keyValues[i], keyValues[i + 1]);
        }
        builder.build().execute(requestCallBack);
    }

    @Override
    public <T> void getCheckCode(String phone, RequestCallBack<T> requestCallBack) {
        // Only the phone number is sent; there is no token field.
        post(URLContent.URL_GET_CHECKCODE, requestCallBack, "phone", phone);
    }

    @Override
    public <T> void addFeedBack(String token, String title, String content, String topPostId, RequestCallBack<T> requestCallBack) {
        // topPostId is passed through as given, after token, title and content.
        post(URLContent.URL_ADD_FEEDBACK, requestCallBack, "token", token, "title", title, "content", content, "topPostId", topPostId);
    }

    @Override
    public <T> void getFeedBackList(String token, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_GET_FEEDBACK_LIST, requestCallBack, "token", token);
    }

    @Override
    public <T> void getAlarmList(String token, String index, RequestCallBack<T> requestCallBack) {
        // index is the paging position, sent as a string; the same pattern is used by the other
        // list calls that take an index.
        post(URLContent.URL_LIST_ALARM, requestCallBack, "token", token, "index", index);
    }

    @Override
    public <T> void getCurrentAlarm(String token, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_CUR_ALARM, requestCallBack, "token", token);
    }

    @Override
    public <T> void getBatteryInfo(String token, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_BATTERY_GETINFO, requestCallBack, "token", token);
    }

    @Override
    public <T> void getBatteryChargeList(String token, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_BATTERY_CHARGELIST, requestCallBack, "token", token);
    }

    @Override
    public <T> void getBatteryState(String token, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_BATTERY_STATE, requestCallBack, "token", token);
    }

    @Override
    public <T> void submitCarInfo(String token, String plateno, String ownername, String identity, String phone, String brand, String cartype, String engineno, String frameno, String kilometer, String purchaseday, String checkday, RequestCallBack<T> requestCallBack) {
        // Twelve name/value pairs follow the token. Dropping or repeating one name would shift
        // every later value under the wrong name without any compile error, since every value is a
        // String.
        post(URLContent.URL_SUBMIT_CAR_INFO, requestCallBack, "token", token, "plateno", plateno, "ownername", ownername,
                "identity", identity, "phone", phone, "brand", brand, "cartype", cartype, "engineno", engineno,
                "frameno", frameno, "kilometer", kilometer, "purchaseday", purchaseday, "checkday", checkday);
    }

    @Override
    public <T> void getCarInfo(String token, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_GET_CAR_INFO, requestCallBack, "token", token);
    }

    @Override
    public <T> void getExamineInfo(String token, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_CAR_EXAMINE, requestCallBack, "token", token);
    }

    @Override
    public <T> void controlDoor(String token, String state, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_CAR_DOOR, requestCallBack, "token", token, "state", state);
    }

    @Override
    public <T> void controlAir(String token, String command, String duration, RequestCallBack<T> requestCallBack) {
        // command and duration are sent as raw strings, so the format and unit of duration are up
        // to the caller.
        post(URLContent.URL_CAR_AIR, requestCallBack, "token", token, "command", command, "duration", duration);
    }

    @Override
    public <T> void seekCar(String token, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_CAR_SEEK, requestCallBack, "token", token);
    }

    @Override
    public <T> void getCarTypes(RequestCallBack<T> requestCallBack) {
        // No fields at all: post gets an empty keyValues array, the loop never runs, and the form
        // body is empty.
        post(URLContent.URL_GET_CAR_TYPE, requestCallBack);
    }

    @Override
    public <T> void getPushList(String token, String is_readed, String index, RequestCallBack<T> requestCallBack) {
        // The field name is_readed is sent exactly as written, so renaming it here changes what
        // the server receives.
        post(URLContent.URL_GET_PUSH_LIST, requestCallBack, "token", token, "is_readed", is_readed, "index", index);
    }

    @Override
    public <T> void getChargingPileList(String token, String city, String longitude, String latitude, String index, RequestCallBack<T> requestCallBack) {
        // Longitude always comes before latitude in these location calls. Both are strings, so
        // swapped arguments at a call site still compile and send each coordinate under the
        // other's name.
        post(URLContent.URL_GET_CHARGINGPILE_LIST, requestCallBack, "token", token, "city", city, "longitude", longitude, "latitude", latitude, "index", index);
    }

    @Override
    public <T> void reportChargingPile(String token, String longitude, String latitude, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_REPORT_CHARGINGPILE, requestCallBack, "token", token, "longitude", longitude, "latitude", latitude);
    }

    @Override
    public <T> void reportUserPosition(String token, String longitude, String latitude, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_REPORT_USER_POSITION, requestCallBack, "token", token, "longitude", longitude, "latitude", latitude);
    }

    @Override
    public <T> void searchPerson(String token, String longitude, String latitude, String sex, String cartype, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_SEARCH_PERSON, requestCallBack, "token", token, "longitude", longitude, "latitude", latitude, "sex", sex, "cartype", cartype);
    }

    @Override
    public <T> void addFriend(String token, String userid, String flag, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_ADD_FRIEND, requestCallBack, "token", token, "userid", userid, "flag", flag);
    }

    @Override
    public <T> void getFriendList(String token, String longitude, String latitude, String flag, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_GET_FRIENDS, requestCallBack, "token", token, "longitude", longitude, "latitude", latitude, "flag", flag);
    }

    @Override
    public <T> void modifyUserInfo(String token, String sex, String interest, String satisfied, String sign, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_MODIFY_USERINFO, requestCallBack, "token", token, "sex", sex, "interest", interest, "satisfied", satisfied, "sign", sign);
    }

    @Override
    public <T> void login(String cellphone, String password, RequestCallBack<T> requestCallBack) {
        // This form names the number cellphone, while getCheckCode and register call it phone;
        // each address gets exactly the name written here.
        post(URLContent.URL_LOGIN, requestCallBack, "cellphone", cellphone, "password", password);
    }

    @Override
    public <T> void register(String phone, String checkcode, String password, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_REGISTER, requestCallBack, "phone", phone, "checkcode", checkcode, "password", password);
    }

    @Override
    public <T> void modifyPassword(String username, String oldPassword, String password, RequestCallBack<T> requestCallBack) {
        // Identifies the user by username and both passwords instead of by token.
        post(URLContent.URL_MODIFY_PASSWORD, requestCallBack, "username", username, "oldPassword", oldPassword, "password", password);
    }

    @Override
    public <T> void getShopInfo(String token, String longitude, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_GET_SHOP_INFO, requestCallBack, "token", token, "longitude", longitude);
    }

    /**
     * @param image ImageUpload.setPicToView 返回的图片路径，以文件字段 image 上传
     */
    @Override
    public <T> void uploadHeadImage(String token, String image, RequestCallBack<T> requestCallBack) {
        // new File only wraps the path; nothing here checks that the file exists. Its last path
        // segment becomes the uploaded file name, so /x/head.jpg is sent as head.jpg under the
        // part name image.
        File file = new File(image);
        // The request is built directly instead of through post, because post can only add string
        // fields and the picture needs addFile.
        OkHttpUtils.post().url(URLContent.URL_UPLOAD_HEADIMAGE).addParams("token", token)
                .addFile("image", file.getName(), file).build().execute(requestCallBack);
    }

    @Override
    public <T> void getNavigationImages(String address, RequestCallBack<T> requestCallBack) {
        // Sends only address, without a token.
        post(URLContent.URL_GET_NAVIGATION_IMAGES, requestCallBack, "address", address);
    }

    @Override
    public <T> void getShopServices(String token, String longitude, String latitude, String serviceType, String index, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_GET_SHOP_SERVICE, requestCallBack, "token", token, "longitude", longitude, "latitude", latitude, "serviceType", serviceType, "index", index);
    }

    @Override
    public <T> void getAutomotiveSupplies(String token, String longitude, String latitude, String index, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_GET_SHOP_GOODS, requestCallBack, "token", token, "longitude", longitude, "latitude", latitude, "index", index);
    }

    @Override
    public <T> void sharePictures(String token, String content, String imageurl, RequestCallBack<T> requestCallBack) {
        // A single imageurl value is sent with each post.
        post(URLContent.URL_ADD_POST, requestCallBack, "token", token, "content", content, "imageurl", imageurl);
    }

    @Override
    public <T> void getPostList(String token, String index, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_GET_POST_LIST, requestCallBack, "token", token, "index", index);
    }

    @Override
    public <T> void getPostDetail(String token, String postid, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_GET_POST_DETAIL, requestCallBack, "token", token, "postid", postid);
    }

    @Override
    public <T> void praisePost(String token, String postid, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_PRAISE_POST, requestCallBack, "token", token, "postid", postid);
    }

    @Override
    public <T> void getBreakRuleList(String token, String index, RequestCallBack<T> requestCallBack) {
        post(URLContent.URL_GET_BREAKRULE_LIST, requestCallBack, "token", token, "index", index);
    }

    @Override
    public <T> void update(String os_type, String app_version, RequestCallBack<T> requestCallBack) {
        // Sends the platform type and the current app version, with no token.
        post(URLContent.URL_UPDATE, requestCallBack, "os_type", os_type, "app_version", app_version);
    }
}
