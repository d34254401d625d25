package com.mivivo.db;

/**
 * 储存在pref里面的配置项
 */
public class SPConfig {

    //储存二企的db
    protected static final String TQ_SP_ERQI="TQ_SP_ERQI";

    //储存优惠券的类型列表
    protected static final String TQ_SP_YHJ_TYPE_LIST="TQ_SP_ERQI_YHJ_TYPE_LIST";
}
