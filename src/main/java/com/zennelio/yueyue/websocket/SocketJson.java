/*
 * Builds the JSON messages sent over the WebSocket for the logged-in user. Each public method
 * starts from the envelope made by setHeadJson, which holds the message type, a random number and
 * a signature. It then attaches a data object carrying the sender uid, the target uid and
 * type-specific fields. The uid is parsed afresh from the saved user-info JSON on every call, so
 * the user must have been saved through SPUtils before any message is built.
 */
package com.zennelio.yueyue.websocket;

import com.zennelio.yueyue.appbase.App;
import com.zennelio.yueyue.entity.UserInfoEntity;
import com.zennelio.yueyue.utils.SHA;
import com.zennelio.yueyue.utils.SPUtils;
import com.google.gson.Gson;

import java.net.URL;
import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketJson {
    /**
     * Reads the "userInfo" string from preferences, decodes it with Gson into UserInfoEntity and
     * returns the uid from its data part.
     */
    private static String getUid() {
        String userInfo = (String) SPUtils.get(App.appContext, "userInfo", "");
        Gson gson = new Gson();
        UserInfoEntity info = gson.fromJson(userInfo, UserInfoEntity.class);
        return info.getData().getUid();
    }

    private static JSONObject setHeadJson(String type) {
        // rand lies between 0 and 999. The signature hashes the uid, the fixed string and rand
        // concatenated in that order, so for uid "7" and rand 42 the input is "7", then the
        // string, then "42".
        int rand = new SecureRandom().nextInt(1000);
        String sign = SHA.shaEncrypt(getUid() + "YOUR_SIGN_SALT" + rand);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("sign", sign);
            jsonObject.put("rand", rand);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject socketLogin() {
        JSONObject jsonObject = setHeadJson("register");

        try {
            JSONObject dataObject = new JSONObject();
            dataObject.put("uid", getUid());
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public static JSONObject socketSendText(String text, String toUid) {
        JSONObject jsonObject = setHeadJson("unicast");

        try {
            JSONObject dataObject = new JSONObject();
            dataObject.put("to_uid", toUid);
            dataObject.put("uid", getUid());
            dataObject.put("message", text);
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public static JSONObject socketSendCall(String channel, String toUid) {
        JSONObject jsonObject = setHeadJson("videoCall");

        try {
            JSONObject dataObject = new JSONObject();
            dataObject.put("to_uid", toUid);
            dataObject.put("uid", getUid());
            // The channel travels in the message field, the same field that carries the text in
            // socketSendText.
            dataObject.put("message", channel);
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public static JSONObject socketSendVoiceCall(String toUid) {
        JSONObject jsonObject = setHeadJson("voiceCall");

        try {
            JSONObject dataObject = new JSONObject();
            // A voice call carries only the two uids, with no message field.
            dataObject.put("to_uid", toUid);
            dataObject.put("uid", getUid());
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public static JSONObject socketSendGive(int gift, int gift1, int gift2, String toUid) {
        JSONObject jsonObject = setHeadJson("sGift");

        try {
            JSONObject dataObject = new JSONObject();
            dataObject.put("to_uid", toUid);
            dataObject.put("uid", getUid());
            // Gift ids are fixed at 1, 2 and 3, each paired with its amount, so socketSendGive(5,
            // 0, 2, uid) sends five of gift 1, none of gift 2 and two of gift 3.
            dataObject.put("gid", 1);
            dataObject.put("amount", gift);
            dataObject.put("gid_two", 2);
            dataObject.put("amount_two", gift1);
            dataObject.put("gid_three", 3);
            dataObject.put("amount_three", gift2);
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public static JSONObject socketSendImg(URL url, String toUid) {
        JSONObject jsonObject = setHeadJson("photo");
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("to_uid", toUid);
            dataObject.put("uid", getUid());
            dataObject.put("url", url);
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    public static JSONObject socketSendVoice(URL url, String toUid) {
        JSONObject jsonObject = setHeadJson("voice");
        JSONObject dataObject = new JSONObject();

        try {
            dataObject.put("to_uid", toUid);
            dataObject.put("uid", getUid());
            dataObject.put("url", url);
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
        }
        return jsonObject;
    }
}
