package com.evlelor.interesting.market.model.bean;

/**
 * 我的会员信息
 */
public class MinerBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public static class DataBean {

        private MemberBean member;

        public MemberBean getMember() {
            return this.member;
        }

        public static class MemberBean {

            private int mrStatus;
            private String mrEndTime;
            private int crStatus;
            private String crEndTime;

            public int getMrStatus() {
                return this.mrStatus;
            }

            public String getMrEndTime() {
                return this.mrEndTime;
            }

            public int getCrStatus() {
                return this.crStatus;
            }

            public String getCrEndTime() {
                return this.crEndTime;
            }
        }
    }
}
