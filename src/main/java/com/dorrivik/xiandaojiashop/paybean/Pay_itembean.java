/*
 * Carries the WeChat payment parameters that the server returns under body after an order is
 * placed.
 */
package com.dorrivik.xiandaojiashop.paybean;

/**
 * 微信下单返回：body 为调起微信支付的参数
 */
public class Pay_itembean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    /**
     * All six values are kept as strings exactly as received, the timestamp included, and they are
     * exposed only through getters.
     */
    public static class BodyBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
