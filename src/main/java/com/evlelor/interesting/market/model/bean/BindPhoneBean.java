/*
 * Response bean whose payload is a token reached through data, then tokenMap, then token. A level
 * that is left unset stays null, so callers must check each step.
 */
package com.evlelor.interesting.market.model.bean;

/**
 * 绑定手机号（第三方登录）
 */
public class BindPhoneBean extends BaseBean {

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
