/*
 * Limits an EditText to a given set of characters by installing a filter that drops every typed or
 * pasted character not found in allowed.
 */
package com.example.nzkjcdz.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 输入框只接受给定的字符
 */
public class EditFilterUtils {

    public static void onFilterAddSubtract(EditText editText, final char[] allowed) {
        // setFilters replaces the whole filter array, so any filter set earlier on this EditText,
        // such as a length limit, is lost.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (new String(allowed).indexOf(c) >= 0) {
                        kept.append(c);
                    }
                }
                // null means keep the input unchanged. Otherwise only the kept characters are
                // inserted; for example, with allowed "+-", typing "a+" inserts "+".
                return kept.length() == end - start ? null : kept;
            }
        }});
    }
}
