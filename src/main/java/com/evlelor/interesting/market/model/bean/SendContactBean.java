package com.evlelor.interesting.market.model.bean;

/**
 * 发送联系方式
 */
public class SendContactBean extends BaseBean {
}
