/*
 * Declares the data-loading and listener hooks that fragment subclasses implement.
 */
package com.quarefen.energy.ui.base;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment{
    public abstract void initData();// 获取数据

    public abstract void setListener();// 各种设置监听器
}
