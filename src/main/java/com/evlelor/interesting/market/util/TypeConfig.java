/*
 * Maps a code string to a new list of category labels taken from one of five fixed arrays, and
 * falls back to modeTyps for any unknown code.
 */
package com.evlelor.interesting.market.util;

import java.util.ArrayList;
import java.util.Arrays;

public class TypeConfig {
    public static final String[] modeTyps = {"品牌画册","杂志拍摄", "电商拍摄", "秀场拍摄", "影视广告", "买家秀" };
    public static final String[] huazhuangTyps = {"品牌画册","杂志拍摄", "电商拍摄", "秀场T台", "影视广告" };
    public static final String[] sheYingTyps = {"品牌画册","杂志拍摄", "电商拍摄", "秀场T台", "影视广告", "时尚人像" };
    public static final String[] shiPinTyps = {"品牌画册","杂志拍摄", "电商拍摄", "秀场活动", "影视广告", "宣传片" };
    public static final String[] sheJiTyps = {"画册设计","淘宝设计", "包装设计", "海报设计", "品牌设计", "文案策划" };
    public TypeConfig() {
    }

    /**
     * Returns a new ArrayList copy each time, so callers can add or remove items without changing
     * the shared arrays. A null type throws NullPointerException, because a switch on a String
     * calls hashCode.
     */
    public static ArrayList<String> getCurTypes(String type) {
        ArrayList<String> curTypes;

        switch (type) {

            // "MC", "MAC" and any unmatched code all get modeTyps; "PC" and "POC" both get
            // sheYingTyps.
            case "MC":
            case "MAC":
                curTypes = new ArrayList<>(Arrays.asList(modeTyps));
                break;
            case "PC":
            case "POC":
                curTypes = new ArrayList<>(Arrays.asList(sheYingTyps));
                break;
            case "DC":
                curTypes = new ArrayList<>(Arrays.asList(huazhuangTyps));
                break;
            case "VDO":
                curTypes = new ArrayList<>(Arrays.asList(shiPinTyps));
                break;
            case "AEC":
                curTypes = new ArrayList<>(Arrays.asList(sheJiTyps));
                break;
            default:
                curTypes = new ArrayList<>(Arrays.asList(modeTyps));
        }
        return curTypes;

    }
}
