/*
 * Always forwards to the framework call, unlike the library, which answers by itself on releases
 * before API 23.
 */
package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's ActivityCompat (not served here): only the members this app calls.
 */
public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
