/*
 * Reply-list payload: data holds one page of records plus totalPages for paging, and each record
 * carries the fields CommentDetailsAdapter shows.
 */
package com.example.nzkjcdz.ui.community.bean;

import java.util.List;

/**
 * 评论的回复 (commentReplyLoad, 分页) 的返回。
 */
public class JsonCommentDetails {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<RecordsBean> records;
        public int totalPages;

        public static class RecordsBean {
            public String userName;
            public String content;
            public String createTime;
        }
    }
}
