/*
 * The launcher is found by querying the package manager with an ACTION_MAIN, CATEGORY_LAUNCHER
 * intent limited to this package, so no activity class is named here.
 */
package com.quarefen.energy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the launcher activity of the manifest under Robolectric against the stand-in
 * server, follows it to the first screen it reaches and prints that screen and what it shows.
 * Run with `mvn -q test -Dtest=Start` (left out of `mvn test`).
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match is taken; a manifest with no launcher in this package gives an empty
        // list, and get(0) then throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        // The query's intent is passed on, so the activity starts with the same launch action and
        // category it would get from a launcher.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
        Activity screen = next(splash);
        waitFor(() -> true);
        System.out.println("Launcher: " + splash.getClass().getName());
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Shows: " + texts(screen));
    }
}
