/*
 * One applicant to an announcement, on top of the TongGaoBaseBean fields. setIsRead is the only
 * setter, so isRead is the one field that can change once the bean is built.
 */
package com.mivivo.beans.tg;

/**
 * 通告报名者bean
 */
public class TGBMZBean extends TongGaoBaseBean {

    //报名者id
    private String userId;
    //头像
    private String avatar;
    //姓名
    private String userName;
    //所在地区
    private String area;
    //报名时间
    private String createTime;
    //是否已读，0未读
    private int isRead;

    public String getUserId() {
        return this.userId;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getArea() {
        return this.area;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public int getIsRead() {
        return this.isRead;
    }

    /**
     * 0 is the only unread value, so any nonzero value marks the applicant as read.
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
