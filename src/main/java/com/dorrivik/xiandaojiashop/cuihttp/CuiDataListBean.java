package com.dorrivik.xiandaojiashop.cuihttp;

import java.io.Serializable;

/**
 * 列表条目
 */
public class CuiDataListBean implements Serializable {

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
}
