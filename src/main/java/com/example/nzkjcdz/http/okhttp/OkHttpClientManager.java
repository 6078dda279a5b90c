/*
 * Wraps one lazily created OkHttpClient shared by the request helpers shown. The static helpers
 * build a form or JSON body and call post, which adds the token header and enqueues the call. The
 * body is read on OkHttp's thread, then every outcome is posted to the main looper, so
 * OkHttpCallBack methods run on the UI thread. Non-2xx statuses, a missing body, an unparsable URL
 * and network errors all end in onFailure with an IOException.
 */
package com.example.nzkjcdz.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 全应用共用的一个 OkHttpClient。表单 (值为 null 的参数不发送) 或 JSON 请求体, 令牌放在请求头 token 里;
 * 回调在主线程。
 */
public class OkHttpClientManager {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClientManager instance;
    private final OkHttpClient client;
    /**
     * Bound to the main looper explicitly, so getInstance may first be called from any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpClientManager() {
        // Each attempt may wait up to 15 s to connect and 30 s for any single read or write;
        // retryOnConnectionFailure lets OkHttp retry some connection failures before reporting
        // one.
        client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so two threads racing on the first call cannot create two clients.
     */
    public static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }


    /** 表单 POST, token 非空时放进请求头。 */
    public static void PostforHeader(String url, String token, Map<String, ?> params, OkHttpCallBack callBack) {
        // Only a null token omits the header; an empty string is still sent as an empty token
        // header.
        getInstance().post(url, token, formBody(params), callBack);
    }

    /** JSON POST, token 非空时放进请求头。 */
    public static void PostToJson(String url, String json, String token, OkHttpCallBack callBack) {
        getInstance().post(url, token, jsonBody(json), callBack);
    }

    public static void doGet(String url, OkHttpCallBack callBack) {
        getInstance().enqueue(new Request.Builder().url(url).get().build(), callBack);
    }

    public static RequestBody jsonBody(String json) {
        // A null json becomes an empty body instead of throwing.
        return RequestBody.create(JSON, json == null ? "" : json);
    }

    public static RequestBody formBody(Map<String, ?> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Entries with a null key or value are skipped and others go through
                // String.valueOf, so {a=1, b=null} sends only a=1.
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return builder.build();
    }

    public void post(String url, String token, RequestBody body, OkHttpCallBack callBack) {
        Request.Builder builder;
        try {
            // Request.Builder.url throws IllegalArgumentException for a string that is not an http
            // or https URL. That is turned into an asynchronous onFailure so callers have a single
            // error path.
            builder = new Request.Builder().url(url).post(body);
        } catch (IllegalArgumentException e) {
            fail(callBack, new IOException("bad url: " + url, e));
            return;
        }
        if (token != null) {
            builder.header("token", token);
        }
        enqueue(builder.build(), callBack);
    }

    private void enqueue(Request request, final OkHttpCallBack callBack) {
        // Start time for the elapsed milliseconds handed to onSuccess.
        final long start = System.currentTimeMillis();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    // A status such as 404 or 500 becomes IOException("HTTP 404") and goes to
                    // onFailure, and its body is discarded.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    body = response.body().string();
                } catch (IOException e) {
                    fail(callBack, e);
                    return;
                } finally {
                    // Runs on both paths, releasing the connection; the body is already held as a
                    // String by then.
                    response.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // An IOException thrown by onSuccess itself, for example while
                            // parsing, is redirected to onFailure of the same callback, so one
                            // request can see both methods run.
                            callBack.onSuccess(body, System.currentTimeMillis() - start);
                        } catch (IOException e) {
                            callBack.onFailure(e);
                        }
                    }
                });
            }
        });
    }

    private void fail(final OkHttpCallBack callBack, final IOException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e);
            }
        });
    }

    public interface OkHttpCallBack {
        void onFailure(IOException e);

        void onSuccess(String responseData, long time) throws IOException;
    }
}
