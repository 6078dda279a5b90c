/*
 * Read-only holder for the latest-version reply: a status code, a message and a DataBean with the
 * version string, the forced-update flag, a description and the package URL, exposed through
 * getters only.
 */
package com.example.nzkjcdz.ui.personal.bean;

/**
 * getAppVersion 的应答: 服务器上的最新版本。
 */
public class JsonUpdateVersion {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Fields absent from the reply keep Java defaults, so a missing toupdate reads as false.
     */
    public static class DataBean {
        /** 例如 1.0.5.6 */
        private String version;
        /** true: 强制更新 (没有取消按钮) */
        private boolean toupdate;
        private String depict;
        /** 安装包地址 */
        private String url;

        public String getVersion() {
            return version;
        }

        public boolean isToupdate() {
            return toupdate;
        }

        public String getDepict() {
            return depict;
        }

        public String getUrl() {
            return url;
        }
    }
}
