/*
 * Holds a list of video entries at data, then result, then res, with earliest and latest strings.
 * Every field lacks a setter except isFollow, so a caller can change that flag on an entry already
 * in the list while the counts and other flags stay as loaded.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 视频推荐与最新
 */
public class VideoTuijianBean extends BaseBean {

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
             * Null or empty when there are no entries; the ResBean objects in it are the same
             * objects setIsFollow changes.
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
                private String title;
                private String content;
                private String showImage;
                /**
                 * A plain string key; nothing here turns it into anything else.
                 */
                private String videoKey;
                /**
                 * isFollow, isLike and isCollect are int flags; absent keys read as 0.
                 */
                private int isFollow;
                private int isLike;
                private int isCollect;
                /**
                 * likeNum, collectionNum and commentNum are plain ints from the payload.
                 */
                private int likeNum;
                private int collectionNum;
                private int commentNum;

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

                public String getContent() {
                    return this.content;
                }

                public String getShowImage() {
                    return this.showImage;
                }

                public String getVideoKey() {
                    return this.videoKey;
                }

                public int getIsFollow() {
                    return this.isFollow;
                }

                /**
                 * Writes into this entry object, so any holder of a reference to it, such as the
                 * res list, sees the new value; likeNum and the other counters are not adjusted.
                 */
                public void setIsFollow(int isFollow) {
                    this.isFollow = isFollow;
                }

                public int getIsLike() {
                    return this.isLike;
                }

                public int getIsCollect() {
                    return this.isCollect;
                }

                public int getLikeNum() {
                    return this.likeNum;
                }

                public int getCollectionNum() {
                    return this.collectionNum;
                }

                public int getCommentNum() {
                    return this.commentNum;
                }
            }
        }
    }
}
