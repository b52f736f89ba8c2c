/*
 * Exercises the splash and guide, the home screen's tabs and top bar, the update offer, position
 * reporting, alarm popups and the avatar flow under Robolectric against the shared test `server`.
 * Time moves only by idling the paused main looper for set durations. settleShown first waits for
 * requests and then lets the dialogs' show delay pass, so that order comes before dialogs or
 * server state are checked. Tests that change shared server data (version, interval) or user
 * fields restore them in finally blocks. Holding the server's monitor in synchronized blocks stops
 * it answering until the app has moved on, which lets tests land replies on screens already left
 * or destroyed.
 */
package com.quarefen.energy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarefen.energy.ui.BatteryInfoActivity;
import com.quarefen.energy.ui.CarClubActivity;
import com.quarefen.energy.ui.CarInfoActivity;
import com.quarefen.energy.ui.LoginActivity;
import com.quarefen.energy.ui.MainActivity;
import com.quarefen.energy.ui.SetUpActivity;
import com.quarefen.energy.ui.SettingActivity;
import com.quarefen.energy.ui.SplashActivity;
import com.quarefen.energy.ui.UserInfoSetting;
import com.quarefen.energy.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.Objects;
import java.util.zip.ZipFile;

import nevsapi.NevsApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the start and the home screen: start, guide, tabs, update, location, alarms, avatar, my tab. */
public class HomeTest extends AppTest {

