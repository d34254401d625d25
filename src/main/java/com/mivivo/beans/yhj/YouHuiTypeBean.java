package com.mivivo.beans.yhj;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券类型bean
 */
public class YouHuiTypeBean {

    //类型id
    private String id;
    //类型名称
    private String typeName;
    //类型图片
    private String typeImage;

    public String getId() {
        return this.id;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public String getTypeImage() {
        return this.typeImage;
    }

    /**
     * Path is data.pageResult.res. It does not catch: empty input, a missing key or bad JSON
     * throws, so the caller keeps its earlier list and skips caching.
     */
    public static List<YouHuiTypeBean> getList(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        JSONObject jsonObjectData = jsonObject.getJSONObject("data");
        JSONObject jsonObjectPageResult = jsonObjectData.getJSONObject("pageResult");
        //拿到res列表
        String resString = jsonObjectPageResult.getString("res");

        return new Gson().fromJson(resString, new TypeToken<List<YouHuiTypeBean>>() {
        }.getType());
    }
}
