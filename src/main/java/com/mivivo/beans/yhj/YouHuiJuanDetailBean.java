package com.mivivo.beans.yhj;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券详情bean
 */
public class YouHuiJuanDetailBean {

    //适用商品类型
    private String title;
    //面值
    private String faceValue;
    //满多少可用
    private String instruction;
    //有效期限
    private String endTime;
    //使用说明
    private String help;
    //商家头像
    private String businessAvatar;
    //商家名称
    private String businessName;
    //商家地址
    private String businessAddress;
    //商家电话
    private String businessMobile;
    //分享地址
    private String shareAddress;

    public String getTitle() {
        return this.title;
    }

    public String getFaceValue() {
        return this.faceValue;
    }

    public String getInstruction() {
        return this.instruction;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getHelp() {
        return this.help;
    }

    public String getBusinessAvatar() {
        return this.businessAvatar;
    }

    public String getBusinessName() {
        return this.businessName;
    }

    public String getBusinessAddress() {
        return this.businessAddress;
    }

    public String getBusinessMobile() {
        return this.businessMobile;
    }

    public String getShareAddress() {
        return this.shareAddress;
    }

    /**
     * Reads data.result as the coupon detail. Unlike the list helpers it does not catch: empty
     * input, a missing key or bad JSON throws, and callers keep their earlier state.
     */
    public static YouHuiJuanDetailBean getBean(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        JSONObject jsonObjectData = jsonObject.getJSONObject("data");
        String data = jsonObjectData.getString("result");

        return new Gson().fromJson(data, YouHuiJuanDetailBean.class);
    }
}
