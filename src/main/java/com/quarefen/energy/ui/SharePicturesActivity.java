/*
 * Compose screen for posting one picture with a message. Tapping the grid's single cell, when a
 * token is stored, opens the ImageUpload chooser. onActivityResult stores the chosen uri in
 * bitmapUri and refreshes the grid, whose getView shows the picture with Picasso. Send checks the
 * storage permission, then postFile resolves the uri to a file and uploads it with the token.
 * MyStringCallback reads the returned image URL, and uploadMessage posts it with the message text,
 * finishing the screen on status 200. token, bitmapUri and the base class's loadingDialog are
 * shared by all these steps.
 */
package com.quarefen.energy.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quarefen.energy.Constant;
import com.quarefen.energy.R;
import com.quarefen.energy.dto.SharePictureDTO;
import com.quarefen.energy.dto.UserInfoDTO;
import com.quarefen.energy.net.DefaultCallBackListener;
import com.quarefen.energy.net.NetMethods;
import com.quarefen.energy.net.RequestCallBack;
import com.quarefen.energy.net.Response;
import com.quarefen.energy.net.URLContent;
import com.quarefen.energy.ui.base.BaseAdapterActivity;
import com.quarefen.energy.utils.ImageUpload;
import com.quarefen.energy.utils.SPUtils;
import com.quarefen.energy.utils.UpLoadImageUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class SharePicturesActivity extends BaseAdapterActivity implements View.OnClickListener {

    @InjectView(R.id.rl_top_left)
    RelativeLayout rlTopLeft;
    @InjectView(R.id.tv_top_title)
    TextView tvTopTitle;
    @InjectView(R.id.tv_top_right)
    TextView tvTopRight;
    @InjectView(R.id.rl_top_right)
    RelativeLayout rlTopRight;
    @InjectView(R.id.noScrollgridview)
    GridView noScrollgridview;
    @InjectView(R.id.et_message)
    TextView etMessage;
    private View view;
    /**
     * Request code passed to requestPermissions and checked again in doNext to match the
     * permission answer to this request.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 100;
    private String TAG = SharePicturesActivity.class.getSimpleName();

    /**
     * Uri of the picked picture: a file uri for a camera shot or the uri returned by the gallery
     * pick. It is null until one is picked, and postFile treats null as nothing to send.
     */
    private Uri bitmapUri;
    private GridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(this).inflate(R.layout.activity_share_pictures, null);
        setContentView(view);
        ButterKnife.inject(this,  view);
    }

    @Override
    public void initView() {
        super.initView();
        rlTopLeft.setVisibility(View.VISIBLE);
        rlTopRight.setVisibility(View.VISIBLE);
        tvTopRight.setText("发送");
        tvTopTitle.setText("写动态");
    }

    /**
     * Login token read once in initData. It is null when no user info is stored, which blocks
     * picking a picture, the threaded upload and posting the message.
     */
    private String token;

    @Override
    public void initData() {
        super.initData();
        UserInfoDTO userInfoDTO = SPUtils.readShareMember(this);
        token = userInfoDTO == null ? null : userInfoDTO.getToken();
        adapter = new GridAdapter(this);
        noScrollgridview.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        rlTopLeft.setOnClickListener(this);
        rlTopRight.setOnClickListener(this);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {

                // Only cell 0 exists, because GridAdapter.getCount returns 1; without a token the
                // tap does nothing.
                if (position == 0
                        && token!=null //登录过，才可以操作
                        ) {
                    ImageUpload.showDialog(SharePicturesActivity.this);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is read as a camera result and code 2 as a gallery pick; any other code leaves
        // bitmapUri unchanged.
        switch (requestCode) {
            case 1: // 拍照
                // The camera result is taken from ImageUpload.tempFile, not from the returned
                // intent. A cancelled camera leaves the picture as it was.
                if (resultCode == RESULT_OK) bitmapUri = Uri.fromFile(ImageUpload.tempFile);
                break;
            case 2: // 相册
                // When no intent comes back, the previous picture is kept.
                if (data != null) {
                    // 得到图片的全路径
                    bitmapUri = data.getData();
                }
                break;
        }
        // Redraws the single cell after every result so that getView loads the current bitmapUri.
        adapter.notifyDataSetChanged();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 从相册或者相机中获取的uri转换为绝对路径
     *
     * @param uri
     * @return 图片的绝对路径
     */
    protected String getAbsoluteImagePath(Uri uri) {
        // A file uri (the camera picture) is its own path. Otherwise looks up the MediaStore _data
        // column for the uri and reads the file path from the first row.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String[] proj = {MediaStore.Images.Media.DATA};
        // A null cursor or a missing column gives index -1, and an empty cursor fails moveToFirst.
        // Both cases leave path null and fall through to the copy below.
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        String path = column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
        if (path != null) return path;
        // A document-provider uri has no file path: its picture is copied to a cache file. Null
        // when it cannot be read.
        File copy = new File(getCacheDir(), "share_picture.jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1. Try-with-resources closes both
            // streams even when a read fails, and any exception while opening or copying makes the
            // method return null.
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        } catch (Exception e) {
            return null;
        }
        return copy.getPath();
    }

    /**
     * Decodes the whole image at the uri into a Bitmap; on any failure it logs the uri and returns
     * null.
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        try {
            // 读取uri所在的图片
            return MediaStore.Images.Media.getBitmap(
                    this.getContentResolver(), uri);
        } catch (Exception e) {
            Log.e("[Android]", e.getMessage());
            Log.e("[Android]", "目录为：" + uri);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Second step of sending: posts the trimmed message text together with the image URL that the
     * upload returned, and sends nothing when token is null. The callback shows the loading dialog
     * before the request and hides it on a response or an error. Only status 200 marks the post
     * list for refresh and closes this screen; other statuses leave the user here.
     */
    private void uploadMessage(String imageurl) {
        String content = etMessage.getText().toString().trim();
        final NetMethods netMethods = new NetMethods(this);
        if (token != null) {

            // TypeToken keeps the generic Response<SharePictureDTO> type, which is handed to
            // RequestCallBack together with the listener.
            Type responseType = new TypeToken<Response<SharePictureDTO>>() {
            }.getType();
            netMethods.sharePictures(token, content, imageurl, new RequestCallBack<SharePictureDTO>(new DefaultCallBackListener<SharePictureDTO>() {
                @Override
                public void onBefore() {
                    super.onBefore();
                    loadingDialog.show();
                }

                @Override
                public void onResponse(Response<SharePictureDTO> rp) {
                    super.onResponse(rp);
                    loadingDialog.hide();
                    if (rp.getStatus() == 200) {
                        // Set only on success, so a failed post leaves the flag as it was.
                        Constant.POSTLIST_NEED_FLUSH = true;
                        finish();
                    }
                }

                @Override
                public void onError(Exception ex) {
                    super.onError(ex);
                    loadingDialog.hide();
                }
            }, responseType, this));
        }


    }

    /**
     * Adapter with exactly one cell, which previews the chosen picture. selectedPosition and shape
     * are only stored and returned by their accessors.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public boolean isShape() {
            return shape;
        }


        /**
         * There is always one cell, so position is 0 both in getView and in the grid's click
         * listener.
         */
        public int getCount() {
            return 1;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled view carries its ViewHolder in its tag, which avoids another
            // findViewById. A new view is inflated against the parent without being attached,
            // since the grid attaches it itself.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // With no picture picked, the cell keeps the image from its layout; otherwise Picasso
            // loads the uri into the view.
            if (bitmapUri != null) {
                Picasso.with(SharePicturesActivity.this)
                        .load(bitmapUri)
                        .into(holder.image);
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }
    }

    /**
     * Handles the SUCCESS message from upload's worker thread on the thread that created the
     * handler, here the main thread, so hiding the dialog and finishing happen on the UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    loadingDialog.hide();
                    finish();
                    break;
            }
        }
    };
    /**
     * Message code shared by upload's worker thread and handleMessage.
     */
    private static final int SUCCESS = 1;


    /**
     * Alternative upload path that runs on a background thread. It posts the token and the given
     * files through UpLoadImageUtil and, on success, sends SUCCESS with the result string to
     * handler, which hides the dialog and finishes the screen.
     */
    public void upload(final Map<String, File> file) {
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (token != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", token);

                    try {
                        String result = UpLoadImageUtil.post(URLContent.URL_UPLOAD_IMAGE, map, file);

                        handler.obtainMessage(SUCCESS, result).sendToTarget();
                    } catch (Exception e) {
                        loadingDialog.hide();
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * First step of sending: resolves bitmapUri to a file path and posts the file as the multipart
     * field imagefile to the image upload URL, with the token as a form parameter. The request is
     * tagged with this activity, and MyStringCallback handles the result. A missing or unreadable
     * picture shows a toast and sends nothing.
     */
    public void postFile(final String content) {
        Map<String, String> params;// 请求参数

        // 上传文件
        String url = URLContent.URL_UPLOAD_IMAGE;
        params = new HashMap<String, String>();
        // Without a picked, readable picture the user is asked to pick one.
        String imgFilePath = bitmapUri == null ? null : getAbsoluteImagePath(bitmapUri); // 从系统表中查询指定Uri对应的照片
        if (imgFilePath == null) {
            Toast.makeText(this, "请先选择照片", Toast.LENGTH_LONG).show();
            return;
        }
        File file = new File(imgFilePath);
        params.put("token", token);
        OkHttpUtils.post()
                .addFile("imagefile", file.getName(), file)
                .url(url)
                .tag(this)
                .params(params)
                .build()
                .execute(new MyStringCallback());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_left:
                finish();
                break;
            case R.id.rl_top_right:
                send();
                break;
        }
    }

    /**
     * Uploading needs a readable file, so the storage permission is checked first. When it is
     * missing, the permission is requested and the upload continues in doNext once it is granted.
     */
    private void send() {
        //检测是否有权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);

        } else {
            postFile("");
        }
    }

    /**
     * 请求权限后回调的方法
     *
     * @param requestCode  是我们自己定义的权限请求码
     * @param permissions  是我们请求的权限名称数组
     * @param grantResults 是我们在弹出页面后是否允许权限的标识数组，数组的长度对应着权限名称数组的长度，
     *                     里面存有允许或拒绝权限的数字标识
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    /**
     * 处理权限申请的回调
     *
     * @param requestCode
     * @param grantResults
     */
    private void doNext(int requestCode, int[] grantResults) {
        // Answers for other request codes are ignored. An empty grantResults, as when the request
        // is interrupted, counts as a refusal.
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                postFile("");
            } else {
                Toast.makeText(this,
                        "未获取读取内存权限，不能获取照片", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Handles the picture upload: shows the dialog when the request starts and returns the raw
     * body string. On status 200 it passes the image URL from the response field to uploadMessage.
     */
    private class MyStringCallback extends Callback<String> {
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            loadingDialog.show();
        }

        @Override
        public void inProgress(float progress) {
            super.inProgress(progress);
        }

        @Override
        public String parseNetworkResponse(okhttp3.Response response) throws Exception {
            // Reads the whole body into one string; this runs before onResponse, which parses it.
            return response.body().string();
        }


        @Override
        public void onError(Call call, Exception e) {
            loadingDialog.hide();
            Toast.makeText(SharePicturesActivity.this, R.string.error_text, Toast.LENGTH_LONG).show();
        }

        @Override
        public void onResponse(String response) {
            Gson gson = new Gson();
            Type type = new TypeToken<Response<String>>() {
            }.getType();
            // Parsed as Response<String>, whose response field carries the uploaded image URL.
            Response<String> fromJson = gson.fromJson(response, type);
            if (fromJson.getStatus() == 200) {
                String imageurl = fromJson.getResponse();
                uploadMessage(imageurl);
            }
            // Hidden for any status; uploadMessage's own callback shows and hides the dialog for
            // the second request.
            loadingDialog.hide();
        }
    }
}
