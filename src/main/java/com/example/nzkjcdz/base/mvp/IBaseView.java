/*
 * View callbacks for loading dialogs and toasts, implemented by both MVP base classes.
 */
package com.example.nzkjcdz.base.mvp;

public interface IBaseView {

    void showLoadingDialog(String msg);

    void closeLoadingDialog();

    void showToast(String msg);
}
