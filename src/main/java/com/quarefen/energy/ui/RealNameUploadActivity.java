/*
 * Picks an identity photo and uploads it for the stored member. The select button hands off to
 * ImageUpload.showDialog, and its camera or gallery result comes back in onActivityResult, which
 * records the file path and previews it with Picasso. The upload button sends the path and the
 * token from a background thread. That thread passes the raw reply to handler, which parses it on
 * the main thread, hides the loading dialog, and either closes the screen on status 200 or shows
 * an error toast.
 */
package com.quarefen.energy.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.R;
import com.quarefen.energy.dto.UserInfoDTO;
import com.quarefen.energy.net.Response;
import com.quarefen.energy.net.URLContent;
import com.quarefen.energy.ui.base.BaseAdapterActivity;
import com.quarefen.energy.utils.ImageUpload;
import com.quarefen.energy.utils.SPUtils;
import com.quarefen.energy.utils.ToastUtil;
import com.quarefen.energy.utils.UpLoadImageUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证：选择身份证照片（拍照或相册），上传成功后关闭。
 */
public class RealNameUploadActivity extends BaseAdapterActivity implements View.OnClickListener {
    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    @InjectView(R.id.iv_identity)
    ImageView ivIdentity;
    @InjectView(R.id.bt_select_image)
    Button btSelectImage;
    @InjectView(R.id.bt_upload)
    Button btUpload;
    /**
     * Source of the token; null when no member is stored, which turns upload into a no-op.
     */
    private UserInfoDTO userInfoDTO;
    /**
     * Path of the picked photo; null until a camera or gallery result arrives.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname_upload);
        ButterKnife.inject(this);
    }

    @Override
    public void initView() {
        super.initView();
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.GONE);
        tvTopTitle.setText("实名认证");
    }

    @Override
    public void initData() {
        super.initData();
        userInfoDTO = SPUtils.readShareMember(this);
    }

    @Override
    public void setListener() {
        super.setListener();
        rlTopLeft.setOnClickListener(this);
        btSelectImage.setOnClickListener(this);
        btUpload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_select_image:
                ImageUpload.showDialog(this);
                break;
            case R.id.bt_upload:
                upload();
                break;
            case R.id.rl_top_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here, so any earlier imagePath stays in effect.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1: // 拍照
                // Code 1 takes its path from ImageUpload.tempFile rather than from data.
                imagePath = ImageUpload.tempFile.getPath();
                break;
            case 2: // 相册
                if (data != null) {
                    // A null result here overwrites any earlier path, so both the preview and the
                    // upload are skipped.
                    imagePath = getImagePath(data.getData());
                }
                break;
        }
        // Reached for any request code, so an unknown code re-previews the path already held.
        if (imagePath != null) {
            Picasso.with(this).load(new File(imagePath)).into(ivIdentity);
        }
    }

    /**
     * A file uri carries the path itself; a content uri is looked up in MediaStore's DATA column.
     */
    private String getImagePath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] proj = {MediaStore.Images.Media.DATA};
        // Only the DATA column is requested; a null cursor yields null instead of a path.
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor also yields null, and the finally block closes the cursor even if
            // getColumnIndexOrThrow throws.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Created on the main thread, so handleMessage may touch the dialog and call finish.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hides the dialog shown in upload first, whatever the outcome.
            loadingDialog.hide();
            // When the upload threw, msg.obj is null and Gson returns null for a null string; the
            // check below treats that as a failure, the same as any non-200 status.
            Response<String> response = new Gson().fromJson((String) msg.obj, new TypeToken<Response<String>>() {
            }.getType());
            if (response != null && response.getStatus() == 200) {
                ToastUtil.makeText(RealNameUploadActivity.this, R.string.success_text, Toast.LENGTH_LONG).show();
                finish();
            } else {
                ToastUtil.makeText(RealNameUploadActivity.this, R.string.error_text, Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Posts the photo as the multipart field imagefile with the token, off the main thread.
     */
    private void upload() {
        // Without both a member and a picked photo the tap is ignored silently.
        if (userInfoDTO != null && imagePath != null) {
            loadingDialog.show();
            final Map<String, String> params = new HashMap<>();
            params.put("token", userInfoDTO.getToken());
            final Map<String, File> files = new HashMap<>();
            files.put("imagefile", new File(imagePath));
            // The blocking post runs on its own thread so the main thread stays free; the maps are
            // final so the runnable can capture them.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String result = null;
                    try {
                        result = UpLoadImageUtil.post(URLContent.URL_UPLOAD_IMAGE, params, files);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sent even when result is null, so the dialog is always hidden; handler never
                    // reads the what value 0.
                    handler.obtainMessage(0, result).sendToTarget();
                }
            }).start();
        }
    }
}
