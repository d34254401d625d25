/*
 * Models share content as one ShareLogBean under getData().getShareLog(), holding the content, a
 * description and an image URL string.
 */
package com.evlelor.interesting.market.model.bean;

/**
 * 分享内容
 */
public class ShareContentBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private ShareLogBean shareLog;

        public ShareLogBean getShareLog() {
            return this.shareLog;
        }

        public static class ShareLogBean {

            private String content;
            private String description;
            /**
             * imageUrl is a plain string, and nothing here checks that it is a well-formed URL.
             * Either wrapper level above it may be null.
             */
            private String imageUrl;

            public String getContent() {
                return this.content;
            }

            public String getDescription() {
                return this.description;
            }

            public String getImageUrl() {
                return this.imageUrl;
            }
        }
    }
}
