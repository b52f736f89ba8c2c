/*
 * Drives the battery tab of the home screen and the battery info screen against the test server.
 * It checks the percent, the range or charging line, and the battery's details for accounts in
 * different states.
 */
package com.quarefen.energy;


import com.quarefen.energy.ui.BatteryInfoActivity;
import com.quarefen.energy.ui.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Jobs of the battery: the battery tab and the battery info screen. */
public class BatteryTest extends AppTest {

    /** The home screen on the battery tab, once its state has arrived. */
    private MainActivity batteryTab() {
        MainActivity main = home();
        main.setFragment(1);
        // The state line is filled only once the server answers, so the checks that follow would
        // otherwise read an empty text.
        waitFor(() -> text(main, R.id.battery_state).length() > 0);
        return main;
    }

    @Test
    public void batteryTabShowsPercentAndRangeOrCharging() {
        logIn("13800000001");
        MainActivity main = batteryTab();
        assertEquals("76%", text(main, R.id.power));
        assertEquals("预计可行驶320KM", text(main, R.id.battery_state));

        // This is a fresh owner with a bound car, left logged in, whose state is replaced here.
        // With this state the tab shows its percent and the charging line instead of a range.
        CarTest.owner(this, true).car.state = new String[]{"45", "180", "1", "60", "45"};
        main = batteryTab();
        assertEquals("45%", text(main, R.id.power));
        assertEquals("正在充电...", text(main, R.id.battery_state));

        // This account's battery state cannot be shown, so the tab ends on the no-info text.
        logIn("13800000003");
        assertEquals("暂无电池信息", text(batteryTab(), R.id.battery_state));
    }

    @Test
    public void batteryInfoShowsTheBattery() {
        logIn("13800000001");
        BatteryInfoActivity info = (BatteryInfoActivity) tap(batteryTab(), R.id.rl_top_right);
        waitFor(() -> text(info, R.id.tv_battery_brand).length() > 0);
        assertEquals("宁德时代", text(info, R.id.tv_battery_brand));
        assertEquals("60kWh", text(info, R.id.tv_battery_capacity));
        assertEquals("NCM-811", text(info, R.id.tv_battery_model));
        assertEquals("CATL20250301001", text(info, R.id.tv_battery_serial));
        assertEquals("2025-03-18", text(info, R.id.tv_install_day));
        assertEquals("2025-03-01", text(info, R.id.tv_product_day));
    }
}
