/*
 * Reads a whole file from assets into a UTF-8 string, logging the error and returning "" if it
 * cannot be opened or read.
 */
package com.example.nzkjcdz.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 里的 json 文件。
 */
public class JsonFileUtils {

    public static String getJsonString(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            // The bytes are decoded only after all of them are collected, so a multi-byte
            // character split across two 4096-byte reads still decodes correctly.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.logd(fileName + ": " + e);
            // A missing file and an empty file both give "", so callers cannot tell the two apart.
            return "";
        }
    }
}
