// In-process stand-in for the app's API server (stubs/server): used by tests and the start example only.
package com.zennelio.yueyue.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mine tab's endpoints: what to share, feedback, photo uploads, and the app update: update.json
 * names the newest release (version code above the app's 1) and the URL of its apk.
 *
 * <p>Codes other than "200": "10001" a field missing, "201" from ApiServer's token check.
 */
public final class MineApi {
    private final ApiServer server;
    private final Store store;
    private final List<String> advice = new ArrayList<>();
    private int versionCode;
    private String versionName, upgradeInfo, apkPath;

    MineApi(ApiServer server) {
        this.server = server;
        this.store = server.store();
        publish(2, "1.1", "修复已知问题", ("约约 1.1 ").repeat(8000).getBytes(StandardCharsets.UTF_8));
    }

    void register() {
        server.route("api/Header/shareUrl", false, req -> Reply.ok("获取成功", Map.of("title", "约约",
                "content", "一起约电影吧", "thumb", server.urlOf("share/logo.png"), "url", server.urlOf("share"))));
        server.route("api/Yueyue/userAdvice", true, this::userAdvice);
        server.route("api/index/uploads", true, this::uploads);
        server.route("update.json", false, req -> Reply.raw(Map.of("serverVersion", String.valueOf(versionCode),
                "versionName", versionName, "updateurl", server.urlOf(apkPath), "upgradeinfo", upgradeInfo)));
    }

    /** Makes this the newest release: its apk is kept and update.json names it. */
    public synchronized void publish(int versionCode, String versionName, String upgradeInfo, byte[] apk) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.upgradeInfo = upgradeInfo;
        apkPath = store.putFile("apk", "yueyue.apk", "application/vnd.android.package-archive", apk);
    }

    /** The apk of the newest release. */
    public synchronized byte[] apk() {
        return store.file(apkPath).bytes;
    }

    /** The feedback received, each as "uid: text". */
    public synchronized List<String> advice() {
        return new ArrayList<>(advice);
    }

    /** {advice}. */
    private synchronized Reply userAdvice(ApiRequest req) {
        if (req.text("advice").isEmpty()) {
            return Reply.fail("10001", "意见反馈为空");
        }
        advice.add(req.user().uid + ": " + req.text("advice"));
        return Reply.ok("提交成功");
    }

    /** Multipart {uid, token, photo[] files}: adds the photos to the album; answers their URLs. */
    private Reply uploads(ApiRequest req) {
        List<String> urls = new ArrayList<>();
        for (ApiRequest.FilePart f : req.files()) {
            if (f.bytes.length > 0) {
                String url = server.urlOf(store.putFile("photo", f.filename, f.contentType, f.bytes));
                store.addPhoto(req.user(), url);
                urls.add(url);
            }
        }
        return urls.isEmpty() ? Reply.fail("10001", "请选择图片") : Reply.ok("上传成功", urls);
    }
}
