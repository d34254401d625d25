/*
 * One row of the announcement list, adding its own fields to TongGaoBaseBean. It never assigns
 * them itself, so each getter returns what was filled in from outside, or null or 0 if nothing
 * was.
 */
package com.mivivo.beans.tg;

/**
 * 通告列表的通告bean
 */
public class TongGaoBean extends TongGaoBaseBean {

    //通告id
    private String id;
    //发布者id
    private String userId;
    //标题
    private String title;
    //通告类型
    private String announceType;
    //价格
    private String announcePrice;
    //城市
    private String city;
    //剩余报名天数
    private int stopDay;
    //报名人数
    private int announceNum;
    //是否置顶，1置顶
    private int isTop;

    public String getId() {
        return this.id;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getAnnounceType() {
        return this.announceType;
    }

    public String getAnnouncePrice() {
        return this.announcePrice;
    }

    public String getCity() {
        return this.city;
    }

    public int getStopDay() {
        return this.stopDay;
    }

    public int getAnnounceNum() {
        return this.announceNum;
    }

    /**
     * Any value other than 1, including the int default 0, counts as not pinned.
     */
    public int getIsTop() {
        return this.isTop;
    }
}
