/*
 * Singleton request helper with the same send path as BasePresenter, but it reports to a
 * BaseCallBack passed with each call instead of a view and request code. Its four entry points
 * choose a JSON or form body and whether the token header is added. All of them post through
 * OkHttpClientManager, so callbacks arrive on the main thread. It does not check whether the
 * calling screen is still alive, so callbacks also run after it has closed.
 */
package com.example.nzkjcdz.mvp.view;

import android.content.Context;

import com.example.nzkjcdz.http.okhttp.OkHttpClientManager;
import com.example.nzkjcdz.mvp.model.viewcallback.BaseCallBack;
import com.example.nzkjcdz.utils.LoadUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 登录模块 (base.mvp) 的请求工具, 与 BasePresenter 共用同一个 OkHttpClient。
 */
public class Okhttp3Util {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final Okhttp3Util INSTANCE = new Okhttp3Util();

    public static Okhttp3Util getInstance() {
        return INSTANCE;
    }

    public void postJson(Context context, String url, boolean showLoading, String json, BaseCallBack back) {
        // No token header; postJsontoHead adds one whenever the token is not null.
        send(context, url, showLoading, null, OkHttpClientManager.jsonBody(json), back);
    }

    public void postJsontoHead(Context context, String url, boolean showLoading, String json, String token, BaseCallBack back) {
        send(context, url, showLoading, token, OkHttpClientManager.jsonBody(json), back);
    }

    public void postMap(Context context, String url, boolean showLoading, Map<String, Object> map, BaseCallBack back) {
        // Null keys or values in the map are dropped by formBody.
        send(context, url, showLoading, null, OkHttpClientManager.formBody(map), back);
    }

    public void postMaptoHead(Context context, String url, boolean showLoading, Map<String, Object> map, String token, BaseCallBack back) {
        send(context, url, showLoading, token, OkHttpClientManager.formBody(map), back);
    }

    private void send(Context context, String url, final boolean showLoading, String token, RequestBody body, final BaseCallBack back) {
        if (showLoading) {
            LoadUtils.showWaitProgress(context, "");
        }
        OkHttpClientManager.getInstance().post(url, token, body, new OkHttpClientManager.OkHttpCallBack() {
            @Override
            public void onFailure(IOException e) {
                if (showLoading) {
                    LoadUtils.dissmissWaitProgress();
                }
                // The text is null when the exception has no message, or for example "HTTP 500"
                // for an error status.
                back.Failure(String.valueOf(e.getMessage()));
            }

            @Override
            public void onSuccess(String responseData, long time) {
                if (showLoading) {
                    LoadUtils.dissmissWaitProgress();
                }
                // Raw body, whatever code the server put in it.
                back.Successful(responseData);
            }
        });
    }
}
