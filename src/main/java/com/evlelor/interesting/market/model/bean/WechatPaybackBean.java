package com.evlelor.interesting.market.model.bean;

/**
 * 微信支付结果查询
 */
public class WechatPaybackBean extends BaseBean {
}
