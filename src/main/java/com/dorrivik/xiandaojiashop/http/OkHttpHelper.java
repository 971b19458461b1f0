/*
 * Shared HTTP client that sends JSON, form, multipart and compressed-image requests and reports
 * the results to a BaseCallback on the main thread. Before any request is sent, its scheme, host
 * and port are replaced when the xiandaojia.server system property holds a valid URL. Bodies are
 * read on the network thread. On the main thread, HTTP errors and a non-zero result field go to
 * onError; otherwise the raw body or a Gson-parsed object goes to onSuccess. Image uploads are
 * compressed on a new thread, then sent from the view's thread.
 */
package com.dorrivik.xiandaojiashop.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dorrivik.xiandaojiashop.utils.ListUtil;
import com.dorrivik.xiandaojiashop.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import top.zibin.luban.Luban;

/**
 * 网络请求。系统属性 xiandaojia.server（如 http://127.0.0.1:8090）设置时，所有请求发往该服务器，保留路径。
 */
public class OkHttpHelper {

    public static final String SERVER_PROPERTY = "xiandaojia.server";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created lazily, under the class lock, by getInstance.
     */
    private static OkHttpHelper instance;

    /**
     * One client serves every call, so connections and threads are shared. Connecting times out
     * after 10 seconds and reading after 30 seconds.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Gson gson = new Gson();
    /**
     * Every callback except onBeforeRequest is posted through this main-thread handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpHelper getInstance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }
        return instance;
    }

    /** 按服务器设置改写地址：换掉协议、主机和端口，保留路径与参数 */
    public static String serverUrl(String url) {
        // The property is read on each call, so setting it takes effect from the next request on.
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        HttpUrl source = HttpUrl.parse(url);
        // An unset, empty or unparsable server, or an unparsable url, leaves the url unchanged.
        if (target == null || source == null) {
            return url;
        }
        // Path, query and fragment come from the url; only the scheme, host and port come from the
        // server, and any path in the server setting is ignored.
        return source.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    public <T> void post_json(Context context, String url, Map<String, Object> params, BaseCallback<T> callback) {
        // The params become one JSON object through Gson, sent with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(JSON, gson.toJson(params));
        request(new Request.Builder().url(serverUrl(url)).post(body).build(), callback);
    }

    public <T> void post(Context context, String url, Map<String, Object> params, BaseCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Each value goes through String.valueOf, so a null value is sent as the text "null".
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        request(new Request.Builder().url(serverUrl(url)).post(form.build()).build(), callback);
    }

    public <T> void post_file(Context context, String url, Map<String, List<File>> files, BaseCallback<T> callback) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<File>> entry : files.entrySet()) {
            for (File file : entry.getValue()) {
                // Each file under a key becomes a separate part with that key, named after the
                // file.
                multipart.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        if (files.isEmpty()) {
            // MultipartBody needs at least one part, so with no files a placeholder text field
            // named none is sent.
            multipart.addFormDataPart("none", "");
        }
        request(new Request.Builder().url(serverUrl(url)).post(multipart.build()).build(), callback);
    }

    /** 压缩图片（后台线程）后从 view 所在线程以 "file" 上传；压缩失败时不发送 */
    public <T> void post_images(Context context, View view, String url, List<String> paths, BaseCallback<T> callback) {
        // The paths are copied, so later changes by the caller do not affect the background
        // compression.
        List<String> images = new ArrayList<>(paths);
        new Thread(() -> {
            List<File> compressed;
            try {
                // Luban compresses each image and returns the resulting files. This call blocks,
                // which is why it runs on a separate thread.
                compressed = Luban.with(context).load(images).get();
            } catch (IOException e) {
                e.printStackTrace();
                // If compression fails, no request is made and the callback is never called.
                return;
            }
            view.post(() -> {
                Map<String, List<File>> files = new HashMap<>();
                // If compression returns no files, the multipart body carries only the placeholder
                // field.
                if (!ListUtil.isEmpty(compressed)) {
                    files.put("file", compressed);
                }
                post_file(context, url, files, callback);
            });
        }).start();
    }

    private <T> void request(Request request, BaseCallback<T> callback) {
        // Runs on the caller's thread, before the request is queued.
        callback.onBeforeRequest(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully here on the network thread, because it can be read only
                // once and the main thread should not block on I/O.
                String body = response.body() == null ? "" : response.body().string();
                handler.post(() -> deliver(response, body, callback));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(Response response, String body, BaseCallback<T> callback) {
        // onResponse always comes first, error or not.
        callback.onResponse(response);
        // A status outside 2xx goes to onError with the HTTP message, and parsing is skipped.
        if (!response.isSuccessful()) {
            callback.onError(response, response.code(), new IOException(response.message()));
            return;
        }
        if (callback.mType == String.class) {
            // The cast is safe because T is String here, so the raw body is passed without
            // parsing.
            callback.onSuccess(response, (T) body);
            return;
        }
        T result;
        try {
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                // A JSON object with a result field other than "0" is an API error: resultNote is
                // shown as a toast and passed to onError. An object with no result field counts as
                // success.
                if (object.has("result") && !"0".equals(object.get("result").getAsString())) {
                    String note = object.has("resultNote") ? object.get("resultNote").getAsString() : "";
                    ToastUtil.show(note);
                    callback.onError(response, response.code(), new IOException(note));
                    return;
                }
            }
            result = gson.fromJson(json, callback.mType);
        } catch (RuntimeException e) {
            callback.onError(response, response.code(), e);
            return;
        }
        // Called outside the try block, so an exception thrown by onSuccess is not reported as a
        // parse error.
        callback.onSuccess(response, result);
    }
}
