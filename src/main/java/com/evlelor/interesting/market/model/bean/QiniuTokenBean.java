/*
 * Exposes one upload token string for the Qiniu storage service at getData().getUpToken(); data
 * may be null.
 */
package com.evlelor.interesting.market.model.bean;

/**
 * 七牛上传凭证
 */
public class QiniuTokenBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private String upToken;

        public String getUpToken() {
            return this.upToken;
        }
    }
}
