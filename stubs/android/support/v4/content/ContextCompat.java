/*
 * Asks the context's own permission check.
 */
package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the support library's ContextCompat (not served here): only the members this app calls.
 */
public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
