package com.dorrivik.xiandaojiashop.cuihttp;

import java.io.Serializable;
import java.util.List;

/**
 * 接口返回：result 为 "0" 表示成功，否则 resultNote 说明原因
 */
public class CuiResultBean implements Serializable {

    public String result;
    public String resultNote;
    public String uid;
    public String state;
    public String logo;
    public String name;
    public String mobile;
    public String score;
    public String vipState;
    public String vipDate;
    public String servicePhone;
    public String internetShareState;
    public String printType;
    public String printName;
    public String printSn;
    public String printKey;
    public String number;
    public String file;
    public String oid;
    public List<CuiDataListBean> dataList;
    public int totalPage;
    public String totalCount;
    public String dfhNum;
    public String yfhNum;
    public String shNum;
    public String refundCount;
    public String refundMoney;
    public StoreBean store;
    public List<OrderGoodsListBean> orderGoodsList;
    public String carriage;
    public String couponValue;
    public String payAmount;
    public String groupOrderId;
    public String logisticsCode;
    public String logisticsName;
    public String logisticsNo;
    public String selfPick;
    public String deliverWay;
    public String phone;
    public String payChannel;
    public String placeDate;
    public String invoice;
    public String memberRemarks;
    public String receiveDate;
    public String takeDate;
    public String refundApplyDate;
    public String refundAuditDate;
    public String orderState;
    public String applyRefundAmount;
    public String refundReason;
    public String refundRemarks;
    public List<String> refundImages;
    public String province;
    public String city;
    public String district;
    public String location;
    public String monthCollectedCount;
    public String totalCollectedCount;
    public String monthEarnings;
    public String totalEarnings;
}
