package com.mivivo.beans.tg;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * 通告报名者的报名详情bean
 */
public class TgApplyDeatilInfo {

    //姓名
    private String userName;
    //电话
    private String userMobile;
    //省
    private String province;
    //市
    private String city;
    //报名图片
    private List<String> imageList;

    public String getUserName() {
        return this.userName;
    }

    public String getUserMobile() {
        return this.userMobile;
    }

    public String getProvince() {
        return this.province;
    }

    public String getCity() {
        return this.city;
    }

    public List<String> getImageList() {
        return this.imageList;
    }

    /**
     * Reads data.result as one application. Returns null on empty input, a missing key or bad
     * JSON, so callers must check for null.
     */
    public static TgApplyDeatilInfo getApplyDetailInfo(String result) {
        TgApplyDeatilInfo info = null;
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                String data = jsonObjectData.getString("result");

                info = new Gson().fromJson(data, TgApplyDeatilInfo.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }
}
