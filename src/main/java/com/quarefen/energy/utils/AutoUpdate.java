/*
 * Checks for a newer app version as soon as it is constructed: the constructor sends the platform
 * name and the current version through NetMethods. A qualifying reply opens a prompt whose confirm
 * button hides it and starts the APK download from the reply's URL. Creating an instance is the
 * whole API, so the activity it is given must still be able to show a dialog when the reply comes.
 */
package com.quarefen.energy.utils;

import android.app.Activity;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.quarefen.energy.application.GemApplication;
import com.quarefen.energy.dto.VersionDTO;
import com.quarefen.energy.net.DefaultCallBackListener;
import com.quarefen.energy.net.NetMethods;
import com.quarefen.energy.net.RequestCallBack;
import com.quarefen.energy.net.Response;
import com.quarefen.energy.views.dialog.PromptDialog;

import java.lang.reflect.Type;

/**
 * 版本更新：创建时向服务器查询，有新版本时提示，确认后下载安装包
 */
public class AutoUpdate {

    /**
     * Kept for building the prompt later, when the reply arrives.
     */
    private Activity activity;

    public AutoUpdate(Activity activity) {
        this.activity = activity;
        NetMethods netMethods = new NetMethods(activity);
        Type type = new TypeToken<Response<VersionDTO>>() {
        }.getType();
        netMethods.update("android", GemApplication.getAppVersion(), new RequestCallBack<VersionDTO>(new DefaultCallBackListener<VersionDTO>() {
            @Override
            public void onResponse(Response<VersionDTO> rp) {
                super.onResponse(rp);
                // update 为 "1" 表示有新版本
                if (rp.getStatus() == 200 && rp.getResponse() != null && "1".equals(rp.getResponse().getUpdate())) {
                    // Every other reply leaves the user unprompted.
                    showUpdateDialog(rp.getResponse());
                }
            }
        }, type));
    }

    private void showUpdateDialog(final VersionDTO versionDTO) {
        final PromptDialog updateDialog = new PromptDialog(activity, "发现新版本" + versionDTO.getVersion() + "，是否更新？", true, true, true);
        updateDialog.setConfirmText("立即更新");
        updateDialog.setCancelText("以后再说");
        updateDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.hide();
                DownloadUtil.downloadApk(versionDTO.getUrl(), null);
            }
        });
        updateDialog.show();
    }
}
