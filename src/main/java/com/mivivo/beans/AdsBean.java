/*
 * Holds the launch-screen ad. requestAds starts the post through TQUrlUtils, and getAdsBean later
 * turns the string the handler receives into a bean. The fields are set only by Gson, so the class
 * offers getters alone.
 */
package com.mivivo.beans;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivivo.utils.TQUrlConfig;
import com.mivivo.utils.TQUrlUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 启动页广告bean
 */
public class AdsBean implements Serializable {

    //状态，为0时展示广告
    private int status;
    //广告图片
    private String image;
    //点击后打开的类型，"0"个人主页，"1"网页
    private String urlType;
    //用户id或网页地址
    private String url;

    public int getStatus() {
        return this.status;
    }

    public String getImage() {
        return this.image;
    }

    public String getUrlType() {
        return this.urlType;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * 请求启动页广告。code为0时返回的json以what发给handler，请求结束时handler收到999
     */
    public static void requestAds(Handler handler, int what) {
        TQUrlUtils.post(TQUrlConfig.URL_ADS_GET, handler, what);
    }

    /**
     * Reads data.result as one ad. Returns null on empty input, a missing key or bad JSON, so
     * callers must check for null.
     */
    public static AdsBean getAdsBean(String result) {
        AdsBean bean = null;
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                // getString turns an object under result into its JSON text, which Gson then maps
                // onto the fields by name.
                String data = jsonObjectData.getString("result");

                bean = new Gson().fromJson(data, AdsBean.class);
            }
        } catch (Exception e) {
            // Failures from org.json and from Gson both land here, leaving bean null.
            e.printStackTrace();
        }

        return bean;
    }
}
