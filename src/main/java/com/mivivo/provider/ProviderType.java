package com.mivivo.provider;

public class ProviderType {
    /**
     * Providers return ordinal() as their view type. Inserting or reordering constants changes
     * those ids, so each must stay unique within one adapter.
     */
    public enum PROVIDE_TYPE{
        TYPE_YOUHUIJUAN,//优惠卷
        TYPE_YOUHUIJUAN_VALID,//优惠卷没过期
        TYPE_YOUHUIJUAN_LOSE,//优惠卷过期失效
        TYPE_TONGGAO_LIST,//通告列表
        TYPE_TONGGAO_WOBM,//我报名的
        TYPE_TONGGAO_WOFB,//我发布的
        TYPE_TONGGAO_BMZ,//报名者
        TYPE_TONGGAO_LIST_TOP_SELECT,//通告列表头部选择条件
        TYPE_TONGGAO_APPLY_INFO,//报名者
        TYPE_TONGGAO_DETAIL_IMG,//通告详情图片
    }
}
