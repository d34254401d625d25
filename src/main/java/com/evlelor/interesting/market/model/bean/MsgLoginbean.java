/*
 * Carries the login result. Its single useful value sits three levels deep at
 * getData().getTokenMap().getToken(), and any level may be null, so the chain needs a check at
 * every step.
 */
package com.evlelor.interesting.market.model.bean;

/**
 * 短信登录
 */
public class MsgLoginbean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private TokenMapBean tokenMap;

        public TokenMapBean getTokenMap() {
            return this.tokenMap;
        }

        public static class TokenMapBean {

            private String token;

            public String getToken() {
                return this.token;
            }
        }
    }
}
