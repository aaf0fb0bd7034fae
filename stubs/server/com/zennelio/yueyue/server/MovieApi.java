// In-process stand-in for the app's API server (stubs/server): used by tests and the start example only.
package com.zennelio.yueyue.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Movie endpoints: now playing and coming soon, cinemas and their districts, showtimes by day,
 * the 约电影 list with who wants to see each movie, "want to see" and my want list, and posting a
 * date invitation (kept in {@link Store#dates()}). The catalogue is the small tables below; a
 * movie's yid (its want-to-see entry) is its movieID.
 *
 * <p>Codes other than "200": "10001" a field missing or not valid, "801" the movie is already in
 * the user's want list, "201" from ApiServer's token check.
 */
final class MovieApi {
    /** movieID | name | hot (1 now playing, 2 coming soon) | version code | score | director | actors | intro | release | minutes | types */
    private static final String[] MOVIES = {
        "1|星际归途|1|3|8.6|林远|陈默 / 苏晴|宇航员在深空失联后，独自踏上回家的路。|2024-04-26|128|科幻 / 冒险",
        "2|江湖夜雨|1|1|7.9|周衡|韩笑 / 李青|一桩旧案，把两位老友重新带回江湖。|2024-04-30|116|武侠 / 动作",
        "3|小猫旅行记|1|2|8.2|王可|白露 / 许安|一只家猫意外开始了穿越城市的旅行。|2024-05-01|95|动画 / 喜剧",
        "4|深海来信|1|1|7.5|沈南|江月 / 何川|灯塔看守人收到一封来自海底的信。|2024-05-03|108|爱情 / 奇幻",
        "5|春日序曲|2|1|0|许蓝|林夏 / 程野|乐团新人在春天的音乐节前夕相遇。|2024-06-14|102|爱情 / 音乐",
        "6|雪山救援|2|4|0|高岳|赵峰 / 梁雪|暴风雪中，救援队向雪线之上出发。|2024-07-05|121|剧情 / 灾难",
        "7|最后一班地铁|2|1|0|唐棠|苏木 / 于安|末班地铁上，七个陌生人的一夜。|2024-07-19|99|悬疑",
    };
    /** cinemaID | name | city | district | address */
    private static final String[] CINEMAS = {
        "101|海岸影城|厦门市|思明区|思明区湖滨南路88号4楼",
        "102|星河影院|厦门市|湖里区|湖里区嘉禾路468号3楼",
        "103|万象影城|厦门市|思明区|思明区嘉禾路399号5楼",
        "104|杏林电影城|厦门市|集美区|集美区杏林湾路12号2楼",
        "105|鼓楼影城|福州市|鼓楼区|鼓楼区五四路128号6楼",
    };
    /** cinemaID | movieID | day (0 today, 1 tomorrow…) | hall | version | price | start times */
    private static final String[] SHOWS = {
        "101|1|0|1号厅|IMAX|58|10:30 14:00 19:30",
        "101|1|1|1号厅|IMAX|58|11:00 20:15",
        "101|1|2|2号厅|2D|39|13:45",
        "101|2|0|3号厅|2D|35|12:10 21:00",
        "101|2|1|3号厅|2D|35|18:40",
        "101|3|0|2号厅|3D|42|09:50 15:20",
        "102|1|0|5号厅|IMAX|62|16:00 22:10",
        "102|4|0|2号厅|2D|33|20:00",
        "103|2|0|1号厅|2D|36|13:30",
        "103|3|1|4号厅|3D|45|10:00 14:30",
        "104|1|0|3号厅|2D|32|19:00",
        "105|1|0|1号厅|2D|40|18:30",
    };
    private static final String[] DAY_NAMES = {"今天", "明天", "后天"};
    private static final int PAGE = 5;
    private static final int MY_PAGE = 10;

    private final ApiServer server;
    private final Store store;
    /** yid → uid → when it was added (epoch ms), in the order added. */
    private final Map<String, Map<String, Long>> wants = new LinkedHashMap<>();

    MovieApi(ApiServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route("api/movie_real/playing", true, this::playing);
        server.route("api/movie_real/cinemaList", true, this::cinemaList);
        server.route("api/movie_real/area", true, this::area);
        server.route("api/movie_real/cinemaPlay", true, this::cinemaPlay);
        server.route("api/movie_real/cinemaPlayTime", true, this::cinemaPlayTime);
        server.route("api/Yueyue/yeList", false, this::yeList);
        server.route("api/Yueyue/allList", false, this::allList);
        server.route("api/Yueyue/addYue", true, this::addYue);
        server.route("api/Yueyue/myList", true, this::myList);
        server.route("api/date/addDate", true, this::addDate);
    }

    // ---- catalogue ----

    private static String[] row(String[] table, String id) {
        for (String r : table) {
            String[] f = r.split("\\|");
            if (f[0].equals(id)) {
                return f;
            }
        }
        return null;
    }

    /** The city of a district in the catalogue, or "". */
    static String cityOf(String district) {
        for (String[] c : rows(CINEMAS)) {
            if (c[3].equals(district)) {
                return c[2];
            }
        }
        return "";
    }

    private static List<String[]> rows(String[] table) {
        List<String[]> list = new ArrayList<>();
        for (String r : table) {
            list.add(r.split("\\|"));
        }
        return list;
    }

    /** A cinema is in the place when the place is its city or its district; "" is everywhere. */
    private static boolean in(String[] cinema, String place) {
        return place.isEmpty() || cinema[2].equals(place) || cinema[3].equals(place);
    }

    private static List<String[]> shows(String cinemaID, String movieID) {
        List<String[]> list = new ArrayList<>();
        for (String[] s : rows(SHOWS)) {
            if ((cinemaID == null || s[0].equals(cinemaID)) && (movieID == null || s[1].equals(movieID))) {
                list.add(s);
            }
        }
        return list;
    }

    private String poster(String movieID) {
        return server.urlOf("posters/" + movieID + ".jpg");
    }

    private static int page(ApiRequest req) {
        try {
            return Math.max(1, Integer.parseInt(req.text("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static <T> List<T> pageOf(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- movies and cinemas ----

    /** {cityName, hot}: hot "1" the movies shown in the city's cinemas, "2" those coming soon. */
    private Reply playing(ApiRequest req) {
        String hot = req.text("hot");
        if (!hot.equals("1") && !hot.equals("2")) {
            return Reply.fail("10001", "参数错误");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] m : rows(MOVIES)) {
            boolean shown = false;
            for (String[] s : shows(null, m[0])) {
                shown |= in(row(CINEMAS, s[0]), req.text("cityName"));
            }
            if (m[2].equals(hot) && (hot.equals("2") || shown)) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("movieID", Integer.parseInt(m[0]));
                b.put("movieNameCN", m[1]);
                b.put("movieImage", poster(m[0]));
                b.put("intro", m[7]);
                b.put("actors", m[6]);
                b.put("movieVersions", Integer.parseInt(m[3]));
                b.put("score", m[4]);
                list.add(b);
            }
        }
        return Reply.ok("获取成功", Map.of("playing", list));
    }

    /** {cityName, movieID}: the cinemas in the city or district that show the movie. */
    private Reply cinemaList(ApiRequest req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] c : rows(CINEMAS)) {
            List<String[]> shows = shows(c[0], req.text("movieID"));
            if (!in(c, req.text("cityName")) || shows.isEmpty()) {
                continue;
            }
            int min = Integer.MAX_VALUE;
            Set<String> today = new TreeSet<>();
            for (String[] s : shows) {
                min = Math.min(min, Integer.parseInt(s[5]));
                if (s[2].equals("0")) {
                    today.addAll(List.of(s[6].split(" ")));
                }
            }
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("cinemaID", Integer.parseInt(c[0]));
            b.put("cinemaName", c[1]);
            b.put("cinemaAddress", c[4]);
            b.put("minPrice", String.valueOf(min));
            b.put("showTime", new ArrayList<>(today));
            list.add(b);
        }
        return Reply.ok("获取成功", list);
    }

    /** {cityName}: the districts that have cinemas in the city (or that district). */
    private Reply area(ApiRequest req) {
        Set<String> names = new LinkedHashSet<>();
        for (String[] c : rows(CINEMAS)) {
            if (in(c, req.text("cityName"))) {
                names.add(c[3]);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String n : names) {
            list.add(Map.of("nameCN", n));
        }
        return Reply.ok("获取成功", list);
    }

    /** {cinemaID}: the movies the cinema shows. */
    private Reply cinemaPlay(ApiRequest req) {
        if (row(CINEMAS, req.text("cinemaID")) == null) {
            return Reply.fail("10001", "影院不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] m : rows(MOVIES)) {
            if (!shows(req.text("cinemaID"), m[0]).isEmpty()) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("movieID", Integer.parseInt(m[0]));
                b.put("movieNameCN", m[1]);
                b.put("movieImage", poster(m[0]));
                b.put("filmLength", Integer.parseInt(m[9]));
                b.put("movieTypes", m[10]);
                list.add(b);
            }
        }
        return Reply.ok("获取成功", Map.of("movie", list));
    }

    /** {cinemaID, movieID}: the movie's shows at the cinema, one entry per day that has any. */
    private Reply cinemaPlayTime(ApiRequest req) {
        String[] movie = row(MOVIES, req.text("movieID"));
        if (row(CINEMAS, req.text("cinemaID")) == null || movie == null) {
            return Reply.fail("10001", "影院或电影不存在");
        }
        TreeMap<Integer, List<Map<String, Object>>> days = new TreeMap<>();
        for (String[] s : shows(req.text("cinemaID"), movie[0])) {
            for (String start : s[6].split(" ")) {
                String[] hm = start.split(":");
                int end = Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]) + Integer.parseInt(movie[9]);
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("startTime", start);
                b.put("endTime", String.format(Locale.ROOT, "%02d:%02d", end / 60 % 24, end % 60));
                b.put("version", s[4]);
                b.put("hallName", s[3]);
                b.put("price", s[5]);
                days.computeIfAbsent(Integer.parseInt(s[2]), k -> new ArrayList<>()).add(b);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, List<Map<String, Object>>> d : days.entrySet()) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, d.getKey());
            d.getValue().sort((a, b) -> ((String) a.get("startTime")).compareTo((String) b.get("startTime")));
            list.add(Map.of("time", DAY_NAMES[d.getKey()] + " " + new SimpleDateFormat("MM-dd", Locale.ROOT).format(c.getTime()),
                    "movie", d.getValue()));
        }
        return Reply.ok("获取成功", list);
    }

    // ---- want to see ----

    private synchronized Map<String, Long> wantsOf(String yid) {
        return new LinkedHashMap<>(wants.getOrDefault(yid, Map.of()));
    }

    /** {page}: the movies, five a page, each with how many want to see it and their latest six avatars. */
    private Reply yeList(ApiRequest req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] m : pageOf(rows(MOVIES), page(req), PAGE)) {
            List<String> uids = new ArrayList<>(wantsOf(m[0]).keySet());
            List<Map<String, Object>> avater = new ArrayList<>();
            for (int i = uids.size() - 1; i >= 0 && avater.size() < 6; i--) {
                avater.add(Map.of("headerimage", store.profile(store.byUid(uids.get(i))).get("headerimage")));
            }
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("movieID", Integer.parseInt(m[0]));
            b.put("movieName", m[1]);
            b.put("image", poster(m[0]));
            b.put("images", poster(m[0]));
            b.put("score", m[4]);
            b.put("amount", uids.size());
            b.put("director", m[5]);
            b.put("info", m[7]);
            b.put("relaseTime", m[8]);
            b.put("avater", avater);
            list.add(b);
        }
        return Reply.ok("获取成功", Map.of("list", list));
    }

    /** {yid}: the users who want to see the movie, latest first. */
    private Reply allList(ApiRequest req) {
        if (row(MOVIES, req.text("yid")) == null) {
            return Reply.fail("10001", "电影不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Long> w : wantsOf(req.text("yid")).entrySet()) {
            Map<String, Object> p = store.profile(store.byUid(w.getKey()));
            Map<String, Object> b = new LinkedHashMap<>();
            for (String k : new String[]{"uid", "uname", "headerimage", "sex", "mark"}) {
                b.put(k, p.get(k));
            }
            b.put("age", age((String) p.get("birth")));
            b.put("times", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(w.getValue())));
            list.add(0, b);
        }
        return Reply.ok("获取成功", Map.of("list", list));
    }

    /** Whole years since a birth date "yyyy-MM-dd", or 0 when there is none. */
    private static int age(String birth) {
        if (birth == null || !birth.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - Integer.parseInt(birth.substring(0, 4));
        String md = new SimpleDateFormat("MM-dd", Locale.ROOT).format(now.getTime());
        return md.compareTo(birth.substring(5, 10)) < 0 ? years - 1 : years;
    }

    /** {uid, token, yid}: adds the movie to the user's want list. */
    private Reply addYue(ApiRequest req) {
        String yid = req.text("yid");
        if (row(MOVIES, yid) == null) {
            return Reply.fail("10001", "电影不存在");
        }
        synchronized (this) {
            Map<String, Long> users = wants.computeIfAbsent(yid, k -> new LinkedHashMap<>());
            if (users.containsKey(req.user().uid)) {
                return Reply.fail("801", "您已经想看这部电影了");
            }
            users.put(req.user().uid, System.currentTimeMillis());
        }
        return Reply.ok("已加入想看");
    }

    /** {uid, token, page}: the movies the user wants to see, latest first, ten a page. */
    private Reply myList(ApiRequest req) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (String[] m : rows(MOVIES)) {
            Long added = wantsOf(m[0]).get(req.user().uid);
            if (added != null) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("yid", Integer.parseInt(m[0]));
                b.put("movieName", m[1]);
                b.put("image", poster(m[0]));
                b.put("director", m[5]);
                b.put("relaseTime", m[8]);
                b.put("score", m[4]);
                b.put("info", m[7]);
                b.put("time", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(added)));
                b.put("added", added);
                all.add(b);
            }
        }
        all.sort((a, b) -> Long.compare((Long) b.get("added"), (Long) a.get("added")));
        all.forEach(b -> b.remove("added"));
        return Reply.ok("获取成功", Map.of("list", pageOf(all, page(req), MY_PAGE)));
    }

    // ---- date invitations ----

    /**
     * Multipart {uid, token, cityName, movieID, movieNameCN, msg, way, startTime, endTime, source}:
     * stores the invitation.
     */
    private Reply addDate(ApiRequest req) {
        if (row(MOVIES, req.text("movieID")) == null) {
            return Reply.fail("10001", "请选择电影");
        }
        if (req.text("cityName").isEmpty()) {
            return Reply.fail("10001", "请选择区域");
        }
        if (!req.text("way").equals("1") && !req.text("way").equals("2")) {
            return Reply.fail("10001", "请选择约约方式");
        }
        String start = req.text("startTime");
        String end = req.text("endTime");
        if (!start.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}") || !end.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) {
            return Reply.fail("10001", "请选择时间");
        }
        if (end.compareTo(start) <= 0) {
            return Reply.fail("10001", "结束时间应晚于开始时间");
        }
        store.addDate(req.user(), req.fields());
        return Reply.ok("发布成功");
    }
}
