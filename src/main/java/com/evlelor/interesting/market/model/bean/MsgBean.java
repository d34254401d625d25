package com.evlelor.interesting.market.model.bean;

/**
 * 获取验证码的结果
 */
public class MsgBean extends BaseBean {
}
