/*
 * Checks the gift screen under Robolectric against the test server. It covers the received and
 * sent lists with their paging, the buy button, refusal when the balance is short, and a lost
 * login. Balances are funded through server.gifts(), and gifts are sent by posting straight to
 * api/gift/sendGift. The screen is then opened after login() as the receiving or sending user.
 */
package com.zennelio.yueyue.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.ServerTest;
import com.zennelio.yueyue.server.Store;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GiftActivityTest extends ServerTest {

    @Test
    public void receivedAndSentGiftsAreListedPageByPage() throws Exception {
        Store.User sender = user("13800000001", "小明");
        Store.User receiver = user("13800000002", "小红");
        // Funds the sender, then sends four times. Each send carries one of each of three gifts,
        // so the receiver ends with 12 entries.
        server.gifts().notifyPaid(server.gifts().order(sender.uid, 19800, 19800));
        for (int i = 0; i < 4; i++) {
            // Each send's reply must contain "200".
            assertTrue(sendGift(sender, receiver.uid).contains("\"200\""));
        }

        login("13800000002", "secret1");
        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class).setup().visible().get();
        RecyclerView list = gifts.findViewById(R.id.fragment_get_gift_rcv);
        // The first page holds 10 of the 12 entries.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("6800", text(gifts, R.id.fragment_get_gift_bean));
        // The first entry of the horizontal summary counts four of the first gift, one per send.
        assertEquals("+4", text(((RecyclerView) gifts.findViewById(R.id.fragment_get_gift_rch)).getChildAt(0), R.id.item_get_gift_h_num));
        assertEquals("小明", text(list.getChildAt(0), R.id.item_get_gift_v_username));
        // Lays the list out at its end, then pulls up from 300 to 100, which loads the next page
        // and brings the count to 12.
        scrollToEnd(list);
        pull(gifts.findViewById(R.id.base_refresh), 300, 100);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Back at the top, pulls down from 100 to 400 to refresh. The list returns to one page of
        // 10 even though it was scrolled before the reply.
        list.scrollBy(0, -100000);
        pull(gifts.findViewById(R.id.base_refresh), 100, 400);
        list.scrollBy(0, 300); // the list moves before the reply comes
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        login("13800000001", "secret1");
        GiftActivity sent = Robolectric.buildActivity(GiftActivity.class).setup().visible().get();
        ((ViewPager) sent.findViewById(R.id.activity_gift_viewpager)).setCurrentItem(1);
        RecyclerView sentList = sent.findViewById(R.id.fragment_send_gift_rv);
        // The sent list has no adapter until its tab sets one, so the wait checks for null first.
        waitFor(() -> sentList.getAdapter() != null && sentList.getAdapter().getItemCount() == 10);
        assertEquals("6800", text(sent, R.id.fragment_send_gift_bean));
        assertEquals("小红", text(sentList.getChildAt(0), R.id.item_get_gift_v_username));
        // Each sent entry is a single gift, shown as +1.
        assertEquals("+1", text(sentList.getChildAt(0), R.id.item_get_gift_v_num));
    }

    @Test
    public void buyOpensTheMovieTab() throws Exception {
        user("13800000002", "小红");
        login("13800000002", "secret1");
        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class).setup().visible().get();
        // Buy finishes the gift screen and opens home with its second tab, 电影, selected instead of
        // the first.
        click(gifts, R.id.fragment_get_gift_buy);

        assertTrue(gifts.isFinishing());
        HomeActivity home = follow(gifts);
        ViewGroup tabs = home.findViewById(R.id.home_tabs);
        assertEquals("电影", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
    }

    @Test
    public void giftsBeyondTheBalanceAreRefused() throws Exception {
        Store.User sender = user("13800000001", "小明");
        Store.User receiver = user("13800000002", "小红");
        // An unfunded sender is refused with the shortage message.
        assertTrue(sendGift(sender, receiver.uid).contains("约豆不足"));

        login("13800000002", "secret1");
        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class).setup().visible().get();
        waitFor(() -> gifts.findViewById(R.id.list_normal).getVisibility() == View.VISIBLE);
        assertEquals("还没有收到礼物！", text(gifts, R.id.list_normal_text));
        assertEquals("0", text(gifts, R.id.fragment_get_gift_bean));

        View sentRefresh = gifts.findViewById(R.id.fragment_send_gift_rl);
        // Both tabs use the id list_normal, so the sent tab's empty view is reached through the
        // parent of its refresh layout.
        View sentEmpty = ((View) sentRefresh.getParent()).findViewById(R.id.list_normal);
        waitFor(() -> sentEmpty.getVisibility() == View.VISIBLE);
        // Funds both users. The sender sends three gifts and the receiver sends one back, so after
        // both pulls the receiver's lists hold 3 received and 1 sent entry.
        server.gifts().notifyPaid(server.gifts().order(sender.uid, 19800, 19800));
        server.gifts().notifyPaid(server.gifts().order(receiver.uid, 19800, 19800));
        sendGift(sender, receiver.uid);
        post("13800000002", "api/gift/sendGift", "to_uid", sender.uid, "gid", "1", "amount", "1");
        pull(gifts.findViewById(R.id.base_refresh), 100, 400);
        pull(sentRefresh, 100, 400);
        waitFor(() -> ((RecyclerView) gifts.findViewById(R.id.fragment_get_gift_rcv)).getAdapter().getItemCount() == 3
                && ((RecyclerView) gifts.findViewById(R.id.fragment_send_gift_rv)).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, gifts.findViewById(R.id.list_normal).getVisibility());
        assertEquals(View.GONE, sentEmpty.getVisibility());
    }

    @Test
    public void anExpiredLoginGoesBackToLogin() throws Exception {
        Store.User me = user("13800000002", "小红");
        login("13800000002", "secret1");
        // Issuing a new token after login makes the token the app holds stale, so the screen
        // finishes and opens login.
        server.store().issueToken(me);
        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class).setup().visible().get();
        waitFor(gifts::isFinishing);
        assertTrue(follow(gifts) instanceof LoginActivity);
    }

    private Store.User user(String mobile, String uname) {
        // Every user here has the password secret1.
        newUser(mobile, "secret1", uname, "1");
        return server.store().byMobile(mobile);
    }

    /** Sends one of each gift from this user, as UserInfoActivity does, under a session of his own. */
    private String sendGift(Store.User from, String toUid) throws Exception {
        // Issues a token for the sender and reads it from his profile, so this post works whoever
        // is logged in in the app.
        server.store().issueToken(from);
        String token = (String) server.store().profile(from).get("token");
        FormBody body = new FormBody.Builder().add("uid", from.uid).add("token", token).add("to_uid", toUid)
                .add("gid", "1").add("amount", "1").add("gid_two", "2").add("amount_two", "1")
                .add("gid_three", "3").add("amount_three", "1").add("dateid", "").build();
        return new OkHttpClient().newCall(new Request.Builder().url(server.urlOf("api/gift/sendGift")).post(body).build())
                .execute().body().string();
    }

    /** Scrolls the list to its end and lays it out again, so that it cannot scroll further down. */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Measures and lays the list out again at its current size, so the pending scroll is
        // applied at once and the next pull starts at the end.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }
}
