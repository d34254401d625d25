/*
 * Static helpers that pull parts out of the server's JSON replies: two read the paging cursor
 * earliest, and the rest turn a JSON array into a list of TongGaoBean, WoFBTGBean, WoBMTGBean or
 * TGBMZBean with Gson. Most read a fixed path under the top-level data object, either
 * data.pageResult, data.result or data.list, so the caller must pick the helper whose path matches
 * the reply. None of them throws: cursors fall back to "0" and lists to null when the input is
 * empty or the path is missing.
 */
package com.mivivo.beans.tg;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取通稿的基类BEAN
 */
public class TongGaoBaseBean {
    /**
     * 在pageResult中拿到 earliest
     */
    public static String getPageResultCurrent(String result) {
        // Stays "0" when result is empty or data.pageResult.earliest is missing. getString also
        // turns a numeric value into text, so {"data":{"pageResult":{"earliest":1024}}} gives
        // "1024".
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
    public static String getResultCurrent(String result) {
        // Works like getPageResultCurrent but reads data.result.earliest, the same parent object
        // that getWoFBTGList and getWoBMTGList take their res from.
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
     * 直接把传入的json数组解析为通稿list
     */
    public static List getTongGaoListInDaRen(String result) {
        // Unlike the other helpers, this one expects result to be the JSON array itself, with no
        // data wrapper. Returns null on empty or unparseable input.
        List list = null;
        try {
            if (!TextUtils.isEmpty(result)) {
                Gson gson = new Gson();
                list = gson.fromJson(result, new TypeToken<List<TongGaoBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取适配器的list
     */
    public static List getTongGaoList(String result) {
        // Reads data.pageResult.res and hands the array to Gson as JSON text, so a res of
        // [{...},{...}] yields two TongGaoBean items. Returns null on empty input or when any
        // level of the path is absent.
        List list = null;
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                JSONObject jsonObjectPageResult = jsonObjectData.getJSONObject("pageResult");
                //拿到res列表
                String resString = jsonObjectPageResult.getString("res");

                Gson gson = new Gson();
                list = gson.fromJson(resString, new TypeToken<List<TongGaoBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * 获取我发布的通稿list
     */
    public static List getWoFBTGList(String result) {
        // Reads data.result.res, not data.pageResult.res, so a reply shaped for getTongGaoList
        // parses to null here.
        List list = null;
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                JSONObject jsonObjectPageResult = jsonObjectData.getJSONObject("result");
                //拿到res列表
                String resString = jsonObjectPageResult.getString("res");

                Gson gson = new Gson();
                list = gson.fromJson(resString, new TypeToken<List<WoFBTGBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * 获取我报名的通稿list
     */
    public static List getWoBMTGList(String result) {
        // Uses the same path as getWoFBTGList, data.result.res, but maps the elements to
        // WoBMTGBean.
        List list = null;
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                JSONObject jsonObjectPageResult = jsonObjectData.getJSONObject("result");
                //拿到res列表
                String resString = jsonObjectPageResult.getString("res");

                Gson gson = new Gson();
                list = gson.fromJson(resString, new TypeToken<List<WoBMTGBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * 通稿成员列表
     */
    public static List getBMZTGList(String result) {
        // Reads data.list directly, with no pageResult or result level in between, into TGBMZBean
        // items.
        List list = null;
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                //拿到list列表
                String resString = jsonObjectData.getString("list");

                Gson gson = new Gson();
                list = gson.fromJson(resString, new TypeToken<List<TGBMZBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }


}
