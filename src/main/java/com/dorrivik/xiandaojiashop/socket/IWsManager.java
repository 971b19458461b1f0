/*
 * Declares the contract for a manager of one OkHttp WebSocket: starting and stopping the
 * connection, reading and setting an integer connection status, and sending text or binary
 * messages with a boolean result.
 */
package com.dorrivik.xiandaojiashop.socket;

import okhttp3.WebSocket;

import okio.ByteString;

interface IWsManager {

    WebSocket getWebSocket();

    /**
     * 开启连接
     */
    void startConnect();

    /**
     * 关闭连接
     */
    void stopConnect();

    /**
     * 是否已经连接
     *
     * @return boolean
     */
    boolean isWsConnected();

    /**
     * 获取当前连接状态
     */
    int getCurrentStatus();


    /**
     * 设置当前连接状态
     */
    void setCurrentStatus(int currentStatus);

    /**
     * 发送消息
     */
    boolean sendMessage(String msg);

    boolean sendMessage(ByteString byteString);


}
