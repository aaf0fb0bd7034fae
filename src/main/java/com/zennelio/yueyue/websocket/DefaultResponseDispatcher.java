/*
 * Forwards each socket event to the ResponseDelivery unchanged and adds nothing. It is the
 * dispatcher the connect manager routes every socket callback through, and the delivery then moves
 * the event onto the main thread.
 */
package com.zennelio.yueyue.websocket;

/**
 * Passes every socket event on to the delivery unchanged.
 */
public class DefaultResponseDispatcher implements IResponseDispatcher {
    @Override
    public void onConnected(ResponseDelivery delivery) {
        delivery.onConnected();
    }

    @Override
    public void onConnectError(Throwable cause, ResponseDelivery delivery) {
        delivery.onConnectError(cause);
    }

    @Override
    public void onMessageResponse(Response message, ResponseDelivery delivery) {
        delivery.onMessageResponse(message);
    }

    @Override
    public void onSendMessageError(ErrorResponse error, ResponseDelivery delivery) {
        delivery.onSendMessageError(error);
    }

    @Override
    public void onDisconnected(ResponseDelivery delivery) {
        delivery.onDisconnected();
    }
}
