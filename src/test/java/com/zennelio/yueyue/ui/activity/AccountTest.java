/*
 * Covers the account screens against the test server: registration with an SMS code, password
 * login, login by code, resetting a lost password and completing or skipping the profile. Tests
 * move from screen to screen with follow, type into fields and click buttons, then check two
 * records: the server's profile for the phone number and the "userInfo" string the app keeps in
 * SharedPreferences. SMS codes are read back from the server by phone number, so each code entry
 * must come after the server has sent one.
 */
package com.zennelio.yueyue.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.ServerTest;
import com.zennelio.yueyue.appbase.App;
import com.zennelio.yueyue.utils.SPUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends ServerTest {
    /**
     * Every test uses this one number, so profile() and lastSmsCode always look up the same
     * account.
     */
    private static final String PHONE = "13800000001";

    /**
     * The server-side record for PHONE as a map; the field names are those the server stores.
     */
    private Map<String, Object> profile() {
        return server.store().profile(server.store().byMobile(PHONE));
    }

    /**
     * Returns "" when nothing is stored, which the failure tests expect after a refused login.
     */
    private static String savedUserInfo() {
        return (String) SPUtils.get(App.appContext, "userInfo", "");
    }

    /** Register through the app: phone and password, then the SMS code. Ends on the first profile step. */
    private PerfectInformationHeadAct register() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.telephone_register, PHONE);
        type(register, R.id.password_register, "secret1");
        click(register, R.id.registerNextBtn);
        // The register request is answered asynchronously, so the code screen is followed only
        // once it has been started.
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        NewUserCodeAct code = follow(register);
        type(code, R.id.passwordView, server.lastSmsCode(PHONE));
        click(code, R.id.toolbar_right_text);
        // The code screen closes after the server accepts the code; the screen it opens next is
        // the first profile step.
        waitFor(code::isFinishing);
        return follow(code);
    }

    @Test
    public void registerSavesTheLoginAndAsksForTheProfile() throws Exception {
        PerfectInformationHeadAct head = register();
        assertNotNull(head);
        // The saved JSON must hold the mobile number and the token the server issued for this
        // account.
        assertTrue(savedUserInfo().contains("\"mobile\":\"" + PHONE + "\""));
        assertTrue(savedUserInfo().contains((String) profile().get("token")));
    }

    @Test
    public void passwordLoginOpensHome() throws Exception {
        newUser(PHONE, "secret1", "小明", "1");
        LoginActivity login = login(PHONE, "secret1");
        assertEquals(HomeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(savedUserInfo().contains((String) profile().get("token")));
    }

    @Test
    public void loginRefusesAWrongPasswordAndAnEmptyPhone() throws Exception {
        newUser(PHONE, "secret1", "小明", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.loginBtn);
        // An empty phone is refused at once, before any request, so no wait is needed.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(login, R.id.telephone, PHONE);
        type(login, R.id.password, "wrong11");
        click(login, R.id.loginBtn);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login must leave no saved user.
        assertEquals("", savedUserInfo());

        // With the server gone the failure still reaches the screen.
        server.stop();
        click(login, R.id.loginBtn);
        waitFor(() -> !"密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", savedUserInfo());
    }

    /** From ForgotPsAct's login-by-code or find-password button: asks for a code and enters it. */
    private CodeAct enterCodeFrom(int button) throws Exception {
        newUser(PHONE, "secret1", "小明", "1");
        ForgotPsAct forgot = Robolectric.buildActivity(ForgotPsAct.class).setup().get();
        type(forgot, R.id.etv_forgot, PHONE);
        click(forgot, button);
        CodeAct code = follow(forgot);
        // Going back closes the forgot screen, while the code screen reached from it keeps
        // working.
        click(forgot, R.id.toolbar_back_btn_iv);
        assertTrue(forgot.isFinishing());
        click(code, R.id.text_code_btn);
        waitFor(() -> server.lastSmsCode(PHONE) != null);
        // The send button is disabled while the countdown runs; idling the looper for 61 seconds
        // lets it run out, after which the button reads 重新获取 and works again.
        assertFalse(code.findViewById(R.id.text_code_btn).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", text(code, R.id.text_code_btn));
        assertTrue(code.findViewById(R.id.text_code_btn).isEnabled());
        type(code, R.id.etv_code_act, server.lastSmsCode(PHONE));
        click(code, R.id.toolbar_right_text);
        return code;
    }

    @Test
    public void smsCodeLoginOpensHome() throws Exception {
        // On ForgotPsAct this button is login-by-code; a right code must open the home screen and
        // save the user's name.
        CodeAct code = enterCodeFrom(R.id.registerNextBtn);
        waitFor(code::isFinishing);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        assertTrue(savedUserInfo().contains("小明"));
        // The bind screen reads the saved login and shows the number with the +86 prefix.
        BindPhoneNumber bind = Robolectric.buildActivity(BindPhoneNumber.class).setup().get();
        assertTrue(text(bind, R.id.verification_phone).contains("+86 " + PHONE));
    }

    @Test
    public void forgotPasswordSetsTheNewOne() throws Exception {
        FindBackPsAct findBack = follow(enterCodeFrom(R.id.tv_btn_change_ps));
        type(findBack, R.id.etv_findbackps_new, "newpass1");
        type(findBack, R.id.etv_findbackps_agin, "newpass1");
        click(findBack, R.id.tv_btn_queding);
        waitFor(findBack::isFinishing);

        // After the reset the old password gets 密码错误 and the new one logs in.
        LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(old, R.id.telephone, PHONE);
        type(old, R.id.password, "secret1");
        click(old, R.id.loginBtn);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        login(PHONE, "newpass1");
    }

    @Test
    public void findBackRefusesDifferentPasswords() throws Exception {
        // Built directly with the phone and code extras so no SMS step is needed; differing
        // entries are caught on the screen at once.
        FindBackPsAct findBack = Robolectric.buildActivity(FindBackPsAct.class,
                new Intent().putExtra("moblie", PHONE).putExtra("code", "123456")).setup().get();
        type(findBack, R.id.etv_findbackps_new, "newpass1");
        type(findBack, R.id.etv_findbackps_agin, "newpass2");
        click(findBack, R.id.tv_btn_queding);
        assertEquals("两次密码不一致！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileCompletionStoresItAndIsNotAskedAgain() throws Exception {
        PerfectInformationHeadAct head = register();
        Uri photo = Uri.parse("content://test/avatar.jpg");
        // A 4 by 4 PNG registered at a content Uri stands in for a picked photo; it is returned to
        // the avatar picker as a RESULT_OK with that Uri as data.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(head.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        click(head, R.id.iv_head_avatar);
        shadowOf(head).receiveResult(shadowOf(head).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        type(head, R.id.et_head_name, "小红");
        click(head, R.id.rb_head_female);
        ((TextView) head.findViewById(R.id.tv_head_birth)).setText("1996-05-20");
        click(head, R.id.btn_head_next);
        PerfectInformationAct info = follow(head);

        int[] rows = {R.id.rl_informat_industry, R.id.rl_informat_Interests, R.id.rl_informat_add_label, R.id.rl_informat_signature};
        String[] values = {"设计", "电影|音乐", "开朗", "你好"};
        // Each row opens AddTagActivity; the tag screen's result code and data are handed back to
        // the profile screen as the result of its pending request.
        for (int i = 0; i < rows.length; i++) {
            click(info, rows[i]);
            AddTagActivity tag = follow(info);
            type(tag, R.id.et_label, values[i]);
            click(tag, R.id.btn_sure);
            shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent,
                    shadowOf(tag).getResultCode(), shadowOf(tag).getResultIntent());
        }
        click(info, R.id.btn_nextstep);
        waitFor(info::isFinishing);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        // The avatar upload finishes later, so the test waits until headerimage is not empty
        // before checking the other fields.
        waitFor(() -> !profile().get("headerimage").toString().isEmpty());
        assertEquals("小红", profile().get("uname"));
        // Choosing the female button stores sex "2".
        assertEquals("2", profile().get("sex"));
        assertEquals("1996-05-20", profile().get("birth"));
        assertEquals("电影|音乐", profile().get("favorite"));
        assertEquals("你好", profile().get("sign"));
        // isEdit 1 marks the profile as done; logging in again then starts home and no second
        // screen, so the profile is not asked for again.
        assertEquals(1, profile().get("isEdit"));

        LoginActivity again = login(PHONE, "secret1");
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void skipFillsTheMissingLabels() throws Exception {
        register();
        // Built directly with only birth and name, so every other label is left empty.
        PerfectInformationAct info = Robolectric.buildActivity(PerfectInformationAct.class,
                new Intent().putExtra("birth", "1995-01-01").putExtra("uname", "小明")).setup().get();
        click(info, R.id.toolbar_right_text);
        // Skipping opens a dialog fragment tagged "photoDialog"; its confirm button finishes the
        // screen.
        Dialog dialog = ((DialogFragment) info.getSupportFragmentManager().findFragmentByTag("photoDialog")).getDialog();
        dialog.findViewById(R.id.customdialog_setting).performClick();
        waitFor(info::isFinishing);
        // The server fills the skipped fields itself: six favorites, ten marks and the app's
        // default signature hint.
        assertEquals(6, profile().get("favorite").toString().split("\\|").length);
        assertEquals(10, profile().get("mark").toString().split("\\|").length);
        assertEquals(info.getString(R.string.text_sign_hint), profile().get("sign"));
    }
}
