/*
 * Base fragment that hands WebSocket sending and reconnecting to a WebSocketServiceConnectManager
 * and passes itself as the listener for connection events. The connection callbacks here are empty
 * defaults for subclasses to override, while onMessageResponse and onSendMessageError are left for
 * subclasses to implement.
 */
package com.zennelio.yueyue.websocket;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment处理WebSocket通信
 */

public abstract class AbsWebSocketFragment extends Fragment implements IWebSocketPage {

    /**
     * Created in the first onViewCreated and released in onDestroy. The send and reconnect calls assume the
     * view has already been created.
     */
    private WebSocketServiceConnectManager mConnectManager;
    protected final String LOGTAG = this.getClass().getSimpleName();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The null check keeps one manager per fragment instance when the view is recreated, for
        // example on returning from the back stack. The manager is built on the application
        // context rather than the activity.
        if (mConnectManager == null) {
            mConnectManager = new WebSocketServiceConnectManager(getActivity().getApplicationContext(), this);
            mConnectManager.onCreate();
        }

        super.onViewCreated(view, savedInstanceState);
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
    public void onDestroy() {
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
