/*
 * Action keys that RouterUitl's switch maps to activities. Each value must stay distinct, since
 * duplicate case labels in that switch would not compile, and a key with no case there opens
 * nothing.
 */
package com.mivivo.router;

public class RouterTypes {

    public static final String ROUTER_YOUHUIJUAN = "youhuijuan";//优惠卷
    public static final String ROUTER_YOUHUIJUAN_DETAIL = "youhuijuanDetail";//优惠卷详情
    public static final String ROUTER_YOUHUIJUAN_LIST = "youhuijuanList";//优惠卷列表
    /**
     * The string value differs from the constant name, so callers must use the constant rather
     * than typing the key.
     */
    public static final String ROUTER_YOUHUIJUAN_MINE = "youhuijuanMined";//我的优惠卷

    public static final String ROUTER_TONGGAO_LIST = "tonggaoList";//通告列表
    public static final String ROUTER_TONGGAO_DETAIL = "tonggaoDetail";//通告详情
    public static final String ROUTER_TONGGAO_WOBM = "tonggaoWoBM";//我的报名通告列表
    public static final String ROUTER_TONGGAO_WOFB = "tonggaoWoFB";//我的发布通告列表

    public static final String ROUTER_TONGGAO_BMLIST = "tonggaoBMList";//通告报名列表
    public static final String ROUTER_TONGGAO_BM = "tonggaoBM";//通告填写报名表
    public static final String ROUTER_TONGGAO_BM_INFO = "tonggaoBmInfo";//通告报名信息
    public static final String ROUTER_TONGGAO_BM_DETAIL = "tonggaoBmDetail";//通告报名详情

    public static final String ROUTE_COMMOMS_SHOW_IMAGE = "showImage";//显示大图
    public static final String ROUTE_COMMOMS_SHOW_ADS = "showAds";//显示广告界面
}
