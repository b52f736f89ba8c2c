/*
 * Adds load-more to SwipeRefreshLayout. After inflation it becomes the scroll listener of its
 * first direct ListView child. When the last row comes into view it sets isLoading and calls
 * OnLoadListener.onLoad once. No further load starts until the caller clears the flag with
 * setLoading(false), and setNoMoreData(true) stops loads altogether.
 */
package com.quarefen.energy.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新，并在列表滑到底部时加载更多。子 View 中的第一个 ListView 为加载更多所监听的列表。
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    private ListView mListView;
    private OnLoadListener mOnLoadListener;
    /** 是否正在加载，加载完成后由调用方 setLoading(false) */
    private boolean isLoading = false;
    /** 是否已无更多数据 */
    private boolean noMoreData = false;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only direct children are searched; without a ListView child, mListView stays null and
        // onLoad is never called.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                mListView = (ListView) getChildAt(i);
                mListView.setOnScrollListener(this);
                break;
            }
        }
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        mOnLoadListener = loadListener;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
    }

    /**
     * Only positions in onScroll matter, so the scroll state is ignored.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 最后一项可见时加载更多
        if (mOnLoadListener != null && !isLoading && !noMoreData && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // The flag is set before onLoad, so scroll callbacks during loading start no second
            // load. E.g. first visible 15 plus 5 visible ≥ 20 total triggers; totalItemCount > 0
            // keeps an empty list from counting as being at its end.
            isLoading = true;
            mOnLoadListener.onLoad();
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
