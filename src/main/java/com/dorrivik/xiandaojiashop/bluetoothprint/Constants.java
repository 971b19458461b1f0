/*
 * Gathers shared constants: the SharedPreferences file name and keys used by cacheUtils, app IDs,
 * and server URLs built by concatenation from one base.
 */
package com.dorrivik.xiandaojiashop.bluetoothprint;

public class Constants {

    public static final String SP_USERBEAN = "SP_USERBEAN";
    public static final String myinfoBean = "myinfoBean";

    //腾讯相关的
    /**
     * AppID:
     */
    public static final String QQ_ID = "YOUR_QQ_APP_ID";
    public static final String WEIXIN_ID = "YOUR_WEIXIN_APP_ID";

    public static final String BASE="http://203.0.113.10/";

    /**
     * The API root and the three agreement page URLs below all derive from BASE, so changing it
     * moves every one of them.
     */
    public static final String BASEURL=BASE+"apiService/";

    /**
     * 服务协议
     */
    public static final String FuwuXieyi=BASEURL+"common/protocol/1";
    /**
     * 隐私协议
     */
    public static final String YinsiXieyi=BASEURL+"common/protocol/8";
    /**
     * 商家入驻协议
     */
    public static final String RuZhuXieyi=BASEURL+"common/protocol/4";


    public static final long DEFAULT_TIME=10;
    public static final String lastPrint="lastPrint";
    public static final String SP_NAME="shop_sp_name";
}
