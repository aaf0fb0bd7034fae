/*
 * Keeps one socket for the whole app in static fields and lets pages join it. onCreate adds the
 * page as a listener and calls connect, which reuses a live or opening socket to the current URL.
 * sendText queues text while the socket is not open, and onOpen flushes that queue. onDestroy
 * closes the socket when no listener remains. Every change to sClient and sPending happens under
 * the class monitor, which static synchronized connect also holds.
 */
package com.zennelio.yueyue.websocket;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.channels.NotYetConnectedException;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Joins one page to the app's single chat socket. All pages share the connection and each hears
 * every event through the shared ResponseDelivery. Text sent before the socket is open waits and
 * goes out when it opens. The URL is SOCKET_URL unless the system property "yueyue.socketUrl"
 * points the app at another server.
 */
public class WebSocketServiceConnectManager {
    public static final String SOCKET_URL = "wss://api.service.example/socket";

    private static final ResponseDelivery sDelivery = new ResponseDelivery();
    private static final IResponseDispatcher sDispatcher = new DefaultResponseDispatcher();
    /**
     * Texts waiting for an open socket. onOpen sends them in order, or onClose fails them one by
     * one.
     */
    private static final List<String> sPending = new ArrayList<>();
    private static volatile Client sClient;

    private final Context mContext;
    private final IWebSocketPage mPage;

    public WebSocketServiceConnectManager(Context context, IWebSocketPage page) {
        mContext = context;
        mPage = page;
    }

    public void onCreate() {
        sDelivery.addListener(mPage);
        connect(false);
        mPage.onServiceBindSuccess();
    }

    public void sendText(String text) {
        synchronized (WebSocketServiceConnectManager.class) {
            if (sClient != null && sClient.isOpen()) {
                sClient.send(text);
                return;
            }
            sPending.add(text);
        }
        // Called outside the lock. If a socket to the same URL is still opening, connect returns
        // at once and the queued text leaves on its onOpen.
        connect(false);
    }

    /** Sends the image's bytes as one binary frame. */
    public void sendImage(Uri imageUri) {
        try (InputStream in = mContext.getContentResolver().openInputStream(imageUri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads the whole image into memory 8 KB at a time; read returns -1 at the end, which
            // stops the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Unlike text, an image is not queued. With no open socket it fails at once, and the
            // catch reports the URI as the unsent text.
            Client client = sClient;
            if (client == null || !client.isOpen()) {
                throw new NotYetConnectedException();
            }
            client.send(out.toByteArray());
        } catch (IOException | RuntimeException e) {
            sDispatcher.onSendMessageError(new ErrorResponse(String.valueOf(imageUri), e), sDelivery);
        }
    }

    public void reconnect() {
        connect(true);
    }

    /** The socket closes when the last page leaves. */
    public void onDestroy() {
        sDelivery.removeListener(mPage);
        synchronized (WebSocketServiceConnectManager.class) {
            // Once sClient is null, the closed socket's callbacks that compare themselves with it
            // return early.
            if (sDelivery.isEmpty() && sClient != null) {
                sClient.close();
                sClient = null;
            }
        }
    }

    /** Opens a socket unless one to the same URL is open or opening (or force is set). */
    private static synchronized void connect(boolean force) {
        // Read on each call, so changing the property makes the next connect replace a socket
        // built for the old URL.
        String url = System.getProperty("yueyue.socketUrl", SOCKET_URL);
        if (!force && sClient != null && url.equals(sClient.getURI().toString())
                && (sClient.isOpen() || sClient.getReadyState() == ReadyState.NOT_YET_CONNECTED)) {
            return;
        }
        Client old = sClient;
        // The new socket is installed before the old one closes. The old one's onClose therefore
        // finds itself replaced, so it neither fails pending texts nor reports a disconnect.
        sClient = new Client(URI.create(url));
        if (old != null) {
            old.close();
        }
        sClient.connect();
    }

    /** Events of a socket that has been replaced are dropped. */
    private static class Client extends WebSocketClient {
        private boolean opened;

        Client(URI uri) {
            super(uri);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            synchronized (WebSocketServiceConnectManager.class) {
                if (this != sClient) {
                    return;
                }
                opened = true;
                for (String text : sPending) {
                    send(text);
                }
                sPending.clear();
            }
            sDispatcher.onConnected(sDelivery);
        }

        @Override
        public void onMessage(String message) {
            if (this == sClient) {
                sDispatcher.onMessageResponse(new TextResponse(message), sDelivery);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            List<String> unsent;
            synchronized (WebSocketServiceConnectManager.class) {
                if (this != sClient) {
                    return;
                }
                // Copied and cleared under the lock, then reported outside it. Each text fails
                // with an IOException reading the code and reason, so code 1000 with reason bye
                // gives "1000 bye".
                unsent = new ArrayList<>(sPending);
                sPending.clear();
            }
            for (String text : unsent) {
                sDispatcher.onSendMessageError(new ErrorResponse(text, new IOException(code + " " + reason)), sDelivery);
            }
            // A socket that never opened sends no disconnect; its failure reaches pages as a
            // connect error through onError instead.
            if (opened) {
                sDispatcher.onDisconnected(sDelivery);
            }
        }

        @Override
        public void onError(Exception ex) {
            if (this == sClient && !opened) {
                sDispatcher.onConnectError(ex, sDelivery);
            }
        }
    }
}
