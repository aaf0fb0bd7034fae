package com.zennelio.yueyue.websocket;

/**
 * AbsWebSocketFragment gives empty bodies for the connect, error and disconnect callbacks.
 * Subclasses must implement onMessageResponse and onSendMessageError.
 */
public interface SocketListener {

    /**
     * 连接成功初始化
     */
    void onConnected();

    /**
     * 连接出错
     */
    void onConnectError(Throwable cause);

    /**
     * 消息返回
     *
     * @param message
     */
    void onMessageResponse(Response message);

    /**
     * 消息发送出错
     *
     * @param message
     */
    void onSendMessageError(ErrorResponse message);

    /**
     * 连接断开
     */
    void onDisconnected();
}
