/*
 * Shared base for the app's screens. On creation it builds the loading and prompt dialogs that
 * subclasses use, and sets the status bar to transparent or translucent depending on platform
 * version. It also locks portrait, keeps the keyboard hidden, and registers the activity with
 * GemApplication; onDestroy unregisters it. The hooks run in the order initData, initView,
 * setListener from onStart, on the first start only, so subclasses must inject their views in
 * onCreate. startActivity and finish add slide and fade transitions. The class also provides a
 * drop-down list popup that reports the chosen string through StringCallBack.
 */
package com.quarefen.energy.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quarefen.energy.R;
import com.quarefen.energy.application.GemApplication;
import com.quarefen.energy.ui.RealNameUploadActivity;
import com.quarefen.energy.ui.SplashActivity;
import com.quarefen.energy.views.dialog.PromptDialog;

import java.util.ArrayList;
import java.util.List;

public class BaseAdapterActivity extends BaseActivity {
    public PromptDialog basePromptDialog;
    public PromptDialog maliciousUserDialog;
    public PromptDialog relogDialog;
    public Activity selfActivity;
    public PromptDialog.LoadingDialog loadingDialog;
    /**
     * This flag is cleared only in onRestart. The setup hooks in onStart therefore run on the
     * first start of this instance and never after a stop and restart.
     */
    private boolean firstStart = true;
    /**
     * Holds dialogs registered through addShowDialog; onDestroy empties the list.
     */
    private ArrayList<PromptDialog> dialogs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selfActivity = this;
        loadingDialog = PromptDialog.getLoadingDialog(this);
        basePromptDialog = new PromptDialog(this, "", false, true, false);
        maliciousUserDialog = new PromptDialog(this, getString(R.string.maliciousUser_hint), true, true, true);
        maliciousUserDialog.setConfirmText("去认证");
        // Confirm hides the dialog, then opens RealNameUploadActivity with isBlackList set to
        // true.
        maliciousUserDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转个人认证页面
                maliciousUserDialog.hide();
                Intent intent = new Intent(selfActivity, RealNameUploadActivity.class);
                intent.putExtra("isBlackList", true);
                startActivity(intent);
            }
        });

        relogDialog = new PromptDialog(this, "登录信息失效，需重新登录", false, false, false);
        // Confirm only hides this dialog; it starts no other screen.
        relogDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relogDialog.hide();
            }
        });

        // From Lollipop on, the layout extends under a transparent status bar. On KitKat the bar
        // is made translucent instead, and older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    |WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 强制为竖屏
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); // 隐藏键盘
        // This call replaces the mode set just above, so the final mode is a hidden keyboard plus
        // pan.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN); // 保持隐藏，弹出输入法时平移布局

        // The activity is registered here and removed again in onDestroy.
        GemApplication.addTask(this);
    }


    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // initData runs before initView and setListener, so initView can use fields that initData
        // set.
        if (firstStart) {
            initData();
            initView();
            setListener();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        firstStart = false;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every screen started from a subclass slides in from the right while this one fades out.
        overridePendingTransition(R.anim.translate_in_from_right, R.anim.fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        // SplashActivity closes with the default transition. Any other screen slides out to the
        // right while the screen below fades in.
        if (!(this instanceof SplashActivity)) {
            overridePendingTransition(R.anim.fade_in, R.anim.translate_out_from_right);
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If any dismiss call or removeTask throws, the trace is logged and the later steps are
        // skipped. selfActivity is still cleared afterwards.
        try {
            loadingDialog.dismiss();
            basePromptDialog.dismiss();
            relogDialog.dismiss();
            maliciousUserDialog.dismiss();
            dialogs.clear();
            GemApplication.removeTask(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        selfActivity = null;
    }

    public PopupWindow showPopwindow(View locationView, final List<String> data, final StringCallBack callBack) {
        View popupView = View.inflate(this, R.layout.popwindow_listview, null);
        ListView listView = (ListView) popupView.findViewById(R.id.popwindow_listview);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1, data);
        listView.setAdapter(adapter);
        // The popup matches the anchor's width, wraps its height, and is focusable.
        final PopupWindow popupWindow = new PopupWindow(popupView, locationView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置点击非PopupWindow区域，PopupWindow会消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup is shown below the anchor, shifted 10 pixels up so it overlaps the anchor.
        popupWindow.showAsDropDown(locationView, 0, -10);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
                // With a null callback, a tap neither reports the item nor closes the popup.
                if (callBack != null) {
                    callBack.call(adapter.getItem(position));
                    popupWindow.dismiss();
                }
            }
        });

        return popupWindow;

    }

    public void addShowDialog(PromptDialog dialog) {
        dialogs.add(dialog);
    }

    public void removeShowDialog(PromptDialog dialog) {
        dialogs.remove(dialog);
    }

    private void hideShowDialog() {
        for (PromptDialog dialog : dialogs) {
            if (dialog != null)
                dialog.hide();
        }
    }


    public interface StringCallBack {
        public void call(String key);
    }
}
