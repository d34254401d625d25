/*
 * Response bean for a list of collected items: data.result holds earliest and latest strings plus
 * res. Each ResBean in res carries an author, an image, a title, a collect count and a model and
 * modelId pair. All fields are private with getters only, so callers can read them but never
 * change them.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 我的收藏
 */
public class CollectBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private ResultBean result;

        public ResultBean getResult() {
            return this.result;
        }

        /**
         * earliest and latest are kept as raw strings; nothing here parses or compares them.
         */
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

            /**
             * collectNum is an int, so a missing value reads as 0, while a missing string field
             * reads as null.
             */
            public static class ResBean {

                private String userAvatar;
                private String showImage;
                private String userNickName;
                private String title;
                private int collectNum;
                /**
                 * model and modelId come as a pair of strings. The work, video and recommend rows
                 * in HomeBean carry the same pair.
                 */
                private String model;
                private String modelId;

                public String getUserAvatar() {
                    return this.userAvatar;
                }

                public String getShowImage() {
                    return this.showImage;
                }

                public String getUserNickName() {
                    return this.userNickName;
                }

                public String getTitle() {
                    return this.title;
                }

                public int getCollectNum() {
                    return this.collectNum;
                }

                public String getModel() {
                    return this.model;
                }

                public String getModelId() {
                    return this.modelId;
                }
            }
        }
    }
}
