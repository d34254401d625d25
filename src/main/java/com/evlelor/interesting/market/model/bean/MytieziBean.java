/*
 * Models the user's post list through getData().getResult(), which holds earliest and latest
 * marker strings and a ResBean list. Each ResBean carries display fields for one post, plus an int
 * count under xinComment that, unlike the other fields, can be changed through its setter.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 我的帖子
 */
public class MytieziBean extends BaseBean {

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
            private String latest;
            private List<ResBean> res;

            public String getEarliest() {
                return this.earliest;
            }

            public String getLatest() {
                return this.latest;
            }

            public List<ResBean> getRes() {
                return this.res;
            }

            public static class ResBean {

                private String id;
                private String title;
                /**
                 * videoKey and showImage are separate strings, and nothing here requires either
                 * one to be set.
                 */
                private String videoKey;
                private String showImage;
                private int xinComment;

                public String getId() {
                    return this.id;
                }

                public String getTitle() {
                    return this.title;
                }

                public String getVideoKey() {
                    return this.videoKey;
                }

                public String getShowImage() {
                    return this.showImage;
                }

                public int getXinComment() {
                    return this.xinComment;
                }

                /**
                 * Lets a caller overwrite the count on an item it already holds, for example
                 * setting it to 0, without fetching the list again.
                 */
                public void setXinComment(int xinComment) {
                    this.xinComment = xinComment;
                }
            }
        }
    }
}
