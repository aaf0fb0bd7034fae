/*
 * Drives the home screen's invitations, nearby list, gift marquee and banner against the test
 * server. Users and dates are created directly in the server store, and places for the nearby list
 * are posted over HTTP with a freshly issued token. The app itself logs in through home(), which
 * opens the started home screen visibly. Assertions mostly read every text in a list through texts
 * and wait until the expected strings appear, because each list fills from asynchronous replies.
 * Pull gestures go from 100 to 400 for a refresh, and from 400 to 100 after scrolling to the
 * bottom to load the next page.
 */
package com.zennelio.yueyue.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.ServerTest;
import com.zennelio.yueyue.server.Store;
import com.zennelio.yueyue.ui.activity.HomeActivity;
import com.zennelio.yueyue.ui.activity.LoginActivity;
import com.zennelio.yueyue.ui.activity.MovieDetailActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class HomeFragmentTest extends ServerTest {

    /** Logs in through the app and opens the home screen it starts, shown on screen. */
    private HomeActivity home(String mobile) throws Exception {
        // Every user in this file is created with the password 123456.
        return open(login(mobile, "123456"));
    }

    @Test
    public void socketLogsInAfterTheBannerLoads() throws Exception {
        newUser("13800000001", "123456", "阿明", "1");
        home("13800000001");
        waitFor(() -> server.socket().online("1"));
    }

    /**
     * Adds the date straight to the store, so no login or token is needed; all dates share the
     * same future times.
     */
    private void postDate(String mobile, String movie) {
        Map<String, String> f = new HashMap<>();
        f.put("movieID", "1");
        f.put("movieNameCN", movie);
        f.put("cityName", "思明区");
        f.put("msg", "一起看" + movie);
        f.put("way", "1");
        f.put("startTime", "2026-12-20 19:00");
        f.put("endTime", "2026-12-20 21:00");
        f.put("source", "2");
        server.store().addDate(server.store().byMobile(mobile), f);
    }

    @Test
    public void invitationsListTheStoredDatesFilteredBySexAndRefresh() throws Exception {
        newUser("13800000001", "123456", "阿明", "1");
        newUser("13800000002", "123456", "小红", "2");
        newUser("13800000003", "123456", "看客", "1");
        server.store().editProfile(server.store().byMobile("13800000002"), Map.of("mark", "文艺|猫奴|夜猫子"));
        postDate("13800000001", "流浪地球");
        postDate("13800000002", "你好李焕英");
        HomeActivity home = home("13800000003");
        View list = home.findViewById(R.id.home_item_invitations);
        // Each poster's name, film and message are expected, along with 小红's three marks.
        waitFor(() -> texts(list).containsAll(List.of("阿明", "《流浪地球》", "小红", "《你好李焕英》", "一起看你好李焕英",
                "文艺", "猫奴", "夜猫子")));
        // Binding the second row's holder to position 0 checks that a recycled holder shows 小红's
        // name and all three marks, and rebinding it to 1 restores the row.
        RecyclerView.ViewHolder his = ((RecyclerView) list).findViewHolderForAdapterPosition(1);
        ((RecyclerView) list).getAdapter().onBindViewHolder(his, 0);
        assertTrue(texts(his.itemView).containsAll(List.of("小红", "文艺", "猫奴", "夜猫子")));
        ((RecyclerView) list).getAdapter().onBindViewHolder(his, 1);

        click(home, R.id.tv_screen);
        // Choosing this filter option is expected to drop 阿明's date and keep 小红's.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_home_pop_wumen).performClick();
        waitFor(() -> !texts(list).contains("《流浪地球》"));
        assertTrue(texts(list).contains("《你好李焕英》"));

        ((RecyclerView) list).getChildAt(0).findViewById(R.id.sign).performClick();
        Intent userPage = shadowOf(home).getNextStartedActivity();
        assertEquals("com.zennelio.yueyue.ui.activity.UserInfoActivity", userPage.getComponent().getClassName());
        // The page is opened with a bundle under the key "massage" that carries the poster's
        // userid.
        assertEquals("2", userPage.getBundleExtra("massage").getString("userid"));

        // A date added after the filter was applied must appear after a refresh, and the filter
        // must still hide 阿明's date.
        postDate("13800000002", "唐人街探案");
        pull(home.findViewById(R.id.refresh_layout), 100, 400);
        waitFor(() -> texts(list).contains("《唐人街探案》"));
        assertTrue(texts(list).contains("《你好李焕英》") && !texts(list).contains("《流浪地球》"));
    }

    /** The user's phone asks for nearby users from this place, as the app does (so the server keeps it). */
    private void sendPlace(String mobile, String lat, String lng) throws Exception {
        // A new token is issued and read back from the profile so the request authenticates; the
        // server keeps the place it receives.
        Store.User u = server.store().byMobile(mobile);
        server.store().issueToken(u);
        String token = (String) server.store().profile(u).get("token");
        HttpURLConnection c = (HttpURLConnection) new URL(server.urlOf("api/date/nearby")).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("uid=" + u.uid + "&token=" + token + "&latitude=" + lat + "&longitude=" + lng
                + "&sex=0&page=1&cityName=x").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void nearbyListsUsersNearTheSavedPlaceBySex() throws Exception {
        newUser("13800000001", "123456", "看客", "2");
        newUser("13800000002", "123456", "近处的他", "1");
        newUser("13800000003", "123456", "远处的他", "1");
        newUser("13800000004", "123456", "近处的她", "2");
        server.store().editProfile(server.store().byMobile("13800000002"), Map.of("mark", "文艺|猫奴|夜猫子"));
        // One user is placed far from the other two, which are close together.
        sendPlace("13800000003", "39.9042", "116.4074");
        sendPlace("13800000002", "24.4900", "118.1000");
        sendPlace("13800000004", "24.4800", "118.0900");
        HomeActivity home = home("13800000001");
        click(home, R.id.nearby);
        View list = home.findViewById(R.id.mFragment);
        waitFor(() -> texts(list).contains("远处的他"));
        List<String> seen = texts(list);
        // Nearer users are expected first, with the distance shown as text, and the female user
        // hidden until the filter changes.
        assertTrue(seen.indexOf("近处的他") < seen.indexOf("远处的他"));
        assertTrue(seen.contains("1.6km") && !seen.contains("近处的她"));
        assertTrue(seen.containsAll(List.of("文艺", "猫奴", "夜猫子")));
        RecyclerView rows = home.findViewById(R.id.home_item_nearby);
        // Rebinding the far user's holder to the near user's row checks that the marks reappear on
        // a recycled holder.
        RecyclerView.ViewHolder far = rows.findViewHolderForAdapterPosition(1);
        rows.getAdapter().onBindViewHolder(far, 0);
        assertTrue(texts(far.itemView).containsAll(List.of("近处的他", "文艺", "猫奴", "夜猫子")));

        click(home, R.id.tv_screen);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_home_pop_wumen).performClick();
        waitFor(() -> texts(list).contains("近处的她"));
        assertTrue(!texts(list).contains("近处的他"));
    }

    @Test
    public void nearbyLoadMoreAddsTheNextPage() throws Exception {
        newUser("13800000001", "123456", "看客", "2");
        // i runs from 10 to 20, giving eleven users 他10 to 他20, each placed at a different
        // latitude.
        for (int i = 10; i <= 20; i++) {
            newUser("138000000" + i, "123456", "他" + i, "1");
            sendPlace("138000000" + i, "25." + i, "118.0894");
        }
        HomeActivity home = home("13800000001");
        click(home, R.id.nearby);
        View list = home.findViewById(R.id.mFragment);
        waitFor(() -> texts(list).contains("他19"));
        // The first page is expected to stop before 他20, which only comes with the next page.
        assertTrue(!texts(list).contains("他20"));

        ViewGroup refresh = home.findViewById(R.id.refresh_layout);
        // The list is scrolled to its end first so that the upward pull loads more instead of
        // refreshing.
        refresh.getChildAt(0).scrollTo(0, Integer.MAX_VALUE);
        pull(refresh, 400, 100);
        waitFor(() -> texts(list).contains("他20"));
        assertTrue(texts(list).contains("他10"));
    }

    /** Logged out (the guide skipped), the nearby tab sends to login and has no list for a refresh to reload. */
    @Test
    public void aRefreshWhileLoggedOutLeavesTheNearbyTabAlone() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        click(home, R.id.nearby);
        pull(home.findViewById(R.id.refresh_layout), 100, 400);
        // Success is read from the log: no error-level entry may appear under the EventBus tag.
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(l -> l.type == Log.ERROR));
    }

    @Test
    public void homeShowsTheBannerAndTheGiftMarqueeFromTheServer() throws Exception {
        newUser("13800000001", "123456", "阿明", "1");
        newUser("13800000002", "123456", "小红", "2");
        String from = server.store().byMobile("13800000001").uid;
        // A paid order of 19800 beans funds the sends; send returns null when it succeeds.
        server.gifts().notifyPaid(server.gifts().order(from, 19800, 19800));
        for (String gid : new String[]{"1", "3"}) {
            assertEquals(null, server.gifts().send(from, Map.of("to_uid", "2", "gid", gid, "amount", "2")));
        }
        // A receiver who never filled in a sex.
        String noSex = server.store().register("13800000003", "123456").uid;
        assertEquals(null, server.gifts().send(from, Map.of("to_uid", noSex, "gid", "2", "amount", "1")));
        HomeActivity home = home("13800000001");
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.marquee_view)).getChildAt(0);
        // The three sends so far are expected as three notes, including the one to the receiver
        // without a sex.
        waitFor(() -> strip.getChildCount() == 3);
        // A refresh shows each note once, the new one too.
        assertEquals(null, server.gifts().send(from, Map.of("to_uid", "2", "gid", "2", "amount", "1")));
        pull(home.findViewById(R.id.refresh_layout), 100, 400);
        waitFor(() -> strip.getChildCount() != 3);
        // Four notes after the refresh means the list was replaced; appending the new reply to the
        // old notes would give 3 + 4 = 7.
        assertEquals(4, strip.getChildCount());

        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.convenientBanner)).getChildAt(0);
        // The banner is expected to load five pages; tapping the first opens the film detail
        // screen with its Chinese title.
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 5);
        banner.getChildAt(0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("星际归途", detail.getStringExtra("movieNameCN"));
    }

    @Test
    public void loadMoreAddsTheNextPageOfInvitations() throws Exception {
        newUser("13800000001", "123456", "阿明", "1");
        for (int i = 1; i <= 11; i++) {
            postDate("13800000001", "电影" + i);
        }
        HomeActivity home = home("13800000001");
        View list = home.findViewById(R.id.home_item_invitations);
        // Eleven dates are posted; the first page is expected to show 电影11 down to 电影2, so 电影1
        // appears only after loading more.
        waitFor(() -> texts(list).contains("《电影2》"));
        assertTrue(!texts(list).contains("《电影1》"));

        ViewGroup refresh = home.findViewById(R.id.refresh_layout);
        refresh.getChildAt(0).scrollTo(0, Integer.MAX_VALUE);
        pull(refresh, 400, 100);
        waitFor(() -> texts(list).contains("《电影1》"));
        assertTrue(texts(list).contains("《电影11》"));
    }

    @Test
    public void anExpiredLoginOnTheListOpensLogin() throws Exception {
        newUser("13800000001", "123456", "阿明", "1");
        HomeActivity home = home("13800000001");
        // Issuing a new token leaves the app's stored one out of date, so the refresh below is
        // expected to close home and start the login screen.
        server.store().issueToken(server.store().byMobile("13800000001"));
        pull(home.findViewById(R.id.refresh_layout), 100, 400);
        waitFor(home::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
