// In-process stand-in for the app's API server (stubs/server): used by tests and the start example only.
package com.zennelio.yueyue.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One JSON reply in the app's envelope: {"code":"200","msg":"…","data":…}. Codes are strings.
 * A reply without data leaves the "data" member out, so no entity ever meets a data of the wrong shape.
 */
public final class Reply {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final String code;
    public final String msg;
    public final Object data;

    private Reply(String code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static Reply ok(String msg, Object data) {
        return new Reply("200", msg, data);
    }

    public static Reply ok(String msg) {
        return new Reply("200", msg, null);
    }

    public static Reply fail(String code, String msg) {
        return new Reply(code, msg, null);
    }

    /** A reply outside the envelope (update.json): the object itself as JSON. */
    public static Reply raw(Object body) {
        return new Reply(null, null, body);
    }

    public String toJson() {
        if (code == null) {
            return GSON.toJson(data);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) {
            m.put("data", data);
        }
        return GSON.toJson(m);
    }
}
