// In-process stand-in for the app's API server (stubs/server): used by tests and the start example only.
package com.zennelio.yueyue.server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Friends: requests (api/friend/addFriend), the requests list, accepting one, and the friends list.
 *
 * <p>Codes other than "200": "10001" no such request or a request to oneself, "10002" already
 * friends, "10003" no such user.
 */
public final class FriendApi {
    /** A friend request of from to to. */
    private static final class Request {
        final String from, to;
        boolean accepted;

        Request(String from, String to) {
            this.from = from;
            this.to = to;
        }
    }

    private final ApiServer server;
    private final Store store;
    private final List<Request> requests = new ArrayList<>();
    private final Set<String> pairs = new LinkedHashSet<>();

    FriendApi(ApiServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route("api/friend/getList", true, this::getList);
        server.route("api/friend/toBeAgreeList", true, this::toBeAgreeList);
        server.route("api/friend/agreeAdd", true, this::agreeAdd);
        server.route("api/friend/addFriend", true, this::addFriend);
    }

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    public synchronized boolean areFriends(String a, String b) {
        return pairs.contains(pair(a, b));
    }

    /** Ends a and b's friendship; false if they were not friends. */
    synchronized boolean unfriend(String a, String b) {
        return pairs.remove(pair(a, b));
    }

    /** The caller's friends, in the order they became friends. */
    private synchronized Reply getList(ApiRequest req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String p : pairs) {
            String[] ab = p.split("\\|");
            String uid = req.user().uid;
            if (ab[0].equals(uid) || ab[1].equals(uid)) {
                list.add(row(store.byUid(ab[0].equals(uid) ? ab[1] : ab[0])));
            }
        }
        return Reply.ok("获取成功", Map.of("friendList", list));
    }

    private Map<String, Object> row(Store.User u) {
        Map<String, Object> row = HomeApi.person(store.profile(u));
        row.put("fuid", Integer.valueOf(u.uid));
        row.put("count", store.dates().stream().filter(d -> d.uid.equals(u.uid)).count());
        row.put("score", "0");
        return row;
    }

    /**
     * {page}: requests to the caller (isFriend "2" waiting, "1" accepted) and the caller's own
     * requests still waiting ("0"), newest first.
     */
    private synchronized Reply toBeAgreeList(ApiRequest req) {
        String uid = req.user().uid;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = requests.size() - 1; i >= 0; i--) {
            Request r = requests.get(i);
            if (r.to.equals(uid) || (r.from.equals(uid) && !r.accepted)) {
                Map<String, Object> row = row(store.byUid(r.to.equals(uid) ? r.from : r.to));
                row.put("isFriend", r.accepted ? "1" : r.to.equals(uid) ? "2" : "0");
                rows.add(row);
            }
        }
        return Reply.ok("获取成功", HomeApi.page(rows, req));
    }

    /** {fuid}: accepts fuid's waiting request to the caller. */
    private synchronized Reply agreeAdd(ApiRequest req) {
        String uid = req.user().uid, fuid = req.text("fuid");
        if (requests.stream().noneMatch(r -> !r.accepted && r.from.equals(fuid) && r.to.equals(uid))) {
            return Reply.fail("10001", "没有该好友申请");
        }
        for (Request r : requests) {
            if (r.from.equals(fuid) && r.to.equals(uid) || r.from.equals(uid) && r.to.equals(fuid)) {
                r.accepted = true;
            }
        }
        pairs.add(pair(uid, fuid));
        return Reply.ok("添加成功");
    }

    /** {fuid}: asks fuid to be the caller's friend (once while it waits). */
    private synchronized Reply addFriend(ApiRequest req) {
        String uid = req.user().uid, fuid = req.text("fuid");
        if (store.byUid(fuid) == null) {
            return Reply.fail("10003", "用户不存在");
        }
        if (fuid.equals(uid)) {
            return Reply.fail("10001", "不能添加自己为好友");
        }
        if (areFriends(uid, fuid)) {
            return Reply.fail("10002", "你们已经是好友");
        }
        if (requests.stream().noneMatch(r -> !r.accepted && r.from.equals(uid) && r.to.equals(fuid))) {
            requests.add(new Request(uid, fuid));
        }
        return Reply.ok("已发送好友申请");
    }
}
