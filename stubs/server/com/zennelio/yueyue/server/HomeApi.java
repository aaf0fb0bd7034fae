// In-process stand-in for the app's API server (stubs/server): used by tests and the start example only.
package com.zennelio.yueyue.server;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The home tab: the gift marquee, the invitations list (posted dates with their poster's profile) and users nearby.
 * A user's place is the one their last nearby request sent.
 *
 * <p>Codes other than "200": "10001" the place sent is not a position.
 */
final class HomeApi {
    static final int PAGE_SIZE = 10;
    private static final Pattern BIRTH = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");

    /** Where a user last was, and when. */
    private static final class Place {
        final double lat, lng;
        final long time = System.currentTimeMillis();

        Place(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }

    private final ApiServer server;
    private final Store store;
    private final Map<String, Place> places = new ConcurrentHashMap<>();

    HomeApi(ApiServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route("api/date/appTop", false, this::appTop);
        server.route("api/date/dateMovie", true, this::dateMovie);
        server.route("api/date/nearby", true, this::nearby);
    }

    /** The latest gifts sent, newest first, for the marquee. */
    private Reply appTop(ApiRequest req) {
        return Reply.ok("获取成功", Map.of("giftNote", server.gifts().notes(PAGE_SIZE)));
    }

    /** {page, sex}: the posted dates, newest first, of posters of that sex ("0" all). */
    private Reply dateMovie(ApiRequest req) {
        List<Store.DateInvite> dates = store.dates();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = dates.size() - 1; i >= 0; i--) {
            Store.DateInvite d = dates.get(i);
            Map<String, Object> p = store.profile(store.byUid(d.uid));
            if (!sexMatches(req.text("sex"), p)) {
                continue;
            }
            Map<String, Object> row = person(p);
            row.put("dateid", d.dateid);
            row.put("score", "0");
            row.put("count", dates.stream().filter(x -> x.uid.equals(d.uid)).count());
            row.put("times", ago(d.created));
            row.put("movieNameCN", d.movieNameCN);
            row.put("msg", d.msg);
            row.put("cityArea", d.cityName);
            row.put("way", number(d.way));
            row.put("startTime", d.startTime);
            row.put("endTime", d.endTime);
            rows.add(row);
        }
        return Reply.ok("获取成功", page(rows, req));
    }

    /**
     * {cityName, longitude, latitude, page, sex}: keeps the sender's place, then lists the other
     * users with a known place, nearest first, of that sex ("0" all).
     */
    private Reply nearby(ApiRequest req) {
        Place here;
        try {
            here = new Place(Double.parseDouble(req.text("latitude")), Double.parseDouble(req.text("longitude")));
        } catch (NumberFormatException e) {
            return Reply.fail("10001", "无法获取您的位置");
        }
        places.put(req.user().uid, here);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.User u : store.users()) {
            Place there = places.get(u.uid);
            Map<String, Object> p = store.profile(u);
            if (there == null || u == req.user() || !sexMatches(req.text("sex"), p)) {
                continue;
            }
            Map<String, Object> row = person(p);
            row.put("km", km(here, there));
            row.put("times", ago(there.time));
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble(r -> (Double) r.get("km")));
        for (Map<String, Object> row : rows) {
            row.put("distance", String.format("%.1fkm", (Double) row.remove("km")));
        }
        return Reply.ok("获取成功", page(rows, req));
    }

    private static boolean sexMatches(String sex, Map<String, Object> profile) {
        return sex.isEmpty() || "0".equals(sex) || sex.equals(profile.get("sex"));
    }

    /** The profile fields a list row shows: uid, uname, sex, headerimage, age, marks. */
    static Map<String, Object> person(Map<String, Object> p) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String k : new String[]{"uid", "uname", "sex", "headerimage"}) {
            row.put(k, p.get(k));
        }
        row.put("age", age((String) p.get("birth")));
        row.put("marks", DateApi.split(p.get("mark")));
        return row;
    }

    /** Whole years since a birth date "yyyy-MM-dd", or 0 when there is none. */
    static int age(String birth) {
        Matcher m = BIRTH.matcher(birth == null ? "" : birth);
        if (!m.find()) {
            return 0;
        }
        LocalDate born = LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        return Period.between(born, LocalDate.now()).getYears();
    }

    /** How long ago, as the lists show it: 刚刚, N分钟前, N小时前, N天前. */
    static String ago(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        }
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        return minutes < 24 * 60 ? minutes / 60 + "小时前" : minutes / (24 * 60) + "天前";
    }

    /** Great-circle distance in km. */
    private static double km(Place a, Place b) {
        double dLat = Math.toRadians(b.lat - a.lat), dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Page "page" (from 1) of the rows. */
    static List<Map<String, Object>> page(List<Map<String, Object>> rows, ApiRequest req) {
        int page = Math.max(1, number(req.text("page")));
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }
}
