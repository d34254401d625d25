package com.evlelor.interesting.market.model.bean;

/**
 * 评论点赞的结果
 */
public class CommentLikeBean extends BaseBean {
}
