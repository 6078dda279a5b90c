package com.example.nzkjcdz.mvp.model.viewcallback;

/**
 * Okhttp3Util 请求的结果。
 */
public interface BaseCallBack {
    /** 服务器的应答正文。 */
    void Successful(String response);

    /** 网络错误。 */
    void Failure(String msg);
}
