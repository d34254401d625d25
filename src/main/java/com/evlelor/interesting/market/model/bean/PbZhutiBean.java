package com.evlelor.interesting.market.model.bean;

/**
 * 发布主题
 */
public class PbZhutiBean extends BaseBean {
}
