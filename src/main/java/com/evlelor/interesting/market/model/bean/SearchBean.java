/*
 * Models search results through getData().getResult(), which holds earliest and latest marker
 * strings and a ResBean list. One ResBean type carries user display fields, content display
 * fields, and the model and modelId strings for every hit, and nothing here interprets model or
 * modelId.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 搜索结果
 */
public class SearchBean extends BaseBean {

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

            /**
             * The markers are plain strings that are not parsed here.
             */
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

                /**
                 * User fields and content fields share one record, and nothing here requires any
                 * of them, so any field may be null for a given hit.
                 */
                private String userId;
                private String userAvatar;
                private String userNickName;
                private String province;
                private String city;
                private String showImage;
                private String title;
                private String content;
                /**
                 * Kept as raw strings; this class neither compares nor maps them.
                 */
                private String model;
                private String modelId;

                public String getUserId() {
                    return this.userId;
                }

                public String getUserAvatar() {
                    return this.userAvatar;
                }

                public String getUserNickName() {
                    return this.userNickName;
                }

                public String getProvince() {
                    return this.province;
                }

                public String getCity() {
                    return this.city;
                }

                public String getShowImage() {
                    return this.showImage;
                }

                public String getTitle() {
                    return this.title;
                }

                public String getContent() {
                    return this.content;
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
