package com.evlelor.interesting.market.model.bean;

/**
 * 评论、删除作品的结果
 */
public class CommentBean extends BaseBean {
}
