/*
 * Turns a raw response string into a ResultJsonBean of the subclass's type argument. It then
 * delivers onSuccess or onFailed on the main thread, so subclasses can touch views directly.
 * Parsing happens on whichever thread calls Successful, and only the outcome is posted.
 */
package com.example.nzkjcdz.base.mvp;

import android.os.Handler;
import android.os.Looper;

import com.example.nzkjcdz.mvp.model.viewcallback.BaseCallBack;

import java.lang.reflect.ParameterizedType;

public abstract class BaseHandlerCallBack<T> implements BaseCallBack {
    private static final Handler mUIHandler = new Handler(Looper.getMainLooper());
    /**
     * Reads T from the generic superclass, so it works only for a subclass that names a concrete
     * type; new BaseHandlerCallBack<Foo>(){} yields Foo. Otherwise the cast fails and a
     * ClassCastException is thrown.
     */
    private Class<T> getClazz() {
        try {
            return (Class<T>)((ParameterizedType)getClass()
                    .getGenericSuperclass()).getActualTypeArguments()[0];
        } catch (Exception e) {
            throw new ClassCastException("拿不到BaseHandlerCallBack的泛型");
        }
    }

    @Override
    public void Successful(String response) {
        try {
            final ResultJsonBean<T> resultJsonBean = new ResultJsonBean<T>(response, getClazz());
            mUIHandler.post(new Runnable() {
                @Override
                public void run() {
                    // onSuccess needs all three checks to pass: code 0, isFail false and isSuccess
                    // true. Any other result goes to onFailed with the bean's message.
                    if (resultJsonBean.getCode() ==0 &&!resultJsonBean.isFail()&&resultJsonBean.isSuccess()){
                        onSuccess(resultJsonBean);
                    }else {
                        onFailed(resultJsonBean.getMsg());
                    }
                }
            });
        } catch (Exception e) {
            // Any parse error, including the one from getClazz, is routed through Failure so that
            // onFailed still runs on the main thread.
            e.printStackTrace();
            Failure(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void Failure(final String Msg) {
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailed(Msg);
            }
        });
    }
    protected abstract void onSuccess(ResultJsonBean<T> resultJsonBean);
    protected abstract void onFailed(String msg);
}
