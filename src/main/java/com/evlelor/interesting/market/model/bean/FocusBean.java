package com.evlelor.interesting.market.model.bean;

/**
 * 关注、取消关注的结果
 */
public class FocusBean extends BaseBean {
}
