package com.zennelio.yueyue.websocket;

import android.net.Uri;

/**
 * 用作WebSocket通信接口
 */

public interface IWebSocketPage extends SocketListener {

    /**
     * 发送文字消息
     * @param text
     */
    void sendText(String text);

    /**
     * 发送图片消息
     * @param imageUri
     */
    void sendImage(Uri imageUri);

    /**
     * 服务绑定成功
     */
    void onServiceBindSuccess();

    /**
     * AbsWebSocketFragment forwards this to its WebSocketServiceConnectManager.
     */
    void reconnect();
}
