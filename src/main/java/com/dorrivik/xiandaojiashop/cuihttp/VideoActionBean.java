/*
 * Holds an int type and a String order status; the status is also exposed through a getter and a
 * setter.
 */
package com.dorrivik.xiandaojiashop.cuihttp;

public class VideoActionBean {
    public int type;
    public String orderStatus;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
