/*
 * Sends a head map and a body map to a fixed host and port as a hand-built HTTP POST over a plain
 * socket, and hands back the text of the response's content field. Callers set the maps, the user
 * ID and the callback through the chaining setters on the shared instance, then call post. The
 * background thread reads those fields at the moment it builds the request. The worker parses the
 * reply with Jsoup and sends the result, or a failure signal, to mHandler, which calls whichever
 * callback is stored when the message is handled.
 */
package com.example.nzkjcdz.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.example.nzkjcdz.http.httpsocket.RequestDispatcher;
import com.example.nzkjcdz.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Set;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class HttpSocketConnect {


    public interface SocketPostCallback {
        void onPostResponse(String str);

        void onPostFailure();
    }

    private Activity mActivity;
    private Map<String, String> bodyMap;
    private Map<String, String> headMap;
    private static HttpSocketConnect httpSocketConnect;
    private String URL = "172.16.66.11";
    private int PORT = 8091;
    private String userID;
    private SocketPostCallback postCallback;

    /**
     * The first call creates the instance and later calls return it, so settings from one post
     * stay in place for the next unless they are overwritten.
     */
    public static HttpSocketConnect getInstance() {
        if (httpSocketConnect == null)
            httpSocketConnect = new HttpSocketConnect();
        return httpSocketConnect;
    }

    /**
     * The no-argument Handler is tied to the looper of the thread that creates this object, so
     * callbacks run on that thread, normally the main thread. Message 104 means failure and 105
     * carries the response text.
     */
    protected Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // post failure
                case 104:
                    if (msg.obj != null) {
                        int code = (int) msg.obj;
                    }
                    // If no callback is set, the result is dropped.
                    if (postCallback != null) {
                        postCallback.onPostFailure();
                    }
                    break;
                // post success
                case 105:
                    String response = (String) msg.obj;
                    if (postCallback != null) {
                        postCallback.onPostResponse(response);
                    }
                    break;
            }
        }
    };

    public Activity getmActivity() {
        return mActivity;
    }

    public HttpSocketConnect setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
        return this;
    }

    public String getUserID() {
        return userID;
    }

    public HttpSocketConnect setUserID(String userID) {
        this.userID = userID;
        return this;
    }

    public Map<String, String> getBodyMap() {
        return bodyMap;
    }

    public HttpSocketConnect setBodyMap(Map<String, String> bodyMap) {
        this.bodyMap = bodyMap;
        return this;
    }

    public Map<String, String> getHeadMap() {
        return headMap;
    }

    public HttpSocketConnect setHeadMap(Map<String, String> headMap) {
        this.headMap = headMap;
        return this;
    }


    /**
     * For example, head {a=1}, body {b=x} and user ID u give USERID=u&MSG= followed by the UTF-8
     * form encoding of XML that holds <field name="a">1</field> in the head and the b field in the
     * body. A null user ID appears as the text null.
     */
    String getPostString() {
        String msg = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><message><head>" + getParams(getHeadMap())
                + "</head><body>" + getParams(getBodyMap()) + "</body></message>";
        String postString = "USERID=" + getUserID()
                + "&MSG=" + formEncode(msg);
        return postString;
    }

    /**
     * Every Java platform must support UTF-8, so the catch only turns the checked exception into
     * an unchecked one.
     */
    private static String formEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escapeXml(String s) {
        // A null key or value becomes the text "null". For example, a<b & "c" becomes a&lt;b &amp;
        // &quot;c&quot;.
        String text = String.valueOf(s);
        StringBuilder sb = new StringBuilder(text.length());
        // Each character is handled only once, so the ampersands inside entities that were already
        // written are not escaped a second time.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Fields appear in the map's key iteration order, and each key and value is logged. An empty
     * map gives an empty string, and a null map throws NullPointerException at keySet.
     */
    String getParams(Map<String, String> map) {
        String str = "";
        Set<String> set = map.keySet();
        for (String key : set) {
            String value = map.get(key);
            LogUtils.logd("====post参数===" + key + "     " + value);
            str += "<field name=\"" + escapeXml(key) + "\">" + escapeXml(value) + "</field>";
        }
        return str;
    }

    public void post() {
        // The socket work runs off the calling thread because Android forbids network access on
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                System.out.println("=========开始连接...");
                // Try-with-resources closes the socket on every path, both after the reply is read
                // and when an exception is thrown.
                try (Socket socket = new Socket(URL, PORT)) {
                    OutputStream out = socket.getOutputStream();
                    InputStream in = socket.getInputStream();

                    if (out == null) {
                        System.out.println("========连接失败...");
                        return;
                    }
                    PrintWriter writer = new PrintWriter(out);
                    String reportString = getPostString();
                    System.out.println("========发送数据..." + reportString);
                    // The length header counts the characters of the form string, which is sent
                    // right after the blank line that ends the headers.
                    String request = "POST / HTTP/1.1\n" +
                            "Content-Type: application/x-www-form-urlencoded\n" +
                            "Content-Length: " + reportString.length() + "\n" +
                            "\n";
                    request += reportString;
                    System.out.println("========发送请求..." + request);
                    writer.write(request);
                    writer.flush();
                    System.out.println("===========成功完成");

                    String line = null;
                    String entityString = "";
                    int contentLength = -1;
                    // With a Content-Length header, reading stops once that many body bytes have
                    // arrived, so a server that keeps the connection open is not waited on; without
                    // one it runs until the server closes the connection. readLine drops the line
                    // breaks, and the status line and headers are included in the text Jsoup
                    // parses.
                    BufferedReader rd = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    while ((line = rd.readLine()) != null) {
                        entityString += line;
                        // The header name is matched without regard to case over its 15
                        // characters, so "content-length: 42" sets contentLength to 42.
                        if (line.regionMatches(true, 0, "Content-Length:", 0, 15)) {
                            contentLength = Integer.parseInt(line.substring(15).trim());
                        } else if (line.isEmpty() && contentLength >= 0) {
                            entityString += RequestDispatcher.readBody(rd, contentLength);
                            break;
                        }
                    }
                    rd.close();
                    System.out.println("=======响应报文是：" + entityString);
                    // Jsoup parses leniently, so the status line and header text just become
                    // leading text. If no field named content exists, select finds nothing and an
                    // empty string is still sent as a success.
                    Document document = Jsoup.parse(entityString);
                    String content = document.select("field[name=content]").text();
                    Message msg = Message.obtain();
                    msg.what = 105;
                    msg.obj = content;
                    mHandler.sendMessage(msg);
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    // sendEmptyMessage leaves obj null, so the handler passes no detail to
                    // onPostFailure.
                    mHandler.sendEmptyMessage(104);
                } catch (IOException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(104);
                }
            }
        }).start();
    }


    public SocketPostCallback getPostCallback() {
        return postCallback;
    }

    public HttpSocketConnect setPostCallback(SocketPostCallback postCallback) {
        this.postCallback = postCallback;
        return this;
    }
}
