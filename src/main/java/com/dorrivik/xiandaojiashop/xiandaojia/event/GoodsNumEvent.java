/*
 * Carries two count strings, zsNum and ckNum, as an event payload.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.event;

public class GoodsNumEvent {
    public String zsNum;
    public String ckNum;

    public GoodsNumEvent(String zsNum, String ckNum) {
        this.zsNum = zsNum;
        this.ckNum = ckNum;
    }
}
