/*
 * Stores and reads the YhjType list string under one fixed preference file and key from SPConfig,
 * so saveYhjTypeList and getYhjTypeList always address the same entry.
 */
package com.mivivo.db;

import android.content.Context;

import mode.libs.db.SpManager;

public class SPUtils {
    /**
     * 保存优惠券类型list
     */
    public static void saveYhjTypeList(Context context,String list){
        SpManager.saveData(context,SPConfig.TQ_SP_ERQI,SPConfig.TQ_SP_YHJ_TYPE_LIST,list);
    }

    /**
     * 获取优惠券类型list
     */
    public static String getYhjTypeList(Context context,String defaultValue){
        return SpManager.getData(context,SPConfig.TQ_SP_ERQI,SPConfig.TQ_SP_YHJ_TYPE_LIST,defaultValue);
    }
}
