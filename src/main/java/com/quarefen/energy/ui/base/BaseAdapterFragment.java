/*
 * Base fragment for screens hosted in MainActivity. onAttach casts the host to MainActivity, so
 * any other host throws ClassCastException. initView inflates and injects the layout once, then
 * calls initData and setListener through start. Later calls reuse the cached rootView, first
 * detaching it from its old parent so it can be attached again.
 */
package com.quarefen.energy.ui.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.quarefen.energy.ui.MainActivity;

public class BaseAdapterFragment extends BaseFragment {
    public View rootView;
    public MainActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (MainActivity) activity;
    }

    protected View initView(LayoutInflater inflater, int layoutId) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(layoutId, null);
            ButterKnife.inject(this, rootView);
            start();
        }
        return rootView;
    }

    public void start() {
        initData();
        setListener();
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
    }
}
