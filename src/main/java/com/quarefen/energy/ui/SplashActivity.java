/*
 * Routes the launch to the guide or to the main screen by one stored flag, then closes itself so
 * Back from the next screen doesn't return here. The default of true applies when the flag has
 * never been written.
 */
package com.quarefen.energy.ui;

import android.content.Intent;
import android.os.Bundle;

import com.quarefen.energy.ui.base.BaseAdapterActivity;
import com.quarefen.energy.utils.SPUtils;

/**
 * 启动页：第一次启动进入引导页（SetUpActivity），之后进入主页。
 */
public class SplashActivity extends BaseAdapterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SetUpActivity stores false for "need_guide" when the guide ends.
        if ((Boolean) SPUtils.get(this, "need_guide", true)) {
            startActivity(new Intent(this, SetUpActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
