/*
 * Drives the movie screens against the test server: the now-playing and coming-soon pages, cinemas
 * filtered by district and by pinyin search, showtimes per day and per movie, the 约电影 list with
 * paging and want-to-see, and posting a date. Each test starts logged in as 小影 from the shared
 * setup, taps or types on the screen, then waits until the expected text shows up or goes away
 * before asserting. State shared between the app and the test lives in the server's store, which
 * tests seed through newUser, editProfile or post and read back afterwards.
 */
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
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.ServerTest;
import com.zennelio.yueyue.server.Store;
import com.zennelio.yueyue.ui.activity.GetTicketActivity;
import com.zennelio.yueyue.ui.activity.HomeActivity;
import com.zennelio.yueyue.ui.activity.MylistActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The movie tabs: listings, cinemas and showtimes, the 约电影 list, want to see, posting a date. */
public class MovieTabsTest extends ServerTest {
    /**
     * The home screen reached after logging in; each test starts its navigation from it.
     */
    private HomeActivity home;

    @Before
    public void logIn() throws Exception {
        // Creates the account on the server before logging in, so login succeeds and later tests
        // can look the user up by this mobile number.
        newUser("13800000001", "secret1", "小影", "2");
        home = follow(login("13800000001", "secret1"));
    }

    @Test
    public void nowPlayingAndComingSoonThenCinemasByDistrictAndShowtimesPerDay() throws Exception {
        tap(home, "电影");
        // The coming-soon title must be absent from page 0 and the now-playing title absent from
        // page 1, so each page lists only its own movies.
        waitFor(() -> find(page(0), "星际归途") != null);
        assertNull(find(page(0), "春日序曲"));
        tap(home, "即将上映");
        waitFor(() -> find(page(1), "春日序曲") != null);
        assertNull(find(page(1), "星际归途"));

        tap(home, "正在热映");
        tap(home, "星际归途");
        // The cinema list opened by tapping the movie; it starts with every district, so 杏林电影城 is
        // shown before filtering.
        Activity cinemas = follow(home);
        waitFor(() -> find(cinemas, "杏林电影城") != null);
        cinemas.findViewById(R.id.activity_cinema_city).performClick();
        waitFor(() -> find(cinemas, "思明区") != null);
        tap(cinemas, "思明区");
        tap(cinemas, "确定");
        // Waiting for a cinema outside 思明区 to vanish proves the filter ran; 海岸影城, which is inside
        // it, must stay, and the city label must show the chosen district.
        waitFor(() -> find(cinemas, "杏林电影城") == null);
        assertNotNull(find(cinemas, "海岸影城"));
        assertEquals("思明区", text(cinemas, R.id.activity_cinema_city_name));

        tap(cinemas, "海岸影城");
        Activity play = follow(cinemas);
        // The day tabs are matched by the prefix "明天 " because their label continues after it; the
        // full text found is then used to tap that tab.
        waitFor(() -> find(play, "明天 ", true) != null);
        assertEquals("星际归途", text(play, R.id.cinema_play_movie_name));
        tap(play, find(play, "明天 ", true).getText().toString());
        waitFor(() -> find(play, "11:00") != null);
        assertNotNull(find(play, "13:08离场"));
        // 11:00 and 13:08 appear for tomorrow while 10:30 does not, so the listing is per day and
        // not a mix of all days.
        assertNull(find(play, "10:30"));

        // Swipes the picker on to the next movie, 江湖夜雨 (shows today and tomorrow only).
        View picker = play.findViewById(R.id.cinema_play_picker);
        long t = SystemClock.uptimeMillis();
        // A leftward drag from x 250 to x 150 within 20 ms, then an idle of one second on the main
        // looper so the picker can finish settling on the next item.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 50, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, 50, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 150, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Checking that "后天 " is gone as well as the name changing makes sure the day tabs were
        // rebuilt for the new movie.
        waitFor(() -> "江湖夜雨".equals(text(play, R.id.cinema_play_movie_name)) && find(play, "后天 ", true) == null);
        tap(play, find(play, "明天 ", true).getText().toString());
        waitFor(() -> find(play, "18:40") != null);
        // 18:40 shows for the new movie's tomorrow and 11:00 from the first movie is gone, so the
        // showtimes follow the picked movie.
        assertNull(find(play, "11:00"));
    }

    @Test
    public void cinemaSearchMatchesNamesByPinyin() throws Exception {
        tap(home, "电影");
        waitFor(() -> find(home, "星际归途") != null);
        tap(home, "星际归途");
        Activity cinemas = follow(home);
        waitFor(() -> find(cinemas, "海岸影城") != null);
        // A pinyin query must match 星河影院 by the sound of its name and drop 海岸影城.
        type(cinemas, R.id.activity_cinema_edit, "xinghe");
        waitFor(() -> find(cinemas, "星河影院") != null);
        assertNull(find(cinemas, "海岸影城"));

        // A Chinese query still matches by characters; the district filter then narrows the
        // matches further.
        type(cinemas, R.id.activity_cinema_edit, "影城");
        waitFor(() -> find(cinemas, "杏林电影城") != null);
        cinemas.findViewById(R.id.activity_cinema_city).performClick();
        tap(cinemas, "思明区");
        tap(cinemas, "确定");
        waitFor(() -> find(cinemas, "杏林电影城") == null);
        assertNotNull(find(cinemas, "海岸影城"));
    }

