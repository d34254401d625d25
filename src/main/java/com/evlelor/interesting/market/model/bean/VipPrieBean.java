package com.evlelor.interesting.market.model.bean;

/**
 * vip价格
 */
public class VipPrieBean extends BaseBean {
}
