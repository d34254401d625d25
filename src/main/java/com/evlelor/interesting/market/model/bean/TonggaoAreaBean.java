/*
 * Holds a list of posts at data, then result, then res, with earliest and latest strings next to
 * the list. Each ResBean carries author display fields, text, media and counters, and none of them
 * has a setter. Int fields cannot tell an absent key from a zero, while String and List fields
 * read null when absent.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 达人专区的主题列表
 */
public class TonggaoAreaBean extends BaseBean {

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
            /**
             * Can be null or empty, so callers must check before iterating.
             */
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
                private String userId;
                private String avatar;
                private String nickName;
                /**
                 * standing is a free String; its values are not checked here.
                 */
                private String standing;
                private String title;
                private String content;
                /**
                 * An int code with no constants defined in this class; a missing key reads as 0.
                 */
                private int topicStatus;
                private String showImage;
                /**
                 * showImage and videoKey are independent strings, and nothing here requires that
                 * only one of them is set.
                 */
                private String videoKey;
                private int imageNum;
                /**
                 * imageNum and imageList arrive separately and are not reconciled: imageNum 4 with
                 * a three-entry list stays that way, so use imageList.size() when indexing.
                 */
                private List<String> imageList;
                /**
                 * An int flag rather than a boolean; absent reads as 0.
                 */
                private int isFollow;
                /**
                 * likeNum, commentNum, relayNum and collectionNum are plain ints from the payload;
                 * none is recomputed or bounded here, and an absent count is 0.
                 */
                private int likeNum;
                private int commentNum;
                private int relayNum;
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

                public String getStanding() {
                    return this.standing;
                }

                public String getTitle() {
                    return this.title;
                }

                public String getContent() {
                    return this.content;
                }

                public int getTopicStatus() {
                    return this.topicStatus;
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

                public int getIsFollow() {
                    return this.isFollow;
                }

                public int getLikeNum() {
                    return this.likeNum;
                }

                public int getCommentNum() {
                    return this.commentNum;
                }

                public int getRelayNum() {
                    return this.relayNum;
                }

                public int getCollectionNum() {
                    return this.collectionNum;
                }
            }
        }
    }
}
