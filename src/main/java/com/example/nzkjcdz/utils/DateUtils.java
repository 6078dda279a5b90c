/*
 * Formats the current time with a caller-given pattern in the China locale.
 */
package com.example.nzkjcdz.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** 当前时间按 pattern 格式化, 如 "yyyy" -> "2024"。 */
    public static String getSimpleDate(String pattern) {
        // SimpleDateFormat keeps mutable state, so a fresh formatter per call avoids sharing one
        // across threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
