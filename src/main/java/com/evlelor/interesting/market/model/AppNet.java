package com.evlelor.interesting.market.model;

/**
 * 服务器地址，可用系统属性 app.base.url 指定（以 / 结尾）
 */
public class AppNet {
    public static final String BASE_URL = System.getProperty("app.base.url", "http://127.0.0.1:8080/");
    /** 微信登录服务地址，可用系统属性 wx.api.url 指定（以 / 结尾） */
    public static final String WX_API_URL = System.getProperty("wx.api.url", "https://api.weixin.qq.com/");
}
