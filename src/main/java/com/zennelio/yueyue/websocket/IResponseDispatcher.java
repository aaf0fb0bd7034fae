package com.zennelio.yueyue.websocket;

/**
 * Mirrors SocketListener, but each callback also gets the ResponseDelivery that the result should
 * be passed through.
 */
public interface IResponseDispatcher {
    /**
     * 连接成功
     *
     * @param delivery
     */
    void onConnected(ResponseDelivery delivery);

    /**
     * 连接失败
     *
     * @param cause
     * @param delivery
     */
    void onConnectError(Throwable cause, ResponseDelivery delivery);

    /**
     * 收到消息
     *
     * @param message
     * @param delivery
     */
    void onMessageResponse(Response message, ResponseDelivery delivery);

    /**
     * 发送消息过程中出错
     *
     * @param error
     * @param delivery
     */
    void onSendMessageError(ErrorResponse error, ResponseDelivery delivery);

    /**
     * 连接断开
     *
     * @param delivery
     */
    void onDisconnected(ResponseDelivery delivery);
}
