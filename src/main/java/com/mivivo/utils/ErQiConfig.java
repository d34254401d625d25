/*
 * Holds app-wide constants: page sizes of 10, 5 and 20, the Chinese headings of the list filter
 * tabs, and flags and status strings for the coupon screens. No values are computed here.
 */
package com.mivivo.utils;

public class ErQiConfig {
    public static final String CURRENT_DEFAULT = "0";
    public static final int DEFALUT_PAIGE_SIZE = 10;
    public static final int SMALL_PAIGE_SIZE = 5;
    public static final int LAGE_PAIGE_SIZE = 20;

    public static final String TG_LIST_TOP_TYPE = "类型";
    public static final String TG_LIST_TOP_CITY = "城市";
    public static final String TG_LIST_TOP_ROLE = "角色";
    public static final String TG_LIST_TOP_FROM = "来源";

    public static final String ALBUMLIST = "ALBUMLIST";
    /**
     * Unlike its neighbours this field is not final, so any code can reassign it at runtime.
     */
    public static String CameraPath = "CameraPath";

    public static final int TYPE_DEFAULT = 2;


    /******* yhj *******/
    public static final int YHJ_FLAG_ALL = 0;
    public static final int YHJ_FLAG_MINE = 1;
    public static final String YHJ_VALID = "VALID";
    public static final String YHJ_LOSE = "FAILURE";
    public static final String YHJ_TUIGUANG_PHONE = "13000000000";
}
