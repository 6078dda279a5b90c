/*
 * Keeps one process-wide OkHttp WebSocket to a push endpoint whose URL ends with the current login
 * token, and forwards each text frame to a single registered WebSocketCallback. getInstance lazily
 * creates the singleton; init closes any previous socket and opens a new one. sendMsg calls init
 * first when no socket exists yet. The socket and the instance are static, so sendMsg,
 * closeWebSocket and callback changes all act on the same connection. An internal Handler re-runs
 * init on any message it receives while a token is present.
 */
package com.example.nzkjcdz.http.httpsocket;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.utils.Utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * 推送
 */

public class WebSockets {

    /**
     * Evaluated once at class load, so it keeps the token App held at that moment; init instead
     * builds its URL from the current token.
     */
    private static String WEBSOCKETPATH = RequestURL.WEBSOCKETPATH + App.getInstance().getToken();

    private static WebSockets sockets;

    /**
     * Static so the static sendMsg and closeWebSocket can reach it. Each init replaces it, and the
     * previous socket is only asked to close.
     */
    private static WebSocket webSocket;

    private OkHttpClient client;

    //收到消息时,已登录则重新初始化websocket
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The no-arg Handler binds to the looper of the thread that builds the singleton, so
            // handleMessage runs there; a null token skips reconnecting.
            String token = App.getInstance().getToken();
            if (token != null) {
                init();
            }
        }
    };

    private WebSocketCallback webSocketCallback;

    public static WebSockets getInstance() {
        if (sockets == null) {
            sockets = new WebSockets();
        }
        return sockets;
    }

    /**
     * A fresh OkHttpClient is built on each call. newWebSocket returns at once and connects in the
     * background, so the returned socket can already queue sends before onOpen fires.
     */
    public void init() {
        closeWebSocket();
        client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)//允许重连
                .connectTimeout(8, TimeUnit.SECONDS)    //设置超时时间
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(RequestURL.WEBSOCKETPATH + App.getInstance().getToken())
                .build();
        Utils.out("webSocket地址", RequestURL.WEBSOCKETPATH + App.getInstance().getToken());
        webSocket = client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                try {
                    System.out.println("======WebSocket===onOpen====" + response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                System.out.println("======WebSocket===onMessage===1=" + text);
                // Listener callbacks run on OkHttp's own threads, so onPostResponse is not called
                // on the main thread; with no callback set, the text is only logged.
                if (webSocketCallback != null) {
                    webSocketCallback.onPostResponse(text);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                System.out.println("=====WebSocket====onMessage==2==");
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                System.out.println("======WebSocket===onClosing==code==" + code + "==reason==" + reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
            }


            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                System.out.println("========WebSocket===onFailure====");
                t.printStackTrace();
            }
        });
    }

    public static void showNotifictionIcon(Context ctx) {
    }

    public static void cancelNotifictionIcon(Context ctx) {
        try {
            //获取NotificationManager实例
            NotificationManager notifyManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels only the notification posted with id 0; a null ctx or a missing service is
            // caught and printed.
            notifyManager.cancel(0);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 推送消息
     *
     * @param stringBody
     */
    public static boolean sendMsg(String stringBody) {
        boolean send = false;
        if (webSocket != null) {
            send = webSocket.send(stringBody);
            System.out.println("========已初始化==发送数据==" + send);
        } else {
            // After init the new socket is still connecting; send only enqueues the message, to be
            // delivered once the socket opens.
            getInstance().init();
            send = webSocket.send(stringBody);
            System.out.println("=======未初始化===发送数据==" + send);
        }
        // OkHttp's send returns false when the socket is closing, is closed or has a full outgoing
        // queue. A false result triggers a fresh init, but this message is not resent and false is
        // returned.
        if (!send) {
            getInstance().init();
        }
        return send;

    }

    /**
     * 推送消息
     *
     * @param stringBody
     */
    public static void sendMsg(String stringBody, WebSocketCallback callback) {
        boolean send = false;
        if (webSocket != null) {
            send = webSocket.send(stringBody);
            System.out.println("========已初始化==发送数据==" + send);
        } else {
            getInstance().init();
            send = webSocket.send(stringBody);
            System.out.println("=======未初始化===发送数据==" + send);
        }
        // Replaces the one shared callback, so a later sendMsg with a callback, or removeCallback,
        // redirects or drops all incoming text. Unlike the other overload, a failed send here does
        // not reconnect.
        sockets.setWebSocketCallback(callback);

    }

    public static void removeCallback() {

        sockets.setWebSocketCallback(null);

    }

    public static void closeWebSocket() {
        if (webSocket != null) {
            // Code 1000 is a normal closure. The field keeps pointing at the closing socket until
            // init replaces it, so a sendMsg on it afterwards gets false and triggers a re-init.
            webSocket.close(1000, "主动关闭");
        }
    }

    public void setWebSocketCallback(WebSocketCallback webSocketCallback) {
        this.webSocketCallback = webSocketCallback;
    }

    public interface WebSocketCallback {
        void onPostResponse(String content);
    }
}
