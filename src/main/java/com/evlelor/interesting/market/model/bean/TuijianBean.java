/*
 * Holds entries under data, then pageResult, then res, plus an earliest string. Unlike the
 * pageResult in SouzuopinBean, this one has no latest field. Entries have no setters, and nothing
 * in the classes assigns a value.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 社区推荐
 */
public class TuijianBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        /**
         * Field name pageResult; a payload that uses result instead leaves this null.
         */
        private PageResultBean pageResult;

        public PageResultBean getPageResult() {
            return this.pageResult;
        }

        public static class PageResultBean {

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
                /**
                 * userId is a separate string from id, and the two are not interchangeable.
                 */
                private String userId;
                private String avatar;
                private String nickName;
                private String title;
                private String showImage;
                /**
                 * An int status code with no constants defined here; absent reads as 0.
                 */
                private int topicStatus;
                /**
                 * A count from the payload; nothing here updates it locally.
                 */
                private int collectionNum;

                public String getId() {
                    return this.id;
                }

                public String getUserId() {
                    return this.userId;
                }

                public String getAvatar() {
                    return this.avatar;
                }

                public String getNickName() {
                    return this.nickName;
                }

                public String getTitle() {
                    return this.title;
                }

                public String getShowImage() {
                    return this.showImage;
                }

                public int getTopicStatus() {
                    return this.topicStatus;
                }

                public int getCollectionNum() {
                    return this.collectionNum;
                }
            }
        }
    }
}
