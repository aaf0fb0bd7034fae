package com.zennelio.yueyue.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.ServerTest;
import com.zennelio.yueyue.server.Store;
import com.zennelio.yueyue.ui.activity.HomeActivity;
import com.zennelio.yueyue.ui.activity.MylistActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The movie tabs: listings, cinemas and showtimes, the 约电影 list, want to see, posting a date. */
public class MovieTabsTest extends ServerTest {
    private HomeActivity home;

    @Before
    public void logIn() throws Exception {
        newUser("13800000001", "secret1", "小影", "2");
        home = follow(login("13800000001", "secret1"));
    }

    @Test
    public void nowPlayingAndComingSoonThenCinemasByDistrictAndShowtimesPerDay() throws Exception {
        tap(home, "电影");
        waitFor(() -> find(page(0), "星际归途") != null);
        assertNull(find(page(0), "春日序曲"));
        tap(home, "即将上映");
        waitFor(() -> find(page(1), "春日序曲") != null);
        assertNull(find(page(1), "星际归途"));

        tap(home, "正在热映");
        tap(home, "星际归途");
        Activity cinemas = follow(home);
        waitFor(() -> find(cinemas, "杏林电影城") != null);
        cinemas.findViewById(R.id.activity_cinema_city).performClick();
        waitFor(() -> find(cinemas, "思明区") != null);
        tap(cinemas, "思明区");
        tap(cinemas, "确定");
        waitFor(() -> find(cinemas, "杏林电影城") == null);
        assertNotNull(find(cinemas, "海岸影城"));
        assertEquals("思明区", text(cinemas, R.id.activity_cinema_city_name));

        tap(cinemas, "海岸影城");
        Activity play = follow(cinemas);
        waitFor(() -> find(play, "明天 ", true) != null);
        assertEquals("星际归途", text(play, R.id.cinema_play_movie_name));
        tap(play, find(play, "明天 ", true).getText().toString());
        waitFor(() -> find(play, "11:00") != null);
        assertNotNull(find(play, "13:08离场"));
        assertNull(find(play, "10:30"));
    }

    @Test
    public void cinemaSearchMatchesNamesByPinyin() throws Exception {
        tap(home, "电影");
        waitFor(() -> find(home, "星际归途") != null);
        tap(home, "星际归途");
        Activity cinemas = follow(home);
        waitFor(() -> find(cinemas, "海岸影城") != null);
        ((EditText) cinemas.findViewById(R.id.activity_cinema_edit)).setText("xinghe");
        waitFor(() -> find(cinemas, "星河影院") != null);
        assertNull(find(cinemas, "海岸影城"));
    }

    @Test
    public void toSeeListPagesAndWantToSeeReachesTheDetailAndMyList() throws Exception {
        tap(home, "约电影");
        RecyclerView list = home.findViewById(R.id.rlv_tosee);
        assertNotNull(list);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        list.scrollToPosition(4);
        waitFor(() -> find(home, "《春日序曲》") != null);
        pullUp((View) list.getParent());
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        list.scrollToPosition(6);
        waitFor(() -> find(home, "《最后一班地铁》") != null);

        list.scrollToPosition(0);
        tap(home, "《星际归途》");
        Activity detail = follow(home);
        assertEquals("《星际归途》", text(detail, R.id.tv_movie__detail_name));
        detail.findViewById(R.id.btn_next_join).performClick();
        waitFor(() -> find(detail, "小影") != null);
        assertEquals("已加入想看", ShadowToast.getTextOfLatestToast());

        Activity mylist = Robolectric.buildActivity(MylistActivity.class).setup().get();
        waitFor(() -> find(mylist, "想看《星际归途》") != null);
    }

    @Test
    public void wantingTheSameMovieTwiceIsRefusedByTheScreen() throws Exception {
        tap(home, "约电影");
        waitFor(() -> find(home, "《星际归途》") != null);
        tap(home, "《星际归途》");
        Activity detail = follow(home);
        detail.findViewById(R.id.btn_next_join).performClick();
        waitFor(() -> find(detail, "小影") != null);
        detail.findViewById(R.id.btn_next_join).performClick();
        assertEquals("已经报名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postingADateStoresTheInvitation() throws Exception {
        Activity form = openDateForm();
        fillDateForm(form, "19时", "21时");
        tap(form, "发布");
        waitFor(() -> form.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        List<Store.DateInvite> dates = server.store().dates();
        assertEquals(1, dates.size());
        Store.DateInvite d = dates.get(0);
        assertEquals("1", d.movieID);
        assertEquals("星际归途", d.movieNameCN);
        assertEquals("思明区", d.cityName);
        assertEquals("2", d.way);
        assertEquals("周末一起看", d.msg);
        assertTrue(d.startTime.endsWith(" 19:30"));
        assertTrue(d.endTime.endsWith(" 21:30"));
        assertEquals(server.store().byMobile("13800000001").uid, d.uid);
    }

    @Test
    public void aDateEndingBeforeItStartsIsRefused() throws Exception {
        Activity form = openDateForm();
        fillDateForm(form, "21时", "19时");
        tap(form, "发布");
        waitFor(() -> "结束时间应晚于开始时间".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertTrue(server.store().dates().isEmpty());
    }

    /** 约电影 → 《星际归途》 → 发布约约. */
    private Activity openDateForm() throws Exception {
        tap(home, "约电影");
        waitFor(() -> find(home, "《星际归途》") != null);
        tap(home, "《星际归途》");
        Activity detail = follow(home);
        tap(detail, "发布约约");
        Activity form = follow(detail);
        waitFor(() -> find(form, "星际归途") != null);
        return form;
    }

    /** 星际归途, tomorrow start:30 to end:30, 思明区, 请客, a message. */
    private void fillDateForm(Activity form, String start, String end) throws Exception {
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
        tap(form, "请客");
        tap(form, "确定");
        ((EditText) form.findViewById(R.id.activity_issue_yaoyue_ed)).setText("周末一起看");
    }

    // ---- helpers ----

    /** The view of the movie tab's page: 0 now playing, 1 coming soon. */
    private View page(int position) {
        Fragment movies = home.getSupportFragmentManager().findFragmentById(R.id.home_content);
        return movies.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_view + ":" + position).getView();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static TextView find(Activity a, String text) {
        return find(a, text, false);
    }

    private static TextView find(Activity a, String text, boolean prefix) {
        return find(a.getWindow().getDecorView(), text, prefix);
    }

    private static TextView find(View root, String text) {
        return find(root, text, false);
    }

    /** The shown text view whose text is the given one (or starts with it), the topmost one. */
    private static TextView find(View root, String text, boolean prefix) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, prefix, found);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    private static void collect(View v, String text, boolean prefix, List<TextView> found) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            if (prefix ? t.startsWith(text) : t.equals(text)) {
                found.add((TextView) v);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, prefix, found);
            }
        }
    }

    /** Clicks the text's view, or the nearest clickable parent. */
    private static void tap(Activity a, String text) throws Exception {
        waitFor(() -> find(a, text) != null);
        View v = find(a, text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pullUp(View refresh) {
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
