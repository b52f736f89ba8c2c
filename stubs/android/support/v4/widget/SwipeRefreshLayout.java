/*
 * Draws no spinner and refreshes on a release more than 64dp below the touch-down point, once the
 * child cannot scroll up.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's SwipeRefreshLayout (not served here): only the members this app
 * calls. A pull down by more than 64dp while its child is at the top calls the refresh listener; no
 * spinner is drawn.
 */
public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private final int touchSlop;
    private final float pullDistance;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean beingDragged;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 64 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /** No spinner is drawn here, so the colours are not used. */
    public void setColorSchemeResources(int... colorResIds) {
    }

    private boolean canPull() {
        View child = getChildAt(0);
        return isEnabled() && !refreshing && child != null && !child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && canPull() && ev.getY() - downY > touchSlop) {
                    beingDragged = true;
                }
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (ev.getY() - downY > pullDistance && listener != null) {
                    refreshing = true;
                    // The listener is called during the release itself, whereas the library calls
                    // onRefresh only after its spinner animation ends.
                    listener.onRefresh();
                }
                beingDragged = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        return true;
    }
}
