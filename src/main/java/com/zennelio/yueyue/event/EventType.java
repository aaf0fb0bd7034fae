/*
 * Names event kinds as bare constants; each one carries no data beyond its name and ordinal.
 */
package com.zennelio.yueyue.event;

/**
 * 事件类别
 */
public enum EventType{

    SOCKET_GET_NEW_MESSAGE,
    APPLY_FRIEND,
    BACK,
    DISMISS,
    WARING,
    AGREE_SIGN,
    CHOOSE_GIFT,
    JIAN_GIFT,
    RECHARGE,
    GIFT_GROUP,
    CANCLE,
    SEND,
    START


}
