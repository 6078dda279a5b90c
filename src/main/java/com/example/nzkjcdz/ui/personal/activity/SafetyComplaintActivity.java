/*
 * Complaint form: the shared submit screen posts the trimmed text as content to addFeedback.
 */
package com.example.nzkjcdz.ui.personal.activity;

import com.example.nzkjcdz.constant.RequestURLTwo;

/**
 * 安全投诉: 写下问题, 提交到 addFeedback。
 */
public class SafetyComplaintActivity extends EditSubmitActivity {
    public SafetyComplaintActivity() {
        super("安全投诉", "请描述您遇到的安全问题", "请填写投诉内容", RequestURLTwo.addFeedback, "content");
    }
}
