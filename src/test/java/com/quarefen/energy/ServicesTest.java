/*
 * Each test reaches a Found-tab screen, either by tapping one of the entries reached through
 * found() or by building the activity directly. It then waits in loaded() until the screen's list
 * adapter holds rows, and checks texts or row counts against fixed titles or the server object's
 * data. Refresh checks pull the screen's refresh layout and look at the list twice: while the
 * reload is held back under the server's monitor, and after the reload lands. The tests share that
 * server's data map, so the test that adds news rows removes them again.
 */
package com.quarefen.energy;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;

import com.google.gson.Gson;
import com.quarefen.energy.dto.PushItem;
import com.quarefen.energy.dto.UserInfoDTO;
import com.quarefen.energy.ui.CarNewsActivity;
import com.quarefen.energy.ui.MainActivity;
import com.quarefen.energy.ui.NewsDetailActivity;
import com.quarefen.energy.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the Found tab: shop services, supplies, news; and the paging and refresh they rest on. */
public class ServicesTest extends AppTest {

    /** The home screen showing the Found tab, switched to once the home tab's banner arrived. */
    private MainActivity found() {
        MainActivity main = home();
        waitFor(() -> ((ViewPager) main.findViewById(R.id.vp)).getAdapter() != null);
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(2);
        waitFor(() -> true);
        return main;
    }

