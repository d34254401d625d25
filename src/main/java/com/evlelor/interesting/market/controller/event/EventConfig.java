package com.evlelor.interesting.market.controller.event;

/**
 * Session events posted through EventBus. Each is a single instance, so subscribers compare with
 * ==.
 */
public enum EventConfig {
    /**
     * A login finished elsewhere (e.g. a third-party sign-in screen); LoginActivity closes as
     * after its own login.
     */
    LOGINSUC,
    /**
     * The user logged out in the settings; MainActivity closes.
     */
    LOGINOUT
}
