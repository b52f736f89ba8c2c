/*
 * Vertical picker built on a ScrollView. It holds a LinearLayout of fixed-height TextViews, with
 * OFFSET blank rows above and below the items so the first and last items can reach the middle
 * row. The view is always 2 × OFFSET + 1 rows tall, so scrolling to index × itemHeight puts item
 * index in the middle. Any scroll step or finger lift restarts a 100 ms snap task that calls
 * setSelection with the nearest item. setSelection colours the rows and notifies the listener when
 * the index changes; tapping an item selects it directly.
 */
package com.quarefen.energy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择：纵向滚动的文字列表，中间一行为选中项。滚动停止或点击某项时选中并回调。
 */
public class WheelView extends ScrollView {

    /** 选中项上下各留的行数 */
    private static final int OFFSET = 1;
    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFFBBBBBB;

    private final LinearLayout views;
    /**
     * 40 dp in pixels: the height of every row and the scroll distance between neighbouring items.
     */
    private final int itemHeight;
    private List<String> items = new ArrayList<String>();
    /**
     * −1 until the first selection, so the first setSelection after setItems always reaches the
     * listener.
     */
    private int selectedIndex = -1;
    /**
     * True while a finger is down or moving; the snap task does nothing then.
     */
    private boolean touching;
    private OnWheelViewListener onWheelViewListener;

    /** 滚动停止后对齐到最近的一项 */
    private final Runnable scrollStopTask = new Runnable() {
        @Override
        public void run() {
            if (!touching && !items.isEmpty()) {
                // E.g. with 120 px rows, scrollY 170 gives 1.42 and rounds to item 1; the result
                // is clamped to the items' range.
                int index = Math.round(getScrollY() / (float) itemHeight);
                setSelection(Math.max(0, Math.min(items.size() - 1, index)));
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setItems(List<String> list) {
        items = list;
        views.removeAllViews();
        // Makes list.size() + 2 × OFFSET rows; row i shows item i − OFFSET, and the padding rows
        // stay blank and have no click listener.
        for (int i = 0; i < list.size() + OFFSET * 2; i++) {
            final int index = i - OFFSET;
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            if (index >= 0 && index < list.size()) {
                tv.setText(list.get(index));
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelection(index);
                    }
                });
            }
            views.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // Reset so that after new items the next selection is reported, even at the index selected
        // before.
        selectedIndex = -1;
    }

    /**
     * 选中第 index 项（从 0 开始），选中项变化时回调 OnWheelViewListener
     */
    public void setSelection(final int index) {
        // The scroll is posted and runs later, so the colours and the callback below come first.
        // The scroll it causes restarts the snap task, which lands on the same index and reports
        // nothing again.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, index * itemHeight);
            }
        });
        // Row index + OFFSET is the selected item's row, and every other row, padding included,
        // gets the normal colour; the cast holds because setItems adds only TextViews.
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == index + OFFSET ? COLOR_SELECTED : COLOR_NORMAL);
        }
        if (index != selectedIndex) {
            selectedIndex = index;
            if (onWheelViewListener != null) {
                // items.get needs index within the items; the snap task clamps it, and tap
                // listeners pass their own row's index.
                onWheelViewListener.onSelected(index, items.get(index));
            }
        }
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to 2 × OFFSET + 1 rows, i.e. 3 × 40 dp, whatever height the parent
        // offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Each scroll step cancels and reposts the snap, so it runs only after scrolling has been
        // quiet for 100 ms.
        removeCallbacks(scrollStopTask);
        postDelayed(scrollStopTask, 100);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Every action other than DOWN or MOVE, such as UP or CANCEL, counts as a release and
        // starts the snap, so the wheel also aligns when lifting the finger leaves it still.
        touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        if (!touching) {
            removeCallbacks(scrollStopTask);
            postDelayed(scrollStopTask, 100);
        }
        return super.onTouchEvent(ev);
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
