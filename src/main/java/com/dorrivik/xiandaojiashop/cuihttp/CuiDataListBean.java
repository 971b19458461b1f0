/*
 * Serializable list-row model with public string fields shared by many kinds of records. It is
 * ordered by the numeric value of its value field.
 */
package com.dorrivik.xiandaojiashop.cuihttp;

import java.io.Serializable;

/**
 * 列表条目；按 value 的数值比较大小
 */
public class CuiDataListBean implements Serializable, Comparable<CuiDataListBean> {

    public String id;
    public String name;
    public String image;
    public String phone;
    public String price;
    public String monthly;
    public String value;
    public String createDate;
    public String oid;
    public String orderState;
    public String payAmount;
    public String placeDate;
    public String selfPick;
    public String goodsName;
    public String content;
    public String replyContent;
    public String[] images;
    public String state;
    public String time;
    public String inventory;
    public boolean isSelect;

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int compareTo(CuiDataListBean other) {
        // Compares as numbers, so "10" sorts after "9", unlike string order.
        return Double.compare(number(value), number(other.value));
    }

    private static double number(String text) {
        // Null or empty text counts as 0. Any other text that is not a number throws
        // NumberFormatException, which escapes from compareTo and from any sort that uses it.
        return text == null || text.isEmpty() ? 0 : Double.parseDouble(text);
    }
}
