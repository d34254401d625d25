package com.evlelor.interesting.market.util;

import com.evlelor.interesting.market.model.bean.HomeBean;

/**
 * App-wide values shared between screens.
 */
public class AppConfig {

    /**
     * Report reasons listed by JuBaoActivity, in display order. The tapped text is what the report
     * request sends.
     */
    public static final String[] JuBaoTitles = {"色情低俗", "政治敏感", "违法犯罪", "垃圾广告", "侮辱谩骂", "侵犯隐私", "抄袭盗图", "其他"};

    /**
     * Home data preloaded by AppUtils.loadHomeData while the welcome screen is up. HomeFragment
     * shows it once and sets it back to null, so later loads go to the network.
     */
    public static HomeBean.DataBean homeDataBean;
}
