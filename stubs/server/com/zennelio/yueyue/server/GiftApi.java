// In-process stand-in for the app's API server (stubs/server): used by tests and the start example only.
package com.zennelio.yueyue.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Gifts, beans and WeChat Pay orders: sending gifts, the received and sent lists, the bean
 * packages, orders, the recharge history and the wallet. A user's beans are those of his paid
 * orders less the gifts he sent. Only {@link #notifyPaid} (a test, standing in for WeChat Pay's
 * notice) marks an order paid.
 *
 * <p>Codes other than "200": "10001" a field missing or not valid, "10008" not enough beans.
 */
public final class GiftApi {
    static final int PAGE_SIZE = 10;
    /** The gifts, ids 1 to 3, as FriendChatActivity prices them: name and beans. */
    static final String[] GIFT_NAMES = {"电影票", "爆米花", "手捧花"};
    static final int[] GIFT_BEANS = {200, 500, 1000};
    /** The bean packages: beans and their price in yuan (100 beans a yuan). */
    static final int[] PACKAGE_BEANS = {600, 3000, 9800, 19800};
    static final double[] PACKAGE_YUAN = {6, 30, 98, 198};
    static final String APP_ID = "wxyueyuestandin";
    static final String PARTNER_ID = "1900000109";
    static final String PAY_KEY = "yueyue-stand-in-key";

    private static final class Sent {
        final String from, to, dateid;
        final int gift, amount;
        final long time = System.currentTimeMillis();

        Sent(String from, String to, int gift, int amount, String dateid) {
            this.from = from;
            this.to = to;
            this.gift = gift;
            this.amount = amount;
            this.dateid = dateid;
        }
    }

    private static final class Order {
        final String no, uid;
        final long fen;
        final int beans;
        long paidAt;

        Order(String no, String uid, long fen, int beans) {
            this.no = no;
            this.uid = uid;
            this.fen = fen;
            this.beans = beans;
        }
    }

    private final ApiServer server;
    private final Store store;
    private final String[] giftPaths = new String[GIFT_NAMES.length];
    private final List<Sent> sent = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int lastOrder;

    GiftApi(ApiServer server) {
        this.server = server;
        this.store = server.store();
        Color[] colours = {new Color(0xE53935), new Color(0xFFB300), new Color(0xD81B60)};
        for (int i = 0; i < giftPaths.length; i++) {
            giftPaths[i] = store.putFile("gift", (i + 1) + ".png", "image/png", png(colours[i]));
        }
    }

    void register() {
        server.route("api/gift/gift", true, this::gift);
        server.route("api/gift/sendGift", true, this::sendGift);
        server.route("api/gift/receviedList", true, req -> giftList(req, true));
        server.route("api/gift/sendList", true, req -> giftList(req, false));
        server.route("api/price/bean", true, this::bean);
        server.route("api/weixinpay/makeOrders", true, this::makeOrders);
        server.route("api/Pay/payList", true, this::payList);
        server.route("api/Wallet/userWallet", true, req -> Reply.ok("成功", map("bean", balance(req.user().uid))));
    }

    // ---- Java calls for tests (and the chat socket's gift message) ----

    /**
     * Sends gifts from one user to another: gid/amount, gid_two/amount_two, gid_three/amount_three
     * (a missing amount is 0), dateid. Answers null when sent, else the failure to reply.
     */
    public synchronized Reply send(String fromUid, Map<String, String> f) {
        Store.User to = store.byUid(f.get("to_uid"));
        if (to == null || to.uid.equals(fromUid)) {
            return Reply.fail("10001", "收礼用户不存在");
        }
        int[] amounts = new int[GIFT_NAMES.length];
        int cost = 0;
        for (String[] pair : new String[][]{{"gid", "amount"}, {"gid_two", "amount_two"}, {"gid_three", "amount_three"}}) {
            int amount = number(f.get(pair[1]), 0);
            int gid = number(f.get(pair[0]), 0);
            if (amount < 0 || amount > 0 && (gid < 1 || gid > GIFT_NAMES.length)) {
                return Reply.fail("10001", "礼物不存在");
            }
            if (amount > 0) {
                amounts[gid - 1] += amount;
                cost += amount * GIFT_BEANS[gid - 1];
            }
        }
        if (cost == 0) {
            return Reply.fail("10001", "请先选择礼物");
        }
        if (balance(fromUid) < cost) {
            return Reply.fail("10008", "约豆不足");
        }
        for (int i = 0; i < amounts.length; i++) {
            if (amounts[i] > 0) {
                sent.add(new Sent(fromUid, to.uid, i + 1, amounts[i], f.get("dateid")));
            }
        }
        return null;
    }

    /** The latest gifts sent, newest first, at most max, as the home tab's marquee shows them. */
    public synchronized List<Map<String, Object>> notes(int max) {
        List<Map<String, Object>> notes = new ArrayList<>();
        for (int i = sent.size() - 1; i >= 0 && notes.size() < max; i--) {
            Sent s = sent.get(i);
            Map<String, Object> to = store.profile(store.byUid(s.to));
            Map<String, Object> note = new LinkedHashMap<>();
            note.put("send_uname", store.profile(store.byUid(s.from)).get("uname"));
            note.put("receive_uname", to.get("uname"));
            note.put("receive_sex", to.get("sex"));
            note.put("gift_name", GIFT_NAMES[s.gift - 1]);
            note.put("amount", s.amount);
            notes.add(note);
        }
        return notes;
    }

