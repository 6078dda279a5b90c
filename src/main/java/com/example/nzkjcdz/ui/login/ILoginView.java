/*
 * View callback the login flow invokes after the user data has been saved.
 */
package com.example.nzkjcdz.ui.login;

import com.example.nzkjcdz.base.mvp.IBaseView;

public interface ILoginView extends IBaseView {

    /** 登录成功, 用户数据已保存。 */
    void loginSucceed();
}
