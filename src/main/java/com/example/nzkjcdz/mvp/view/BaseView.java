package com.example.nzkjcdz.mvp.view;

/**
 * BasePresenter 请求的结果 (主线程)。
 */
public interface BaseView {
    /** 服务器的应答, 不论其 code。 */
    void resultSucess(int requestCode, String json);

    /** 网络错误。 */
    void resultFailure(int requestCode, String msg);
}
