/*
 * Runs an asynchronous OkHttp GET and hands the outcome to a caller-set HttpGetCallback. OkHttp's
 * callback runs off the calling thread and parses the body as JSON. It then sends mHandler message
 * 105 carrying the raw JSON, or 104 for failure, and handleMessage calls onGetResponse or
 * onGetFailure. The current Call is kept in mCall so cancelGet can cancel it.
 */
package com.example.nzkjcdz.http.okhttp;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.example.nzkjcdz.utils.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OKHttp GET请求工具类
 */
public class GetHttp {
	private Activity mActivity;
	private Call mCall;//请求任务

	// 104：请求失败，105：请求成功
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 104:
					if (msg.obj != null) {
						int status = (int) msg.obj;
					}
					if (httpGetCallback != null) {
						httpGetCallback.onGetFailure();
					}
					break;
				case 105:
					String json = (String) msg.obj;
					if (httpGetCallback != null) {
						httpGetCallback.onGetResponse(json);
					}
					break;
			}
		}
	};

	public GetHttp(Activity mActivity) {
		this.mActivity = mActivity;
	}

	/**
	 * GET请求
	 *
	 * @param url     请求链接
	 * @param okHttpClient OkHttpClient
	 */
	void goGet(String url, OkHttpClient okHttpClient) {
		Request.Builder builder = new Request.Builder()
				// 添加URL地址
				.url(url);
		builder.method("GET", null);
		Request request = builder.build();

		mCall = okHttpClient.newCall(request);

		mCall.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Message msg = Message.obtain();
				msg.what = 104;
				mHandler.sendMessage(msg);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// Only responses not served from the cache are read. For a cached response no
				// message is posted, so neither callback fires.
				if (response.cacheResponse() == null) {
					final String json = response.body().string();
					System.out.println("=======json======" + json);
					LogUtils.logjson(json);
					try {
						JSONObject jsonObject = new JSONObject(json);
						// A body with a site or updateinfo key counts as success whatever its
						// status. Otherwise, status 0 or 20 means failure, with 20 attached as
						// msg.obj, and any other status, e.g. 1, is a success.
						boolean isSite = jsonObject.has("site");
						boolean updateinfo = jsonObject.has("updateinfo");
						if (isSite || updateinfo) {
							Message msg = Message.obtain();
							msg.what = 105;
							msg.obj = json;
							mHandler.sendMessage(msg);
						} else {
							if (jsonObject.getInt("status") == 0) {
								Message msg = Message.obtain();
								msg.what = 104;
								mHandler.sendMessage(msg);
							} else if (jsonObject.getInt("status") == 20) {
								Message msg = Message.obtain();
								msg.what = 104;
								msg.obj = 20;
								mHandler.sendMessage(msg);
							} else {
								Message msg = Message.obtain();
								msg.what = 105;
								msg.obj = json;
								mHandler.sendMessage(msg);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						mHandler.sendEmptyMessage(104);
					}
				}
			}
		});
	}
	/** 取消请求 */
	void cancelGet() {
		// mCall holds only the most recent call, and calling this before goGet does nothing.
		if (mCall != null) {
			mCall.cancel();
		}
	}

	private HttpGetCallback httpGetCallback;

	public HttpGetCallback getHttpGetCallback() {
		return httpGetCallback;
	}

	public void setHttpGetCallback(HttpGetCallback httpGetCallback) {
		this.httpGetCallback = httpGetCallback;
	}

	public interface HttpGetCallback {
		void onGetResponse(String json);

		void onGetFailure();
	}
}
