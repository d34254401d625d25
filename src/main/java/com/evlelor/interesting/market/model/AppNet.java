package com.evlelor.interesting.market.model;

/**
 * 服务器地址，可用系统属性 app.base.url 指定（以 / 结尾）
 */
public class AppNet {
    public static final String BASE_URL = System.getProperty("app.base.url", "http://127.0.0.1:8080/");
}
