package com.evlelor.interesting.market.model.bean;

/**
 * 修改个人资料
 */
public class UpInfoBean extends BaseBean {
}
