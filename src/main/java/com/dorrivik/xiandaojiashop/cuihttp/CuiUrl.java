/*
 * Gathers the member-side HTTP endpoint URLs as static strings, each formed by joining one of
 * three base strings with a path or a protocol number. The class has no methods, and every value
 * is set when the class initializes. Initializers run top to bottom, so each base must be declared
 * above the fields built on it, or the reference will not compile. The bases are non-final, but
 * each derived string copies its base's value at that moment. Reassigning a base later therefore
 * leaves the built URLs unchanged. A page size and a few plain key strings sit alongside the URLs.
 */
package com.dorrivik.xiandaojiashop.cuihttp;

public class CuiUrl {
    public static final String appLogo = "http://203.0.113.10/logo.png";
    public static final String appDownLoadStringUrl = "http://203.0.113.10/index/";

    /**
     * Base for the protocol pages; the number appended below selects the page, so web_view_3 is
     * this base followed by 3.
     */
    public static String webBase_IP = "http://203.0.113.10/tuangou/api/common/protocol/";

    public static final String web_view_1 = webBase_IP + "1";//软件授权协议
    public static final String web_view_2 = webBase_IP + "2";// app介绍
    public static final String web_view_3 = webBase_IP + "3";// 团务流程
    public static final String web_view_4 = webBase_IP + "4";//  常见问题
    public static final String web_view_5 = webBase_IP + "5";//注册协议
    public static final String web_view_6 = webBase_IP + "6";//隐私协议
    public static final String web_view_7 = webBase_IP + "7";//团长协议
    public static final String web_view_8 = webBase_IP + "8";//入驻须知


    /**
     * Member API base with no trailing slash, which is why every path built on it begins with a
     * slash; memberInfo, for example, becomes this base plus /memberInfo.
     */
    public static String IP = "http://203.0.113.10/tuangou/api/service/member";
    /**
     * Kept as text rather than a number, so code that needs an int must parse it.
     */
    public static final String pageSize = "10";
    /**
     * Plain key strings, not URLs; each value matches its field name, a pattern that USER_ICON
     * below does not follow.
     */
    public static final String UID_SP = "UID_SP";
    public static final String s_Wei = "s_Wei";
    public static final String s_Jing = "s_Jing";

    public static final String USER_ICON = "user_icon";

    /**
     * Common API base, separate from the member base; the file upload and logistics lookup URLs
     * below are built on it.
     */
    public static String Other_IP = "http://203.0.113.10/tuangou/api/common";
    public static String fileUpload = Other_IP + "/fileUpload";// 文件上传
    public static String logisticsInfo = Other_IP + "/logisticsInfo";// 查询物流


    /**
     * Already carries a query string with an id, so any extra parameters must be joined with &
     * rather than ?.
     */
    public static String WDQY = IP + "/sideline/a/taboutus/tAboutus/disPlayDetail?id=e65d0de3a8184df8b5ea6ad0f3147555";//我的权益的网页
    public static String memberInfo = IP + "/memberInfo";//用户信息
    public static String couponList = IP + "/couponList";//优惠券列表
    public static String addressList = IP + "/addressList";//地址列表
    public static String deleteAddress = IP + "/deleteAddress";//删除地址
    public static String getAddress = IP + "/getAddress";//获取地址详情
    public static String savaAddress = IP + "/savaAddress";//保存添加/编辑地址
    public static String readmeList = IP + "/readmeList";
    public static String defaultAddress = IP + "/defaultAddress";//修改默认地址
    public static String stickAddress = IP + "/stickAddress";//切换地址
    public static String goodsCollectList = IP + "/goodsCollectList";//商品收藏列表
    public static String shopCollectList = IP + "/shopCollectList";//店铺收藏列表
    public static String deleteShopCollect = IP + "/deleteShopCollect";//取消店铺收藏
    public static String deleteGoodsCollect = IP + "/deleteGoodsCollect";//取消商品收藏
    public static String goodsList = IP + "/goodsList";//商品列表
    public static String platformInfo = IP + "/platformInfo";//平台信息
    public static String orderList = IP + "/orderList";//订单列表
    public static String orderDetail = IP + "/orderDetail";//订单详情
    public static String deleteOrder = IP + "/deleteOrder";//删除订单
    public static String refundDetail = IP + "/refundDetail";//售后详情
    public static String delayOrder = IP + "/delayOrder";//延迟收货
    public static String confirmOrder = IP + "/confirmOrder";//确认收货
    public static String orderComment = IP + "/orderComment";//提交评论
    public static String refundReasonList = IP + "/refundReasonList";//原因列表
    public static String cancelOrder = IP + "/cancelOrder";//取消订单
    public static String applyRefund = IP + "/applyRefund";//申请售后
    public static String refundSend = IP + "/refundSend";//用户寄回
    public static String logisticsList = IP + "/logisticsList";//物流公司列表
    public static String cancelRefund = IP + "/cancelRefund";//取消售后
    public static String refundNegotiate = IP + "/refundNegotiate";//协商补充
    public static String refundNegotiateList = IP + "/refundNegotiateList";//协商补充列表
    public static String applyPlatformInto = IP + "/applyPlatformInto";//申请平台介入
    public static String memberEarningsTypeList = IP + "/memberEarningsTypeList";//明细筛选列表
    public static String dealList = IP + "/dealList";//明细列表
    public static String withdrawList = IP + "/withdrawList";//提现记录
    public static String applyWithdraw = IP + "/applyWithdraw";//申请提现
    public static String lastWithdrawAccount = IP + "/lastWithdrawAccount";//上次提现账户
    public static String leaderApply = IP + "/leaderApply";//申请团长
    public static String leaderInfo = IP + "/leaderInfo";//团长信息
    public static String superLeaderInfo = IP + "/superLeaderInfo";//上级团长信息
    public static String teamLeaderList = IP + "/teamLeaderList";//团长列表
    public static String teamShopList = IP + "/teamShopList";//店铺列表
    public static String leaderOrderList = IP + "/leaderOrderList";//团队订单列表
    public static String leaderOrderDetail = IP + "/leaderOrderDetail";//团队订单详情
    public static String leaderConfirmOrder = IP + "/leaderConfirmOrder";//核实付款
    public static String leaderSignOrder = IP + "/leaderSignOrder";//签到
    /**
     * Differs from fileUpload above: this one sits under the member base, with an extra /api
     * segment.
     */
    public static String uploadFile = IP + "/api/uploadFile";//上传文件
    /**
     * These three share one agreement path and differ only in the id query value 1, 2 or 3; add
     * further parameters with &.
     */
    public static String YHXY = IP + "/display/agreement?id=1";//用户协议
    public static String YSXY = IP + "/display/agreement?id=2";//隐私协议
    public static String YQGZ = IP + "/display/agreement?id=3";//邀请规则
    public static String goodsSettle = IP + "/goodsSettle";//直接购买的订单结算相关信息
    public static String singlePlaceOrder = IP + "/singlePlaceOrder";//直接下单(单订单)
    public static String cartSettle = IP + "/cartSettle";//结算相关信息
    public static String placeOrder = IP + "/placeOrder";//下单(多订单)
    public static String orderPay = IP + "/orderPay";//订单支付


}
