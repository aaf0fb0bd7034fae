package com.zennelio.yueyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zennelio.yueyue.server.ApiServer;
import com.zennelio.yueyue.server.Store;
import com.zennelio.yueyue.ui.activity.HomeActivity;
import com.zennelio.yueyue.ui.activity.LoginActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the tests that drive screens against the API server stand-in: a fresh server per test,
 * with the app pointed at it through "yueyue.baseUrl"; and the helpers the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer();
        System.setProperty("yueyue.baseUrl", server.start());
        System.setProperty("yueyue.socketUrl", server.socketUrl());
    }

    @After
    public void stopServer() {
        // ButterKnife's debounce is reset by a posted runnable: run it before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** A registered user whose profile is filled in, with this name and sex ("1" or "2"). */
    protected void newUser(String mobile, String password, String uname, String sex) {
        Map<String, String> profile = new HashMap<>();
        profile.put("uname", uname);
        profile.put("sex", sex);
        profile.put("birth", "1995-01-01");
        server.store().editProfile(server.store().register(mobile, password), profile);
    }

    /** Logs in through the app's LoginActivity and waits until it has saved the login. */
    protected LoginActivity login(String mobile, String password) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.telephone, mobile);
        type(activity, R.id.password, password);
        click(activity, R.id.loginBtn);
        waitFor(activity::isFinishing);
        return activity;
    }

    /** Logs in (password 123456), shows the home screen and, once the chat socket is online, taps its 消息 tab. */
    protected HomeActivity lovers(String mobile) throws Exception {
        HomeActivity home = open(login(mobile, "123456"));
        waitFor(() -> server.socket().online(server.store().byMobile(mobile).uid));
        ((ViewGroup) home.findViewById(R.id.home_tabs)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * A form request of the user's phone as the app sends it (uid, token, then the fields), under the
     * user's session (one is started if the user has none); checks the reply's code "200" and answers it.
     */
    protected String post(String mobile, String path, String... fields) throws Exception {
        Store.User u = server.store().byMobile(mobile);
        if (server.store().profile(u).get("token").toString().isEmpty()) {
            server.store().issueToken(u);
        }
        FormBody.Builder form = new FormBody.Builder().add("uid", u.uid).add("token", (String) server.store().profile(u).get("token"));
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        String reply = new OkHttpClient().newCall(new Request.Builder().url(server.urlOf(path)).post(form.build()).build())
                .execute().body().string();
        assertTrue(reply, reply.contains("\"200\""));
        return reply;
    }

    /** Clicks the view of this id, then runs the main looper (ButterKnife's debounce resets there). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the edit field of this id. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the text view of this id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the text view of this id inside the view (a list's row, a page). */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the visible text views inside the view, in order, after 50 ms of the main looper (once drawn). */
    protected static List<String> texts(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The shown text view of the activity whose text is this one, the topmost one; null if none. */
    protected static TextView find(Activity activity, String text) {
        return find(activity, text, false);
    }

    /** As find(activity, text), or with prefix the one whose text starts with it. */
    protected static TextView find(Activity activity, String text, boolean prefix) {
        return find(activity.getWindow().getDecorView(), text, prefix);
    }

    /** The shown text view inside the view whose text is this one, the topmost one; null if none. */
    protected static TextView find(View root, String text) {
        return find(root, text, false);
    }

    /** As find(root, text), or with prefix the one whose text starts with it. */
    protected static TextView find(View root, String text, boolean prefix) {
        if (!root.isShown()) {
            return null;
        }
        String t = root instanceof TextView ? ((TextView) root).getText().toString() : null;
        TextView found = t != null && (prefix ? t.startsWith(text) : t.equals(text)) ? (TextView) root : null;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView inner = find(((ViewGroup) root).getChildAt(i), text, prefix);
            found = inner != null ? inner : found;
        }
        return found;
    }

    /** Waits until the text shows, clicks its view or the nearest clickable parent, then runs the main looper. */
    protected static void tap(Activity activity, String text) throws InterruptedException {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** As tap(activity, text), inside this view (a popup's content, say). */
    protected static void tap(View root, String text) throws InterruptedException {
        waitFor(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags on a SmartRefreshLayout from fromY to toY: down at the list's top refreshes, up at its end loads more. */
    protected static void pull(View refresh, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /**
     * Fills IssueYaoYueActivity's form: 星际归途 (checks its title), tomorrow from start to end (hours
     * as the picker shows them, "19时"), each at 30分, 思明区, this way ("请客", "AA制"), the message 周末一起看.
     */
    protected static void fillDateForm(Activity form, String start, String end, String way) throws InterruptedException {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
        tap(form, "星际归途");
        assertEquals("《星际归途》", text(form, R.id.activity_issue_yaoyue_tv));
        for (int i = 0; i < 2; i++) {
            form.findViewById(i == 0 ? R.id.activity_issue_yaoyue_start : R.id.activity_issue_yaoyue_end).performClick();
            tap(form, tomorrow);
            tap(form, i == 0 ? start : end);
            tap(form, "30分");
            tap(form, "确定");
        }
        form.findViewById(R.id.activity_issue_yaoyue_ares).performClick();
        tap(form, "思明区");
        tap(form, "确定");
        form.findViewById(R.id.activity_issue_yaoyue_method).performClick();
        tap(form, way);
        tap(form, "确定");
        type(form, R.id.activity_issue_yaoyue_ed, "周末一起看");
    }

    /** Starts the activity that this one started last (as the system would) and returns it. */
    protected static <T extends Activity> T follow(Activity from) throws Exception {
        return ServerTest.<T>started(from).setup().get();
    }

    /** As follow, and shows it on screen (attached to a window, laid out). */
    protected static <T extends Activity> T open(Activity from) throws Exception {
        return ServerTest.<T>started(from).setup().visible().get();
    }

    /** The controller of the activity that this one started last, not yet created. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> started(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<T> target = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(target, next);
    }

    /** Runs the main looper until the condition holds (replies arrive on the main thread). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline);
        assertTrue("timed out", condition.getAsBoolean());
    }
}
