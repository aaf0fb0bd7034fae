package com.zennelio.yueyue;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zennelio.yueyue.server.ApiServer;
import com.zennelio.yueyue.ui.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the tests that drive screens against the API server stand-in: a fresh server per test,
 * with the app pointed at it through "yueyue.baseUrl".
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
        ((EditText) activity.findViewById(R.id.telephone)).setText(mobile);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        click(activity, R.id.loginBtn);
        waitFor(activity::isFinishing);
        return activity;
    }

    /** Clicks the view of this id, then runs the main looper (ButterKnife's debounce resets there). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that this one started last (as the system would) and returns it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<T> target = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(target, next).setup().get();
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
