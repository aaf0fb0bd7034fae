/*
 * Ties an activity's life to the shared socket. onCreate builds a WebSocketServiceConnectManager
 * that registers this page and connects, and onDestroy unregisters it. Sends and reconnect pass
 * straight to that manager, and subclasses override the empty callbacks.
 */
package com.zennelio.yueyue.websocket;

import android.net.Uri;
import android.os.Bundle;

import com.zennelio.yueyue.appbase.BaseActivity;

/**
 * Activity处理WebSocket通信: the activity twin of AbsWebSocketFragment.
 */
public abstract class AbsWebSocketActivity extends BaseActivity implements IWebSocketPage {

    private WebSocketServiceConnectManager mConnectManager;
    /**
     * Taken from the runtime class, so it names the subclass.
     */
    protected final String LOGTAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConnectManager = new WebSocketServiceConnectManager(getApplicationContext(), this);
        // Calls onServiceBindSuccess on this activity before returning, so that override runs
        // during onCreate.
        mConnectManager.onCreate();
    }

    @Override
    public void sendText(String text) {
        mConnectManager.sendText(text);
    }

    @Override
    public void sendImage(Uri imageUri) {
        mConnectManager.sendImage(imageUri);
    }

    @Override
    public void reconnect() {
        mConnectManager.reconnect();
    }

    @Override
    protected void onDestroy() {
        mConnectManager.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onConnectError(Throwable error) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onServiceBindSuccess() {

    }
}
