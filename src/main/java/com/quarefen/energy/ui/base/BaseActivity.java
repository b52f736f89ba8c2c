/*
 * Declares the three setup hooks that subclasses implement: view setup, data loading and listener
 * wiring.
 */
package com.quarefen.energy.ui.base;

import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    public abstract void initView();// 初始化view

    public abstract void initData();// 获取数据

    public abstract void setListener();// 各种设置监听器

}
