/*
 * One row of the user's applied announcements: a narrower, read-only set of the list row's fields,
 * with the count at 0 when never set.
 */
package com.mivivo.beans.tg;

/**
 * 我报名的通告bean
 */
public class WoBMTGBean extends TongGaoBaseBean {

    //通告id
    private String id;
    //标题
    private String title;
    //拍摄时间
    private String announceTime;
    //报名人数
    private int announceNum;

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
}
