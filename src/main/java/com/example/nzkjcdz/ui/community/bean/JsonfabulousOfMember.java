/*
 * Carries only an outcome code and message. There are getters and no setters, so deserialization
 * fills both.
 */
package com.example.nzkjcdz.ui.community.bean;

/**
 * 评论点赞/取消点赞 (apcommentLike) 的返回。
 */
public class JsonfabulousOfMember {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
