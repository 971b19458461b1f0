/*
 * Thin wrappers over the platform Html conversions for styled text. toHtml returns an empty string
 * for empty text instead of calling Html.toHtml.
 */
package com.dorrivik.xiandaojiashop.html;

import android.text.Html;
import android.text.Spanned;

/**
 * 富文本与 html 的互转（粗体、斜体、下划线、删除线、字号、颜色、图片）
 */
public class CustomHtml {

    /**
     * The overload of Html.fromHtml that takes flags needs API level 24 or higher.
     */
    public static Spanned fromHtml(String source, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return Html.fromHtml(source, flags, imageGetter, tagHandler);
    }

    public static String toHtml(Spanned text, int option) {
        return text.length() == 0 ? "" : Html.toHtml(text, option);
    }
}
