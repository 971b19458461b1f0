/*
 * Lists the store-side HTTP endpoint URLs, mostly by appending an action name to one base that
 * ends in a slash. Full URLs on the common service cover upload, logistics, version checks and
 * protocol pages. Every field except the base is final, but the base is a non-final static. So the
 * derived strings are built once during class initialization, top to bottom, and later changes to
 * the base do not reach them. Several names also appear in CuiUrl, such as orderList and
 * logisticsInfo; here they point at the store and common services over HTTPS on a different host.
 */
package com.dorrivik.xiandaojiashop.cuihttp;

public class NetClass {
    public static final  String lixinkeji = "lixinkeji";

    /**
     * The part after # is a URL fragment, which browsers keep on the client and do not send to the
     * server.
     */
    public static final String appDownLoadStringUrl = "http://203.0.113.10/register/#/";

    /**
     * Ends with a slash, so the names below are appended without one; login, for example, becomes
     * this base followed by login.
     */
    public static String IP = "https://203.0.113.20/apiService/store/";
    /**
     * uploadFile and uploadImage hold the identical URL, so either name reaches the same upload
     * endpoint.
     */
    public static String uploadFile = "https://203.0.113.20/apiService/common/fileUpload";// 上传文件
    public static String uploadImage = "https://203.0.113.20/apiService/common/fileUpload";
    public static String logisticsInfo = "https://203.0.113.20/apiService/common/logisticsInfo";
    /**
     * Ends in a slash, so anything appended becomes the next path segment.
     */
    public static final String updateAppVersion = "https://203.0.113.20/apiService/common/updateAppVersion/";//查询版本更新


    /**
     * Same logo URL as CuiUrl.appLogo, on plain HTTP, unlike the store endpoints.
     */
    public static final String appLogo = "http://203.0.113.10/logo.png";
    /**
     * The trailing number picks a protocol page; going by the labels, the numbering differs from
     * CuiUrl.web_view_N, where privacy is 6 rather than 1.
     */
    public static final String web_view_1 = "https://203.0.113.20/apiService/common/protocol/3";//服务协议 1
    public static final String web_view_2 = "https://203.0.113.20/apiService/common/protocol/7";//入驻须知 2
    public static final String web_view_3 = "https://203.0.113.20/apiService/common/protocol/1";//隐私政策
    public static final String web_view_4 = "https://203.0.113.20/apiService/common/protocol/2";//软件授权协议
    public static final String web_view_5 = "https://203.0.113.20/apiService/common/protocol/9";//营业执照


    public static final String storeSettledApply = IP + "storeSettledApply";// 商家入驻申请

    public static final String mobileExist = IP + "mobileExist";// 判断电话是否存在

    public static final String getAuthCode = IP + "getAuthCode";// 获取验证码

    public static final String updatePassword = IP + "updatePassword";// 忘记密码

    public static final String login = IP + "login";// 登录

    public static final String changePasswordByCode = IP + "changePasswordByCode";// 通过验证码修改密码


    public static final String myProfile = IP + "myProfile";// 我的资料


    public static final String saveGoodsClassify = IP + "saveGoodsClassify";// 保存商品分类
    public static final String goodsClassifyList = IP + "goodsClassifyList";// 商品分类列表

    public static final String delGoodsClassify = IP + "delGoodsClassify";// 删除商品分类
    /**
     * A separate path from moveGoodsClassify further down; the two strings are not
     * interchangeable, even though both labels describe reordering classifications.
     */
    public static final String moveGoodsClassify3 = IP + "moveGoodsClassify3";// 修改分类排序2,1
    public static final String goodsList = IP + "goodsList";// 商品列表
    public static final String delGoods = IP + "delGoods";// 删除商品
    public static final String updateGoodsState = IP + "updateGoodsState";// 修改上架下架
    public static final String stickyGoods = IP + "stickyGoods";// 商品置顶
    public static final String goodsDetail = IP + "goodsDetail";// 商品详情
    public static final String commentList = IP + "commentList";// 评论列表
    public static final String replyComment = IP + "replyComment";// 回复评论

