package com.evlelor.interesting.market.model.bean;

/**
 * 作品点赞与收藏
 */
public class ZuopinZanBean extends BaseBean {
}