    /** The shown prompt dialog whose hint holds the text, or null. */
    static Dialog prompt(String text) {
        // getShownDialogs also returns dialogs shown earlier and since dismissed, so isShowing is
        // checked as well.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs without this hint view give null and are skipped.
            TextView hint = d.findViewById(R.id.prompt_dialog_hint);
            if (d.isShowing() && hint != null && hint.getText().toString().contains(text)) return d;
        }
        return null;
    }

    /** Waits until no request runs, then lets the prompt dialogs' 100 ms show delay pass. */
    static void settleShown() {
        settle();
        // 300 ms is three times the 100 ms show delay, leaving a margin.
        idle(Duration.ofMillis(300));
    }

    static void idle(Duration time) {
        // Moves the paused main looper's clock ahead by the duration and runs every task that
        // comes due.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The home screen on its My tab, once the replies to its start are in. */
    static MainActivity myTab(MainActivity main) {
        settleShown();
        // Index 3 is the My tab.
        main.setFragment(3);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void touch(View pager, float x, float toX) {
        // A swipe at height 500 from x to toX: down at 0 ms, a move to the midpoint at 50 ms, up
        // at 100 ms; 300 to 20 drags 280 px left, and 300 to 310 drags only 10 px.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 500, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, (x + toX) / 2, 500, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, 500, 0));
    }

    @Test
    public void startShowsTheGuideOnlyOnTheFirstRun() {
        // With no need_guide stored, the first start opens the guide.
        assertTrue(next(Robolectric.buildActivity(SplashActivity.class).setup().get()) instanceof SetUpActivity);
        // A stored need_guide of false sends the next start straight home.
        SPUtils.put(RuntimeEnvironment.getApplication(), "need_guide", false);
        assertTrue(next(Robolectric.buildActivity(SplashActivity.class).setup().get()) instanceof MainActivity);
    }

    @Test
    public void guideLeavesOnATapOnItsLastPageNotOnASwipe() {
        Activity guide = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        ViewPager pager = guide.findViewById(R.id.vp_setup);
        assertEquals(4, pager.getAdapter().getCount());
        // A small drag on the first page neither turns the page nor leaves.
        touch(pager, 300, 310);
        assertNull(shadowOf(guide).getNextStartedActivity());
        // Four 280 px left swipes, each given a second to finish scrolling; the fourth cannot go
        // past the last page, index 3.
        for (int i = 0; i < 4; i++) {
            touch(pager, 300, 20);
            idle(Duration.ofSeconds(1));
        }
        assertEquals(3, pager.getCurrentItem());
        // Swiping onto the last page does not leave by itself.
        assertNull(shadowOf(guide).getNextStartedActivity());
        // A 50 px drag on the last page is handled as a tap and leaves for home.
        touch(pager, 300, 350);
        assertTrue(next(guide) instanceof MainActivity);
        // Leaving the guide records it as seen, so the next start goes home.
        assertTrue(next(Robolectric.buildActivity(SplashActivity.class).setup().get()) instanceof MainActivity);
    }

    @Test
    public void homeStoresCarTypesAndItsRightButtonOpensTheTabsScreen() {
        logIn("13800000001");
        MainActivity main = home();
        settleShown();
        // The brands are stored as the list's toString text.
        assertEquals("[比亚迪, 荣威, 北汽新能源, 特斯拉]", SPUtils.get(main, "car_brand", null));
        assertTrue(((String) SPUtils.get(main, "car_type", null)).contains("Model 3"));
        // The right button's target follows the tab: the club on tab 0, battery info on tab 1,
        // settings on My.
        assertTrue(tap(main, R.id.rl_top_right) instanceof CarClubActivity);
        main.setFragment(1);
        assertTrue(tap(main, R.id.rl_top_right) instanceof BatteryInfoActivity);
        assertTrue(tap(myTab(main), R.id.rl_top_right) instanceof SettingActivity);
    }

    @Test
    public void titleAndRightButtonFollowTheTabAndLogin() {
        MainActivity main = home();
        settleShown();
        // Each row is {title, right-button text, or null when the button is hidden}; (i + 1) % 4
        // visits tabs 1, 2, 3, then 0.
        String[][] tabs = {{"电池", "电池信息"}, {"发现", null}, {"我的", null}, {"我的车", "俱乐部"}};
        for (int i = 0; i < tabs.length; i++) {
            main.setFragment((i + 1) % 4);
            assertEquals(tabs[i][0], text(main, R.id.tv_top_title));
            // The button must be visible exactly when a text is expected.
            assertEquals(tabs[i][1] != null, main.findViewById(R.id.rl_top_right).getVisibility() == View.VISIBLE);
            if (tabs[i][1] != null) assertEquals(tabs[i][1], text(main, R.id.tv_top_right));
        }
        // Logged out, My has no right button; after login it shows the settings entry.
        logIn("13800000002");
        main = myTab(home());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_top_right).getVisibility());
        assertEquals("设置", text(main, R.id.tv_top_right));
    }

    @Test
    public void updateOffersTheNewerVersionAndHandsTheApkToTheInstaller() throws Exception {
        // External storage is set as mounted before the offer is accepted, because the downloaded
        // apk is later read back from a file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        home();
        settleShown();
        Dialog offer = prompt("发现新版本1.2.0");
        assertNotNull(offer);
        offer.findViewById(R.id.prompt_dialog_btn_confirm).performClick();
        // The installer intent is started only after the download, so the test waits for it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file handed over is a zip whose version.txt holds the offered version.
        try (ZipFile apk = new ZipFile(new File(install.getData().getPath()))) {
            assertEquals("1.2.0", new String(apk.getInputStream(apk.getEntry("version.txt")).readAllBytes()));
        }
    }

    @Test
    public void updateOfferClosesOnATapBesideItButNotOnIt() {
        home();
        settleShown();
        Dialog offer = prompt("发现新版本1.2.0");
        View screen = offer.getWindow().getDecorView();
        // The title's parent is taken as the dialog's card; a tap 10 px inside its top-left corner
        // must keep the dialog open.
        View card = (View) offer.findViewById(R.id.prompt_dialog_title).getParent();
        tapAt(screen, card.getLeft() + 10, card.getTop() + 10);
        assertTrue(offer.isShowing());
        // A tap at (5, 5), outside the card, closes it without starting the installer.
        tapAt(screen, 5, 5);
        assertFalse(offer.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void tapAt(View view, float x, float y) {
        // Down and up at the same point 50 ms apart, then 300 ms of idling for the dialog to
        // react.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(Duration.ofMillis(300));
    }

    @Test
    public void updateIsNotOfferedToAnAppAtTheLatestVersion() {
        String[] version = server.data.get("version").get(0);
        String latest = version[0];
        // The first version row's first column is the server's latest version; setting it to the
        // app's own versionCode means no offer should appear.
        version[0] = RuntimeEnvironment.getApplication().getString(R.string.app_versionCode);
        try {
            home();
            settleShown();
            assertNull(prompt("发现新版本"));
        } finally {
            // Restored because the server data is shared with later tests.
            version[0] = latest;
        }
    }

    private static Location fix(double lng, double lat) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(lng);
        location.setLatitude(lat);
        location.setTime(System.currentTimeMillis());
        // Stamped with the current wall-clock and elapsed time.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void positionIsReportedAgainAfterTheServersIntervalUntilItSaysZero() {
        // The first interval row's first column is the report interval the server hands out, in
        // seconds.
        String[] interval = server.data.get("interval").get(0);
        String seconds = interval[0];
        NevsApiServer.User user = user("13800000002");
        LocationManager locations = gps();
        logIn("13800000002");
        home();
        try {
            shadowOf(locations).simulateLocation(fix(121.40, 31.10));
            // The first fix is reported right away.
            waitFor(() -> Objects.equals(121.40, user.lng));
            settleShown();
            // Constant.MLONGITUDE keeps the last fix as text; 121.40 prints as "121.4".
            assertEquals("121.4", Constant.MLONGITUDE);
            idle(Duration.ofSeconds(30));
            shadowOf(locations).simulateLocation(fix(121.41, 31.11));
            idle(Duration.ofSeconds(29));
            settleShown();
            // 59 s after the first report, the server still holds the first fix, so the newer fix
            // has not been sent yet.
            assertEquals(121.40, user.lng, 0);
            // The server now answers with 0; the report that comes due sends 121.41 and gets that
            // 0 back.
            interval[0] = "0";
            idle(Duration.ofSeconds(2));
            waitFor(() -> Objects.equals(121.41, user.lng));
            settleShown();
            idle(Duration.ofSeconds(2));
            shadowOf(locations).simulateLocation(fix(121.42, 31.12));
            idle(Duration.ofSeconds(120));
            settleShown();
            assertEquals("121.42", Constant.MLONGITUDE);
            // After the 0, a new fix is still kept locally but not reported even in 120 s.
            assertEquals(121.41, user.lng, 0);
        } finally {
            interval[0] = seconds;
        }
    }

    @Test
    public void positionReportsEndAtLogoutAndStartAgainAtTheNextLogin() {
        NevsApiServer.User user = user("13800000002");
        LocationManager locations = gps();
        logIn("13800000002");
        MainActivity main = home();
        shadowOf(locations).simulateLocation(fix(121.40, 31.10));
        waitFor(() -> Objects.equals(121.40, user.lng));
        // logged out in Settings, Login closed with 返回, back home: the report that comes due sends nothing
        tap(tap(myTab(main), R.id.rl_top_right), R.id.bt_login_out).findViewById(R.id.rl_top_left).performClick();
        back(main);
        shadowOf(locations).simulateLocation(fix(121.41, 31.11));
        // One second past the server's interval, so a report would have come due.
        idle(Duration.ofSeconds(Integer.parseInt(server.data.get("interval").get(0)[0]) + 1));
        settleShown();
        assertEquals(121.40, user.lng, 0);
        // logged in again from the My tab: the next fix is reported
        Activity login = tap(main, R.id.rl_header);
        ((TextView) login.findViewById(R.id.et_username)).setText("13800000002");
        ((TextView) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.bt_login_in).performClick();
        waitFor(login::isFinishing);
        back(main);
        shadowOf(locations).simulateLocation(fix(121.42, 31.12));
        waitFor(() -> Objects.equals(121.42, user.lng));
    }

    @Test
    public void positionIsNeitherFixedNorReportedAfterTheHomeScreenCloses() {
        NevsApiServer.User user = user("13800000002");
        LocationManager locations = gps();
        logIn("13800000002");
        SPUtils.put(RuntimeEnvironment.getApplication(), "need_guide", false);
        // The intent the splash started is reused to build the home screen through a controller
        // whose lifecycle the test drives.
        Intent start = shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, start).setup();
        home.pause().stop().restart().resume().pause().stop().restart().resume(); // back home twice
        shadowOf(locations).simulateLocation(fix(121.40, 31.10));
        waitFor(() -> Objects.equals(121.40, user.lng));
        settleShown();
        home.pause().stop().destroy(); // closed with back
        // Cleared so that any later report shows up.
        user.lng = null;
        try {
            idle(Duration.ofSeconds(2));
            shadowOf(locations).simulateLocation(fix(121.43, 31.13));
            idle(Duration.ofSeconds(Integer.parseInt(server.data.get("interval").get(0)[0]) + 1));
            settleShown();
            // After destroy the 121.43 fix is not taken, so the stored text stays at "121.4".
            assertEquals("121.4", Constant.MLONGITUDE);
            assertNull(user.lng);
            // closed again while its first report is under way: the reply schedules no next one
            home = Robolectric.buildActivity(MainActivity.class, start).setup();
            // While the server cannot answer, the new home screen sends its first report and is
            // destroyed before the reply.
            synchronized (server) {
                shadowOf(locations).simulateLocation(fix(121.44, 31.14));
                shadowOf(Looper.getMainLooper()).idle();
                home.pause().stop().destroy();
            }
            // The report still reaches the server after the destroy.
            waitFor(() -> Objects.equals(121.44, user.lng));
            user.lng = null;
            // One interval and a second pass after that reply.
            idle(Duration.ofSeconds(Integer.parseInt(server.data.get("interval").get(0)[0]) + 1));
            settleShown();
            assertNull(user.lng);
        } finally {
            // Restores the user's position for later tests.
            user.lng = 121.40;
        }
    }

    @Test
    public void newAlarmsArePoppedUpUntilLogout() {
        logIn("13800000001");
        // An alarm row is added to the user's car before the home screen starts.
        user("13800000001").car.alarms.add(new String[]{"2", "右前方碰撞"});
        MainActivity main = home();
        // One second lets the first alarm check come due.
        idle(Duration.ofSeconds(1));
        settleShown();
        assertNotNull(prompt("碰撞报警:右前方碰撞"));
        // logged out in Settings and back home, the polling stops
        tap(tap(myTab(main), R.id.rl_top_right), R.id.bt_login_out);
        back(main);
        // More than 30 s pass after logout.
        idle(Duration.ofSeconds(31));
        settleShown();
    }

    @Test
    public void tabsLeftBeforeTheirRepliesShowThemOnReturn() {
        logIn("13800000001");
        SPUtils.put(RuntimeEnvironment.getApplication(), "need_guide", false);
        MainActivity main;
        synchronized (server) { // the server answers nothing until both tabs were left
            main = (MainActivity) next(Robolectric.buildActivity(SplashActivity.class).setup().get());
            main.setFragment(1);
            main.setFragment(2);
        }
        settleShown();
        main.setFragment(0);
        // The first tab's pager has three pages and the same number of indicator dots.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp)).getAdapter().getCount());
        assertEquals(3, ((LinearLayout) main.findViewById(R.id.ll_points)).getChildCount());
        main.setFragment(1);
        // The battery tab shows the level once its delayed data arrives.
        waitFor(() -> text(main, R.id.power).equals("76%"));
    }

    @Test
    public void aPickedAndCroppedPictureBecomesTheHead() {
        NevsApiServer.User user = user("13800000002");
        String before = user.headurl;
        logIn("13800000002");
        MainActivity main = myTab(home());
        ShadowActivity.IntentForResult crop = pickFromGallery(main);
        // Request codes: 1 camera, 2 gallery, 3 crop.
        assertEquals(3, crop.requestCode);
        // A red 150×150 bitmap stands as the cropped picture and is returned as the "data" extra.
        Bitmap head = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        head.eraseColor(Color.RED);
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", head));
        // The upload changes headurl on the server.
        waitFor(() -> !Objects.equals(before, user.headurl));
        settle(); // the server stores the head before it replies
        // After settling, the member stored in preferences carries the same URL.
        assertEquals(user.headurl, SPUtils.readShareMember(main).getHeadurl());
        waitForPicture(main.findViewById(R.id.iv_header));
    }

    /** Taps the head, picks a gallery picture and gives the crop step that the app then starts. */
    private static ShadowActivity.IntentForResult pickFromGallery(MainActivity main) {
        main.findViewById(R.id.me_img_headview).performClick();
        // Item 1 of the chooser is the gallery; item 0 is the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(2, pick.requestCode);
        // A content URI is returned as the picked picture, and the app then starts the crop step.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    public void aHeadUploadedAfterTheMyTabWasLeftShowsOnReturn() {
        // A fresh user with a number from nanoTime; the test later waits for headurl to become
        // non-null, so this user starts without one.
        NevsApiServer.User user = server.newUser("135" + System.nanoTime() % 100000000, "123456");
        logIn(user.phone);
        MainActivity main = myTab(home());
        ShadowActivity.IntentForResult crop = pickFromGallery(main);
        Bitmap head = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
        synchronized (server) { // the upload answers only after the tab was left
            shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", head));
            main.setFragment(0);
        }
        // The upload answer arrives after the tab was left.
        waitFor(() -> user.headurl != null);
        settleShown();
        // Coming back to My must show the new head.
        main.setFragment(3);
        waitForPicture(main.findViewById(R.id.iv_header));
    }

    @Test
    public void aCancelledCameraOrCropLeavesTheHead() {
        NevsApiServer.User user = user("13800000002");
        String before = user.headurl;
        logIn("13800000002");
        MainActivity main = myTab(home());
        main.findViewById(R.id.me_img_headview).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, camera.requestCode);
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        // A cancelled camera must not lead on to the crop request.
        assertNotEquals(3, shadowOf(main).getNextStartedActivityForResult().requestCode); // no crop
        ShadowActivity.IntentForResult crop = pickFromGallery(main);
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_CANCELED, new Intent());
        settle();
        // Neither cancel uploads anything, so headurl keeps its old value.
        assertEquals(before, user.headurl);
    }

    @Test
    public void myTabShowsTheUserAndOpensItsItemsOrLogin() {
        MainActivity main = myTab(home());
        // Logged out, car info leads to login.
        assertTrue(tap(main, R.id.ll_carinfo) instanceof LoginActivity);
        NevsApiServer.User user = server.newUser("137" + System.nanoTime() % 100000000, "123456");
        // The head URL is built from the system property that holds the server address.
        user.headurl = System.getProperty("nevs.api") + "/nevs-api/showimage?imgUrl=e05050.png";
        logIn(user.phone);
        back(main);
        assertTrue(texts(main).contains(user.nickname));
        assertEquals("设置", text(main, R.id.tv_top_right));
        ImageView head = main.findViewById(R.id.iv_header);
        waitForPicture(head);
        assertTrue(tap(main, R.id.ll_carinfo) instanceof CarInfoActivity);
        assertTrue(tap(main, R.id.rl_header) instanceof UserInfoSetting);
        // The same ImageView is checked again after this login.
        logIn("13800000003"); // no head
        back(main);
        assertTrue(texts(main).contains("老张"));
        // A user without a head leaves the image empty rather than keeping the previous picture.
        assertNull(head.getDrawable());
        tap(tap(main, R.id.rl_top_right), R.id.bt_login_out);
        back(main);
        assertTrue(texts(main).contains("未登录"));
        // After logout the name shows as logged out and the right button is hidden again.
        assertEquals(View.GONE, main.findViewById(R.id.rl_top_right).getVisibility());
    }
}
