/*
 * Static helpers for coupon replies, built like the TongGao ones. The type endpoints nest under
 * data.pageResult and the personal ones under data.result. Cursor helpers return earliest as text
 * or "0", list helpers return the parsed res array or null, and none of them throws.
 */
package com.mivivo.beans.yhj;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取优惠券的基类BEAN
 */
public class YouHuiJuanBean {


    /**
     * 在pageResult中拿到 earliest
     */
    public static String getTypeCurrent(String result) {
        // Pairs with getYhjTypeList, since both read under data.pageResult. Returns "0" on empty
        // input or when earliest is absent.
        String earliest = "0";
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                JSONObject jsonObjectPageResult = jsonObjectData.getJSONObject("pageResult");
                earliest = jsonObjectPageResult.getString("earliest");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return earliest;
    }

    /**
     * 在结果中拿到 earliest
     */
    public static String getMineCurrent(String result) {
        // Pairs with getYhjMineList under data.result. A numeric earliest such as 15 comes back as
        // the text "15".
        String earliest = "0";
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                JSONObject jsonObjectPageResult = jsonObjectData.getJSONObject("result");
                earliest = jsonObjectPageResult.getString("earliest");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return earliest;
    }

    /**
     * 获取我的优惠券
     */
    public static List getYhjMineList(String result) {
        // Parses data.result.res into YouHuiJuanMineBean items. Returns null when result is empty
        // or the path does not exist.
        List list = null;
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                JSONObject jsonObjectPageResult = jsonObjectData.getJSONObject("result");
                //拿到res列表
                String resString = jsonObjectPageResult.getString("res");

                Gson gson = new Gson();
                list = gson.fromJson(resString, new TypeToken<List<YouHuiJuanMineBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 获取类型的优惠券
     */
    public static List getYhjTypeList(String result) {
        // Parses data.pageResult.res into YouHuiJuanTypeBean items. A reply that carries
        // data.result instead fails the lookup and yields null.
        List list = null;
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                JSONObject jsonObjectPageResult = jsonObjectData.getJSONObject("pageResult");
                //拿到res列表
                String resString = jsonObjectPageResult.getString("res");

                Gson gson = new Gson();
                list = gson.fromJson(resString, new TypeToken<List<YouHuiJuanTypeBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }
}
