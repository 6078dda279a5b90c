/*
 * Public fields are filled straight from JSON. reply and likes are plain int counts that stay 0
 * when absent.
 */
package com.example.nzkjcdz.ui.community.bean;

/**
 * 一条评论 (apcommentGet) 的返回: 作者、内容、时间、回复数、点赞数、我是否点过赞。
 */
public class JsonCommentDetailsThree {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String avatar;
        public String userName;
        public String content;
        public String createTime;
        public int reply;
        public int likes;
        public boolean isMyLikes;
    }
}
