/*
 * Per-screen request helper that turns a form or JSON body into an OkHttpClientManager post and
 * hands the raw response to the BaseView. The caller's requestCode comes back with it, so one view
 * can tell several requests apart. A wait dialog can be shown before sending and is dismissed on
 * either outcome. The result is dropped when the view is a fragment no longer added or an activity
 * that is finishing.
 */
package com.example.nzkjcdz.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.example.nzkjcdz.http.okhttp.OkHttpClientManager;
import com.example.nzkjcdz.mvp.view.BaseView;
import com.example.nzkjcdz.utils.LoadUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 页面的请求助手: POST 表单或 JSON, 结果以 requestCode 交回 BaseView。每次调用带上自己的 Context
 * (fragment 建 presenter 时还没有 Context)。
 */
public class BasePresenter {
    private final BaseView view;

    /**
     * The context argument is not kept; each request takes its own.
     */
    public BasePresenter(Context context, BaseView view) {
        this.view = view;
    }

    public void postRequest(Context context, String url, boolean showLoading, Map<String, ?> params, int requestCode) {
        // This path sends no token header.
        send(context, url, showLoading, null, OkHttpClientManager.formBody(params), requestCode);
    }

    public void postRequesttoHead(Context context, String url, boolean showLoading, Map<String, ?> params, String token, int requestCode) {
        send(context, url, showLoading, token, OkHttpClientManager.formBody(params), requestCode);
    }

    public void jsonRequesttoHead(Context context, String url, boolean showLoading, String json, String token, int requestCode) {
        send(context, url, showLoading, token, OkHttpClientManager.jsonBody(json), requestCode);
    }

    private void send(Context context, String url, final boolean showLoading, String token, RequestBody body, final int requestCode) {
        if (showLoading) {
            // Dismissed in both callbacks, so the dialog closes whether the request succeeds or
            // fails, even when the view is already gone.
            LoadUtils.showWaitProgress(context, "");
        }
        OkHttpClientManager.getInstance().post(url, token, body, new OkHttpClientManager.OkHttpCallBack() {
            @Override
            public void onFailure(IOException e) {
                if (showLoading) {
                    LoadUtils.dissmissWaitProgress();
                }
                if (alive()) {
                    // getMessage() may be null, and String.valueOf turns that into the text null
                    // rather than passing null on.
                    view.resultFailure(requestCode, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onSuccess(String responseData, long time) {
                if (showLoading) {
                    LoadUtils.dissmissWaitProgress();
                }
                if (alive()) {
                    // The body is passed on unparsed, so a server-side error code still arrives as
                    // a success here.
                    view.resultSucess(requestCode, responseData);
                }
            }
        });
    }

    /** 页面已关闭 (fragment 已移除, activity 已结束) 时不再回调。 */
    private boolean alive() {
        // Views that are neither fragments nor activities are always treated as alive.
        if (view instanceof Fragment) {
            return ((Fragment) view).isAdded();
        }
        if (view instanceof Activity) {
            return !((Activity) view).isFinishing();
        }
        return true;
    }
}
