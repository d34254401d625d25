package com.evlelor.interesting.market.model.bean;

/**
 * 预约与参加拼单
 */
public class YuyueBean extends BaseBean {
}
