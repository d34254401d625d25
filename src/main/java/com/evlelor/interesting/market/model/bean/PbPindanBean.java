package com.evlelor.interesting.market.model.bean;

/**
 * 发布拼单
 */
public class PbPindanBean extends BaseBean {
}
