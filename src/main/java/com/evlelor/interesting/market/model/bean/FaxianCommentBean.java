/*
 * Returns a comment list under data, reusing the CommentListBean element type declared in
 * FaxianCommentListBean instead of defining its own.
 */
package com.evlelor.interesting.market.model.bean;

import java.util.List;

/**
 * 视频评论，返回最新的评论列表
 */
public class FaxianCommentBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private List<FaxianCommentListBean.DataBean.CommentListBean> commentList;

        public List<FaxianCommentListBean.DataBean.CommentListBean> getCommentList() {
            return this.commentList;
        }
    }
}
