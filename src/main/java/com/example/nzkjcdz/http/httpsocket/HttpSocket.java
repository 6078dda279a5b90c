/*
 * Builds one request as a small XML message, with the interface name in the head and the JSON text
 * in a content field of the body. It form-encodes that message as USERID and MSG parameters and
 * hands a request to RequestDispatcher on a new thread. The setters return this so a request is
 * configured by chaining them before star(). The package-private getters read RequestURLTwo each
 * time they are called, so they see the current host and port.
 */
package com.example.nzkjcdz.http.httpsocket;

import com.example.nzkjcdz.constant.RequestURLTwo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 报文接口请求: 接口名放在报文头, JSON 放在报文体的 content 字段; 由 RequestDispatcher 在工作线程里
 * 发往配置的服务器, 结果在主线程回调。
 */
public class HttpSocket {
    private static final String USER_ID = "app";
    private String interfaceName;
    private String contentJson;
    SocketPostCallback postCallback;

    public HttpSocket setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
        return this;
    }

    public HttpSocket setContentJson(String contentJson) {
        this.contentJson = contentJson;
        return this;
    }

    public HttpSocket setPostCallback(SocketPostCallback postCallback) {
        this.postCallback = postCallback;
        return this;
    }

    /**
     * Starts a fresh thread for each call and dispatches the argument, not this, so the fields
     * sent are those of the object passed in.
     */
    public void star(final HttpSocket httpSocket) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new RequestDispatcher().goPostPlain(httpSocket);
            }
        }).start();
    }

    String getURL() {
        return RequestURLTwo.new_Url;
    }

    int getPORT() {
        // Trims first, so " 8080 " parses to 8080; anything non-numeric throws
        // NumberFormatException.
        return Integer.parseInt(RequestURLTwo.new_Port.trim());
    }

    String getPostString() {
        String msg = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><message><head>"
                + field("interfaceName", interfaceName)
                + "</head><body>" + field("content", contentJson) + "</body></message>";
        try {
            // The whole XML is URL-encoded as UTF-8, turning a space into + and < into %3C; UTF-8
            // is a required charset, so the catch does not fire in practice.
            return "USERID=" + USER_ID + "&MSG=" + URLEncoder.encode(msg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String field(String name, String value) {
        // & is replaced first so the ampersands added by the later replacements are not escaped
        // again: a<b&c becomes a&lt;b&amp;c. A null value becomes the text null.
        String text = String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<field name=\"" + name + "\">" + text + "</field>";
    }

    public interface SocketPostCallback {
        void onPostResponse(String str);

        void onPostFailure();
    }
}
