/*
 * Carries three order-count strings, dfhNum, yfhNum and shNum, each set once through the
 * constructor, as an event payload.
 */
package com.dorrivik.xiandaojiashop.xiandaojia.event;

public class OrderNumEvent {
    public String dfhNum;
    public String yfhNum;
    public String shNum;

    public OrderNumEvent(String dfhNum, String yfhNum, String shNum) {
        this.dfhNum = dfhNum;
        this.yfhNum = yfhNum;
        this.shNum = shNum;
    }
}
