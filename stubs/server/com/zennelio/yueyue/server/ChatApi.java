// In-process stand-in for the app's API server (stubs/server): used by tests and the start example only.
package com.zennelio.yueyue.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat list (api/chat/getAll) from the stored messages, and the ignore list
 * (api/Setting/ingore; with ruid it is a report, see ConversationApi).
 */
final class ChatApi {
    /** Kinds of message listed as one row each rather than in the chat with their sender, and the row's name. */
    private static final Map<String, String> NOTICES = Map.of("gift", "礼物消息", "notice", "约会通知");
    private static final Map<String, String> PREVIEWS = Map.of("photo", "[图片]", "voice", "[语音]", "sGift", "[礼物]");

    private final ApiServer server;
    private final Store store;

    ChatApi(ApiServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route("api/chat/getAll", true, this::getAll);
        server.route("api/Setting/ingore", true, this::ingore);
    }

    /**
     * One row per user the caller chats with, and one per kind of notice received, newest first:
     * the other user, the last message, its time (epoch seconds) and how many the caller has not read.
     */
    private Reply getAll(ApiRequest req) {
        String uid = req.user().uid;
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Store.Message m : store.messages(uid)) {
            String name = NOTICES.get(m.type);
            String other = m.fromUid.equals(uid) ? m.toUid : m.fromUid;
            if (name != null && !m.toUid.equals(uid)) {
                continue;
            }
            String key = name == null ? other : m.type;
            Map<String, Object> row = rows.remove(key);
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("unread", 0);
            }
            Map<String, Object> p = store.profile(store.byUid(other));
            row.put("from_uid", Integer.valueOf(other));
            row.put("uname", name == null ? p.get("uname") : name);
            row.put("headerimage", p.get("headerimage"));
            row.put("from_user_sex", p.get("sex"));
            row.put("is_friend", server.friends().areFriends(uid, other) ? "1" : "2");
            row.put("message", PREVIEWS.getOrDefault(m.type, m.content));
            row.put("time", String.valueOf(m.time / 1000));
            if (m.toUid.equals(uid) && !m.read) {
                row.put("unread", (Integer) row.get("unread") + 1);
            }
            if (name != null) {
                row.put("type", m.type);
            }
            rows.put(key, row);
        }
        List<Map<String, Object>> list = new ArrayList<>(rows.values());
        Collections.reverse(list);
        return Reply.ok("获取成功", list);
    }

    /** The users whose messages the caller ignores. */
    private Reply ingore(ApiRequest req) {
        if (req.field("ruid") != null) {
            return server.conversations().report(req);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String fuid : store.ignored(req.user().uid)) {
            list.add(Map.of("fuid", Integer.valueOf(fuid)));
        }
        return Reply.ok("获取成功", list);
    }
}
