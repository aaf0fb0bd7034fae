// In-process stand-in for the app's API server (stubs/server): used by tests and the start example only.
package com.zennelio.yueyue.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * The chat websocket, on Java-WebSocket's server at 127.0.0.1 with a free port. Reads the app's
 * SocketJson messages {type, sign, rand, data{uid, …}}, checks sign (SHA-1 hex of uid + SALT +
 * rand, as SocketJson makes it), and answers {code, msg, type}. "register" keeps the connection
 * by uid; "unicast", "photo" and "voice" store the text or URL, "sGift" pays the gifts
 * (GiftApi) and stores them; each is handed, as the chat screen's row kind, to its receiver and
 * back to its sender. Codes other than "200": "10001" a bad sign or message, "10003" no such
 * user, and GiftApi's codes for gifts.
 */
public final class ChatSocket extends WebSocketServer {
    static final String SALT = "YOUR_SIGN_SALT";
    private static final Gson GSON = new Gson();

    private final ApiServer server;
    private final Store store;
    private final Map<String, WebSocket> byUid = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    ChatSocket(ApiServer server) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.server = server;
        this.store = server.store();
        setReuseAddr(true);
    }

    /** Starts listening and returns the URL, "ws://127.0.0.1:PORT/". */
    String begin() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("chat socket did not start");
        }
        return "ws://127.0.0.1:" + getPort() + "/";
    }

    /** True while the user's registered connection is open. */
    public boolean online(String uid) {
        WebSocket conn = byUid.get(uid);
        return conn != null && conn.isOpen();
    }

    static String sign(String uid, String rand) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest((uid + SALT + rand).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String reply(String code, String msg, String type) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("type", type);
        return GSON.toJson(m);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        String type = "", uid = "", rand = "", sign = "";
        JsonObject data = null;
        try {
            JsonObject msg = JsonParser.parseString(text).getAsJsonObject();
            type = msg.get("type").getAsString();
            data = msg.getAsJsonObject("data");
            uid = data.get("uid").getAsString();
            rand = msg.get("rand").getAsString();
            sign = msg.get("sign").getAsString();
        } catch (RuntimeException e) {
            // answered below as a bad message
        }
        if (uid.isEmpty() || !sign(uid, rand).equals(sign)) {
            conn.send(reply("10001", "签名错误", type));
        } else if (store.byUid(uid) == null) {
            conn.send(reply("10003", "用户不存在", type));
        } else if ("register".equals(type)) {
            byUid.put(uid, conn);
            conn.send(reply("200", "登录成功", type));
        } else if ("sGift".equals(type)) {
            gift(conn, uid, data);
        } else if (ConversationApi.KINDS.containsKey(type)) {
            JsonElement content = data.get("unicast".equals(type) ? "message" : "url");
            relay(conn, uid, data, type, content == null ? "" : content.getAsString());
        }
    }

    /** Gifts {to_uid, gid, amount, gid_two, amount_two, gid_three, amount_three}, paid by the sender. */
    private void gift(WebSocket conn, String uid, JsonObject data) {
        Map<String, String> fields = new HashMap<>();
        JsonObject gifts = new JsonObject();
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            fields.put(e.getKey(), e.getValue().getAsString());
            if (e.getKey().startsWith("gid") || e.getKey().startsWith("amount")) {
                gifts.add(e.getKey(), e.getValue());
            }
        }
        Reply failed = server.gifts().send(uid, fields);
        if (failed != null) {
            conn.send(reply(failed.code, failed.msg, "sGift"));
        } else {
            relay(conn, uid, data, "sGift", gifts.toString());
        }
    }

    /** Stores a message to data's to_uid and hands it to its receiver if connected, and to its sender. */
    private void relay(WebSocket conn, String uid, JsonObject data, String type, String content) {
        String toUid = data.has("to_uid") ? data.get("to_uid").getAsString() : "";
        if (store.byUid(toUid) == null) {
            conn.send(reply("10003", "用户不存在", type));
            return;
        }
        Store.Message m = store.addMessage(uid, toUid, type, content);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", "200");
        out.put("msg", "新消息");
        out.put("type", ConversationApi.KINDS.get(m.type));
        out.put("data", Map.of("msgid", String.valueOf(m.msgid), "from_uid", m.fromUid, "to_uid", m.toUid,
                "message", ConversationApi.message(m), "time", String.valueOf(m.time / 1000)));
        String json = GSON.toJson(out);
        WebSocket to = byUid.get(m.toUid);
        if (to != null && to.isOpen()) {
            to.send(json);
        }
        if (to != conn) {
            conn.send(json);
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        byUid.values().remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            started.countDown();
        }
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