    public static final String editCarriage = IP + "editCarriage";// 修改运费
    public static final String editCarriageRemarks = IP + "editCarriageRemarks";// 修改运费说明
    public static final String editOpening = IP + "editOpening";// 修改商铺状态
    public static final String editSupportInvoice = IP + "editSupportInvoice";// 是否支持发票
    public static final String msgList = IP + "msgList";// 消息列表
    public static final String editProfile = IP + "editProfile";// 编辑个人资料
    public static final String feedback = IP + "feedback";// 建议反馈


    public static final String changePassword = IP + "changePassword";// 修改密码
    public static final String changeBindMobile = IP + "changeBindMobile";// 修改绑定电话
    public static final String logout = IP + "logout";// 退出登陆
    public static final String storeGoodsCategoryList = IP + "storeGoodsCategoryList";// 应用类别
    public static final String storeGoodsLabelList = IP + "storeGoodsLabelList";// 商品标签列表

    public static final String saveGoods = IP + "saveGoods";// 保存商品
    public static final String saveCoupon = IP + "saveCoupon";// 新增优惠券

    public static final String editOpeningTime = IP + "editOpeningTime";// 修改营业时间


    public static final String withdrawRecordList = IP + "withdrawRecordList";// 提现记录
    public static final String applyWithdraw = IP + "applyWithdraw";// 申请提现

    public static final String billList = IP + "billList";// 账单列表

    public static final String couponDepotList = IP + "couponDepotList";// 优惠券仓库

    public static final String couponList = IP + "couponList";// 优惠券列表

    /**
     * The field is named deleteCoupon, but the path segment is delCoupon; search by the path when
     * tracing requests.
     */
    public static final String deleteCoupon = IP + "delCoupon";// 删除优惠券

    /**
     * Labelled as clearing messages, while readMsg below marks them read; both go through the
     * store base.
     */
    public static final String delMsg = IP + "delMsg";// 清空消息


    public static final String editPromptToneDuration = IP + "editPromptToneDuration";// 修改播报时长
    public static final String juniorEarningsList = IP + "juniorEarningsList";// 下级分销商收益列表

    public static final String juniorList = IP + "juniorList";// 下级分销商列表

    public static final String logisticsList = IP + "logisticsList";// 物流公司列表

    public static final String myWallet = IP + "myWallet";// 我的钱包

    public static final String newMgsCount = IP + "newMgsCount";// 未读消息数量

    public static final String orderChartData = IP + "orderChartData";// 近日下单统计

    public static final String orderDetail = IP + "orderDetail";// 订单详情

    public static final String orderList = IP + "orderList";// 订单列表

    public static final String orderRefundAudit = IP + "orderRefundAudit";// 订单售后审核

    public static final String orderSend = IP + "orderSend";// 订单发货

    public static final String orderStat = IP + "orderStat";// 订单统计

    public static final String orderTake = IP + "orderTake";// 订单签收

    public static final String storeShareApply = IP + "storeShareApply";// 加入分销

    public static final String storeVipApply = IP + "storeVipApply";// 黄金会员认证

    public static final String vipMonthlyOrderPay = IP + "vipMonthlyOrderPay";// 月享券确认下单

    public static final String vipMonthlyPlaceOrder = IP + "vipMonthlyPlaceOrder";// 月享券下单

    public static final String vipMonthlyPrice = IP + "vipMonthlyPrice";// 月享券信息

    public static final String print = IP + "print";// 打印机列表

    public static final String updatePrint = IP + "updatePrint";// 添加/修改打印机

    public static final String moveGoodsClassify = IP + "moveGoodsClassify";// 修改分类排序

    public static final String editAutoOrder = IP + "editAutoOrder";// 是否接单


    public static final String readMsg = IP + "readMsg";// 阅读消息


    public static final String previewGoods = IP + "previewGoods";// 预览商品


    public static final String dealOrder = IP + "dealOrder";// 处理订单


}
