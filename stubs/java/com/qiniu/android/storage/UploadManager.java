// Stand-in for the cloud storage SDK's UploadManager, written from this app's calls; no registry serves it.
// The real SDK only talks to its vendor's hosts; this one posts the file with OkHttp 3 (served)
// to the upload path of the backend that the app is pointed at.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * put() sends the file as multipart (fields file, key, token) to {@code <base>/upload}, base being
 * the system property app.upload.url, else app.base.url, else http://127.0.0.1:8080/. The JSON
 * reply (holding the stored "key") and a ResponseInfo go to the completion handler on the main
 * thread; the upload itself runs in the background.
 */
public final class UploadManager {
    private final OkHttpClient client;

    public UploadManager(Configuration config) {
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    static String uploadUrl() {
        String base = System.getProperty("app.upload.url",
                System.getProperty("app.base.url", "http://127.0.0.1:8080/"));
        return base.endsWith("/") ? base + "upload" : base + "/upload";
    }

    public void put(String filePath, final String key, String token, final UpCompletionHandler handler,
                    UploadOptions options) {
        final Handler main = new Handler(Looper.getMainLooper());
        File file = new File(filePath);
        MediaType type = options == null || options.mimeType == null ? null : MediaType.parse(options.mimeType);
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(type != null ? type : MediaType.parse("application/octet-stream"), file))
                .addFormDataPart("token", token == null ? "" : token);
        if (key != null) body.addFormDataPart("key", key);
        Request request = new Request.Builder().url(uploadUrl()).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final ResponseInfo info = new ResponseInfo(-1, String.valueOf(e));
                main.post(() -> handler.complete(key, info, null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                String error = null;
                JSONObject json = null;
                try {
                    String text = response.body().string();
                    json = new JSONObject(text);
                    if (code != 200) error = text;
                } catch (IOException | JSONException e) {
                    error = String.valueOf(e);
                } finally {
                    response.close();
                }
                final ResponseInfo info = new ResponseInfo(code, error);
                final JSONObject reply = json;
                main.post(() -> handler.complete(key, info, reply));
            }
        });
    }
}
