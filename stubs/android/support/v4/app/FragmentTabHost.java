/*
 * Switches tabs through the framework FragmentManager, unlike the library's FragmentTabHost, which
 * uses the support one and does no fragment work before the view is attached to a window.
 */
package android.support.v4.app;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * Stand-in for the support library's FragmentTabHost (not served here): only the members this app
 * calls. Each tab has a fragment; selecting a tab attaches its fragment to the container and detaches
 * the previous one, through the framework FragmentManager.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        android.app.Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    private final ArrayList<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private OnTabChangeListener onTabChangeListener;
    private TabInfo lastTab;

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        onTabChangeListener = listener;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // The tab's content is the fragment in the container; TabHost itself gets an empty view.
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return new View(context);
            }
        });
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        // A fragment the FragmentManager restored for this tab is reused, shown only when its tab is.
        info.fragment = fragmentManager.findFragmentByTag(info.tag);
        if (info.fragment != null && !info.fragment.isDetached()) {
            fragmentManager.beginTransaction().detach(info.fragment).commit();
        }
        tabs.add(info);
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        TabInfo newTab = null;
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // A tag that matches no tab is ignored here, while the library throws
        // IllegalStateException.
        if (newTab != null && newTab != lastTab) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (lastTab != null && lastTab.fragment != null) {
                ft.detach(lastTab.fragment);
            }
            if (newTab.fragment == null) {
                newTab.fragment = android.app.Fragment.instantiate(context, newTab.clss.getName(), newTab.args);
                ft.add(containerId, newTab.fragment, newTab.tag);
            } else {
                ft.attach(newTab.fragment);
            }
            lastTab = newTab;
            ft.commit();
            // Pending transactions run at once, so the new tab's fragment exists when onTabChanged
            // returns; the library only commits.
            fragmentManager.executePendingTransactions();
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }
}
