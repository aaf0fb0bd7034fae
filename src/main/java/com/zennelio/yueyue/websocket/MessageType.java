package com.zennelio.yueyue.websocket;

/**
 * 表示消息的类型
 */

public class MessageType {

    /**
     * 连接
     */
    public static final int CONNECT = 0;

    /**
     * 断开连接
     */
    public static final int DISCONNECT = 1;
    /**
     * 退出
     */
    public static final int QUIT = 2;

    /**
     * 消息发送
     */
    public static final int SEND_MESSAGE = 3;

    /**
     * 消息接收
     */
    public static final int RECEIVE_MESSAGE = 4;

    /**
     * 心跳包
     */
    public static final int HEARTBEAT = 5;
}
