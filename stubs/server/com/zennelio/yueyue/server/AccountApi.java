// In-process stand-in for the app's API server (stubs/server): used by tests and the start example only.
package com.zennelio.yueyue.server;

import java.util.Map;

/**
 * Account endpoints: SMS codes, register, password and SMS login, phone check, forgotten password,
 * avatar upload and profile edit. Field names are those the app's screens send.
 *
 * <p>Codes other than "200": "10001" a field missing or not valid, "10002" the phone is already
 * registered, "10003" the phone is not registered, "10004" wrong password, "10007" wrong or expired
 * SMS code (FindBackPsAct goes back to the code screen on it), "201" from ApiServer's token check.
 */
final class AccountApi {
    private final ApiServer server;
    private final Store store;

    AccountApi(ApiServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route("api/sms/sendMsm", false, this::sendMsm);
        server.route("api/sms/mobileRegist", false, this::mobileRegist);
        server.route("api/user/mobileLogin", false, this::mobileLogin);
        server.route("api/user/smsLogin", false, this::smsLogin);
        server.route("api/sms/checkMoblie", false, this::checkMoblie);
        server.route("api/User/forgetPassword", false, this::forgetPassword);
        server.route("api/user/headerImag", true, this::headerImag);
        server.route("api/user/edit", true, this::edit);
    }

    /** The reply of a successful login or register: the stored profile with the new token. */
    private Reply loginReply(Store.User u, String msg) {
        store.issueToken(u);
        return Reply.ok(msg, store.profile(u));
    }

