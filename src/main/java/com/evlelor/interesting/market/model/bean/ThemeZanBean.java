package com.evlelor.interesting.market.model.bean;

/**
 * 主题点赞与收藏
 */
public class ThemeZanBean extends BaseBean {
}
