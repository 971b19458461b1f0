/*
 * Wide Serializable record whose public fields span logistics, location, goods, shop, order,
 * withdrawal and coupon data. Every field is a String except data, so values such as price, lat
 * and totalSales must be parsed before arithmetic, and any field never set stays null.
 */
package com.dorrivik.xiandaojiashop.cuihttp;

import java.io.Serializable;
import java.util.List;

public class WuLiuListBean implements Serializable {

    public String logisticsCode;
    public String logisticsName;
    public String logisticsNo;
    public String lat;
    public String placeTimestamp;
    public String lng;
    public String dealMemberType;
    public String shopId;
    public String pinkage;
    public String amount;
    public String image;
    public String location;
    public String direction;
    public String goodsName;
    public String goodsSpecs;
    public String price;
    public String linePrice;
    public String goodsCount;
    public String totalOrderAmount;
    public String totalSales;
    public String title;
    public String gid;
    public String shopName;
    public String shopLogo;
    public String money;
    public String phone;
    public String mobile;
    public String name;
    public String logo;
    public String distance;
    public String communityName;
    public String orderStatus;
    public String withdrawStatus;
    public String orderType;
    public String orderNo;
    public String value;
    public String url;
    public String realAmount;
    public String headurl;
    public String defaults;
    public String count;
    public String intro;
    public String placeDate;
    public String unit;
    public String id;
    public String ftime;
    public String hot;
    public String time;
    public String district;
    public String leaderName;
    public String goodsSkuSpecs;

    /**
     * Coupon fields; the dates are plain strings in whatever form they were stored, with no
     * parsing done here.
     */
    public String amountLimit;
    public String couponType;
    public String effectDate;
    public String expireDate;
    public String createDate;


    public String placeTimeTimeout;
    /**
     * The only field that is not a String; for Java serialization of this bean to succeed, each
     * element in the list must itself be serializable at runtime.
     */
    public List<CuiXieShangDataListBean> data;

    public String context;


}
