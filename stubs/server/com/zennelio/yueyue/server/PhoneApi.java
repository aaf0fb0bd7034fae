// In-process stand-in for the app's API server (stubs/server): used by tests and the start example only.
package com.zennelio.yueyue.server;

/**
 * Phone binding: checks an SMS code sent by AccountApi's checkMoblie (type 0) and moves the user to
 * a new number. Failure codes as in AccountApi.
 */
final class PhoneApi {
    private final ApiServer server;
    private final Store store;

    PhoneApi(ApiServer server) {
        this.server = server;
        this.store = server.store();
    }

    void register() {
        server.route("api/sms/checkSMS", true, this::checkSMS);
    }

    /**
     * {mobile, code, type, uid, token}. type 0 (BindPhoneNumber): the mobile is the caller's bound
     * one. type 1 (CodePhoneActivity): the mobile becomes the caller's, unless another user has it.
     */
    private Reply checkSMS(ApiRequest req) {
        String mobile = req.text("mobile");
        Reply bad = AccountApi.badMobile(mobile);
        if (bad != null) {
            return bad;
        }
        String type = req.text("type");
        if (!type.equals("0") && !type.equals("1")) {
            return Reply.fail("10001", "参数错误");
        }
        Store.User owner = store.byMobile(mobile);
        if (type.equals("0") && owner != req.user()) {
            return Reply.fail("10001", "不是当前绑定的手机号");
        }
        if (owner != null && owner != req.user()) {
            return Reply.fail("10002", "该手机号已被绑定");
        }
        if (!store.useSmsCode(mobile, req.text("code"))) {
            return Reply.fail("10007", "验证码错误或已过期");
        }
        if (type.equals("0")) {
            return Reply.ok("验证成功");
        }
        return store.changeMobile(req.user(), mobile) ? Reply.ok("绑定成功") : Reply.fail("10002", "该手机号已被绑定");
    }
}