    /** Stores an unpaid order for a bean package; answers its number, or null for no such package. */
    public synchronized String order(String uid, long fen, int beans) {
        for (int i = 0; i < PACKAGE_BEANS.length; i++) {
            if (PACKAGE_BEANS[i] == beans && Math.round(PACKAGE_YUAN[i] * 100) == fen) {
                String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++lastOrder);
                orders.put(no, new Order(no, uid, fen, beans));
                return no;
            }
        }
        return null;
    }

    /** The number of the user's latest order, or null. */
    public synchronized String lastOrder(String uid) {
        String last = null;
        for (Order o : orders.values()) {
            if (o.uid.equals(uid)) {
                last = o.no;
            }
        }
        return last;
    }

    public synchronized boolean isPaid(String orderNo) {
        return orders.get(orderNo).paidAt != 0;
    }

    /** WeChat Pay's notice that the order was paid: its beans join the user's balance. */
    public synchronized void notifyPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o.paidAt == 0) {
            o.paidAt = System.currentTimeMillis();
        }
    }

    /** Beans of the user's paid orders less those of the gifts he sent. */
    public synchronized int balance(String uid) {
        int beans = 0;
        for (Order o : orders.values()) {
            if (o.uid.equals(uid) && o.paidAt != 0) {
                beans += o.beans;
            }
        }
        for (Sent s : sent) {
            if (s.from.equals(uid)) {
                beans -= s.amount * GIFT_BEANS[s.gift - 1];
            }
        }
        return beans;
    }

    // ---- endpoints ----

    /** The gifts one can send: id, name, picture, price in beans. */
    private Reply gift(ApiRequest req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < GIFT_NAMES.length; i++) {
            Map<String, Object> g = map("id", i + 1);
            g.put("name", GIFT_NAMES[i]);
            g.put("url", server.urlOf(giftPaths[i]));
            g.put("price", GIFT_BEANS[i]);
            list.add(g);
        }
        return Reply.ok("成功", list);
    }

    private Reply sendGift(ApiRequest req) {
        Reply failed = send(req.user().uid, req.fields());
        return failed != null ? failed : Reply.ok("礼物赠送成功");
    }

    /** {page}: the received (or sent) gifts, newest first, with their worth in beans and, for received, the count per gift. */
    private synchronized Reply giftList(ApiRequest req, boolean received) {
        String uid = req.user().uid;
        int page = number(req.text("page"), 1);
        List<Sent> mine = new ArrayList<>();
        int worth = 0;
        int[] counts = new int[GIFT_NAMES.length];
        for (Sent s : sent) {
            if ((received ? s.to : s.from).equals(uid)) {
                mine.add(0, s);
                worth += s.amount * GIFT_BEANS[s.gift - 1];
                counts[s.gift - 1] += s.amount;
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = Math.max(page - 1, 0) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, mine.size()); i++) {
            Sent s = mine.get(i);
            Map<String, Object> other = store.profile(store.byUid(received ? s.from : s.to));
            Map<String, Object> row = map(received ? "suid" : "ruid", Integer.valueOf((String) other.get("uid")));
            row.put("uname", other.get("uname"));
            if (received) {
                row.put("sex", other.get("sex"));
            }
            row.put("name", GIFT_NAMES[s.gift - 1]);
            row.put("giftUrl", server.urlOf(giftPaths[s.gift - 1]));
            row.put("amount", s.amount);
            row.put("times", time(s.time));
            list.add(row);
        }
        Map<String, Object> data = map("bean", map("count", worth));
        if (received) {
            List<Map<String, Object>> earn = new ArrayList<>();
            for (int i = 0; i < counts.length; i++) {
                Map<String, Object> e = map("name", GIFT_NAMES[i]);
                e.put("count", counts[i]);
                earn.add(e);
            }
            data.put("earnMoney", earn);
        }
        data.put("list", list);
        return Reply.ok("成功", data);
    }

    private Reply bean(ApiRequest req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < PACKAGE_BEANS.length; i++) {
            Map<String, Object> p = map("bean", PACKAGE_BEANS[i]);
            p.put("price", PACKAGE_YUAN[i]);
            list.add(p);
        }
        Map<String, Object> data = map("bean", map("bean", balance(req.user().uid)));
        data.put("list", list);
        return Reply.ok("成功", data);
    }

    /** {product, price (fen), amount (beans), trade_type}: an unpaid order and WeChat Pay's request for it. */
    private Reply makeOrders(ApiRequest req) {
        String no;
        try {
            no = order(req.user().uid, Math.round(Double.parseDouble(req.text("price"))), Integer.parseInt(req.text("amount")));
        } catch (NumberFormatException e) {
            no = null;
        }
        if (no == null || !"bean".equals(req.text("product"))) {
            return Reply.fail("10001", "充值套餐不存在");
        }
        Map<String, Object> pay = map("appid", APP_ID);
        pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        pay.put("package", "Sign=WXPay");
        pay.put("partnerid", PARTNER_ID);
        pay.put("prepayid", "wx" + no);
        pay.put("timestamp", System.currentTimeMillis() / 1000);
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> e : pay.entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        pay.put("sign", md5(signed.append("key=").append(PAY_KEY).toString()));
        return Reply.ok("下单成功", pay);
    }

    /** The user's recharges: his paid orders, newest first. */
    private synchronized Reply payList(ApiRequest req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.uid.equals(req.user().uid) && o.paidAt != 0) {
                Map<String, Object> row = map("money", String.format("%d.%02d", o.fen / 100, o.fen % 100));
                row.put("time", time(o.paidAt));
                list.add(0, row);
            }
        }
        return Reply.ok("成功", list);
    }

    // ---- helpers ----

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static int number(String s, int missing) {
        if (s == null || s.isEmpty()) {
            return missing;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png(Color colour) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
