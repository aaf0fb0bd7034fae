// In-process stand-in for the app's API server (stubs/server): used by tests and the start example only.
package com.zennelio.yueyue.server;

import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat with one user: its history (api/chat/chatHistroy), the pictures and recordings sent in
 * it (api/chat/chatPhoto, api/chat/chatVoice), and its settings: ignoring the user
 * (api/Setting/changeIngroe), deleting the friend (api/friend/delFriend) and reporting the user
 * (the report form of api/Setting/ingore).
 *
 * <p>Codes other than "200": "10001" a field missing or not valid, "10003" no such user.
 */
public final class ConversationApi {
    /** The chat screen's row kinds ("1" text, "2" picture, "3" voice, "6" gifts) by stored type. */
    static final Map<String, String> KINDS = Map.of("unicast", "1", "photo", "2", "voice", "3", "sGift", "6");

    private final ApiServer server;
    private final Store store;
    /** The type of each report, by reporter and reported user: "uid|ruid". */
    private final Map<String, String> reports = new HashMap<>();

    ConversationApi(ApiServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route("api/chat/chatHistroy", true, this::history);
        server.route("api/chat/chatPhoto", true, req -> upload(req, "photo"));
        server.route("api/chat/chatVoice", true, req -> upload(req, "voice"));
        server.route("api/friend/delFriend", true, this::delFriend);
        server.route("api/Setting/changeIngroe", true, this::changeIngroe);
    }

    /** The type ("1" to "6") of uid's last report of ruid, or null if none. */
    public synchronized String report(String uid, String ruid) {
        return reports.get(uid + "|" + ruid);
    }

    /** {ruid, type "1" to "6"}: the caller reports ruid. */
    synchronized Reply report(ApiRequest req) {
        String ruid = req.text("ruid"), type = req.text("type");
        if (store.byUid(ruid) == null) {
            return Reply.fail("10003", "用户不存在");
        }
        if (!type.matches("[1-6]")) {
            return Reply.fail("10001", "请选择举报的类型");
        }
        reports.put(req.user().uid + "|" + ruid, type);
        return Reply.ok("举报成功");
    }

    /** The message's content as the app reads it: the text, a URL, or the gifts' object. */
    static Object message(Store.Message m) {
        return "sGift".equals(m.type) ? JsonParser.parseString(m.content) : m.content;
    }

    /**
     * {from_uid}: the messages between the caller and that user, oldest first (time in epoch
     * seconds, times as text); those the caller received are read now.
     */
    private Reply history(ApiRequest req) {
        String uid = req.user().uid, other = req.text("from_uid");
        if (store.byUid(other) == null) {
            return Reply.fail("10003", "用户不存在");
        }
        SimpleDateFormat times = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Message m : store.messages(uid)) {
            if (KINDS.containsKey(m.type) && (m.fromUid.equals(other) || m.toUid.equals(other))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("msg_id", m.msgid);
                row.put("from_uid", m.fromUid);
                row.put("to_uid", m.toUid);
                row.put("message", message(m));
                row.put("time", String.valueOf(m.time / 1000));
                row.put("times", times.format(new Date(m.time)));
                row.put("type", KINDS.get(m.type));
                rows.add(row);
            }
        }
        store.markRead(uid, other);
        return Reply.ok("获取成功", rows);
    }

    /** {to_uid} and the file: keeps it and answers its URL as data.message. */
    private Reply upload(ApiRequest req, String dir) {
        ApiRequest.FilePart f = req.file();
        if (f == null || f.bytes.length == 0) {
            return Reply.fail("10001", "文件不能为空");
        }
        if (store.byUid(req.text("to_uid")) == null) {
            return Reply.fail("10003", "用户不存在");
        }
        return Reply.ok("上传成功", Map.of("message", server.urlOf(store.putFile(dir, f.filename, f.contentType, f.bytes))));
    }

    /** {fuid}: ends the friendship. */
    private Reply delFriend(ApiRequest req) {
        if (!server.friends().unfriend(req.user().uid, req.text("fuid"))) {
            return Reply.fail("10001", "你们还不是好友");
        }
        return Reply.ok("删除成功");
    }

    /** {fuid, ingroe "1" or "0"}: starts or stops ignoring fuid's messages. */
    private Reply changeIngroe(ApiRequest req) {
        String fuid = req.text("fuid"), ingroe = req.text("ingroe");
        if (store.byUid(fuid) == null) {
            return Reply.fail("10003", "用户不存在");
        }
        if (!ingroe.matches("[01]")) {
            return Reply.fail("10001", "参数错误");
        }
        store.setIgnored(req.user().uid, fuid, "1".equals(ingroe));
        return Reply.ok("设置成功");
    }
}
