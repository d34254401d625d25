package com.evlelor.interesting.market.controller.event;

/**
 * Follow state change of a user, posted through EventBus so every screen showing that user's
 * works can update its follow button.
 */
public class EventConfigForParam {
    /**
     * Id of the user who was followed or unfollowed.
     */
    public String mId;
    /**
     * "0" after a follow, "1" after an unfollow; HomeZuopinFragment turns "0" into follow state 1
     * and "1" into 0.
     */
    public String follow;

    public EventConfigForParam(String mId, String follow) {
        this.mId = mId;
        this.follow = follow;
    }
}
