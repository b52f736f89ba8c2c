/*
 * Handles picking an image for a calling activity. showDialog starts either the camera (request 1,
 * which writes the photo into tempFile) or the gallery picker (request 2). startPhotoZoom starts a
 * square crop (request 3). All three results come back to the activity's onActivityResult under
 * those codes, and setPicToView writes the cropped bitmap from a crop result to a PNG file. DIR
 * and tempFile are set once, when the class loads, from the application instance's external cache
 * directory.
 */
package com.quarefen.energy.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.quarefen.energy.application.GemApplication;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 选取图片：拍照（请求码 1）或相册（请求码 2），裁剪（请求码 3），结果在调用方的 onActivityResult 中处理。
 */
public class ImageUpload {

    /**
     * Runs in the static initializer, so GemApplication.getInstance() must already return the
     * application when this class is first used.
     */
    private static final File DIR = GemApplication.getInstance().getExternalCacheDir();
    /** 拍照输出的文件 */
    public static File tempFile = new File(DIR, "photo_temp.jpg");

    public static void showDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("选择图片")
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the position in the items array: 0 is the first item (camera),
                        // and any other position opens the gallery.
                        if (which == 0) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // EXTRA_OUTPUT has the camera write the full photo to this file
                            // instead of returning a thumbnail, so the image for request 1 is in
                            // tempFile.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                            // The request codes 1, 2 and 3 are how onActivityResult tells camera,
                            // gallery and crop results apart.
                            activity.startActivityForResult(intent, 1);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            activity.startActivityForResult(intent, 2);
                        }
                    }
                })
                .show();
    }

    /**
     * 裁剪图片为 size x size
     */
    public static void startPhotoZoom(Uri uri, int size, Activity activity) {
        // Works only if some installed activity handles this crop action; aspect 1:1 with outputX
        // and outputY both set to size gives a size-by-size square.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        // return-data true puts the cropped bitmap into the result intent's "data" extra, which is
        // the only thing setPicToView reads.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * 把裁剪结果（extra "data"）保存为 PNG 文件
     *
     * @return 文件路径，没有图片或保存失败时为 null
     */
    public static String setPicToView(Intent picdata) {
        // A result intent without a "data" bitmap returns null before any file is created.
        Bitmap photo = picdata.getParcelableExtra("data");
        if (photo == null) {
            return null;
        }
        // The timestamp in the name gives each saved crop its own file in DIR rather than
        // overwriting the last one.
        File file = new File(DIR, "head_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The absolute path lets callers find the file whatever their working directory is.
        return file.getAbsolutePath();
    }
}
