/*
 * Holds the order string the server returns for an Alipay payment, which is read through getBody.
 */
package com.dorrivik.xiandaojiashop.paybean;

/**
 * 支付宝下单返回：body 为交给支付宝的订单信息
 */
public class Lialipaybean {

    private String body;

    public String getBody() {
        return body;
    }
}
