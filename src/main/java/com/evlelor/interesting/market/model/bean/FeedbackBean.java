package com.evlelor.interesting.market.model.bean;

/**
 * 意见反馈的结果
 */
public class FeedbackBean extends BaseBean {
}
