/*
 * Holds what the announcement detail screen shows: the announcement itself, its publisher and its
 * applicants. getTgDetailBean builds it from the raw response text. It pulls out data.result and
 * lets Gson fill the private fields by matching JSON keys to field names, so renaming a field
 * stops that key from being read, with no error. There are no setters, so a parsed bean is
 * read-only to callers. Strings and lists missing from the JSON stay null, and announceNum stays
 * 0.
 */
package com.mivivo.beans.tg;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * 通告详情bean
 */
public class TgDetailBean {

    //通告id
    private String id;
    //发布者id
    private String userId;
    //类型，ANNOUNCE时不显示发布者位置
    private String topicType;
    //标题
    private String title;
    //详情
    private String content;
    //角色
    private String announceRole;
    //通告类型
    private String announceType;
    //价格
    private String announcePrice;
    //发布时间
    private String startTime;
    //截止时间
    private String endTime;
    //拍摄时间
    private String announceTime;
    //省
    private String province;
    //市
    private String city;
    //区
    private String area;
    //联系人
    private String announceName;
    //联系电话
    private String announceMobile;
    //发布者头像
    private String avatar;
    //发布者昵称
    private String nickName;
    //发布者所在省
    private String userProvince;
    //发布者所在市
    private String userCity;
    //报名人数
    private int announceNum;
    //通告图片
    private List<String> imageList;
    //报名者列表
    private List<TgApplyInfo> applyList;

    public String getId() {
        return this.id;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getTopicType() {
        return this.topicType;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }

    public String getAnnounceRole() {
        return this.announceRole;
    }

    public String getAnnounceType() {
        return this.announceType;
    }

    public String getAnnouncePrice() {
        return this.announcePrice;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public String getAnnounceTime() {
        return this.announceTime;
    }

    public String getProvince() {
        return this.province;
    }

    public String getCity() {
        return this.city;
    }

    public String getArea() {
        return this.area;
    }

    public String getAnnounceName() {
        return this.announceName;
    }

    public String getAnnounceMobile() {
        return this.announceMobile;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getUserProvince() {
        return this.userProvince;
    }

    public String getUserCity() {
        return this.userCity;
    }

    /**
     * An int, so a response without announceNum reads as 0 rather than null.
     */
    public int getAnnounceNum() {
        return this.announceNum;
    }

    public List<String> getImageList() {
        return this.imageList;
    }

    /**
     * Null, not an empty list, when the response has no applyList.
     */
    public List<TgApplyInfo> getApplyList() {
        return this.applyList;
    }

    /**
     * Reads data.result as the announcement detail. Returns null on empty input, a missing key
     * or bad JSON, so callers must check for null.
     */
    public static TgDetailBean getTgDetailBean(String result) {
        TgDetailBean bean = null;
        try {
            // TextUtils.isEmpty is true for both null and "", so either returns null without
            // parsing.
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                // getJSONObject throws JSONException when data is absent or is not an object; the
                // catch below turns that into a null result.
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                // With org.json, getString on a nested object returns its JSON text, so result can
                // be an object here and Gson still gets parseable text.
                String data = jsonObjectData.getString("result");

                // Gson throws JsonSyntaxException on a type clash, for example announceNum sent as
                // "many"; that also lands in the catch and gives null.
                bean = new Gson().fromJson(data, TgDetailBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bean;
    }
}
