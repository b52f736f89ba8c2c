/*
 * Builds a multipart/form-data POST from text fields and files and runs it synchronously on the
 * shared OkHttpUtils.CLIENT. It returns the reply body as a string, so callers must be off the
 * main thread.
 */
package com.quarefen.energy.utils;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 表单方式上传文件（同步，须在子线程调用）
 */
public class UpLoadImageUtil {

    /**
     * @param params 文本参数
     * @param files  文件参数，键为表单字段名
     * @return 服务器返回的内容
     */
    public static String post(String url, Map<String, String> params, Map<String, File> files) throws IOException {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            // Each file becomes a part named by its map key, carrying the file's own name as
            // filename and always the type application/octet-stream.
            builder.addFormDataPart(entry.getKey(), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        // execute blocks until the reply arrives; an HTTP error status is not thrown here, and its
        // body is returned like any other.
        Response response = OkHttpUtils.CLIENT.newCall(request).execute();
        try {
            return response.body().string();
        } finally {
            // Closing in finally releases the connection even when reading the body throws.
            response.close();
        }
    }
}
