/*
 * Sends form-encoded POST requests over a raw TCP socket with a hand-built HTTP/1.1 header, reads
 * the reply, and hands the text of its field elements named content to the request's postCallback.
 * goPost and goPostPlain share the same connect, send, read and cleanup steps. goPost also
 * AES-decrypts most replies with the key from WelcomeActivity.GetauthenticId(), while goPostPlain
 * passes them through unchanged. Both block on socket I/O for up to 30-second timeouts and report
 * each outcome by posting to a main-looper Handler, so callbacks run on the UI thread. readBody
 * finishes the body once the headers have given its length.
 */
package com.example.nzkjcdz.http.httpsocket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.home.util.AESUtil;
import com.example.nzkjcdz.ui.welcome.activity.WelcomeActivity;
import com.example.nzkjcdz.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.jsoup.Jsoup;

/**
 * @desc 发送socket请求
 */
public class RequestDispatcher {

    /**
     * Recreated on the main looper by each goPost or goPostPlain call and shared by both. The null
     * checks before each post only matter when an exception strikes before that reassignment, such
     * as a failed connect on the very first call.
     */
    private Handler handler;
    private static final String IV_STRING = "16-Bytes--String";

    /**
     * Reads a body of contentLength UTF-8 bytes from the reader (which decodes UTF-8), or up to the
     * end of the stream if it closes first.
     */
    public static String readBody(BufferedReader reader, int contentLength) throws IOException {
        StringBuilder body = new StringBuilder();
        int c;
        // Testing contentLength first means a zero length returns "" without touching the reader,
        // so no read can block on a connection the server keeps open.
        while (contentLength > 0 && (c = reader.read()) != -1) {
            body.append((char) c);
            // Counts each char as its UTF-8 byte width, so the loop stops after contentLength
            // bytes rather than chars. Below 0x80 a char is 1 byte, below 0x800 it is 2, each half
            // of a surrogate pair counts 2 so the pair totals 4, and other chars count 3. For
            // contentLength 5 and body "a中b", a takes 1, 中 takes 3 and b takes 1, reaching 0
            // exactly; a char that overshoots drives the count negative and also ends the loop.
            contentLength -= c < 0x80 ? 1 : (c < 0x800 || Character.isSurrogate((char) c)) ? 2 : 3;
        }
        return body.toString();
    }

