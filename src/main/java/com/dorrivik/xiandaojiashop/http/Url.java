/*
 * Holds the server endpoint addresses as static strings, each formed by appending a path to the
 * base IP. The groups cover shop, goods, cart, order and message calls, numbered agreement pages,
 * and account calls under an api/ subpath.
 */
package com.dorrivik.xiandaojiashop.http;

public class Url {
    /**
     * Base prefix for every endpoint below. It ends in a slash because the paths are appended
     * without one. The fields are not final and are computed once when the class initializes, so
     * assigning a new IP later leaves the other fields pointing at the old base.
     */
    public static String IP = "http://203.0.113.10/tuangou/api/service/member/";

    /**
     * Example: home becomes the base followed directly by home. Each field in this block follows
     * the same pattern with its own path segment.
     */
    public static String home = IP + "home";                                                                 //首页
    public static String goodsList = IP + "goodsList";                                                       //商品列表
    public static String keywordsList = IP + "keywordsList";                                                       //搜索关键字列表
    public static String shopList = IP + "shopList";                                                        //店铺列表
    public static String shopCategoryList = IP + "shopCategoryList";                                               //商户分类列表
    public static String shopDetail = IP + "shopDetail";                                                     //商户详情
    public static String collectShop = IP + "collectShop";                                                 //商户收藏/取消收藏
    public static String shopCouponList = IP + "shopCouponList";                                               //商户优惠券列表
    public static String receiveShopCoupon = IP + "receiveShopCoupon";                                             //商户优惠券领取
    public static String goodsCategoryList = IP + "goodsCategoryList";                                              //商品分类列表
    public static String platformInfo = IP + "platformInfo";                                                 //平台信息
    public static String announcementList = IP + "announcementList";                                      //公告列表
    public static String goodsDetail = IP + "goodsDetail";                                                   //商品详情
    public static String goodsCommentList = IP + "goodsCommentList";                                               //商品评论列表
    public static String collectGoods = IP + "collectGoods";                                               //商品收藏/取消收藏
    public static String goodsSkuDetail = IP + "goodsSkuDetail";                                               //商品多sku时选择多规格
    public static String goodsSettle = IP + "goodsSettle";                                               //商品立即购买
    public static String teamShopList = IP + "teamShopList";                                               //拼团店铺列表
    public static String communityList = IP + "communityList";                                               //社区列表
    public static String editCart = IP + "editCart";                                               //编辑购物车
    public static String deleteCart = IP + "deleteCart";                                               //删除购物车
    public static String cartSettle = IP + "cartSettle";                                               //购物车商品结算
    public static String cartList = IP + "cartList";                                               //购物车列表
    public static String singlePlaceOrder = IP + "singlePlaceOrder";                                      //商品直接购买下单
    public static String placeOrder = IP + "placeOrder";                                               //下单
    public static String orderPay = IP + "orderPay";                                               //下单后支付
    public static String messageList = IP + "messageList";                                               //消息中心列表
    public static String addCart = IP + "addCart";                                               //加入购物车
    public static String countCart = IP + "countCart";                                             //获取购物车数量


    /**
     * Lies under the api/ subpath of the base, unlike the shop, goods and cart calls above.
     */
    public static String uploadFile = IP + "api/uploadFile";





    /**
     * These agreement pages share one display/agreement path and differ only in the id query
     * value, 1 through 6, so callers pick a page by choosing the matching field.
     */
    public static String YHXY = IP + "display/agreement?id=1";
    public static String YSXY = IP + "display/agreement?id=2";
    public static String YQGZ = IP + "display/agreement?id=3";
    public static String RZXY = IP + "display/agreement?id=4";
    public static String PTXY = IP + "display/agreement?id=5";
    public static String JLJ = IP + "display/agreement?id=6";

    /**
     * Account and login endpoints, all under the api/ subpath of the same base.
     */
    public static String userLogin = IP + "api/userLogin";
    public static String register = IP + "api/register";
    public static String sendSms = IP + "api/sendSms";
    public static String checkPhone = IP + "api/checkPhone";
    public static String resetPassword = IP + "api/resetPassword";
    public static String thirdLogin = IP + "api/thirdLogin";
    public static String bindPhone = IP + "api/bindPhone";
    public static String productCategoryList = IP + "api/productCategoryList";
    public static String userInfo = IP + "api/userInfo";


}
