/*
 * Integer message codes, 0 to 3, naming UI actions: printing a log, selecting text in the input or
 * result area, and reporting initialisation success.
 */
package com.dorrivik.xiandaojiashop.yuyin;

public interface MainHandlerConstant {

    /**
     * 输出日志
     */
    int PRINT = 0;

    /**
     * 在输入区选中指定文本
     */
    int UI_CHANGE_INPUT_TEXT_SELECTION = 1;

    /**
     * 在结果区选中指定文本
     */
    int UI_CHANGE_SYNTHES_TEXT_SELECTION = 2;

    /**
     * 初始化成功
     */
    int INIT_SUCCESS = 3;

}
