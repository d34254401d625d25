/*
 * Holds a two-part response: data.talk describes the topic itself, and data.result lists its
 * entries with an earliest string. The two parts are separate fields, so either can be null while
 * the other is filled. There are no setters, and nothing in the classes assigns a value.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 话题详情
 */
public class TopicDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        /**
         * Header for the topic; null if absent, independent of result.
         */
        private TalkBean talk;
        private ResultBean result;

        public TalkBean getTalk() {
            return this.talk;
        }

        public ResultBean getResult() {
            return this.result;
        }

        public static class TalkBean {

            private String title;
            private String showImage;
            /**
             * topicNum is taken from the payload, not counted from result.res, so it can differ
             * from the number of entries loaded.
             */
            private int topicNum;

            public String getTitle() {
                return this.title;
            }

            public String getShowImage() {
                return this.showImage;
            }

            public int getTopicNum() {
                return this.topicNum;
            }
        }

        public static class ResultBean {

            private String earliest;
            private List<ResBean> res;

            public String getEarliest() {
                return this.earliest;
            }

            public List<ResBean> getRes() {
                return this.res;
            }

            public static class ResBean {

                private String id;
                private String avatar;
                private String nickName;
                private String showImage;
                private String title;
                /**
                 * An int; an absent key reads as 0, the same as a real zero.
                 */
                private int collectionNum;

                public String getId() {
                    return this.id;
                }

                public String getAvatar() {
                    return this.avatar;
                }

                public String getNickName() {
                    return this.nickName;
                }

                public String getShowImage() {
                    return this.showImage;
                }

                public String getTitle() {
                    return this.title;
                }

                public int getCollectionNum() {
                    return this.collectionNum;
                }
            }
        }
    }
}
