/*
 * Address lookup result that does not extend BaseBean, so it has no code or msg and carries its
 * own string status instead. Province and city are reached through result and then
 * addressComponent.
 */
package com.evlelor.interesting.market.model.bean;

/**
 * 经纬度反查的地址
 */
public class CityBean {
    private String status;
    private ResultBean result;

    public String getStatus() {
        return this.status;
    }

    public ResultBean getResult() {
        return this.result;
    }

    public static class ResultBean {
        private AddressComponentBean addressComponent;

        public AddressComponentBean getAddressComponent() {
            return this.addressComponent;
        }

        /**
         * Province and city are plain strings. A missing level above them is null, so both getters
         * can be unreachable.
         */
        public static class AddressComponentBean {
            private String province;
            private String city;

            public String getProvince() {
                return this.province;
            }

            public String getCity() {
                return this.city;
            }
        }
    }
}
