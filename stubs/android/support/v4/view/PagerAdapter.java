package android.support.v4.view;

/**
 * Stand-in for the support library's PagerAdapter (not served here): the framework's internal
 * PagerAdapter, which has the same API, does the work.
 */
public abstract class PagerAdapter extends com.android.internal.widget.PagerAdapter {
}
