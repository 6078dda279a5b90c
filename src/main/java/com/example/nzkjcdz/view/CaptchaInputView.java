/*
 * An EditText for a 6-digit captcha: a numeric keyboard and at most LENGTH characters.
 */
package com.example.nzkjcdz.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 6 位数字验证码的输入框。
 */
public class CaptchaInputView extends AppCompatEditText {
    public static final int LENGTH = 6;

    public CaptchaInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set from XML, such as a maxLength attribute.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
    }
}
