package com.evlelor.interesting.market.model.bean;

/**
 * 认证、上传封面的结果
 */
public class Cerbean extends BaseBean {
}
