/*
 * Drives the chat screens under Robolectric against the ServerTest server. User A (uid "1") uses
 * the app, and user B (uid "2") is a bare socket client, Peer. Most tests first have B send A a
 * text, so that A's conversation list has a row for chat() to tap. Each test then acts in the UI
 * and checks three things together: what B's socket receives, what the server's store holds and
 * what the chat rows show. Every activity opened through next() is kept in opened and destroyed
 * after the test, and B's socket is closed with it.
 */
package com.zennelio.yueyue.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennelio.yueyue.R;
import com.zennelio.yueyue.ServerTest;
import com.zennelio.yueyue.emoji.EmotionGridViewAdapter;
import com.zennelio.yueyue.server.Store;
import com.zennelio.yueyue.utils.SHA;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The chat: history, text with emoji, pictures and voice, adding a friend, chat settings and reports. */
public class FriendChatTest extends ServerTest {
    /**
     * Mobiles of the two users; the tests address A as uid "1" and B as uid "2", so the two
     * newUser calls must run in this order.
     */
    private static final String A = "13800000001", B = "13800000002";
    /** B's phone: a socket client logged in as B, speaking SocketJson's format. */
    private Peer b;
    /**
     * Controllers of activities shown by next(), destroyed in closeAll so no activity outlives its
     * test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Set by chat(); the settings test reads A's conversation list from the HomeActivity that
     * chat(A) left here.
     */
    private HomeActivity home;

    /**
     * Creates both users before the Peer, because the Peer registers as uid "2" and waits until
     * the server shows that uid online.
     */
    @Before
    public void twoUsers() throws Exception {
        newUser(A, "123456", "小红", "2");
        newUser(B, "123456", "小明", "1");
        b = new Peer("2");
    }

    /**
     * Destroys the activities in the order they were opened, then closes B's socket and waits
     * until it is closed.
     */
    @After
    public void closeAll() throws Exception {
        for (ActivityController<?> c : opened) {
            c.destroy();
        }
        b.closeBlocking();
    }

    @Test
    public void aReadsTheHistoryAndChatsWithBInTextAndEmoji() throws Exception {
        // A third user's stored message to A must not show in A's chat with B; the item count of 1
        // below checks that.
        newUser("13800000003", "123456", "看客", "1");
        server.store().addMessage("3", "1", "unicast", "看电影吗");
        b.say("1", "在吗");
        FriendChatActivity chat = chat(A);
        RecyclerView rows = chat.findViewById(R.id.activity_friend_chat_rv);
        waitFor(() -> texts(rows).contains("在吗"));
        assertEquals(1, rows.getAdapter().getItemCount());

        EditText input = chat.findViewById(R.id.activity_friend_chat_et);
        input.setText("你好");
        // Puts the cursor after the two characters, so the emoji is inserted at the end and the
        // text becomes "你好" followed by the emoji code.
        input.setSelection(2);
        click(chat, R.id.activity_friend_chat_emoji);
        // The emoji panel's ViewPager holds one GridView per page; child 0 is the first page, and
        // item 0 is its first emoji code.
        GridView emojis = (GridView) ((ViewPager) chat.findViewById(R.id.vp_emotionview_layout)).getChildAt(0);
        String emoji = ((EmotionGridViewAdapter) emojis.getAdapter()).getItem(0);
        emojis.performItemClick(null, 0, 0);
        assertEquals("你好" + emoji, input.getText().toString());
        click(chat, R.id.activity_friend_chat_send);

        // B's socket gets the text as kind "1", still in its bracketed-code form, with A's uid as
        // sender.
        JsonObject got = b.next("1");
        assertEquals("你好" + emoji, got.get("message").getAsString());
        assertEquals("1", got.get("from_uid").getAsString());
        waitFor(() -> texts(rows).contains("你好" + emoji));
        // Row 0 is B's greeting and row 1 is A's reply; the emoji code inside it is drawn as
        // exactly one ImageSpan.
        TextView mine = rows.getChildAt(1).findViewById(R.id.item_friends_chat_tv_me);
        assertEquals(1, ((Spanned) mine.getText()).getSpans(0, mine.length(), ImageSpan.class).length);
        // The last message stored for B is the one just sent, kept as plain unicast text with the
        // emoji code, not an image.
        Store.Message stored = last(server.store().messages("2"));
        assertEquals("unicast", stored.type);
        assertEquals("你好" + emoji, stored.content);

        // Checks that the chat still shows live messages after A has sent one.
        b.say("1", "收到");
        waitFor(() -> texts(rows).contains("收到"));
    }

