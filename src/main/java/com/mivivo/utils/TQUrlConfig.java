/*
 * Collects relative request paths, without a leading slash, for the announcement, ad and coupon
 * endpoints. Callers pass them as the url argument of TQUrlUtils post, get or postFile.
 */
package com.mivivo.utils;

public class TQUrlConfig {
    // 活动列表
    public static final String URL_TG_LIST = "app/unlimited/announce/list";

    // 活动详情
    public static final String URL_TG_DETAIL = "app/unlimited/announce/details";

    // 活动申请详情
    public static final String URL_TG_APPLY_DETAIL = "app/announce/details";

    // 活动报名
    public static final String URL_TG_BM = "app/announceApply/join";


    /**
     * Going by their path strings, these announcement paths are scoped to the current user's
     * entries or to the city filter.
     */
    public static final String URL_TG_WOFB = "app/user/myAnnounce";

    public static final String URL_TG_WOBM = "app/announce/joinList";
    public static final String URL_TG_BMZ = "app/user/myAnnounceUser";
    public static final String URL_TG_CITY = "app/announce/queryCity";


    /**
     * The path used when publishing sits under app/create rather than beside the other announce
     * paths.
     */
    public static final String URL_TG_PUBLISH = "app/create/topic";


    public static final String URL_ADS_GET = "app/open";

    // 优惠卷类型列表
    public static final String URL_YHJ_TYPE_LIST = "app/gioType/list";
    // 优惠卷列表
    public static final String URL_YHJ_LIST = "app/gioType/couponList";
    // 优惠卷详情
    public static final String URL_YHJ_DETIAL = "app/gioCoupon/details";
    // 我的优惠卷列表
    public static final String URL_YHJ_MY_LIST = "app/coupon/myCoupon";
    // 立即使用优惠卷
    public static final String URL_YHJ_MY_USE = "app/coupon/atOnceUse";
}
