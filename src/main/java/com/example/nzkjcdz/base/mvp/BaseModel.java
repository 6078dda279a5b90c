/*
 * Base model that sends POST requests through the shared Okhttp3Util, taking the body either as a
 * JSON string or as a map. Both overloads resolve the URL the same way and choose a variant with
 * or without the saved token.
 */
package com.example.nzkjcdz.base.mvp;

import android.text.TextUtils;

import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.mvp.model.viewcallback.BaseCallBack;
import com.example.nzkjcdz.mvp.view.Okhttp3Util;

import java.util.Map;

public class BaseModel implements IBaseModel {
    protected Okhttp3Util okHttpUtil = Okhttp3Util.getInstance();

    protected void post(String url, String Json, BaseCallBack back) {
        // An empty URL returns without calling back, so the callback gets neither success nor
        // failure.
        if (TextUtils.isEmpty(url)){
            return;
        }
        if (!url.startsWith("http")) {
            url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + url;
        }
        String token = App.getInstance().getToken();
        // When a token is saved, the toHead variant receives it; when none is saved, the plain
        // variant is used.
        if (TextUtils.isEmpty(token)){
            okHttpUtil.postJson(null,url, false,Json, back);
        }else {
            okHttpUtil.postJsontoHead(null,url,false,Json,token, back);
        }
    }

    protected void post(String url, Map<String, Object> map, BaseCallBack back) {
        if (TextUtils.isEmpty(url)){
            return;
        }
        if (!url.startsWith("http")) {
            url = "http://" + RequestURLTwo.new_Url + ":" + RequestURLTwo.new_Port + RequestURLTwo.API + url;
        }
        String token = App.getInstance().getToken();
        if (TextUtils.isEmpty(token)){
            okHttpUtil.postMap(null,url, false, map, back);
        }else {
            okHttpUtil.postMaptoHead(null,url,false,map,token, back);
        }
    }

    @Override
    public void remove() {

    }
}
