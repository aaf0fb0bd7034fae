// In-process stand-in for the app's API server (stubs/server): used by tests and the start example only.
package com.zennelio.yueyue.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's page and the dates around it: the profile with the posted dates, signing up to a date,
 * my posted dates with their sign-ups, agreeing to one, my sign-ups, and the tickets an agreed
 * sign-up gives both users: an appointment until the date's end time, then a movie seen together.
 *
 * <p>Codes other than "200": "10001" a field missing or not valid, "10009" signed up or agreed
 * already, "201" from ApiServer's token check.
 */
public final class DateApi {
    static final int PAGE_SIZE = 10;

    /** One sign-up to a date; agreed is when the poster agreed (epoch ms), 0 while waiting. */
    private static final class SignUp {
        final Store.DateInvite date;
        final String suid;
        final long time = System.currentTimeMillis();
        long agreed;

        SignUp(Store.DateInvite date, String suid) {
            this.date = date;
            this.suid = suid;
        }
    }

    private final ApiServer server;
    private final Store store;
    private final List<SignUp> signUps = new ArrayList<>();

    DateApi(ApiServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route("api/user/userInfo", true, this::userInfo);
        server.route("api/date/signUp", true, this::signUp);
        server.route("api/date/myDate", true, this::myDate);
        server.route("api/date/dateList", true, this::dateList);
        server.route("api/date/agreeSignup", true, this::agreeSignup);
        server.route("api/date/mySignup", true, this::mySignup);
        server.route("api/ticket/myList", true, req -> tickets(req, false));
        server.route("api/ticket/ticket", true, req -> tickets(req, true));
    }

    /** A test's look at a sign-up: 0 none, 1 agreed, 2 waiting. */
    public synchronized int status(int dateid, String suid) {
        Store.DateInvite d = date(String.valueOf(dateid));
        SignUp s = d == null ? null : find(d, suid);
        return s == null ? 0 : s.agreed != 0 ? 1 : 2;
    }

    /** {userid, self}: the profile of userid, or the caller's own with self=1, and the dates posted. */
    private synchronized Reply userInfo(ApiRequest req) {
        Store.User u = "1".equals(req.text("self")) ? req.user() : store.byUid(req.text("userid"));
        if (u == null) {
            return Reply.fail("10001", "用户不存在");
        }
        Map<String, Object> p = store.profile(u);
        Map<String, Object> data = new LinkedHashMap<>();
        for (String k : new String[]{"uid", "uname", "sex", "birth", "headerimage", "work", "sign"}) {
            data.put(k, p.get(k));
        }
        data.put("age", HomeApi.age((String) p.get("birth")));
        data.put("bindMobile", p.get("mobile") == null || p.get("mobile").toString().isEmpty() ? 0 : 1);
        data.put("marks", split(p.get("mark")));
        data.put("favorites", split(p.get("favorite")));
        List<Object> photos = new ArrayList<>(p.get("headerimage").toString().isEmpty() ? List.of() : List.of(p.get("headerimage")));
        photos.addAll(store.photos(u));
        data.put("photos", photos);
        List<Map<String, Object>> shows = new ArrayList<>();
        for (Store.DateInvite d : newestFirst(store.dates())) {
            if (d.uid.equals(u.uid)) {
                Map<String, Object> row = dateRow(d);
                row.put("userid", Integer.valueOf(d.uid));
                row.put("movieNameCn", d.movieNameCN);
                row.put("haSing", find(d, req.user().uid) == null ? 0 : 1);
                shows.add(row);
            }
        }
        if (!shows.isEmpty()) {
            data.put("dateShow", shows);
        }
        return Reply.ok("获取成功", data);
    }

