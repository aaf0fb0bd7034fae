// In-process stand-in for the app's API server (stubs/server): used by tests and the start example only.
package com.zennelio.yueyue.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's memory: users (with their session token and profile), the SMS codes sent per mobile,
 * and uploaded files. Every method is synchronized on the store; a User's fields are read and
 * written only through it.
 */
public final class Store {
    /** How long a sent SMS code stays valid. */
    static final long SMS_VALID_MILLIS = 10 * 60 * 1000L;

    /** One registered user. Profile fields are named as the app sends and reads them. */
    public static final class User {
        public final String uid;
        String mobile;
        String passwd;
        String token;
        String uname = "";
        String sex = "0";
        String birth = "";
        String headerimage = "";
        String work = "";
        String favorite = "";
        String mark = "";
        String sign = "";
        int isEdit;

        User(String uid, String mobile, String passwd) {
            this.uid = uid;
            this.mobile = mobile;
            this.passwd = passwd;
        }
    }

    /** One uploaded file, served back over GET at its path. */
    public static final class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /**
     * One date invitation posted through api/date/addDate, with the fields as the app sent them:
     * cityName is the district picked in the form, way "1" AA制 or "2" 请客, startTime and endTime
     * "yyyy-MM-dd HH:mm", source "2" from the Android app; created is when it was stored (epoch ms).
     */
    public static final class DateInvite {
        public final int dateid;
        public final String uid, movieID, movieNameCN, cityName, msg, way, startTime, endTime, source;
        public final long created = System.currentTimeMillis();

        DateInvite(int dateid, String uid, Map<String, String> f) {
            this.dateid = dateid;
            this.uid = uid;
            movieID = f.get("movieID");
            movieNameCN = f.get("movieNameCN");
            cityName = f.get("cityName");
            msg = f.get("msg");
            way = f.get("way");
            startTime = f.get("startTime");
            endTime = f.get("endTime");
            source = f.get("source");
        }
    }

    /**
     * One chat message or notice for a user: type "unicast", "photo", "voice", "gift", "notice"…;
     * time in epoch ms; read once its receiver has seen it.
     */
    public static final class Message {
        public final int msgid;
        public final String fromUid, toUid, type, content;
        public final long time = System.currentTimeMillis();
        volatile boolean read;

        Message(int msgid, String fromUid, String toUid, String type, String content) {
            this.msgid = msgid;
            this.fromUid = fromUid;
            this.toUid = toUid;
            this.type = type;
            this.content = content;
        }
    }

    private static final class Sms {
        final String code;
        final long sentAt;
        boolean used;

        Sms(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByUid = new LinkedHashMap<>();
    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, Sms> smsByMobile = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final List<DateInvite> dates = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, List<String>> ignored = new HashMap<>();
    private final Map<String, List<String>> photos = new HashMap<>();
    private int lastUid;
    private int lastFile;
    private int lastDate;
    private int lastMessage;

    // ---- users ----

    /** Creates a user, or answers null when the mobile is already registered. */
    public synchronized User register(String mobile, String passwd) {
        if (usersByMobile.containsKey(mobile)) {
            return null;
        }
        User u = new User(String.valueOf(++lastUid), mobile, passwd);
        usersByUid.put(u.uid, u);
        usersByMobile.put(mobile, u);
        return u;
    }

    public synchronized User byMobile(String mobile) {
        return usersByMobile.get(mobile);
    }

    public synchronized User byUid(String uid) {
        return uid == null ? null : usersByUid.get(uid);
    }

    /** Every user, in the order they registered. */
    public synchronized List<User> users() {
        return new ArrayList<>(usersByUid.values());
    }

    /** The user whose current token this is, or null. */
    public synchronized User check(String uid, String token) {
        User u = byUid(uid);
        if (u == null || u.token == null || token == null || !u.token.equals(token)) {
            return null;
        }
        return u;
    }

    public synchronized boolean passwordMatches(User u, String passwd) {
        return u.passwd != null && u.passwd.equals(passwd);
    }

    /** Starts a session: a new token replaces the previous one. */
    public synchronized void issueToken(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        u.token = sb.toString();
    }

    /** Sets a new password and ends the current session. */
    public synchronized void setPassword(User u, String passwd) {
        u.passwd = passwd;
        u.token = null;
    }

    /**
     * Stores the profile fields that were sent (uname, sex, birth, work, favorite, mark, sign;
     * a field not sent keeps its value) and marks the profile as filled in (isEdit 1).
     */
    public synchronized void editProfile(User u, Map<String, String> sent) {
        if (sent.get("uname") != null) u.uname = sent.get("uname");
        if (sent.get("sex") != null) u.sex = sent.get("sex");
        if (sent.get("birth") != null) u.birth = sent.get("birth");
        if (sent.get("work") != null) u.work = sent.get("work");
        if (sent.get("favorite") != null) u.favorite = sent.get("favorite");
        if (sent.get("mark") != null) u.mark = sent.get("mark");
        if (sent.get("sign") != null) u.sign = sent.get("sign");
        u.isEdit = 1;
    }

    /** Binds the user to a new mobile (a later login uses it); false when another user has it. */
    public synchronized boolean changeMobile(User u, String mobile) {
        User owner = usersByMobile.get(mobile);
        if (owner != null && owner != u) {
            return false;
        }
        usersByMobile.remove(u.mobile);
        u.mobile = mobile;
        usersByMobile.put(mobile, u);
        return true;
    }

    public synchronized void setHeaderImage(User u, String url) {
        u.headerimage = url;
    }

    /** The stored profile in the shape of the app's UserInfoEntity.DataBean (no password). */
    public synchronized Map<String, Object> profile(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.uid);
        m.put("token", u.token == null ? "" : u.token);
        m.put("mobile", u.mobile);
        m.put("uname", u.uname);
        m.put("sex", u.sex);
        m.put("birth", u.birth);
        m.put("headerimage", u.headerimage);
        m.put("work", u.work);
        m.put("favorite", u.favorite);
        m.put("mark", u.mark);
        m.put("sign", u.sign);
        m.put("isEdit", u.isEdit);
        return m;
    }

