/*
 * Detail response for one topic: data.topic holds the author, the text, the media and the
 * counters. It also holds two nested lists: the comments with their replies, and the latest
 * topics. Types nest three levels deep under TopicBean, and each level is a plain holder with
 * private fields and getters. The flags have different types at different levels: isLike,
 * isCollect and isFollow on the topic are strings, while a comment's isLike is an int, so each
 * must be compared as its own type.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 帖子（主题）详情
 */
public class DarenDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private TopicBean topic;

        public TopicBean getTopic() {
            return this.topic;
        }

        /**
         * Media is split between videoKey, a single showImage, and imageList with a separate
         * imageNum count. Nothing here checks that imageNum matches the size of the list.
         */
        public static class TopicBean {

            private String userId;
            private String avatar;
            private String nickName;
            private String title;
            private String content;
            private String createTime;
            /**
             * topicStatus is an int, so an absent value reads as 0. LatestTopicListBean carries
             * the same field for each listed topic.
             */
            private int topicStatus;
            private String videoKey;
            private String showImage;
            private int imageNum;
            private List<String> imageList;
            private int collectionNum;
            private int likeNum;
            /**
             * These three flags are strings, not booleans or ints, so a missing flag is null
             * rather than false or 0.
             */
            private String isLike;
            private String isCollect;
            private String isFollow;
            /**
             * Both lists are null, not empty, when they are never set, so iterate only after a
             * null check.
             */
            private List<AppCommentListBean> appCommentList;
            private List<LatestTopicListBean> latestTopicList;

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

            public String getCreateTime() {
                return this.createTime;
            }

            public int getTopicStatus() {
                return this.topicStatus;
            }

            public String getVideoKey() {
                return this.videoKey;
            }

            public String getShowImage() {
                return this.showImage;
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

            public int getLikeNum() {
                return this.likeNum;
            }

            public String getIsLike() {
                return this.isLike;
            }

            public String getIsCollect() {
                return this.isCollect;
            }

            public String getIsFollow() {
                return this.isFollow;
            }

            public List<AppCommentListBean> getAppCommentList() {
                return this.appCommentList;
            }

            public List<LatestTopicListBean> getLatestTopicList() {
                return this.latestTopicList;
            }

            /**
             * One comment, with its own like count, an int like flag, and the replies posted under
             * it.
             */
            public static class AppCommentListBean {

                private String id;
                private String avatar;
                private String nickName;
                private String content;
                private String createTime;
                private int likeNum;
                private int isLike;
                /**
                 * Replies hold only a nickname and text; they have no id, avatar, time or like
                 * data of their own.
                 */
                private List<ReplyListBean> replyList;

                public String getId() {
                    return this.id;
                }

                public String getAvatar() {
                    return this.avatar;
                }

                public String getNickName() {
                    return this.nickName;
                }

                public String getContent() {
                    return this.content;
                }

                public String getCreateTime() {
                    return this.createTime;
                }

                public int getLikeNum() {
                    return this.likeNum;
                }

                public int getIsLike() {
                    return this.isLike;
                }

                public List<ReplyListBean> getReplyList() {
                    return this.replyList;
                }

                /**
                 * Read-only reply holder; both strings are null if unset.
                 */
                public static class ReplyListBean {

                    private String nickName;
                    private String content;

                    public String getNickName() {
                        return this.nickName;
                    }

                    public String getContent() {
                        return this.content;
                    }
                }
            }

            /**
             * Summary row for a further topic, carrying its id, avatar, image, author name, title,
             * collection count and status.
             */
            public static class LatestTopicListBean {

                private String id;
                private String avatar;
                private String showImage;
                private String nickName;
                private String title;
                /**
                 * The field is spelled collectionNum here, as on TopicBean, not collectNum as in
                 * CollectBean and HomeBean.
                 */
                private int collectionNum;
                private int topicStatus;

                public String getId() {
                    return this.id;
                }

                public String getAvatar() {
                    return this.avatar;
                }

                public String getShowImage() {
                    return this.showImage;
                }

                public String getNickName() {
                    return this.nickName;
                }

                public String getTitle() {
                    return this.title;
                }

                public int getCollectionNum() {
                    return this.collectionNum;
                }

                public int getTopicStatus() {
                    return this.topicStatus;
                }
            }
        }
    }
}
