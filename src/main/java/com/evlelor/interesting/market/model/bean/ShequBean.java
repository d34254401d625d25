/*
 * Holds a parsed response as nested holders: data leads to result, which holds an earliest string
 * and a list of res entries. Nothing in these classes assigns a field and there are no setters, so
 * values come only from reflective filling such as a JSON mapper. A key missing from the payload
 * leaves null for object and String fields and 0 for int fields.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 个人主页的社区列表
 */
public class ShequBean extends BaseBean {

    /**
     * Null when the payload has no data object, so check it before calling getResult().
     */
    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private ResultBean result;

        public ResultBean getResult() {
            return this.result;
        }

        public static class ResultBean {

            private String earliest;
            /**
             * May be null or empty, and callers should check before iterating; each ResBean is one
             * entry.
             */
            private List<ResBean> res;

            public String getEarliest() {
                return this.earliest;
            }

            public List<ResBean> getRes() {
                return this.res;
            }

            public static class ResBean {

                private String id;
                private String title;
                private String content;
                private String createTime;
                private String showImage;
                private String videoKey;
                /**
                 * imageNum arrives separately from imageList and is never checked against
                 * imageList.size(), so a payload with imageNum 3 and two image strings is kept as
                 * is.
                 */
                private int imageNum;
                private List<String> imageList;
                private int collectionNum;

                public String getId() {
                    return this.id;
                }

                public String getTitle() {
                    return this.title;
                }

                public String getContent() {
                    return this.content;
                }

                public String getCreateTime() {
                    return this.createTime;
                }

                public String getShowImage() {
                    return this.showImage;
                }

                public String getVideoKey() {
                    return this.videoKey;
                }

                public int getImageNum() {
                    return this.imageNum;
                }

                public List<String> getImageList() {
                    return this.imageList;
                }

                public int getCollectionNum() {
                    return this.collectionNum;
                }
            }
        }
    }
}
