/*
 * Exercises the car screens against the test server: car info and its edit form, the my-car tab's
 * banner and tile grid, and the examine, seek, door, air and alarm screens. It also covers
 * charging piles on the map and the violations pages. Tests either log in a fixed account or make
 * a fresh one through owner, which other test classes call too. They reach screens through home,
 * tile or tap, then assert on both the views and the server's records. Tile indices follow the
 * grid's order: 0 opens piles, 1 to 5 need a bound car, and 7 opens violations.
 */
package com.quarefen.energy;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.quarefen.energy.ui.BreakRuleActivity;
import com.quarefen.energy.ui.BreakRuleActivity2;
import com.quarefen.energy.ui.BreakRuleListActivity;
import com.quarefen.energy.ui.CarAlertActvity;
import com.quarefen.energy.ui.CarInfoActivity;
import com.quarefen.energy.ui.CarManagerActivty;
import com.quarefen.energy.ui.ChargingPileActivity;
import com.quarefen.energy.ui.ControlAirActivity;
import com.quarefen.energy.ui.ControlDoorActivity;
import com.quarefen.energy.ui.ExamineCarActivity;
import com.quarefen.energy.ui.MainActivity;
import com.quarefen.energy.ui.ModifyCarInfoActivity;
import com.quarefen.energy.ui.OnkeySeekActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

import nevsapi.NevsApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the car: car info, the my-car tab and its tiles, piles, violations. */
public class CarTest extends AppTest {

    /** A new server user, logged in, with a bound car when withCar (it takes the server's '*' records). */
    static NevsApiServer.User owner(AppTest test, boolean withCar) {
        // The number is "139" plus eight digits. nextInt(90000000) gives 0 to 89999999, and adding
        // 10000000 keeps it within 10000000 to 99999999, so a draw of 5 yields 13910000005.
        NevsApiServer.User user = test.server.newUser("139" + (10000000 + new Random().nextInt(90000000)), "123456");
        // The plate is built from the user id, so each bound car gets a plate of its own.
        if (withCar) test.server.bind(user, "沪C" + user.id);
        // The new user is left logged in, so every caller acts as this user from here on,
        // replacing whoever was logged in before.
        test.logIn(user.phone);
        return user;
    }

    /** Taps tile i of the my-car tab; gives the screen it opened, or null. */
    private static Activity tile(MainActivity main, int i) {
        GridView grid = main.findViewById(R.id.gv_car_managers);
        // Position i is passed both as the item position and as the row id.
        grid.performItemClick(grid.getChildAt(i), i, i);
        // peek only looks at the started intent, so next can still take it. When the tap started
        // no screen, null lets callers assert a prompt instead.
        return shadowOf(main).peekNextStartedActivity() == null ? null : next(main);
    }

    @Test
    public void carInfoShowsTheBoundCarAndOffersToEditIt() {
        logIn("13800000002");
        MainActivity main = home();
        // Index 3 selects the tab that holds the car info row.
        main.setFragment(3);
        CarInfoActivity info = (CarInfoActivity) tap(main, R.id.ll_carinfo);
        settle();
        assertEquals("沪A23456", text(info, R.id.tv_plateno));
        assertEquals("荣威", text(info, R.id.tv_brand));
        // For an account with a bound car the top-right action reads the edit label. A user
        // without a car sees the add label instead, as the next test checks.
        assertEquals("修改", text(info, R.id.tv_top_right));
        ModifyCarInfoActivity modify = (ModifyCarInfoActivity) tap(info, R.id.rl_top_right);
        assertEquals("沪A23456", text(modify, R.id.et_platene));
        assertEquals("ERX5", text(modify, R.id.et_cartype));
    }

