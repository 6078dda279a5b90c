/*
 * Base for POST helpers that keeps the in-flight Call and a main-looper Handler, so results can
 * reach HttpPostCallback on the UI thread. cancelPost cancels whatever call is stored in mCall.
 */
package com.example.nzkjcdz.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * OKHttp POST请求工具类 父类
 */
public abstract class PostHttp {
	protected Call mCall;//请求任务
	/**
	 * Bound to the main looper explicitly, so posted work runs on the UI thread whichever thread
	 * constructs the object.
	 */
	protected Handler mHandler = new Handler(Looper.getMainLooper());

	/** 取消请求 */
	void cancelPost() {
		if (mCall != null) {
			mCall.cancel();
		}
	}

	void goPost(String url, OkHttpClient okHttpClient, Map<String, String> mParamMap) {

	}

	void goPostFile(String url, OkHttpClient okHttpClient, Map<String, String> mParamMap, Map<String, String> mFileMap) {

	}

	void goPostString(String url, OkHttpClient okHttpClient, String mParamsString) {

	}

	protected HttpPostCallback postCallback;

	public HttpPostCallback getPostCallback() {
		return postCallback;
	}

	public void setPostCallback(HttpPostCallback postCallback) {
		this.postCallback = postCallback;
	}

	public interface HttpPostCallback {
		void onPostResponse(String json);

		void onPostFailure();
	}
}
