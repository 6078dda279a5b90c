/*
 * Name form: the shared submit screen posts the trimmed text as the name parameter to
 * updateMemberInfo.
 */
package com.example.nzkjcdz.ui.personal.activity;

import com.example.nzkjcdz.constant.RequestURLTwo;

/**
 * 完善个人信息: 改正会员的姓名, 提交到 updateMemberInfo。
 */
public class CorrectedMessageActivity extends EditSubmitActivity {
    public CorrectedMessageActivity() {
        super("完善个人信息", "请输入真实姓名", "请填写姓名", RequestURLTwo.updateMemberInfo, "name");
    }
}
