package com.evlelor.interesting.market.model.bean;

/**
 * 回复评论
 */
public class ReplyBean extends BaseBean {
}