    /**
     * Connects, writes the request, reads the reply and then decides on the main thread between
     * onPostResponse and onPostFailure. Any exception, including a connect failure, a read timeout
     * or a malformed Content-Length, lands in the catch block and reports failure.
     */
    void goPost(HttpSocket httpSocket) {
        Utils.out("开始连接...", "");
        BufferedReader reader = null;
        OutputStream os = null;
        InputStream inputStream = null;
        Socket client = null;
        try {
            //实例化一个client
            client = new Socket();
            // The host name is resolved here; an unresolvable name leaves the address unresolved,
            // connect then throws, and control reaches the catch block.
            InetSocketAddress socketAddress = new InetSocketAddress(httpSocket.getURL(), httpSocket.getPORT());
            Utils.out("socketAddress...", socketAddress.toString() + "");
            //设置读取超时与连接超时时间
            client.setSoTimeout(30 * 1000);
            // With the read timeout already set, a readLine that waits 30 seconds throws
            // SocketTimeoutException instead of hanging, which matters when the reply has no
            // Content-Length and the server keeps the connection open.
            client.connect(socketAddress, 30 * 1000);
            //获取Socket的输出流，用来发送数据到服务端
            os = client.getOutputStream();
            //获取Socket的输入流，用来接收从服务端发送过来的数据
            inputStream = client.getInputStream();

            handler = new Handler(Looper.getMainLooper());
            if (os == null) {
                //进入到了连接失败的
                Utils.out("连接失败...", "");
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (httpSocket != null) {
                            if (httpSocket.postCallback != null) {
                                httpSocket.postCallback.onPostFailure();
                            }
                        }
                    }
                });
            } else {
                //发送数据,把客户端数据发送到服务端
                PrintWriter out = new PrintWriter(os);
                //向服务器主动发送信息
                String postString = httpSocket.getPostString();
                Utils.out("发送数据:", postString);
                // Only Content-Type and Content-Length headers are sent; the trailing \n\n ends
                // the header block so the form body follows directly.
                String request = "POST / HTTP/1.1\n"
                        + "Content-Type: application/x-www-form-urlencoded\n"
                        + "Content-Length: "
                        + postString.length()
                        + "\n\n";
                request = request+postString;
                Utils.out("发送请求",request);
                Log.d("发送请求",request+"");
                out.write(request);
                // PrintWriter buffers its output, so this flush is what pushes the request onto
                // the socket before the reply is read.
                out.flush();
                Utils.out("发送请求成功完成","");
                 // Decodes the reply as UTF-8, which readBody's byte counting assumes.
                 reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                String line = null;
                String resultString = "";
                int contentLength = -1;
                // contentLength stays -1 until a header sets it. Without one, the blank line after
                // the headers is just appended and reading goes on until the server closes the
                // stream or the read timeout throws, the latter reporting failure.
                while ((line = reader.readLine()) != null) {
                    // Lines are joined with no separator, so status line, headers and body run
                    // together in resultString; the Jsoup parse below looks only for field
                    // elements in it.
                    resultString = resultString + line;
                    // Case-insensitive match on the 15 chars of "Content-Length:", so
                    // "content-length: 42" sets contentLength to 42. A non-numeric value throws
                    // NumberFormatException into the catch block.
                    if (line.regionMatches(true, 0, "Content-Length:", 0, 15)) {
                        contentLength = Integer.parseInt(line.substring(15).trim());
                    } else if (line.isEmpty() && contentLength >= 0) {
                        //报文头之后按Content-Length的字节数读完报文体,服务器保持连接时不必等它关闭
                        resultString = resultString + readBody(reader, contentLength);
                        break;
                    }
                }
                Utils.out("响应报文是:", postString + "***************" + resultString);
                // An empty resultString means the stream ended before any line arrived; that case
                // takes the else branch instead.
                if (resultString.length() != 0 && !resultString.equals("")) {
                    String content = null;
                    // text() gives "" when nothing matches and joins several matches with spaces;
                    // a reply containing <field name="content">abc</field> yields "abc".
                    content = Jsoup.parse(resultString).select("field[name=content]").text();
                    // 将返回值反馈给handler
                    if (handler == null) {
                        handler = new Handler(Looper.getMainLooper());
                    }
                   // content is assigned twice, so it is not effectively final; this copy is what
                   // lets the anonymous Runnable capture it.
                   final String  finalContent = content;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (httpSocket != null && httpSocket.postCallback != null) {
                                    // Catches both a reply with no content field and one whose
                                    // field is empty.
                                    if (finalContent == null || finalContent.isEmpty()) {
                                        //加密接口返回值为空
                                        httpSocket.postCallback.onPostFailure();
                                    } else {
                                        // Replies containing "{}" or "50000" anywhere are handed
                                        // over undecrypted; everything else is treated as
                                        // ciphertext.
                                        if(finalContent.contains("{}")||finalContent.contains("50000")){
                                            httpSocket.postCallback.onPostResponse(finalContent);
                                        }else {
                                            //加密接口返回值加密成功,使用tauthenticId去进行解密
                                            String tauthenticId = WelcomeActivity.GetauthenticId();
                                            // The key is read when the Runnable runs on the main
                                            // thread, not when the request was sent. A null result
                                            // from keyDecryptData becomes onPostFailure.
                                            String decrypt = AESUtil.keyDecryptData(tauthenticId, finalContent);
                                            Utils.out("解密后普通接口返回值", decrypt + "解密前普通接口返回内容：" + finalContent);
                                            if(decrypt!=null){
                                                httpSocket.postCallback.onPostResponse(decrypt);
                                            }else {
                                                Utils.out("AES","AES解密失败!");
                                                httpSocket.postCallback.onPostFailure();
                                            }
                                        }

                                    }
                            }
                        }
                    });
                } else {
                    //响应为空,切换端口
                    App.getInstance().switchPort = true;
                    // switchPort lives on the App singleton, so the flag stays set after this call
                    // returns.
                    Utils.out("连接失败...", ".........响应结果为空.....进入切换端口......");
                    if (handler == null) {
                        handler = new Handler(Looper.getMainLooper());
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (httpSocket != null) {
                                if (httpSocket.postCallback != null) {
                                    httpSocket.postCallback.onPostFailure();
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Catches every Exception, not only UnknownHostException.
            Utils.out("连接失败UnknownHostException:", e.toString());
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (httpSocket != null) {
                        if (httpSocket.postCallback != null) {
                            httpSocket.postCallback.onPostFailure();
                        }
                    }
                }
            });
            e.printStackTrace();
        } finally {
            // Each close has its own try so one failure does not skip the rest; closing either
            // socket stream also closes the socket itself.
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                if (client != null)
                    client.close();
                Utils.out("socket关闭", client.isClosed() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Same connect, send and read steps as goPost, but the extracted content reaches
     * onPostResponse exactly as received, with no decryption and no special cases. Only an empty
     * or missing content field, an empty reply or an exception reports failure.
     */
    void goPostPlain(HttpSocket httpSocket) {
        Utils.out("开始连接...", "");
        BufferedReader reader = null;
        OutputStream os = null;
        InputStream inputStream = null;
        Socket client = null;
        try {
            //实例化一个client
             client = new Socket();
            InetSocketAddress socketAddress = new InetSocketAddress(httpSocket.getURL(), httpSocket.getPORT());
            Utils.out("socketAddress...", socketAddress.toString() + "");
            //设置读取超时与连接超时时间
            client.setSoTimeout(30 * 1000);
            client.connect(socketAddress, 30 * 1000);
            //获取Socket的输出流，用来发送数据到服务端
            os = client.getOutputStream();
            //获取Socket的输入流，用来接收从服务端发送过来的数据
          inputStream = client.getInputStream();

            handler = new Handler(Looper.getMainLooper());
            if (os == null) {
                //进入到了连接失败的
                Utils.out("连接失败...", "");
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (httpSocket != null) {
                            if (httpSocket.postCallback != null) {
                                httpSocket.postCallback.onPostFailure();
                            }
                        }
                    }
                });
            } else {
                //发送数据,把客户端数据发送到服务端
                PrintWriter out = new PrintWriter(os);
                //向服务器主动发送信息
                String postString = httpSocket.getPostString();
                Utils.out("发送数据:", postString);
                String request = "POST / HTTP/1.1\n"
                        + "Content-Type: application/x-www-form-urlencoded\n"
                        + "Content-Length: "
                        + postString.length()
                        + "\n\n";
                request = request+postString;
                Utils.out("发送请求",request);
                Log.d("发送请求",request+"");
                out.write(request);
                out.flush();
                Utils.out("发送请求成功完成","");
                 reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                String line = null;
                String resultString = "";
                int contentLength = -1;
                while ((line = reader.readLine()) != null) {
                    resultString = resultString + line;
                    if (line.regionMatches(true, 0, "Content-Length:", 0, 15)) {
                        contentLength = Integer.parseInt(line.substring(15).trim());
                    } else if (line.isEmpty() && contentLength >= 0) {
                        //报文头之后按Content-Length的字节数读完报文体,服务器保持连接时不必等它关闭
                        resultString = resultString + readBody(reader, contentLength);
                        break;
                    }
                }
                Utils.out("响应报文是:", postString + "***************" + resultString);
                if (resultString.length() != 0 && !resultString.equals("")) {
                    String content = null;
                    content = Jsoup.parse(resultString).select("field[name=content]").text();

                    // 将返回值反馈给handler
                    if (handler == null) {
                        handler = new Handler(Looper.getMainLooper());
                    }
                   final String  finalContent = content;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (httpSocket != null && httpSocket.postCallback != null) {
                                    if (finalContent == null || finalContent.isEmpty()) {
                                        //接口返回值为空
                                        httpSocket.postCallback.onPostFailure();
                                    } else {
                                        Utils.out("初始化接口返回值:", "" + finalContent);
                                        httpSocket.postCallback.onPostResponse(finalContent);
                                    }
                            }
                        }
                    });
                } else {
                    //响应为空,切换端口
                    App.getInstance().switchPort = true;
                    Utils.out("连接失败...", ".........响应结果为空.....进入切换端口......");
                    if (handler == null) {
                        handler = new Handler(Looper.getMainLooper());
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (httpSocket != null) {
                                if (httpSocket.postCallback != null) {
                                    httpSocket.postCallback.onPostFailure();
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            Utils.out("连接失败UnknownHostException:", e.toString());
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (httpSocket != null) {
                        if (httpSocket.postCallback != null) {
                            httpSocket.postCallback.onPostFailure();
                        }
                    }
                }
            });
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                if (client != null)
                    client.close();
                Utils.out("socket关闭", client.isClosed() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
