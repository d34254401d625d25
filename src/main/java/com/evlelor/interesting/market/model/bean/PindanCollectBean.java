package com.evlelor.interesting.market.model.bean;

/**
 * 收藏拼单
 */
public class PindanCollectBean extends BaseBean {
}
