/*
 * Mutable style flags plus a font size and a color for the text at the cursor; RichEditText treats
 * a size or color of zero as unset.
 */
package com.dorrivik.xiandaojiashop.html;

/**
 * 光标处文字的样式：粗体、斜体、下划线、删除线、字号、颜色
 */
public class FontStyle {

    public boolean isBold;
    public boolean isItalic;
    public boolean isUnderline;
    public boolean isStreak;
    public int fontSize;
    public int color;
}
