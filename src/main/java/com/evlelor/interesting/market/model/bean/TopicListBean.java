/*
 * Carries a flat list, data.talkList, of topics, each with an id, title, image string and two
 * counts. Fields have no setters, and absent keys read as null or 0.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 话题列表
 */
public class TopicListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        /**
         * Filled only when the payload key is talkList; null otherwise.
         */
        private List<TalkListBean> talkList;

        public List<TalkListBean> getTalkList() {
            return this.talkList;
        }

        public static class TalkListBean {

            private String id;
            private String title;
            private String showImage;
            private int topicNum;
            private int commentNum;
            /**
             * isTop is an int flag; the class does not sort talkList by it, so the order is
             * whatever the payload gives.
             */
            private int isTop;

            public String getId() {
                return this.id;
            }

            public String getTitle() {
                return this.title;
            }

            public String getShowImage() {
                return this.showImage;
            }

            public int getTopicNum() {
                return this.topicNum;
            }

            public int getCommentNum() {
                return this.commentNum;
            }

            public int getIsTop() {
                return this.isTop;
            }
        }
    }
}
