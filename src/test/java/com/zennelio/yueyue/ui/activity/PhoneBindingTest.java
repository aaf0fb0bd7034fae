/*
 * Walks through rebinding a phone number under Robolectric against the test server. The user
 * verifies the bound number by its SMS code, enters a new number, confirms it with that number's
 * own code and lands on the success screen. verifyBoundPhone and askCodeFor build this path step
 * by step, each starting where the previous one ends. The tests then check the store: the old
 * mobile no longer finds the user, the new one does, and a number held by another user gets no
 * code.
 */
package com.zennelio.yueyue.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PhoneBindingTest extends ServerTest {
    private static final String OLD = "13800000001";
    private static final String NEW = "13900000002";

    /** After a login, verifies the bound phone by its SMS code; ends on the new-number screen. */
    private BindNewCellPhone verifyBoundPhone() throws Exception {
        newUser(OLD, "secret1", "小明", "1");
        // Takes the activity the login screen started, so that the started-activity queue is empty
        // before binding starts.
        shadowOf(login(OLD, "secret1")).getNextStartedActivity();
        BindPhoneNumber bind = Robolectric.buildActivity(BindPhoneNumber.class).setup().get();
        assertTrue(text(bind, R.id.verification_phone).contains("+86 " + OLD));
        click(bind, R.id.ver_phone);
        waitFor(() -> "验证码发送成功，请注意查看短息。".equals(ShadowToast.getTextOfLatestToast()));
        // Types the code the server last sent to the old number.
        type(bind, R.id.et_phone, server.lastSmsCode(OLD));
        click(bind, R.id.toolbar_right_text);
        waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        return follow(bind);
    }

    /** Types the new number and asks for its code. */
    private CodePhoneActivity askCodeFor(String mobile) throws Exception {
        BindNewCellPhone newPhone = verifyBoundPhone();
        type(newPhone, R.id.et_new_phone, mobile);
        click(newPhone, R.id.toolbar_right_text);
        CodePhoneActivity code = follow(newPhone);
        assertTrue(text(code, R.id.verification).contains("+86 " + mobile));
        click(code, R.id.phone);
        return code;
    }

    @Test
    public void boundPhoneIsVerifiedBySmsCode() throws Exception {
        BindNewCellPhone next = verifyBoundPhone();
        assertEquals("修改绑定手机", text(next, R.id.toolbar_title));
    }

    @Test
    public void newNumberIsBoundAfterItsCodeAndLogsIn() throws Exception {
        CodePhoneActivity code = askCodeFor(NEW);
        waitFor(() -> server.lastSmsCode(NEW) != null);
        String sent = server.lastSmsCode(NEW);
        // Types a six-digit code that differs from the one sent; if 000000 was sent, it types
        // 111111. The refusal leaves the new number unbound.
        type(code, R.id.new_phone, sent.equals("000000") ? "111111" : "000000");
        click(code, R.id.toolbar_right_text);
        waitFor(() -> "该手机号无法使用，请联系工作人员".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store().byMobile(NEW));

        type(code, R.id.new_phone, sent);
        click(code, R.id.toolbar_right_text);
        waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        BindingSuccess done = follow(code);
        assertEquals("绑定成功", text(done, R.id.toolbar_title));
        // After the right code, the user moves to the new number: the old mobile finds no one, and
        // logging in with the new number and the old password succeeds.
        assertNull(server.store().byMobile(OLD));
        assertEquals(NEW, server.store().profile(server.store().byMobile(NEW)).get("mobile"));
        login(NEW, "secret1");
    }

    @Test
    public void numberOfAnotherUserIsRefused() throws Exception {
        // The new number already belongs to another user, so no code is sent to it and the first
        // user keeps the old number.
        newUser(NEW, "secret2", "小红", "2");
        CodePhoneActivity code = askCodeFor(NEW);
        waitFor(() -> "该手机号无法使用，请联系工作人员".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.lastSmsCode(NEW));
        assertEquals(OLD, server.store().profile(server.store().byMobile(OLD)).get("mobile"));
    }
}
