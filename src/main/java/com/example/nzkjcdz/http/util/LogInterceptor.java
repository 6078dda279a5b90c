/*
 * Logs every request passing through the chain: it times chain.proceed and reads the whole
 * response body. It then prints the method, URL, POST parameters, response text, request headers
 * and elapsed milliseconds, and returns a response rebuilt around the body text.
 */
package com.example.nzkjcdz.http.util;

import android.util.Log;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * 网络请求入参、出参、请求链接 LogInterceptor拦截器类
 * 用于打印发送请求的链接和参数及返回的结果
 *
 */
public class LogInterceptor implements Interceptor {
	public static String TAG = "LogInterceptor";

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request requests = chain.request();
		long requestTime = System.currentTimeMillis();
		Response response = chain.proceed(chain.request());
		long responseTime = System.currentTimeMillis() - requestTime;
		MediaType mediaType = response.body().contentType();
		// string() consumes the body stream, which is why the return builds a new ResponseBody
		// from content. Without that, later readers would find the body exhausted.
		String content = response.body().string();

		Log.d(TAG, "\n");
		Log.d(TAG, "=======Start=======");

		if ("POST".equals(requests.method())) {
			// Form fields are logged URL-encoded as name=value pairs, each followed by a comma.
			// Other POST bodies go through bodyToString.
			if (requests.body() instanceof FormBody) {
				StringBuilder bodyString = new StringBuilder();
				FormBody body = (FormBody) requests.body();
				for (int i = 0; i < body.size(); i++) {
					bodyString.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
				}
				Log.d(TAG, "| 入参：{" + bodyString.toString() + "}");
			} else {
				Log.d(TAG, "| 入参：" + bodyToString(requests));
			}
		}
		Log.d(TAG, "| 请求方式：" + requests.method());
		Log.d(TAG, "| 请求地址：" + requests.url());

		logLongInfo("| 出参：", content);
		Log.d(TAG, "| 头部：" + requests.headers());
		Log.d(TAG, "| 耗时：" + responseTime + "ms");
		Log.d(TAG, "=======End=======");
		return response.newBuilder()
				.body(ResponseBody.create(mediaType, content))
				.build();
	}

	private static String bodyToString(final Request request) {
		try {
			final Request copy = request.newBuilder().build();
			final Buffer buffer = new Buffer();
			// Writes the request body into an in-memory buffer and decodes it as UTF-8. An
			// IOException yields the text "error" rather than failing the request.
			copy.body().writeTo(buffer);
			return buffer.readUtf8();
		} catch (final IOException e) {
			return "error";
		}
	}

	private static void logLongInfo(String prefix, String info) {
		final int MAX_LENGTH = 3000;

		// Text over 3000 characters is logged in consecutive pieces, each with the prefix. For
		// example, 7000 characters log as pieces of 3000, 3000 and 1000.
		if (info.length() > MAX_LENGTH) {
			int start = 0;
			while (start < info.length()) {
				int end = start + MAX_LENGTH;
				if (end < info.length()) {
					Log.d(TAG, prefix + info.substring(start, end));
				} else {
					Log.d(TAG, prefix + info.substring(start));
				}
				start = end;
			}
		} else {
			Log.d(TAG, prefix + info);
		}

	}

}
