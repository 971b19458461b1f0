/*
 * Contract for a title bar's right button: its label text and what happens on a click.
 */
package com.dorrivik.xiandaojiashop.actlink;

import android.view.View;

/**
 * 标题栏右侧按钮
 */
public interface NaviRightListener {

    String rightText();

    void onRightClicked(View v);
}
