/*
 * Moves socket events from background threads onto the main looper and fans each one out to the
 * registered listeners. The SocketListener methods only post a Message. handleMessage, run later
 * on the main thread, walks the listener list and calls the matching method on each. Pages join
 * and leave through addListener and removeListener, and isEmpty lets the connect manager close the
 * socket once none is left.
 */
package com.zennelio.yueyue.websocket;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands socket events, which arrive on the socket's threads, to every listening page on the main
 * thread; each event travels as a Message whose what is its MessageType.
 */
public class ResponseDelivery extends Handler implements SocketListener {
    /**
     * Copy-on-write, so handleMessage iterates a snapshot even when a callback removes a listener.
     */
    private final List<SocketListener> mListeners = new CopyOnWriteArrayList<>();

    public ResponseDelivery() {
        super(Looper.getMainLooper());
    }

    public void addListener(SocketListener listener) {
        // Adding the same listener twice keeps a single entry, so it hears each event once.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(SocketListener listener) {
        mListeners.remove(listener);
    }

    public boolean isEmpty() {
        return mListeners.isEmpty();
    }

    @Override
    public void onConnected() {
        obtainMessage(MessageType.CONNECT).sendToTarget();
    }

    /** A CONNECT message carrying its cause. */
    @Override
    public void onConnectError(Throwable cause) {
        // Success and failure share the CONNECT type, and handleMessage tells them apart by
        // whether obj is null.
        obtainMessage(MessageType.CONNECT, cause).sendToTarget();
    }

    @Override
    public void onMessageResponse(Response message) {
        obtainMessage(MessageType.RECEIVE_MESSAGE, message).sendToTarget();
    }

    @Override
    public void onSendMessageError(ErrorResponse message) {
        obtainMessage(MessageType.SEND_MESSAGE, message).sendToTarget();
    }

    @Override
    public void onDisconnected() {
        obtainMessage(MessageType.DISCONNECT).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        for (SocketListener listener : mListeners) {
            switch (msg.what) {
                case MessageType.CONNECT:
                    if (msg.obj == null) {
                        listener.onConnected();
                    } else {
                        listener.onConnectError((Throwable) msg.obj);
                    }
                    break;
                case MessageType.RECEIVE_MESSAGE:
                    listener.onMessageResponse((Response) msg.obj);
                    break;
                case MessageType.SEND_MESSAGE:
                    listener.onSendMessageError((ErrorResponse) msg.obj);
                    break;
                case MessageType.DISCONNECT:
                    listener.onDisconnected();
                    break;
            }
        }
    }
}