    @Test
    public void editCarAddsACarWithPickedBrandTypeAndDate() {
        NevsApiServer.User user = owner(this, false);
        MainActivity main = home();
        settle();
        main.setFragment(3);
        CarInfoActivity info = (CarInfoActivity) tap(main, R.id.ll_carinfo);
        settle();
        assertEquals("添加", text(info, R.id.tv_top_right));
        ModifyCarInfoActivity modify = (ModifyCarInfoActivity) tap(info, R.id.rl_top_right);
        ((EditText) modify.findViewById(R.id.et_platene)).setText("沪D" + user.id);
        ((EditText) modify.findViewById(R.id.et_kilometer)).setText("12000");
        // Brand and type are chosen from drop-down lists rather than typed.
        pick(modify, R.id.et_brand, "北汽新能源");
        pick(modify, R.id.et_cartype, "EU5");
        modify.findViewById(R.id.et_purchaseday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month argument is zero-based, so 4 here is stored by the server as month 5,
        // with no zero padding.
        date.updateDate(2025, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so work posted by the dialog's button runs before the commit reads
        // the field.
        shadowOf(Looper.getMainLooper()).idle();
        modify.findViewById(R.id.bt_commit).performClick();
        settle();
        // A successful commit closes the form. The server record then holds every field as sent,
        // including the kilometer as a string.
        assertTrue(modify.isFinishing());
        assertEquals("沪D" + user.id, user.car.info.get("plateno"));
        assertEquals("北汽新能源", user.car.info.get("brand"));
        assertEquals("EU5", user.car.info.get("cartype"));
        assertEquals("2025-5-20", user.car.info.get("purchaseday"));
        assertEquals("12000", user.car.info.get("kilometer"));
    }

    @Test
    public void editCarBeforeBrandsAndTypesAreStoredOffersNothingToPick() {
        owner(this, false);
        // The screen is built directly instead of through the home screen. So, as the test's name
        // says, no brand or type list has been stored yet.
        CarInfoActivity info = Robolectric.buildActivity(CarInfoActivity.class).setup().get();
        settle();
        ModifyCarInfoActivity modify = (ModifyCarInfoActivity) tap(info, R.id.rl_top_right);
        for (int field : new int[]{R.id.et_brand, R.id.et_cartype}) {
            modify.findViewById(field).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Both drop-downs open, but their lists have no entries.
            assertEquals(0, ((ListView) popup.getContentView().findViewById(R.id.popwindow_listview)).getCount());
        }
    }

    /** Taps the field and picks the entry from the list it drops down. */
    private static void pick(Activity activity, int field, String entry) {
        activity.findViewById(field).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.popwindow_listview);
        // Every matching position is clicked. A missing entry clicks nothing, and the check below
        // then fails with the field's actual text.
        for (int i = 0; i < list.getCount(); i++) {
            if (entry.equals(list.getItemAtPosition(i))) list.performItemClick(null, i, i);
        }
        assertEquals(entry, text(activity, field));
    }

    @Test
    @Config(qualifiers = "h720dp")
    public void myCarTabShowsTheBannerAndNineTiles() {
        MainActivity main = home();
        settle();
        ViewPager pager = main.findViewById(R.id.vp);
        LinearLayout dots = main.findViewById(R.id.ll_points);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // The dot of the current page is the disabled one, so at the start it is dot 0.
        assertFalse(dots.getChildAt(0).isEnabled());
        // After three seconds of looper time the banner has moved one page. The dots swap: dot 1
        // becomes disabled and dot 0 is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, pager.getCurrentItem());
        assertFalse(dots.getChildAt(1).isEnabled());
        assertTrue(dots.getChildAt(0).isEnabled());
        assertEquals(9, ((GridView) main.findViewById(R.id.gv_car_managers)).getCount());
        // Every label of the item array must appear somewhere among the screen's texts.
        assertTrue(texts(main).containsAll(Arrays.asList(main.getResources().getStringArray(R.array.mainPageItemArray))));
    }

    @Test
    public void tilesOneToFiveAskForLoginThenForACar() {
        MainActivity main = home();
        // Logged out, each of tiles 1 to 5 raises the login prompt instead of opening a screen.
        for (int i = 1; i <= 5; i++) assertPrompt(main, i, "您暂未登录，请先登录");
        owner(this, false);
        main = home();
        settle();
        // Logged in without a car, the same tiles prompt for binding one.
        for (int i = 1; i <= 5; i++) assertPrompt(main, i, "您还没绑定汽车");
        owner(this, true);
        main = home();
        settle();
        Class<?>[] screens = {ExamineCarActivity.class, OnkeySeekActivity.class, ControlDoorActivity.class,
                ControlAirActivity.class, CarAlertActvity.class};
        // With a car, tile i opens screens[i - 1].
        for (int i = 1; i <= 5; i++) assertEquals(screens[i - 1], tile(main, i).getClass());
    }

    @Test
    public void tilesAskForACarAgainWhenTheNextUserHasNone() {
        owner(this, true);
        MainActivity main = home();
        settle();
        assertEquals(ExamineCarActivity.class, tile(main, 1).getClass());
        owner(this, false); // another user, with no car, is logged in when the home screen shows again
        // The prompt after coming back shows that the check uses the user logged in at that
        // moment, not the one seen when the tiles were first built.
        back(main);
        settle();
        assertPrompt(main, 1, "您还没绑定汽车");
    }

    private static void assertPrompt(MainActivity main, int tile, String hint) {
        // No screen may start. The prompt is then checked after 200 ms of looper time, and hidden
        // so the next tile's prompt is judged fresh.
        assertNull(tile(main, tile));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(main.basePromptDialog.isShow());
        assertEquals(hint, main.basePromptDialog.getHint().toString());
        main.basePromptDialog.hide();
    }

    @Test
    public void chargingPilesAroundTheFixShowAsMarkersAndAReportIsStored() {
        NevsApiServer.User user = owner(this, false);
        // The pile list is changed under the server's monitor, so no reply is built from a
        // half-filled list.
        synchronized (server) {
            // more than two pages of piles
            for (int i = server.piles.size(); i < 25; i++) {
                // Pile i sits 0.001 degrees further east and north per index, starting from
                // 121.40, 31.20. The loop tops the list up to 25 and adds nothing if it already
                // holds that many.
                server.piles.add(new String[]{"测试充电站" + i, "" + (121.40 + i * 0.001), "" + (31.20 + i * 0.001)});
            }
        }
        LocationManager locationManager = gps();
        ChargingPileActivity piles = (ChargingPileActivity) tile(home(), 0);
        // the user allows the location the screen asks for
        String[] asked = shadowOf(piles).getLastRequestedPermission().requestedPermissions;
        // Only coarse location is asked for.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION), Arrays.asList(asked));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The grant reaches the screen by calling its result callback with the request code it
        // used.
        piles.onRequestPermissionsResult(shadowOf(piles).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(121.4737);
        fix.setLatitude(31.2304);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        settle();
        BaiduMap map = ((MapView) piles.findViewById(R.id.mapview)).getMap();
        // The map centres on the simulated fix, matched to within 1e-9 degrees.
        assertEquals(31.2304, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(121.4737, map.getMapStatus().target.longitude, 1e-9);
        // There is one marker per stored pile, so every page of the pile list was fetched.
        assertEquals(server.piles.size(), map.getMarkers().size());
        for (Marker marker : map.getMarkers()) {
            // The added test piles run from 121.400 to 121.424 in longitude, so the marker at
            // 121.4752 is one the server already held.
            if (Math.abs(marker.getPosition().longitude - 121.4752) < 1e-9) map.performMarkerClick(marker);
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("人民广场地下停车场充电站", ((TextView) popup.getContentView().findViewById(R.id.tv_address)).getText().toString());
        int count = server.piles.size();
        piles.findViewById(R.id.upload_location).performClick();
        settle();
        assertEquals(count + 1, server.piles.size());
        // The report appends one pile, named from the user's nickname, at the fix's coordinates
        // written as strings.
        assertEquals(Arrays.asList(user.nickname + "上报的充电桩", "121.4737", "31.2304"), Arrays.asList(server.piles.get(count)));
        assertTrue(ShadowToast.showedToast(piles.getString(R.string.success_text)));
    }

    @Test
    public void examineRunsTheProgressThenShowsTheResult() {
        NevsApiServer.User user = owner(this, true);
        // This fault result's single line must show in the result list.
        user.car.examine = new String[]{"0", "左前轮胎压异常"};
        ExamineCarActivity examine = (ExamineCarActivity) tile(home(), 1);
        // Ten seconds of looper time let the progress run to its end before the result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        settle();
        assertTrue(texts(examine).contains("左前轮胎压异常"));
    }

    @Test
    public void examineOfACarWithNoFaultSaysItIsHealthy() {
        owner(this, true); // the server's '*' record: result "1", 各系统检测正常
        ExamineCarActivity examine = (ExamineCarActivity) tile(home(), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        settle();
        assertEquals("您的爱车很健康，没有故障", text(examine, R.id.tv_error_num));
        assertEquals(0, ((ListView) examine.findViewById(R.id.lv_examine_result)).getCount());
    }

    @Test
    public void seekCarSendsTheCommand() {
        owner(this, true);
        OnkeySeekActivity seek = (OnkeySeekActivity) tile(home(), 2);
        seek.findViewById(R.id.bt_seek_car).performClick();
        settle();
        assertTrue(ShadowToast.showedToast("寻车指令已发送，车辆正在鸣笛闪灯"));
    }

    @Test
    public void doorsOpenAndCloseOnTheServer() {
        NevsApiServer.User user = owner(this, true);
        ControlDoorActivity door = (ControlDoorActivity) tile(home(), 3);
        door.findViewById(R.id.cb_opendoor).performClick();
        settle();
        // The server's door field becomes "1" on open and "0" on close, and each change shows its
        // own toast.
        assertEquals("1", user.car.door);
        assertTrue(ShadowToast.showedToast("车门已打开"));
        door.findViewById(R.id.cb_closedoor).performClick();
        settle();
        assertEquals("0", user.car.door);
        assertTrue(ShadowToast.showedToast("车门已关闭"));
    }

    @Test
    public void airHeatsCoolsAndStopsWithThePickedAutoOffTime() {
        NevsApiServer.User user = owner(this, true);
        ControlAirActivity air = (ControlAirActivity) tile(home(), 4);
        air.findViewById(R.id.ll_auto_close_time_gap).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup wheelItems = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.wv)).getChildAt(0);
        // Row 2 of the wheel is tapped and then confirmed. The field shows the label asserted
        // next, and 20 minutes is sent once the air starts.
        wheelItems.getChildAt(2).performClick();
        dialog.findViewById(R.id.prompt_dialog_btn_confirm).performClick();
        assertEquals("二十分钟", text(air, R.id.tv_time_gap));

        air.findViewById(R.id.cb_warm).performClick();
        settle();
        assertEquals("2", user.car.air);
        long left = user.car.airUntil - System.currentTimeMillis();
        // The auto-off end is 1200000 ms after the request. The window from 1190000 to 1200000
        // allows up to 10 s between the request and this check.
        assertTrue(left > 1190000 && left <= 1200000);
        assertTrue(ShadowToast.showedToast("空调已制热"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // After 60 s of looper time the countdown reads 0:19:0, with the minute and second not
        // padded.
        assertEquals("剩余时间0:19:0", text(air, R.id.tv_time_gap));

        air.findViewById(R.id.cb_refrigeration).performClick();
        settle();
        assertEquals("1", user.car.air);
        // Cooling clears the heat box. The countdown restarts from the full 20 minutes, so a
        // minute later it again reads 0:19:0.
        assertFalse(((CheckBox) air.findViewById(R.id.cb_warm)).isChecked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("剩余时间0:19:0", text(air, R.id.tv_time_gap));
        air.findViewById(R.id.cb_refrigeration).performClick();
        settle();
        // A second tap on the cooling box turns the air off.
        assertEquals("0", user.car.air);
        assertTrue(ShadowToast.showedToast("空调已关闭"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // With the air off, the countdown text stays where it was after another minute.
        assertEquals("no countdown after the air is off", "剩余时间0:19:0", text(air, R.id.tv_time_gap));
    }

    @Test
    public void airIgnoresAnAutoOffTimePickedThenCancelled() {
        NevsApiServer.User user = owner(this, true);
        ControlAirActivity air = (ControlAirActivity) tile(home(), 4);
        air.findViewById(R.id.ll_auto_close_time_gap).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) dialog.findViewById(R.id.wv)).getChildAt(0)).getChildAt(4).performClick();
        dialog.findViewById(R.id.prompt_dialog_btn_cancel).performClick();
        // The field stays empty, and airUntil keeps its default of 0 when heating starts.
        assertEquals("", text(air, R.id.tv_time_gap));
        air.findViewById(R.id.cb_warm).performClick();
        settle();
        assertEquals("2", user.car.air);
        assertEquals("no auto-off time was sent", 0, user.car.airUntil);
    }

    @Test
    public void alarmsArriveFromAllPagesAndRefreshWithoutDuplicates() {
        NevsApiServer.User user = owner(this, true);
        // Adds 25 alarms whose type cycles through 1 to 6.
        for (int i = 0; i < 25; i++) user.car.alarms.add(new String[]{"" + (i % 6 + 1), "告警" + i});
        CarAlertActvity alerts = (CarAlertActvity) tile(home(), 5);
        settle();
        ListView list = alerts.findViewById(R.id.lv_alermlist);
        assertEquals(user.car.alarms.size(), list.getAdapter().getCount());
        assertTrue(texts(alerts).contains("告警0"));
        user.car.alarms.add(new String[]{"2", "新告警"});
        pull(alerts.findViewById(R.id.refresh_view));
        list.scrollListBy(list.getHeight()); // the old list scrolls while the refresh is under way
        settle();
        // After the refresh each alarm appears once, so the count equals the server's 26 rather
        // than the old rows plus a fresh set.
        assertEquals(user.car.alarms.size(), list.getAdapter().getCount());
    }

    @Test
    public void carManagerCellsOpenTheirScreens() {
        // The screen is built directly. getNextStartedActivity consumes each intent, so each
        // cell's check sees only the screen that cell started.
        CarManagerActivty manager = Robolectric.buildActivity(CarManagerActivty.class).setup().get();
        GridView grid = manager.findViewById(R.id.gv_car_managers);
        Class<?>[] screens = {ExamineCarActivity.class, OnkeySeekActivity.class, ControlDoorActivity.class, ControlAirActivity.class};
        for (int i = 0; i < 4; i++) {
            grid.performItemClick(grid.getChildAt(i), i, i);
            assertEquals(screens[i].getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void violationsTileOpensTheServersPage() {
        BreakRuleActivity2 page = (BreakRuleActivity2) tile(home(), 7);
        WebView web = page.findViewById(R.id.wb_breakrules);
        // The page URL is the nevs.api system property followed by the fixed path.
        assertEquals(System.getProperty("nevs.api") + "/nevs-api/breakrules.html", shadowOf(web).getLastLoadedUrl());
        // clearProperty returns the old value. The finally block puts it back so later tests still
        // reach the test server.
        String api = System.clearProperty("nevs.api");
        try {
            page = Robolectric.buildActivity(BreakRuleActivity2.class).setup().get();
            web = page.findViewById(R.id.wb_breakrules);
            // With the property unset, the screen falls back to a host of its own.
            assertEquals("http://203.0.113.10:8989/nevs-api/breakrules.html", shadowOf(web).getLastLoadedUrl());
        } finally {
            System.setProperty("nevs.api", api);
        }
    }

    @Test
    public void violationsFormOpensTheListOfTheCarsViolations() {
        logIn("13800000003");
        BreakRuleActivity form = Robolectric.buildActivity(BreakRuleActivity.class).setup().get();
        form.findViewById(R.id.bt_summit).performClick();
        // Submitting the empty form only shows the incomplete-data toast.
        assertTrue(ShadowToast.showedToast("请完善资料"));
        ((EditText) form.findViewById(R.id.et_car_numbe)).setText("沪B00000");
        ((EditText) form.findViewById(R.id.et_car_type)).setText("Model 3");
        ((EditText) form.findViewById(R.id.et_car_frameno)).setText("LRW3E7FA0");
        ((EditText) form.findViewById(R.id.et_car_engine)).setText("3D7");
        // With all four fields filled, submit opens the violations list. It shows a record the
        // server holds for that plate.
        BreakRuleListActivity list = (BreakRuleListActivity) tap(form, R.id.bt_summit);
        settle();
        assertTrue(texts(list).contains("2026-01-08 违章停车 罚款200元 扣0分"));
    }
}
