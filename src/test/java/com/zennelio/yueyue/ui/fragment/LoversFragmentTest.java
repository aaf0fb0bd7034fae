/*
 * Robolectric tests that drive the friend list, friend requests, friend search and the
 * conversation tab against the test server held by ServerTest. Each test seeds users, friendships
 * and messages on the server, acts through clicks, pulls and socket messages, and then reads back
 * what the screens show. The screens load asynchronously, so every check on loaded content goes
 * through waitFor rather than reading the views at once. The names and badge helpers turn a view
 * into the texts the assertions compare. The say helper sends a chat message over a raw WebSocket
 * and returns only once the server store has recorded it.
 */
package com.zennelio.yueyue.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.ServerTest;
import com.zennelio.yueyue.customView.SideBar;
import com.zennelio.yueyue.ui.activity.AppointmentActivity;
import com.zennelio.yueyue.ui.activity.ApplyFriendsActivity;
import com.zennelio.yueyue.ui.activity.GiftActivity;
import com.zennelio.yueyue.ui.activity.HomeActivity;
import com.zennelio.yueyue.ui.activity.LoginActivity;
import com.zennelio.yueyue.utils.SHA;

import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LoversFragmentTest extends ServerTest {

    /** The friends list as shown: letter headers and names (ages left out). */
    private static List<String> names(View list) {
        List<String> t = texts(list);
        // Every text made only of digits is dropped, so ["A", "阿红", "25"] becomes ["A", "阿红"]. A
        // name made only of digits would be dropped too.
        t.removeIf(s -> s.matches("\\d+"));
        return t;
    }

    /** The count a red dot shows, "" when hidden. */
    private static String badge(View dot) {
        List<String> t = texts(dot);
        // Only the first text counts. A dot view with no texts gives "", which the assertions
        // treat as no badge.
        return t.isEmpty() ? "" : t.get(0);
    }

    /** User from sends user to a text over the chat socket, as the app's SocketJson builds it. */
    private void say(String from, String to, String text) throws Exception {
        // The count is taken before sending, so the wait below detects this message and not ones
        // already stored for the receiver.
        int before = server.store().messages(to).size();
        // The callbacks are empty because the client only sends and never reads replies.
        WebSocketClient c = new WebSocketClient(new URI(server.socketUrl())) {
            @Override public void onOpen(ServerHandshake h) { }
            @Override public void onMessage(String m) { }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception e) { }
        };
        // A connection that is not open within five seconds fails the test here rather than
        // sending on a closed socket.
        assertTrue(c.connectBlocking(5, TimeUnit.SECONDS));
        // The JSON is pasted together by hand, so text must not contain quotes or backslashes. The
        // sign is SHA.shaEncrypt over the sender uid followed by a fixed suffix.
        c.send("{\"type\":\"unicast\",\"sign\":\"" + SHA.shaEncrypt(from + "YOUR_SIGN_SALT7") + "\",\"rand\":7,"
                + "\"data\":{\"to_uid\":\"" + to + "\",\"uid\":\"" + from + "\",\"message\":\"" + text + "\"}}");
        // Waiting for the store to hold one more message makes each say finish in order. Without
        // it, the next say or the screen under test could run before the message is stored.
        waitFor(() -> server.store().messages(to).size() > before);
        c.closeBlocking();
    }

    @Test
    public void aFriendRequestIsAcceptedAndBothListsShowEachOtherByPinyin() throws Exception {
        newUser("13800000001", "123456", "小明", "1");
        newUser("13800000002", "123456", "阿红", "2");
        newUser("13800000003", "123456", "波波", "1");
        // The mark is a "|" separated list. User 2's list later shows it as three separate texts
        // after 小明.
        server.store().editProfile(server.store().byMobile("13800000001"), Map.of("mark", "文艺|猫奴|夜猫子"));
        // Users 2 and 3 send requests to uid "1", the first user created in this test, as
        // areFriends("1", …) below confirms.
        post("13800000002", "api/friend/addFriend", "fuid", "1");
        post("13800000003", "api/friend/addFriend", "fuid", "1");
        HomeActivity home = lovers("13800000001");
        click(home, R.id.toolbar_right_icon);
        Activity friends = open(home);
        // The badge counts the two pending requests.
        waitFor(() -> badge(friends.findViewById(R.id.redDotLayout_count)).equals("2"));

        click(friends, R.id.activity_my_friends_new);
        Activity requests = open(friends);
        RecyclerView rows = requests.findViewById(R.id.base_recycle);
        waitFor(() -> texts(rows).containsAll(List.of("阿红", "波波", "添加")));
        for (int i = 0; i < 2; i++) {
            // Clicks "添加" on both request rows, which accepts each request on the server.
            rows.getChildAt(i).findViewById(R.id.item_apply_friends_submit).performClick();
        }
        waitFor(() -> server.friends().areFriends("1", "2") && server.friends().areFriends("1", "3"));
        // Pulling from 100 down to 400 refreshes the list, so the rows reload with their new
        // state.
        pull(requests.findViewById(R.id.base_refresh), 100, 400);
        waitFor(() -> texts(rows).stream().filter("已添加"::equals).count() == 2);
        for (int i = 0; i < 2; i++) {
            View added = rows.getChildAt(i).findViewById(R.id.item_apply_friends_submit);
            // An accepted row's button loses its background. performClick returns false because no
            // click listener is left, so a second accept cannot be sent.
            assertTrue(added.getBackground() == null && !added.performClick());
        }

        click(home, R.id.toolbar_right_icon);
        Activity again = open(home);
        View list = again.findViewById(R.id.activity_my_friends_rv);
        // Friends are grouped under the pinyin initial of the name: 阿 (a) under A, 波 (bo) under B.
        // Age texts are removed by names.
        waitFor(() -> names(list).equals(List.of("A", "阿红", "B", "波波")));
        // With both requests handled, the request badge is hidden.
        assertEquals("", badge(again.findViewById(R.id.redDotLayout_count)));

        HomeActivity theirs = lovers("13800000002");
        click(theirs, R.id.toolbar_right_icon);
        View theirList = open(theirs).findViewById(R.id.activity_my_friends_rv);
        // Seen from user 2, 小明 (xiao) falls under X and is followed by the texts of the mark set
        // above.
        waitFor(() -> names(theirList).equals(List.of("X", "小明", "文艺", "猫奴", "夜猫子")));
    }

    @Test
    public void requestsPastTheFirstPageShowOnceAfterLeavingAndComingBack() throws Exception {
        newUser("13800000001", "123456", "小明", "1");
        // i runs from 10 to 20, so eleven users with mobiles 13900000010 to 13900000020 each send
        // a request.
        for (int i = 10; i < 21; i++) {
            newUser("139000000" + i, "123456", "用户" + i, "2");
            post("139000000" + i, "api/friend/addFriend", "fuid", "1");
        }
        login("13800000001", "123456");
        ActivityController<ApplyFriendsActivity> c = Robolectric.buildActivity(ApplyFriendsActivity.class).setup();
        RecyclerView rows = c.get().findViewById(R.id.base_recycle);
        // The first page holds ten requests.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        rows.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        // Pulling upward from 400 to 100 at the end of the list loads the next page, which holds
        // the eleventh request.
        pull(c.get().findViewById(R.id.base_refresh), 400, 100);
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        // After a full stop and restart the list must go back to just the first page. The eleventh
        // request must not be appended again or duplicated.
        c.pause().stop().restart().start().resume();
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aListLongerThanTheScreenReachesItsLastFriendFromTheSideBar() throws Exception {
        String[] names = {"阿红", "波波", "陈晨", "丁丁", "鄂鄂", "方方", "高高", "胡胡", "金金", "孔孔", "李李", "马马", "张张"};
        newUser("13800000001", "123456", "小明", "1");
        for (int i = 0; i < names.length; i++) {
            String mobile = "139000000" + (10 + i);
            newUser(mobile, "123456", names[i], "2");
            if (i == 0) {
                server.store().editProfile(server.store().byMobile(mobile), Map.of("mark", "文艺|猫奴|夜猫子"));
            }
            post(mobile, "api/friend/addFriend", "fuid", "1");
            // The request is accepted through the API directly, so the friend list is set up
            // without the requests screen.
            post("13800000001", "api/friend/agreeAdd", "fuid", server.store().byMobile(mobile).uid);
        }
        HomeActivity home = lovers("13800000001");
        click(home, R.id.toolbar_right_icon);
        Activity friends = open(home);
        RecyclerView list = friends.findViewById(R.id.activity_my_friends_rv);
        // All thirteen rows are laid out, including ones below the screen, as the visibility check
        // on the last row shows.
        waitFor(() -> list.getChildCount() == names.length);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // Binding position 1 into the first row's holder must show that position's own header. 波波
        // is the first B name, so B appears with it.
        list.getAdapter().onBindViewHolder(first, 1);
        assertEquals(List.of("B", "波波"), names(first.itemView));
        View last = list.getChildAt(names.length - 1);
        assertTrue(texts(last).contains("张张"));
        // Before the side bar is touched, the 张张 row is off screen.
        assertFalse(last.getGlobalVisibleRect(new Rect()));

        View sideBar = friends.findViewById(R.id.activity_my_friends_sidebar);
        // The touch y is the middle of Z's slot in the bar. For example, with 26 letters, Z at
        // index 25 and a 520-pixel bar, y = 25.5 × 520 / 26 = 510.
        float z = (Arrays.asList(SideBar.LETTERS).indexOf("Z") + 0.5f) * sideBar.getHeight() / SideBar.LETTERS.length;
        // A down touch on Z should scroll the list to the Z group, which only 张张 (zhang) fills.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, z, 0));
        assertTrue(last.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void searchFindsAFriendByNameAndOpensTheChatWithTheirUid() throws Exception {
        newUser("13800000001", "123456", "小明", "1");
        newUser("13800000002", "123456", "阿红", "2");
        newUser("13800000003", "123456", "波波", "1");
        for (String mobile : new String[]{"13800000002", "13800000003"}) {
            post(mobile, "api/friend/addFriend", "fuid", "1");
            post("13800000001", "api/friend/agreeAdd", "fuid", server.store().byMobile(mobile).uid);
        }
        HomeActivity home = lovers("13800000001");
        click(home, R.id.toolbar_right_icon);
        Activity friends = open(home);
        click(friends, R.id.activity_my_friends_search);
        Activity search = open(friends);
        EditText name = search.findViewById(R.id.activity_search_friends_et);
        RecyclerView results = search.findViewById(R.id.activity_search_friends_rv);
        waitFor(() -> {
            // The text is set again on each poll, so the search runs again until the friend list
            // has loaded and a result appears.
            name.setText("红");
            return texts(results).contains("阿红");
        });
        assertTrue(!texts(results).contains("波波"));

        results.getChildAt(0).performClick();
        Intent chat = shadowOf(search).getNextStartedActivity();
        assertEquals("com.zennelio.yueyue.ui.activity.FriendChatActivity", chat.getComponent().getClassName());
        Bundle message = chat.getBundleExtra("message");
        // The chat is opened for 阿红, user 2, whose uid travels as from_uid.
        assertEquals("2", message.getString("from_uid"));
        assertEquals("阿红", message.getString("uname"));

        name.setText("小李");
        // A name with no match shows the empty-list message and leaves the adapter empty.
        assertEquals(List.of("暂无该好友！"), texts(search.findViewById(R.id.list_normal)));
        assertEquals(0, results.getAdapter().getItemCount());
        name.setText("");
        assertEquals(List.of("请输入好友名称！"), texts(search.findViewById(R.id.list_normal)));
    }

    @Test
    public void theTabListsConversationsWithTheirLastMessageAndUnreadCount() throws Exception {
        newUser("13800000001", "123456", "小明", "1");
        newUser("13800000002", "123456", "阿红", "2");
        newUser("13800000003", "123456", "波波", "1");
        // User 1 talks with user 2 (three messages, the last sent by user 1 itself) and receives
        // one message from user 3.
        say("2", "1", "你好");
        say("2", "1", "在吗");
        say("1", "2", "在的");
        say("3", "1", "看电影吗");
        HomeActivity home = lovers("13800000001");
        RecyclerView rows = home.findViewById(R.id.fragment_lovers_rv);
        waitFor(() -> rows.getChildCount() == 2);
        List<String> first = texts(rows.getChildAt(0)), second = texts(rows.getChildAt(1));
        // Each row begins with the unread count, the name and the last message. The conversation
        // with the latest message comes first.
        assertEquals(List.of("1", "波波", "看电影吗"), first.subList(0, 3));
        // Only the two messages from user 2 count as unread. The reply 在的 sent by user 1 does not.
        assertEquals(List.of("2", "阿红", "在的"), second.subList(0, 3));
        // The fourth text is the time of the last message as HH:mm.
        assertTrue(second.get(3).matches("\\d\\d:\\d\\d"));
        // The tab badge sums the unread counts: 2 + 1 = 3.
        assertEquals("3", badge(home.findViewById(R.id.redDotLayout_count)));

        rows.getChildAt(1).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals("com.zennelio.yueyue.ui.activity.FriendChatActivity", chat.getComponent().getClassName());
        assertEquals("2", chat.getBundleExtra("message").getString("from_uid"));
        assertEquals("2", chat.getBundleExtra("message").getString("is_friend"));
    }

    @Test
    public void aNewSocketMessageReloadsTheList() throws Exception {
        newUser("13800000001", "123456", "小明", "1");
        newUser("13800000002", "123456", "阿红", "2");
        HomeActivity home = lovers("13800000001");
        RecyclerView rows = home.findViewById(R.id.fragment_lovers_rv);
        // The message arrives after the tab has loaded, so only a reload caused by the socket can
        // bring it into the list.
        say("2", "1", "你好");
        waitFor(() -> texts(rows).contains("你好"));
        assertEquals("1", badge(home.findViewById(R.id.redDotLayout_count)));
    }

    @Test
    public void anIgnoredSendersUnreadCountIsGreyAndLeftOutOfTheBadge() throws Exception {
        for (int i = 1; i <= 12; i++) {
            // %02d pads the number, giving mobiles 13800000001 to 13800000012.
            newUser(String.format("138000000%02d", i), "123456", "用户" + i, "1");
        }
        say("1", "3", "你好");
        say("2", "3", "你好");
        // User 3 gets one message each from users 1 and 2, and two from user 12.
        say("12", "3", "你好");
        say("12", "3", "在吗");
        // User 3 marks user 12 as ignored on the server before the tab loads.
        server.store().setIgnored("3", "12", true);
        HomeActivity home = lovers("13800000003");
        RecyclerView rows = home.findViewById(R.id.fragment_lovers_rv);
        waitFor(() -> rows.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            View row = rows.getChildAt(i);
            boolean ignored = texts(row).contains("用户12");
            assertEquals(ignored ? View.VISIBLE : View.GONE, row.findViewById(R.id.item_friends_list_ignore).getVisibility());
            // An ignored sender's count moves to the separate ignore dot and is hidden from the
            // normal one.
            assertEquals(ignored ? "2" : "", badge(row.findViewById(R.id.redDotLayout_ignore)));
            assertEquals(ignored ? "" : "1", badge(row.findViewById(R.id.redDotLayout)));
        }
        // The tab badge counts only the unread messages from senders who are not ignored: 1 + 1 =
        // 2, leaving out user 12's 2.
        assertEquals("2", badge(home.findViewById(R.id.redDotLayout_count)));
    }

    @Test
    public void giftAndNoticeRowsOpenTheGiftsAndAppointmentScreens() throws Exception {
        newUser("13800000001", "123456", "小明", "1");
        newUser("13800000002", "123456", "阿红", "2");
        // Gift and notice messages are stored directly, with a type in place of chat text.
        server.store().addMessage("2", "1", "gift", "送你一束花");
        server.store().addMessage("2", "1", "notice", "阿红报名了你的约会");
        HomeActivity home = lovers("13800000001");
        RecyclerView rows = home.findViewById(R.id.fragment_lovers_rv);
        waitFor(() -> rows.getChildCount() == 2);
        // The notice, stored second, is listed first, under the 约会通知 title. The gift row follows
        // under 礼物消息.
        assertTrue(texts(rows.getChildAt(0)).containsAll(List.of("约会通知", "阿红报名了你的约会")));
        assertTrue(texts(rows.getChildAt(1)).containsAll(List.of("礼物消息", "送你一束花")));

        rows.getChildAt(0).performClick();
        assertEquals(AppointmentActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        rows.getChildAt(1).performClick();
        assertEquals(GiftActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredLoginOnTheTabOpensLogin() throws Exception {
        newUser("13800000001", "123456", "小明", "1");
        Activity login = login("13800000001", "123456");
        HomeActivity home = open(login);
        // Waiting until the socket reports user 1 online makes sure the login has fully finished
        // before its token is replaced.
        waitFor(() -> server.socket().online("1"));
        // A new token is issued on the server after the app logged in, so the app's token is no
        // longer the current one when the fourth tab (index 3) is clicked.
        server.store().issueToken(server.store().byMobile("13800000001"));
        ((ViewGroup) home.findViewById(R.id.home_tabs)).getChildAt(3).performClick();
        // Home must finish and start LoginActivity in its place.
        waitFor(home::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