    /** The list of a service screen once its first reply is shown. */
    private static ListView loaded(Activity screen, int listId) {
        ListView list = (ListView) screen.findViewById(listId);
        // A reply with no rows never meets this condition, so every screen passed here is expected
        // to list at least one item.
        waitFor(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // Rows are read through the list's adapter by position, and each must be a PushItem or the
        // cast fails, so this suits only the news list.
        for (int i = 0; i < list.getCount(); i++) titles.add(((PushItem) list.getItemAtPosition(i)).getTitle());
        return titles;
    }

    @Test
    public void repairTileListsTheShopsNearTheFixAndRefreshKeepsThemOnce() {
        // Both stored coordinates are cleared first, so the wait below passes only once this
        // test's fix has been taken in, not on one left by an earlier test.
        Constant.MLONGITUDE = Constant.MLATITUDE = null;
        logIn("13800000001");
        MainActivity main = home();
        LocationManager locations = gps();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(121.52);
        fix.setLatitude(31.23);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        // The longitude is compared as text, so the fix's 121.52 must arrive as the string
        // "121.52".
        waitFor(() -> "121.52".equals(Constant.MLONGITUDE));
        GridView tiles = (GridView) main.findViewById(R.id.gv_car_managers);
        // Position and id 8 pick the ninth tile, the one that opens the repair screen checked
        // below; no tile view is passed.
        tiles.performItemClick(null, 8, 8);
        Activity repair = next(main);
        ListView list = loaded(repair, R.id.lv_repair_serice);
        assertTrue(texts(repair).contains("维修打折服务"));
        assertEquals(3, list.getCount());
        assertTrue(texts(repair).indexOf("浦东三电检测站") < texts(repair).indexOf("黄浦新能源汽修中心"));

        pull(repair.findViewById(R.id.refresh_view));
        // This is read straight after the pull, so the screen must empty its adapter as soon as
        // the refresh starts, before any reply comes.
        assertEquals("cleared for the reload", 0, list.getAdapter().getCount());
        waitFor(() -> list.getAdapter().getCount() > 0);
        // The count is three again, not six: the reloaded shops replace the old rows instead of
        // being added after them.
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void listsStayInStepWhileARefreshLoadsAndPullAgainAfterOneIsRefused() {
        logIn("13800000002");
        MainActivity main = found();
        // The entries are the four shop services, supplies and news; every one but news shows its
        // rows under the same list id.
        int[] entries = {R.id.ll_repair_service, R.id.ll_insurance_service, R.id.ll_maintain_service,
                R.id.ll_rescue_service, R.id.ll_automotive_supplies, R.id.ll_news};
        for (int entry : entries) {
            Activity screen = tap(main, entry);
            ListView list = loaded(screen, entry == R.id.ll_news ? R.id.lv_push_list : R.id.lv_repair_serice);
            synchronized (server) { // while the reload is pending, the cleared list shows no old rows
                pull(screen.findViewById(R.id.refresh_view));
                shadowOf(Looper.getMainLooper()).idle();
                // Child views are counted rather than adapter rows, after idling the main looper,
                // so the check is on what the list has actually laid out from the cleared adapter.
                assertEquals(screen.getClass().getSimpleName() + " rows", 0, list.getChildCount());
            }
            // Each reload is allowed to finish before the next screen is opened.
            waitFor(() -> list.getAdapter().getCount() > 0);
        }
        // a session the server no longer knows: each list is refused
        SPUtils.saveShareMember(main, new Gson().fromJson("{\"token\":\"expired\"}", UserInfoDTO.class));
        for (int entry : entries) {
            Activity screen = tap(main, entry);
            pull(screen.findViewById(R.id.refresh_view));
            settle();
            synchronized (server) {
                pull(screen.findViewById(R.id.refresh_view));
                // Exactly one running call means the second pull started a request, because the
                // refresh layout refuses a pull while its refreshing flag is set. So after the
                // refusal the screen must have cleared that flag; zero calls would mean it stayed
                // set.
                assertEquals(screen.getClass().getSimpleName() + " pulled again", 1, OkHttpUtils.CLIENT.dispatcher().runningCallsCount());
            }
        }
    }

    @Test
    public void eachShopServiceScreenShowsOnlyItsType() {
        MainActivity main = found();
        int[] entries = {R.id.ll_repair_service, R.id.ll_insurance_service, R.id.ll_maintain_service, R.id.ll_rescue_service};
        for (int type = 1; type <= 4; type++) {
            Activity screen = tap(main, entries[type - 1]);
            loaded(screen, R.id.lv_repair_serice);
            for (String[] shop : server.data.get("shop")) {
                // A shop's name must be shown exactly when its first column equals this screen's
                // number: on the second screen, insurance, a shop whose shop[0] is "2" appears and
                // one whose shop[0] is "1" does not.
                assertEquals(screen.getClass().getSimpleName() + " " + shop[1], shop[0].equals("" + type), texts(screen).contains(shop[1]));
            }
        }
    }

    @Test
    public void suppliesListTheGoods() {
        Activity supplies = tap(found(), R.id.ll_automotive_supplies);
        ListView list = loaded(supplies, R.id.lv_repair_serice);
        // There must be one row for each good in the server's data, read as soon as the first rows
        // show.
        assertEquals(server.data.get("good").size(), list.getCount());
        assertTrue(texts(supplies).contains("便携式充电枪 16A"));
    }

    @Test
    public void newsTapOpensTheDetail() {
        logIn("13800000002");
        Activity news = tap(found(), R.id.ll_news);
        ListView list = loaded(news, R.id.lv_push_list);
        assertTrue(texts(news).contains("春季用车提醒"));
        // Row 1 is the second item and is clicked with its own child view; the detail it opens
        // must show the title and text checked below.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity detail = next(news);
        assertTrue(detail instanceof NewsDetailActivity);
        assertTrue(texts(detail).containsAll(List.of("新增充电站上线", "人民广场地下停车场新增20个快充桩。")));
    }

    @Test
    public void newsPagesToTheEndAndRefreshShowsNoDuplicates() {
        List<String[]> news = server.data.get("news");
        int before = news.size();
        // Eleven extra items are added, each with a title of its own, so the duplicate check below
        // can tell the rows apart.
        for (int i = 1; i <= 11; i++) news.add(new String[]{"资讯" + i, "第" + i + "条", "7f7f7f"});
        try {
            logIn("13800000002");
            CarNewsActivity screen = Robolectric.buildActivity(CarNewsActivity.class).setup().get();
            ListView list = loaded(screen, R.id.lv_push_list);
            // The first page holds ten rows although the server now has more.
            assertEquals(10, list.getCount());
            list.setSelection(9);
            // Selecting the last of the ten rows leads to more rows being loaded; fifteen is ten
            // from the first page and five more.
            waitFor(() -> list.getCount() == 15);
            // All fifteen titles differ, so no row of the first page came back among the added
            // ones.
            assertEquals(15, new HashSet<>(titles(list)).size());
            // The list goes back to the top because the refresh layout takes a pull only while its
            // list cannot scroll further up.
            list.setSelection(0);
            waitFor(() -> true);
            pull(screen.findViewById(R.id.refresh_view));
            waitFor(() -> list.getAdapter().getCount() > 0);
            assertEquals("page 1 once, not after the old rows", 10, list.getAdapter().getCount());
        } finally {
            // This runs even when a check fails, so the shared news list is left as it was found
            // for the other tests.
            news.subList(before, news.size()).clear();
        }
    }
}
