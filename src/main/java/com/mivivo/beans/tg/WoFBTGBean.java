/*
 * One row of the user's published announcements; unlike the applied row it adds an unread count,
 * the one field callers may overwrite.
 */
package com.mivivo.beans.tg;

/**
 * 我发布的通告bean
 */
public class WoFBTGBean extends TongGaoBaseBean {

    //通告id
    private String id;
    //标题
    private String title;
    //拍摄时间
    private String announceTime;
    //报名人数
    private int announceNum;
    //未读的报名数
    private int noReadNum;

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getAnnounceTime() {
        return this.announceTime;
    }

    public int getAnnounceNum() {
        return this.announceNum;
    }

    public int getNoReadNum() {
        return this.noReadNum;
    }

    /**
     * Changes only the unread count; announceNum is kept apart and stays as it was.
     */
    public void setNoReadNum(int noReadNum) {
        this.noReadNum = noReadNum;
    }
}