    /** {dateid}: signs the caller up to someone else's date, once. */
    private synchronized Reply signUp(ApiRequest req) {
        Store.DateInvite d = date(req.text("dateid"));
        if (d == null) {
            return Reply.fail("10001", "邀约不存在");
        }
        if (d.uid.equals(req.user().uid)) {
            return Reply.fail("10001", "无法报名自己的邀约！");
        }
        if (find(d, req.user().uid) != null) {
            return Reply.fail("10009", "您已报名过该邀约");
        }
        signUps.add(new SignUp(d, req.user().uid));
        return Reply.ok("报名成功");
    }

    /** The caller's posted dates, newest first, with the count and avatars of who signed up. */
    private synchronized Reply myDate(ApiRequest req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.DateInvite d : newestFirst(store.dates())) {
            if (!d.uid.equals(req.user().uid)) {
                continue;
            }
            Map<String, Object> row = dateRow(d);
            row.put("movieNameCN", d.movieNameCN);
            row.put("cityName", MovieApi.cityOf(d.cityName));
            row.put("cityArea", d.cityName);
            row.put("times", HomeApi.ago(d.created));
            List<Object> heads = new ArrayList<>();
            for (SignUp s : signUps) {
                if (s.date == d) {
                    heads.add(store.profile(store.byUid(s.suid)).get("headerimage"));
                }
            }
            row.put("amount", heads.size());
            row.put("signUser", heads);
            rows.add(row);
        }
        return Reply.ok("获取成功", rows);
    }

    /** {dateid}: who signed up to the caller's date, in the order they did; status 1 agreed, 2 waiting. */
    private synchronized Reply dateList(ApiRequest req) {
        Store.DateInvite d = date(req.text("dateid"));
        if (d == null || !d.uid.equals(req.user().uid)) {
            return Reply.fail("10001", "邀约不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (SignUp s : signUps) {
            if (s.date != d) {
                continue;
            }
            Map<String, Object> p = store.profile(store.byUid(s.suid));
            Map<String, Object> row = person(p);
            row.put("suid", Integer.valueOf(s.suid));
            row.put("dateid", d.dateid);
            row.put("sign", p.get("sign"));
            row.put("times", HomeApi.ago(s.time));
            row.put("status", s.agreed != 0 ? 1 : 2);
            rows.add(row);
        }
        return Reply.ok("获取成功", rows);
    }

    /**
     * {dateid, suid}: the poster agrees to one sign-up; both users then hold a ticket for the date,
     * and the signer gets a notice (约会通知).
     */
    private synchronized Reply agreeSignup(ApiRequest req) {
        Store.DateInvite d = date(req.text("dateid"));
        if (d == null || !d.uid.equals(req.user().uid)) {
            return Reply.fail("10001", "邀约不存在");
        }
        SignUp s = find(d, req.text("suid"));
        if (s == null) {
            return Reply.fail("10001", "该用户未报名");
        }
        if (s.agreed != 0) {
            return Reply.fail("10009", "已同意过该报名");
        }
        s.agreed = System.currentTimeMillis();
        store.addMessage(d.uid, s.suid, "notice", store.profile(req.user()).get("uname") + "同意了你的约会《" + d.movieNameCN + "》");
        return Reply.ok("已同意报名");
    }

    /** The caller's sign-ups, newest first, with the date and its poster; times in epoch ms. */
    private synchronized Reply mySignup(ApiRequest req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = signUps.size() - 1; i >= 0; i--) {
            SignUp s = signUps.get(i);
            if (!s.suid.equals(req.user().uid)) {
                continue;
            }
            Store.DateInvite d = s.date;
            Map<String, Object> p = store.profile(store.byUid(d.uid));
            Map<String, Object> row = person(p);
            row.remove("sex");
            row.put("duid", Integer.valueOf(d.uid));
            row.put("date_sex", p.get("sex"));
            row.put("dateid", d.dateid);
            row.put("times", HomeApi.ago(s.time));
            row.put("movieNameCN", d.movieNameCN);
            row.put("msg", d.msg);
            row.put("cityArea", d.cityName);
            row.put("startTime", millis(d.startTime));
            row.put("endTime", millis(d.endTime));
            row.put("way", number(d.way));
            row.put("status", s.agreed != 0 ? 1 : 2);
            rows.add(row);
        }
        return Reply.ok("获取成功", rows);
    }

    /**
     * {page}: the caller's tickets, from agreed sign-ups he posted or made. Appointments (seen
     * false): one per other user, soonest first, until the date's end time. Seen: one per date
     * after its end, latest first, with everyone who went.
     */
    private synchronized Reply tickets(ApiRequest req, boolean seen) {
        String uid = req.user().uid;
        long now = System.currentTimeMillis();
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Store.DateInvite> listed = new ArrayList<>();
        for (SignUp s : signUps) {
            Store.DateInvite d = s.date;
            if (s.agreed == 0 || !(d.uid.equals(uid) || s.suid.equals(uid)) || (millis(d.endTime) < now) != seen) {
                continue;
            }
            if (!seen) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("listid", signUps.indexOf(s) + 1);
                row.put("movieName", d.movieNameCN);
                row.put("cinemaName", d.cityName);
                row.put("startTime", d.startTime);
                row.put("endTime", d.endTime);
                row.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(s.agreed));
                row.put("user", person(store.profile(store.byUid(d.uid.equals(uid) ? s.suid : d.uid))));
                rows.add(row);
            } else if (!listed.contains(d)) {
                listed.add(d);
                List<Object> went = new ArrayList<>(List.of(person(store.profile(store.byUid(d.uid)))));
                for (SignUp o : signUps) {
                    if (o.date == d && o.agreed != 0) {
                        went.add(person(store.profile(store.byUid(o.suid))));
                    }
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("movieName", d.movieNameCN);
                row.put("cinemaName", d.cityName);
                row.put("hallName", "");
                row.put("times", d.startTime.substring(0, 10));
                row.put("startTimes", d.startTime.substring(11));
                row.put("endTimes", d.endTime.substring(11));
                row.put("user", went);
                rows.add(row);
            }
        }
        rows.sort((a, b) -> seen ? start(b).compareTo(start(a)) : start(a).compareTo(start(b)));
        int page = Math.max(1, number(req.text("page")));
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return Reply.ok("获取成功", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
    }

    // ---- helpers ----

    private static String start(Map<String, Object> ticket) {
        return ticket.containsKey("times") ? ticket.get("times") + " " + ticket.get("startTimes") : (String) ticket.get("startTime");
    }

    private SignUp find(Store.DateInvite d, String suid) {
        for (SignUp s : signUps) {
            if (s.date == d && s.suid.equals(suid)) {
                return s;
            }
        }
        return null;
    }

    private Store.DateInvite date(String dateid) {
        for (Store.DateInvite d : store.dates()) {
            if (String.valueOf(d.dateid).equals(dateid)) {
                return d;
            }
        }
        return null;
    }

    private static List<Store.DateInvite> newestFirst(List<Store.DateInvite> dates) {
        List<Store.DateInvite> list = new ArrayList<>(dates);
        Collections.reverse(list);
        return list;
    }

    /** The fields a date row shares: dateid, startTime, endTime, msg, way. */
    private static Map<String, Object> dateRow(Store.DateInvite d) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("dateid", d.dateid);
        row.put("startTime", d.startTime);
        row.put("endTime", d.endTime);
        row.put("msg", d.msg);
        row.put("way", number(d.way));
        return row;
    }

    /** A person in a list: uid, uname, sex, headerimage, mark, age. */
    private static Map<String, Object> person(Map<String, Object> p) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String k : new String[]{"uid", "uname", "sex", "headerimage", "mark"}) {
            row.put(k, p.get(k));
        }
        row.put("age", HomeApi.age((String) p.get("birth")));
        return row;
    }

    static List<String> split(Object bars) {
        List<String> list = new ArrayList<>(Arrays.asList(bars.toString().split("\\|")));
        list.removeIf(String::isEmpty);
        return list;
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
