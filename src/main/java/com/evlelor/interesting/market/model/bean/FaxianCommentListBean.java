/*
 * Response bean for a comment list: data.commentList holds one CommentListBean per comment.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 视频评论列表
 */
public class FaxianCommentListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private List<CommentListBean> commentList;

        public List<CommentListBean> getCommentList() {
            return this.commentList;
        }

        /**
         * Each comment has only avatar, nickname, content and createTime strings.
         * FaxianCommentBean reuses this class, so a field change here affects both responses.
         */
        public static class CommentListBean {

            private String avatar;
            private String nickName;
            private String content;
            private String createTime;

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
        }
    }
}