    @Test
    public void toSeeListPagesAndWantToSeeReachesTheDetailAndMyList() throws Exception {
        // Gives the user the label 夜猫子, which must later appear beside the user's name in the
        // detail's want list.
        server.store().editProfile(server.store().byMobile("13800000001"), Map.of("mark", "文艺|猫奴|夜猫子"));
        tap(home, "约电影");
        RecyclerView list = home.findViewById(R.id.rlv_tosee);
        assertNotNull(list);
        // The first page holds five items; the last one is scrolled into view before loading more.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        list.scrollToPosition(4);
        waitFor(() -> find(home, "《春日序曲》") != null);
        // Drags from y 400 up to y 100 on the list's container to load the next page, which brings
        // the count from 5 to 7.
        pull((View) list.getParent(), 400, 100);
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        list.scrollToPosition(6);
        waitFor(() -> find(home, "《最后一班地铁》") != null);

        newUser("13800000002", "secret2", "路人", "1");
        // A second user wants movie 1 first, so the detail already lists 路人 before 小影 joins.
        post("13800000002", "api/Yueyue/addYue", "yid", "1");
        list.scrollToPosition(0);
        tap(home, "《星际归途》");
        Activity detail = follow(home);
        assertEquals("《星际归途》", text(detail, R.id.tv_movie__detail_name));
        waitFor(() -> find(detail, "路人") != null);
        // Joining adds 小影 with her labels to the list and shows a confirmation toast.
        detail.findViewById(R.id.btn_next_join).performClick();
        waitFor(() -> find(detail, "小影") != null);
        assertNotNull(find(detail, "夜猫子"));
        assertEquals("已加入想看", ShadowToast.getTextOfLatestToast());

        // My list is built directly; it must show the want just made.
        Activity mylist = Robolectric.buildActivity(MylistActivity.class).setup().get();
        waitFor(() -> find(mylist, "想看《星际归途》") != null);

        // Pulled to refresh, a list longer than the screen scrolls before the reply without crashing.
        for (int yid = 2; yid <= 7; yid++) {
            post("13800000001", "api/Yueyue/addYue", "yid", String.valueOf(yid));
        }
        RecyclerView wants = mylist.findViewById(R.id.base_recycle);
        // A downward drag from y 100 to y 400 refreshes; the wait needs both seven items and more
        // than one child laid out.
        pull(mylist.findViewById(R.id.base_refresh), 100, 400);
        waitFor(() -> wants.getAdapter().getItemCount() == 7 && wants.getChildCount() > 1);
        pull(mylist.findViewById(R.id.base_refresh), 100, 400);
        // The second refresh is scrolled straight away, before its reply arrives, and the count
        // must still settle at seven.
        wants.scrollBy(0, 3000);
        waitFor(() -> wants.getAdapter().getItemCount() == 7);

        // The tab's view is made again: it lists page 1 afresh.
        Fragment toSee = home.getSupportFragmentManager().findFragmentById(R.id.home_content);
        // Detaching then attaching with commitNow destroys and rebuilds the fragment's view
        // synchronously, so the new list must again hold only the first five.
        home.getSupportFragmentManager().beginTransaction().detach(toSee).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(toSee).commitNow();
        RecyclerView again = home.findViewById(R.id.rlv_tosee);
        waitFor(() -> again.getAdapter().getItemCount() == 5);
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
        // No wait is needed: the second join is refused with a toast at once, while 小影 is already
        // in the list.
        assertEquals("已经报名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postingADateStoresTheInvitation() throws Exception {
        Activity form = openDateForm();
        fillDateForm(form, "19时", "21时", "请客");
        tap(form, "发布");
        // The form closes only after a successful post, and the store must then hold exactly this
        // one invite.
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
        // Only the endings are compared because the stored times carry a date in front of the
        // hour.
        assertTrue(d.startTime.endsWith(" 19:30"));
        assertTrue(d.endTime.endsWith(" 21:30"));
        // The invite belongs to the logged-in user, matched by the uid the store gave that mobile
        // number.
        assertEquals(server.store().byMobile("13800000001").uid, d.uid);
    }

    @Test
    public void aDateEndingBeforeItStartsIsRefused() throws Exception {
        Activity form = openDateForm();
        fillDateForm(form, "21时", "19时", "请客");
        tap(form, "发布");
        // End before start: the form shows an error and stays open, and nothing reaches the store.
        waitFor(() -> "结束时间应晚于开始时间".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertTrue(server.store().dates().isEmpty());
    }

    @Test
    public void aLinkOnTheTicketPageOpensItsPage() throws Exception {
        Activity ticket = Robolectric.buildActivity(GetTicketActivity.class).setup().get();
        WebView web = ticket.findViewById(R.id.activity_get_ticket_wv);
        // Hands a link to the page's WebViewClient; the page must then load that same address in
        // its own WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://logins.example/tasks");
        assertEquals("http://logins.example/tasks", shadowOf(web).getLastLoadedUrl());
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

    // ---- helpers ----

    /** The view of the movie tab's page: 0 now playing, 1 coming soon. */
    private View page(int position) {
        // The movie tab's fragment holds a pager; its pages are child fragments tagged
        // "android:switcher:" + pager id + ":" + position, the tag FragmentPagerAdapter gives
        // them.
        Fragment movies = home.getSupportFragmentManager().findFragmentById(R.id.home_content);
        return movies.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_view + ":" + position).getView();
    }
}
