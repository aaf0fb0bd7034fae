package com.zennelio.yueyue.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.ServerTest;
import com.zennelio.yueyue.server.Store;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class GiftActivityTest extends ServerTest {

    @Test
    public void receivedAndSentGiftsAreListedPageByPage() throws Exception {
        Store.User sender = user("13800000001", "小明");
        Store.User receiver = user("13800000002", "小红");
        server.gifts().notifyPaid(server.gifts().order(sender.uid, 19800, 19800));
        for (int i = 0; i < 4; i++) {
            assertTrue(sendGift(sender, receiver.uid, "1").contains("\"200\""));
        }

        scratchLogin("13800000002", "secret1");
        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class).setup().visible().get();
        RecyclerView list = gifts.findViewById(R.id.fragment_get_gift_rcv);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("6800", text(gifts, R.id.fragment_get_gift_bean));
        RecyclerView grid = gifts.findViewById(R.id.fragment_get_gift_rch);
        assertEquals("+4", ((TextView) grid.getChildAt(0).findViewById(R.id.item_get_gift_h_num)).getText().toString());
        assertEquals("小明", ((TextView) list.getChildAt(0).findViewById(R.id.item_get_gift_v_username)).getText().toString());

        pullUp(gifts.findViewById(R.id.base_refresh), list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        scratchLogin("13800000001", "secret1");
        GiftActivity sent = Robolectric.buildActivity(GiftActivity.class).setup().visible().get();
        ((ViewPager) sent.findViewById(R.id.activity_gift_viewpager)).setCurrentItem(1);
        RecyclerView sentList = sent.findViewById(R.id.fragment_send_gift_rv);
        waitFor(() -> sentList.getAdapter() != null && sentList.getAdapter().getItemCount() == 10);
        assertEquals("6800", text(sent, R.id.fragment_send_gift_bean));
        View row = sentList.getChildAt(0);
        assertEquals("小红", ((TextView) row.findViewById(R.id.item_get_gift_v_username)).getText().toString());
        assertEquals("+1", ((TextView) row.findViewById(R.id.item_get_gift_v_num)).getText().toString());
    }

    @Test
    public void buyOpensTheMovieTab() throws Exception {
        user("13800000002", "小红");
        scratchLogin("13800000002", "secret1");
        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class).setup().visible().get();
        gifts.findViewById(R.id.fragment_get_gift_buy).performClick();

        Intent next = shadowOf(gifts).getNextStartedActivity();
        assertTrue(gifts.isFinishing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ViewGroup tabs = home.findViewById(R.id.home_tabs);
        assertEquals("电影", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
    }

    @Test
    public void giftsBeyondTheBalanceAreRefused() throws Exception {
        Store.User sender = user("13800000001", "小明");
        Store.User receiver = user("13800000002", "小红");
        assertTrue(sendGift(sender, receiver.uid, "1").contains("约豆不足"));

        scratchLogin("13800000002", "secret1");
        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class).setup().visible().get();
        waitFor(() -> gifts.findViewById(R.id.list_normal).getVisibility() == View.VISIBLE);
        assertEquals("还没有收到礼物！", text(gifts, R.id.list_normal_text));
        assertEquals("0", text(gifts, R.id.fragment_get_gift_bean));
    }

    @Test
    public void anExpiredLoginGoesBackToLogin() throws Exception {
        Store.User me = user("13800000002", "小红");
        scratchLogin("13800000002", "secret1");
        server.store().issueToken(me);
        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class).setup().visible().get();
        waitFor(gifts::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(gifts).getNextStartedActivity().getComponent().getClassName());
    }

    private Store.User user(String mobile, String uname) {
        Store.User u = server.store().register(mobile, "secret1");
        Map<String, String> profile = new HashMap<>();
        profile.put("uname", uname);
        server.store().editProfile(u, profile);
        return u;
    }

    /** Sends one of each gift, as UserInfoActivity does. */
    private String sendGift(Store.User from, String toUid, String amount) throws Exception {
        server.store().issueToken(from);
        String token = (String) server.store().profile(from).get("token");
        FormBody body = new FormBody.Builder().add("uid", from.uid).add("token", token).add("to_uid", toUid)
                .add("gid", "1").add("amount", amount).add("gid_two", "2").add("amount_two", amount)
                .add("gid_three", "3").add("amount_three", amount).add("dateid", "").build();
        return new OkHttpClient().newCall(new Request.Builder().url(server.urlOf("api/gift/sendGift")).post(body).build())
                .execute().body().string();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Scrolls the list to its end and drags up on the refresh layout. */
    private static void pullUp(ViewGroup refresh, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    private void scratchLogin(String mobile, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.telephone)).setText(mobile);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        waitFor(login::isFinishing);
    }
}
