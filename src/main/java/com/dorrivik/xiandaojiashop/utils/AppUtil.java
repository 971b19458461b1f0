/*
 * Wraps an HTML fragment in a full page that fits the device width and turns off zoom.
 */
package com.dorrivik.xiandaojiashop.utils;

/**
 * 网页内容：加上适配手机屏幕的头部，图片按屏幕宽度显示
 */
public class AppUtil {

    /**
     * bodyHTML is inserted as it is, without escaping; a null value becomes the text null.
     */
    public static String getHtmlData(String bodyHTML) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}</style></head><body>"
                + bodyHTML + "</body></html>";
    }
}