    /** Adds an uploaded photo's URL to the user's album. */
    public synchronized void addPhoto(User u, String url) {
        photos.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(url);
    }

    /** The URLs of the user's album, oldest first. */
    public synchronized List<String> photos(User u) {
        return new ArrayList<>(photos.getOrDefault(u.uid, List.of()));
    }

    // ---- SMS codes ----

    /** Makes a new random 6-digit code for the mobile, keeps it (replacing an older one) and returns it. */
    public synchronized String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsByMobile.put(mobile, new Sms(code, System.currentTimeMillis()));
        return code;
    }

    /** The code most recently sent to the mobile (used or not), or null if none was sent. */
    public synchronized String lastSmsCode(String mobile) {
        Sms s = smsByMobile.get(mobile);
        return s == null ? null : s.code;
    }

    /** True when the code is the one last sent to the mobile, still valid and unused; it is then used up. */
    public synchronized boolean useSmsCode(String mobile, String code) {
        Sms s = smsByMobile.get(mobile);
        if (s == null || s.used || code == null || !s.code.equals(code.trim())
                || System.currentTimeMillis() - s.sentAt > SMS_VALID_MILLIS) {
            return false;
        }
        s.used = true;
        return true;
    }

    // ---- files ----

    /** Keeps an uploaded file and returns its server path, e.g. "uploads/header/3.jpg". */
    public synchronized String putFile(String dir, String filename, String contentType, byte[] bytes) {
        String ext = "";
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        if (dot >= 0 && filename.length() - dot <= 6) {
            ext = filename.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        }
        String path = "uploads/" + dir + "/" + (++lastFile) + ext;
        files.put(path, new StoredFile(contentType == null ? "application/octet-stream" : contentType, bytes));
        return path;
    }

    public synchronized StoredFile file(String path) {
        return files.get(path);
    }

    // ---- date invitations ----

    /** Stores an invitation of the user from the sent fields and returns it. */
    public synchronized DateInvite addDate(User u, Map<String, String> fields) {
        DateInvite d = new DateInvite(++lastDate, u.uid, fields);
        dates.add(d);
        return d;
    }

    /** Every stored invitation, oldest first. */
    public synchronized List<DateInvite> dates() {
        return new ArrayList<>(dates);
    }

    // ---- chat messages and the ignore list ----

    public synchronized Message addMessage(String fromUid, String toUid, String type, String content) {
        Message m = new Message(++lastMessage, fromUid, toUid, type, content);
        messages.add(m);
        return m;
    }

    /** The messages the user sent or received, oldest first. */
    public synchronized List<Message> messages(String uid) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (m.fromUid.equals(uid) || m.toUid.equals(uid)) {
                list.add(m);
            }
        }
        return list;
    }

    /** Marks read what fromUid sent toUid. */
    public synchronized void markRead(String toUid, String fromUid) {
        for (Message m : messages) {
            if (m.toUid.equals(toUid) && m.fromUid.equals(fromUid)) {
                m.read = true;
            }
        }
    }

    /** Adds fuid to or removes it from the users whose messages uid ignores. */
    public synchronized void setIgnored(String uid, String fuid, boolean ignore) {
        List<String> list = ignored.computeIfAbsent(uid, k -> new ArrayList<>());
        list.remove(fuid);
        if (ignore) {
            list.add(fuid);
        }
    }

    /** The uids uid ignores, in the order they were added. */
    public synchronized List<String> ignored(String uid) {
        return new ArrayList<>(ignored.getOrDefault(uid, List.of()));
    }
}