    @Test
    public void aSendsAPictureAndARecordingAndBSeesThemAndPlaysTheRecording() throws Exception {
        b.say("1", "在吗");
        FriendChatActivity chat = chat(A);
        RecyclerView rows = chat.findViewById(R.id.activity_friend_chat_rv);
        // The plus button opens the extra panel; its picture button starts a picker activity,
        // whose result receiveResult hands back.
        click(chat, R.id.activity_friend_chat_more);
        click(chat, R.id.picture);
        File picture = new File(chat.getCacheDir(), "sea.png");
        // Writes a 60×40 PNG into the cache directory and returns its file Uri as the picked
        // image.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // The picture reaches B as kind "2", with a URL under uploads/photo/.
        String photo = b.next("2").get("message").getAsString();
        assertTrue(photo.startsWith(server.urlOf("uploads/photo/")));
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.iv_me).getVisibility());

        // Switches to voice input. ACTION_DOWN starts a recording to chat.filePath, and the test
        // writes four bytes there before ACTION_UP, so the upload carries these bytes.
        click(chat, R.id.activity_friend_chat_voice);
        View talk = chat.findViewById(R.id.activity_friend_chat_bt);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        byte[] sound = {1, 2, 3, 4};
        Files.write(Paths.get(chat.filePath), sound);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 20, 0));
        String voice = b.next("3").get("message").getAsString();
        assertTrue(voice.startsWith(server.urlOf("uploads/voice/")) && voice.endsWith(".mp3"));
        // Looks the upload up by the URL's path after the base URL and checks that the stored file
        // holds exactly the written bytes.
        assertArrayEquals(sound, server.store().file(voice.substring(server.baseUrl().length())).bytes);
        waitFor(() -> rows.getChildCount() == 3);
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.id_recoder_right).getVisibility());

        // B's side shows the same three rows, with A's picture and recording drawn on the friend's
        // (left) side.
        RecyclerView theirs = chat(B).findViewById(R.id.activity_friend_chat_rv);
        waitFor(() -> theirs.getChildCount() == 3);
        assertEquals(View.VISIBLE, theirs.getChildAt(1).findViewById(R.id.iv_friends).getVisibility());
        View recording = theirs.getChildAt(2);
        assertEquals(View.VISIBLE, recording.findViewById(R.id.id_recoder_left).getVisibility());
        // Gives the voice URL a 1000 ms duration and no preparation delay in ShadowMediaPlayer, so
        // playback can run to its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(1000, 0));
        recording.findViewById(R.id.item_friends_chat_tv_bg).performClick();
        View icon = recording.findViewById(R.id.voice_iv_left);
        // The speaker icon animates while the recording plays; once the looper is idled 1100 ms,
        // past the 1000 ms length, the icon is reset to icon_friends_3.
        assertTrue(((AnimationDrawable) icon.getBackground()).isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(R.drawable.icon_friends_3, shadowOf(icon.getBackground()).getCreatedFromResId());
    }

    @Test
    public void aTextRowReusingAVoiceRowDoesNotPlayTheVoice() throws Exception {
        String voice = server.urlOf("uploads/voice/1.mp3");
        // Stores two voice rows followed by two text rows. The first argument is the sender: uid
        // "2" rows show on the friend's side and uid "1" rows on A's side.
        server.store().addMessage("2", "1", "voice", voice);
        server.store().addMessage("1", "2", "voice", voice);
        server.store().addMessage("2", "1", "unicast", "在吗");
        server.store().addMessage("1", "2", "unicast", "在的");
        RecyclerView rows = chat(A).findViewById(R.id.activity_friend_chat_rv);
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        // Scrolls to the top so that holders exist for positions 0 and 1, the two voice rows.
        rows.scrollToPosition(0);
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder spoken = rows.findViewHolderForAdapterPosition(i);
            // Rebinds holder i with the text at position i + 2, as recycling would. Holder 0 (B's
            // voice) gets B's text, and holder 1 (A's voice) gets A's text. performClick returns
            // false when no click listener is set, so the assertion shows the voice listener did
            // not stay on the bubble.
            rows.getAdapter().onBindViewHolder(spoken, i + 2);
            assertFalse(spoken.itemView.findViewById(i == 0 ? R.id.item_friends_chat_tv_bg : R.id.item_friends_chat_tv_bg_me).performClick());
        }
    }

    @Test
    public void aSendsBGiftsFromThePlusPanelAndBothChatsAndGiftListsHoldThem() throws Exception {
        b.say("1", "在吗");
        FriendChatActivity chat = chat(A);
        click(chat, R.id.activity_friend_chat_more);
        // The gift button swaps the plus panel for the gift panel.
        click(chat, R.id.gift);
        assertEquals(View.GONE, chat.findViewById(R.id.more_functions).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.more_gift).getVisibility());
        click(chat, R.id.movie);
        click(chat, R.id.give);
        // With a zero balance, giving the movie gift is refused with a shortage toast.
        waitFor(() -> "约豆不足".equals(ShadowToast.getTextOfLatestToast()));

        // Funds A through a paid order; after the 2500 spent below, 500 remain, so the order
        // credits 3000.
        server.gifts().notifyPaid(server.gifts().order("1", 3000, 3000));
        click(chat, R.id.movie);
        click(chat, R.id.more_number);
        // Choosing 十全十美 in the count popup sets 10 movie tickets. The popcorn tap then adds one
        // popcorn, and the panel shows the combined cost of 2500.
        tap(popup(), "十全十美");
        click(chat, R.id.pipcorn);
        assertEquals("消耗的约豆： 2500豆", text(chat, R.id.about_bean));
        click(chat, R.id.give);
        // The gifts reach B as kind "6", whose message is an object holding the amount of each
        // gift.
        JsonObject gifts = b.next("6").getAsJsonObject("message");
        assertEquals(10, gifts.get("amount").getAsInt());
        assertEquals(1, gifts.get("amount_two").getAsInt());
        assertEquals(500, server.gifts().balance("1"));
        RecyclerView rows = chat.findViewById(R.id.activity_friend_chat_rv);
        waitFor(() -> texts(rows).containsAll(List.of("送给你10张电影票~", "送给你1桶爆米花~")));
        // Both gift lists on the server name the gifts: B's received list holds the tickets and
        // A's sent list the popcorn.
        assertTrue(post(B, "api/gift/receviedList", "page", "1").contains("\"name\":\"电影票\""));
        assertTrue(post(A, "api/gift/sendList", "page", "1").contains("\"name\":\"爆米花\""));

        // The back button leaves the gift panel and shows the plus panel again.
        click(chat, R.id.backBtn);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.more_functions).getVisibility());
        RecyclerView theirs = chat(B).findViewById(R.id.activity_friend_chat_rv);
        waitFor(() -> texts(theirs).contains("送给你10张电影票~"));
    }

    @Test
    public void aAsksBToBeFriendsFromTheChatAndBSeesTheRequest() throws Exception {
        b.say("1", "在吗");
        chat(A);
        // A's chat bar, showing the other user's name with an add button and a settings button.
        View pop = popup();
        assertEquals("小明", ((TextView) pop.findViewById(R.id.popwindow_add_friend_title)).getText().toString());
        pop.findViewById(R.id.popwindow_add_friend_add).performClick();
        waitFor(() -> "已发送好友申请".equals(ShadowToast.getTextOfLatestToast()));
        // Once the request is sent, the bar's bottom part with the add button is hidden.
        assertEquals(View.GONE, pop.findViewById(R.id.popwindow_add_friend_bottom).getVisibility());

        // B logs in and goes from the toolbar icon to the friends screen, then to its new-friends
        // list, where A's name and the 添加 button appear.
        home = lovers(B);
        click(home, R.id.toolbar_right_icon);
        Activity friends = next(home);
        click(friends, R.id.activity_my_friends_new);
        View requests = next(friends).findViewById(R.id.base_recycle);
        waitFor(() -> texts(requests).containsAll(List.of("小红", "添加")));
    }

    @Test
    public void inTheChatSettingsAIgnoresAndDeletesBThenReportsB() throws Exception {
        // B asks and A agrees, so the two are friends before the chat opens and the delete in the
        // settings has a friendship to remove.
        post(B, "api/friend/addFriend", "fuid", "1");
        post(A, "api/friend/agreeAdd", "fuid", "2");
        b.say("1", "在吗");
        FriendChatActivity chat = chat(A);
        popup().findViewById(R.id.popwindow_add_friend_right).performClick();
        FriendChatSetActivity settings = next(chat);
        waitFor(() -> texts(settings.findViewById(R.id.item_user_info_root)).contains("小明"));
        // is_false turns ignoring on; the server then lists B among A's ignored users, and the
        // toggle shows is_true.
        click(settings, R.id.is_false);
        waitFor(() -> server.store().ignored("1").contains("2"));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.is_true).getVisibility());
        // While B is ignored, a new message from B marks A's conversation row with the ignore
        // indicator.
        b.say("1", "还在吗");
        RecyclerView conversations = home.findViewById(R.id.fragment_lovers_rv);
        waitFor(() -> conversations.getChildAt(0).findViewById(R.id.item_friends_list_ignore).getVisibility() == View.VISIBLE);
        // is_true turns ignoring off again, and the server removes B from A's ignored list.
        click(settings, R.id.is_true);
        waitFor(() -> !server.store().ignored("1").contains("2"));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.is_false).getVisibility());

        // Deleting ends the friendship on the server and hides the delete button.
        click(settings, R.id.activity_friend_chat_set_delete);
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!server.friends().areFriends("1", "2"));
        assertEquals(View.GONE, settings.findViewById(R.id.activity_friend_chat_set_delete).getVisibility());

        click(settings, R.id.activity_friend_chat_set_toushu);
        Report report = next(settings);
        // Submitting without a report type only shows a prompt; picking repirt_3 and submitting
        // again records "3" as A's report on B.
        click(report, R.id.submission);
        assertEquals("请选择举报的类型", ShadowToast.getTextOfLatestToast());
        click(report, R.id.repirt_3);
        click(report, R.id.submission);
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", server.conversations().report("1", "2"));
    }

    @Test
    public void bracketedTextThatNamesNoEmojiShowsAsText() throws Exception {
        b.say("1", "在吗");
        RecyclerView rows = chat(A).findViewById(R.id.activity_friend_chat_rv);
        // Two bracketed parts, but only one ImageSpan results: the other stays plain text. The
        // span leaves the underlying string unchanged.
        b.say("1", "[hello]你好[weixiao]");
        waitFor(() -> rows.getChildCount() == 2);
        TextView text = rows.getChildAt(1).findViewById(R.id.item_friends_chat_tv);
        assertEquals("[hello]你好[weixiao]", text.getText().toString());
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class).length);
    }

    @Test
    public void slidingUpOffTheTalkButtonCancelsTheRecording() throws Exception {
        b.say("1", "在吗");
        FriendChatActivity chat = chat(A);
        click(chat, R.id.activity_friend_chat_voice);
        View talk = chat.findViewById(R.id.activity_friend_chat_bt);
        // Presses at y = 200 and moves to y = 140 before release, 60 px up off the button, which
        // cancels the recording instead of sending it.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
        Files.write(Paths.get(chat.filePath), new byte[]{1, 2, 3});
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 140, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 140, 0));
        assertEquals("已取消发送", ShadowToast.getTextOfLatestToast());
        // Idles 500 ms so that any delayed upload would have run; the store still counts only B's
        // greeting for uid "1".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, server.store().messages("1").size());
    }

    @Test
    public void anExpiredLoginInTheChatOpensLogin() throws Exception {
        b.say("1", "在吗");
        FriendChatActivity chat = chat(A);
        // Issues A a new token on the server, so the token the app holds no longer matches, and
        // the next request from the chat is answered as a lost login.
        server.store().issueToken(server.store().byMobile(A));
        popup().findViewById(R.id.popwindow_add_friend_add).performClick();
        waitFor(chat::isFinishing);
        assertEquals("登录失效，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    /** Logs in through the app, opens the 消息 tab and taps the newest conversation. */
    private FriendChatActivity chat(String mobile) throws Exception {
        // Keeps the HomeActivity in home so that tests can read A's conversation list later.
        home = lovers(mobile);
        RecyclerView conversations = home.findViewById(R.id.fragment_lovers_rv);
        waitFor(() -> conversations.getChildCount() > 0);
        // Row 0 is the conversation with the newest message, so the last user to write decides
        // which chat opens.
        conversations.getChildAt(0).performClick();
        return next(home);
    }

    /** Shows the activity that this one started last, as open does, and closes it after the test. */
    private <T extends Activity> T next(Activity from) throws Exception {
        ActivityController<T> c = started(from);
        // Recorded before setup, so that an activity whose setup throws is still destroyed after
        // the test.
        opened.add(c);
        return c.setup().visible().get();
    }

    /** The chat's bar with the other user's name, add and settings. */
    private static View popup() {
        // Takes the application's latest popup window, so it must be called while the chat's bar
        // is the newest popup shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static <T> T last(List<T> list) {
        // Throws IndexOutOfBoundsException on an empty list.
        return list.get(list.size() - 1);
    }

    /** A user's other phone: a socket client logged in by uid, sending as SocketJson does. */
    private class Peer extends WebSocketClient {
        /**
         * The uid this client registers as and signs with; only messages addressed to it are
         * returned by next().
         */
        final String uid;
        /**
         * Filled on the socket thread by onMessage and drained on the test thread by next().
         */
        final BlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();

        Peer(String uid) throws Exception {
            super(new URI(server.socketUrl()));
            this.uid = uid;
            // Connects within 5 seconds, then registers. It waits until the server lists the uid
            // online, so that messages relayed right after are routed to this client.
            assertTrue(connectBlocking(5, TimeUnit.SECONDS));
            send("register", new JsonObject());
            waitFor(() -> server.socket().online(uid));
        }

        void send(String type, JsonObject data) {
            // Adds the uid to the caller's data object, then wraps it with the type, the sign and
            // rand. The sign is SHA.shaEncrypt of the uid followed by a fixed suffix.
            data.addProperty("uid", uid);
            JsonObject m = new JsonObject();
            m.addProperty("type", type);
            m.addProperty("sign", SHA.shaEncrypt(uid + "YOUR_SIGN_SALT7"));
            m.addProperty("rand", 7);
            m.add("data", data);
            send(m.toString());
        }

        /** Sends a text to the user and waits until the server has it. */
        void say(String to, String text) throws Exception {
            // Waits until the count of stored messages for the receiver exceeds the count taken
            // before sending, so later steps see the message stored.
            int before = server.store().messages(to).size();
            JsonObject data = new JsonObject();
            data.addProperty("to_uid", to);
            data.addProperty("message", text);
            send("unicast", data);
            waitFor(() -> server.store().messages(to).size() > before);
        }

        /** The data of the next message of this row kind relayed to this user. */
        JsonObject next(String kind) throws InterruptedException {
            // Polls for up to 10 seconds. Each pass idles the main looper, so the app's pending
            // work and sends go on while the test waits.
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                JsonObject m = received.poll(10, TimeUnit.MILLISECONDS);
                // Messages without data, of another kind or for another uid are taken off the
                // queue and dropped, so a later next() will not see them.
                if (m != null && m.has("data") && kind.equals(m.get("type").getAsString())
                        && uid.equals(m.getAsJsonObject("data").get("to_uid").getAsString())) {
                    return m.getAsJsonObject("data");
                }
            }
            throw new AssertionError("nothing of kind " + kind);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            // Runs on the socket's thread; the blocking queue hands the parsed message to the test
            // thread.
            received.add(JsonParser.parseString(message).getAsJsonObject());
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
