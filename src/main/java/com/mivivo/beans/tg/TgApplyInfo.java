/*
 * One applicant in TgDetailBean's applyList; it carries only the avatar.
 */
package com.mivivo.beans.tg;

/**
 * 通告详情里的报名者头像bean
 */
public class TgApplyInfo {

    //头像
    private String avatar;

    public String getAvatar() {
        return this.avatar;
    }
}
