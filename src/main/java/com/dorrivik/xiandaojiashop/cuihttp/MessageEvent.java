/*
 * Immutable event message with an integer type and up to three keywords. The constructor takes
 * twelve keyword arguments but keeps only the first three. Receivers can read only keyWord1 to
 * keyWord3 through the getters.
 */
package com.dorrivik.xiandaojiashop.cuihttp;

/**
 * EventBus 消息：类型加关键字
 */
public class MessageEvent {

    private final int messageType;
    private final String keyWord1;
    private final String keyWord2;
    private final String keyWord3;

    public MessageEvent(int messageType, String keyWord1, String keyWord2, String keyWord3, String keyWord4,
                        String keyWord5, String keyWord6, String keyWord7, String keyWord8, String keyWord9,
                        String keyWord10, String keyWord11, String keyWord12) {
        this.messageType = messageType;
        this.keyWord1 = keyWord1;
        this.keyWord2 = keyWord2;
        this.keyWord3 = keyWord3;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getKeyWord1() {
        return keyWord1;
    }

    public String getKeyWord2() {
        return keyWord2;
    }

    public String getKeyWord3() {
        return keyWord3;
    }
}
