/*
 * Holds one city entry with its count, and parses a server reply into a list of such entries with
 * Gson; the static parser returns null instead of throwing when the input is empty or malformed.
 */
package com.mivivo.beans.tg;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

/**
 * 通稿城市bean
 */
public class TgCityBean {

    //城市的数目
    private int countCitys;
    //城市名称
    private String city;

    public int getCountCitys() {
        return this.countCitys;
    }

    public void setCountCitys(int countCitys) {
        this.countCitys = countCitys;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }


    /**
     * Reads the JSON text at data.result and lets Gson match each element's keys to the fields by
     * name, so {"data":{"result":[{"city":"A","countCitys":2}]}} yields one bean with city "A" and
     * count 2. Returns null on empty input, on a missing data or result key, or on any parse
     * error.
     */
    public static List getTgCityBeans(String result) {
        List list = null;
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                String data = jsonObjectData.getString("result");

                Gson gson = new Gson();
                list = gson.fromJson(data, new TypeToken<List<TgCityBean>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }
}