    /** Null when the mobile is a valid 11-digit number, else the failure to answer. */
    static Reply badMobile(String mobile) {
        if (mobile.isEmpty()) {
            return Reply.fail("10001", "请输入手机号");
        }
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail("10001", "手机号码格式不正确");
        }
        return null;
    }

    /** Null when the mobile is valid and the new password long enough, else the failure to answer. */
    private static Reply badMobileOrPassword(String mobile, String passwd) {
        Reply bad = badMobile(mobile);
        if (bad != null) {
            return bad;
        }
        if (passwd.isEmpty()) {
            return Reply.fail("10001", "请输入密码");
        }
        if (passwd.length() < 6) {
            return Reply.fail("10001", "密码长度不够，应为6位以上");
        }
        return null;
    }

    /**
     * {mobile} from the register screens: the phone must not be registered yet.
     * {mobile, login=1} from CodeAct's SMS login: the phone must be registered.
     */
    private Reply sendMsm(ApiRequest req) {
        String mobile = req.text("mobile");
        Reply bad = badMobile(mobile);
        if (bad != null) {
            return bad;
        }
        boolean registered = store.byMobile(mobile) != null;
        if ("1".equals(req.text("login"))) {
            if (!registered) {
                return Reply.fail("10003", "该手机号未注册，请先注册");
            }
        } else if (registered) {
            return Reply.fail("10002", "该手机号已注册，请直接登录");
        }
        store.sendSms(mobile);
        return Reply.ok("验证码发送成功");
    }

    /** {mobile, code, passwd, source}: creates the user and logs in. */
    private Reply mobileRegist(ApiRequest req) {
        String mobile = req.text("mobile");
        String passwd = req.text("passwd");
        Reply bad = badMobileOrPassword(mobile, passwd);
        if (bad != null) {
            return bad;
        }
        if (req.text("code").isEmpty()) {
            return Reply.fail("10001", "请输入验证码");
        }
        if (store.byMobile(mobile) != null) {
            return Reply.fail("10002", "该手机号已注册，请直接登录");
        }
        if (!store.useSmsCode(mobile, req.text("code"))) {
            return Reply.fail("10007", "验证码错误或已过期");
        }
        Store.User u = store.register(mobile, passwd);
        if (u == null) {
            return Reply.fail("10002", "该手机号已注册，请直接登录");
        }
        return loginReply(u, "注册成功");
    }

    /** {mobile, passwd}. */
    private Reply mobileLogin(ApiRequest req) {
        String mobile = req.text("mobile");
        Reply bad = badMobile(mobile);
        if (bad != null) {
            return bad;
        }
        String passwd = req.text("passwd");
        if (passwd.isEmpty()) {
            return Reply.fail("10001", "密码不能为空");
        }
        Store.User u = store.byMobile(mobile);
        if (u == null) {
            return Reply.fail("10003", "该手机号未注册");
        }
        if (!store.passwordMatches(u, passwd)) {
            return Reply.fail("10004", "密码错误");
        }
        return loginReply(u, "登录成功");
    }

    /** {mobile, code}: the code sent by sendMsm with login=1. */
    private Reply smsLogin(ApiRequest req) {
        String mobile = req.text("mobile");
        Reply bad = badMobile(mobile);
        if (bad != null) {
            return bad;
        }
        if (req.text("code").isEmpty()) {
            return Reply.fail("10001", "请输入验证码");
        }
        Store.User u = store.byMobile(mobile);
        if (u == null) {
            return Reply.fail("10003", "该手机号未注册");
        }
        if (!store.useSmsCode(mobile, req.text("code"))) {
            return Reply.fail("10007", "验证码错误或已过期");
        }
        return loginReply(u, "登录成功");
    }

    /**
     * Checks a phone and sends it a code. {mobile, type=1, uid=0} from CodeAct (forgotten password):
     * the phone must be registered. {mobile, type=0, uid} from the phone-binding screens: the phone
     * must be free or already the caller's own.
     */
    private Reply checkMoblie(ApiRequest req) {
        String mobile = req.text("mobile");
        Reply bad = badMobile(mobile);
        if (bad != null) {
            return bad;
        }
        Store.User owner = store.byMobile(mobile);
        switch (req.text("type")) {
            case "1":
                if (owner == null) {
                    return Reply.fail("10003", "该手机号未注册");
                }
                break;
            case "0":
                if (owner != null && !owner.uid.equals(req.text("uid"))) {
                    return Reply.fail("10002", "该手机号已被绑定");
                }
                break;
            default:
                return Reply.fail("10001", "参数错误");
        }
        store.sendSms(mobile);
        return Reply.ok("验证码发送成功");
    }

    /** {mobile, code, passwd, passwd2}: sets the new password; the old session ends. */
    private Reply forgetPassword(ApiRequest req) {
        String mobile = req.text("mobile");
        String passwd = req.text("passwd");
        Reply bad = badMobileOrPassword(mobile, passwd);
        if (bad != null) {
            return bad;
        }
        if (!passwd.equals(req.text("passwd2"))) {
            return Reply.fail("10001", "两次密码不一致！");
        }
        Store.User u = store.byMobile(mobile);
        if (u == null) {
            return Reply.fail("10003", "该手机号未注册");
        }
        if (!store.useSmsCode(mobile, req.text("code"))) {
            return Reply.fail("10007", "验证码错误或已过期");
        }
        store.setPassword(u, passwd);
        return Reply.ok("密码修改成功");
    }

    /** Multipart {uid, token, photo file}: keeps the photo; answers data {"headerimage": url}. */
    private Reply headerImag(ApiRequest req) {
        ApiRequest.FilePart photo = req.file();
        if (photo == null || photo.bytes.length == 0) {
            return Reply.fail("10001", "请选择图片");
        }
        String url = server.urlOf(store.putFile("header", photo.filename, photo.contentType, photo.bytes));
        store.setHeaderImage(req.user(), url);
        return Reply.ok("上传成功", Map.of("headerimage", url));
    }

    /**
     * {uid, token, uname, sex, birth, work, favorite, mark, sign}, any subset of the profile fields:
     * stores them, sets isEdit 1 and answers the stored profile.
     */
    private Reply edit(ApiRequest req) {
        String sex = req.field("sex");
        if (sex != null && !sex.equals("1") && !sex.equals("2")) {
            return Reply.fail("10001", "性别不正确");
        }
        String uname = req.field("uname");
        if (uname != null && uname.trim().isEmpty()) {
            return Reply.fail("10001", "昵称不能为空");
        }
        store.editProfile(req.user(), req.fields());
        return Reply.ok("修改成功", store.profile(req.user()));
    }
}
