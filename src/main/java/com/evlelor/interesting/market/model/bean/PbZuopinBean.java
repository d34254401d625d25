package com.evlelor.interesting.market.model.bean;

/**
 * 发布作品
 */
public class PbZuopinBean extends BaseBean {
}
