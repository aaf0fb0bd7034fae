/*
 * Exercises posting dates, signing up, sign-up administration, gifts and the appointment and
 * watch-history lists against the test server, with users A (小红) and B (小明) created before each
 * test. Most setup goes straight to the server store or over HTTP through post(mobile, path,
 * fields...), while the behaviour under test is driven through Robolectric activities. dateid()
 * reads the newest stored date, so it must be called right after the date it should name is added.
 * rows waits until a list has child views, and nearly every assertion on a list depends on that.
 * Several tests rebind view holders to another position, or refresh while the list scrolls, to
 * check that recycled rows and late replies leave the shown state consistent.
 */
package com.zennelio.yueyue.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.ServerTest;
import com.zennelio.yueyue.event.EventType;
import com.zennelio.yueyue.event.MessageEventListener;
import com.zennelio.yueyue.ui.fragment.MyIssueFragment;
import com.zennelio.yueyue.ui.fragment.MySignFragment;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A user's page and signing up; my posted dates, sign-up administration, my sign-ups; appointments and watch history. */
public class UserDatesTest extends ServerTest {
    /**
     * C is only registered by the tests that need a third user.
     */
    private static final String A = "13800000001", B = "13800000002", C = "13800000003";

    /**
     * Runs before each test, so A and B always exist and start with no dates or sign-ups.
     */
    @Before
    public void twoUsers() {
        newUser(A, "secret1", "小红", "2");
        newUser(B, "secret2", "小明", "1");
    }

    @Test
    public void bSignsUpOnAsPageAndTwiceIsRefused() throws Exception {
        postDate();
        UserInfoActivity page = openAsPage();
        assertEquals("小红", text(page, R.id.tv_userinfo_name));
        assertEquals("摩羯座", text(page, R.id.tv_user_constellation));
        View row = rows(page, R.id.rv_userinfo_movie_post_list).getChildAt(0);
        assertEquals("《星际归途》", text(row, R.id.tv_item_movie_name));
        assertEquals("周末一起看", text(row, R.id.tv_item_dec));
        int pink = page.getResources().getColor(R.color.ff6a80_color);
        assertEquals(pink, ((TextView) page.findViewById(R.id.tv_userinfo_age)).getCurrentTextColor());
        assertEquals(pink, ((TextView) page.findViewById(R.id.tv_userinfo_dec)).getCurrentTextColor());
        // A second page is opened before signing up, so it still shows the date as open; signing
        // up from it later reaches the server's duplicate check instead of a disabled button.
        UserInfoActivity again = openAsPage();

        signUp(page);
        waitFor(() -> "报名成功".equals(dialogMessage()));
        // The server records 2 for a fresh sign-up; the next test expects 1 after the poster
        // agrees, and the own-date test expects 0 when nothing was stored.
        assertEquals(2, server.dates().status(dateid(), uid(B)));
        assertEquals("已报名", text(row, R.id.btn_item_movie_post));

        signUp(again);
        waitFor(() -> "您已报名过该邀约".equals(ShadowToast.getTextOfLatestToast()));

        // A's second date makes the page show two rows, with the older one, which B already signed
        // up to, at position 1.
        post(A, "api/date/addDate", "cityName", "思明区", "movieID", "1", "movieNameCN", "星际归途", "msg", "",
                "way", "2", "startTime", "2099-06-01 19:30", "endTime", "2099-06-01 21:30", "source", "2");
        HomeActivity home = follow(login(B, "secret2"));
        rows(home, R.id.home_item_invitations).getChildAt(0).findViewById(R.id.sign).performClick();
        RecyclerView dates = follow(home).findViewById(R.id.rv_userinfo_movie_post_list);
        waitFor(() -> dates.getChildCount() == 2);
        RecyclerView.ViewHolder signed = dates.findViewHolderForAdapterPosition(1);
        assertFalse(signed.itemView.findViewById(R.id.btn_item_movie_post).isEnabled());
        // Rebinding the signed row's holder to the unsigned date at position 0 checks that a
        // recycled holder resets both the 报名 text and the enabled state.
        dates.getAdapter().onBindViewHolder(signed, 0);
        assertEquals("报名", text(signed.itemView, R.id.btn_item_movie_post));
        assertTrue(signed.itemView.findViewById(R.id.btn_item_movie_post).isEnabled());
    }

    @Test
    public void aAgreesToBAndBSeesItUnderMySignUps() throws Exception {
        // B gets three marks and C two, so the rebinding checks below can tell the two signers'
        // rows apart.
        server.store().editProfile(server.store().byMobile(B), Map.of("mark", "文艺|猫奴|夜猫子"));
        newUser(C, "secret3", "阿丽", "2");
        server.store().editProfile(server.store().byMobile(C), Map.of("mark", "旅行|摄影"));
        post(C, "api/date/addDate", "cityName", "思明区", "movieID", "1", "movieNameCN", "星际归途", "msg", "",
                "way", "1", "startTime", "2099-06-01 19:30", "endTime", "2099-06-01 21:30", "source", "2");
        // At this point the newest date is C's, so dateid() names it and B ends up signed up to
        // both C's date and A's.
        post(B, "api/date/signUp", "dateid", String.valueOf(dateid()));
        postDate();
        signUp(openAsPage());
        waitFor(() -> server.dates().status(dateid(), uid(B)) == 2);

        login(A, "secret1");
        MyIssueActivity issued = Robolectric.buildActivity(MyIssueActivity.class).setup().get();
        RecyclerView dates = rows(issued, R.id.base_recycle);
        assertEquals("想看:《星际归途》", text(dates.getChildAt(0), R.id.item_my_issue_name));
        assertEquals("厦门市 - 思明区", text(dates.getChildAt(0), R.id.item_my_issue_address));
        // Only B is counted, because C signs up after this list was loaded.
        assertEquals("1 人应约", text(dates.getChildAt(0), R.id.item_my_issue_num));
        post(C, "api/date/signUp", "dateid", String.valueOf(dateid()));
        click(issued, R.id.item_my_issue_root);
        SignAdministrationActivity admin = follow(issued);
        // The admin screen loads after C signed up, so it will settle at two signers; the first
        // row, B, is read as soon as it appears.
        View signer = rows(admin, R.id.base_recycle).getChildAt(0);
        assertEquals("小明", text(signer, R.id.item_sign_administration_username));
        assertTrue(texts(signer).containsAll(List.of("文艺", "猫奴", "夜猫子")));
        RecyclerView signers = rows(admin, R.id.base_recycle);
        waitFor(() -> signers.getChildCount() == 2);
        RecyclerView.ViewHolder two = signers.findViewHolderForAdapterPosition(1);
        // Binding C's holder to B's row must show all three of B's marks, and rebinding it back
        // restores C's row before the button is used.
        signers.getAdapter().onBindViewHolder(two, 0);
        assertTrue(texts(two.itemView).containsAll(List.of("小明", "文艺", "猫奴", "夜猫子")));
        signers.getAdapter().onBindViewHolder(two, 1);
        assertEquals("同意", text(signer, R.id.item_sign_administration_btn));
        signer.findViewById(R.id.item_sign_administration_btn).performClick();
        // The first row is looked up again on each poll, because the list can rebind after
        // agreeing.
        waitFor(() -> "已同意".equals(text(rows(admin, R.id.base_recycle).getChildAt(0), R.id.item_sign_administration_btn)));
        assertEquals(1, server.dates().status(dateid(), uid(B)));

        login(B, "secret2");
        MySignActivity mine = Robolectric.buildActivity(MySignActivity.class).setup().get();
        View signed = rows(mine, R.id.base_recycle).getChildAt(0);
        assertEquals("小红", text(signed, R.id.item_my_sign_username));
        assertEquals("想看:《星际归途》", text(signed, R.id.item_my_sign_moviename));
        // The first row is A's date posted through the form with AA制, which is shown as AA after
        // the times.
        assertEquals("19:30 - 21:30 AA", text(signed, R.id.item_my_sign_endtime));
        RecyclerView signUps = rows(mine, R.id.base_recycle);
        waitFor(() -> signUps.getChildCount() == 2);
        // Rebinding A's row holder to position 1 must replace it with C's name and marks.
        signUps.getAdapter().onBindViewHolder(signUps.getChildViewHolder(signed), 1);
        assertTrue(texts(signed).containsAll(List.of("阿丽", "旅行", "摄影")));

        // Recreated (rotation), each screen keeps its one restored list fragment.
        for (Class<? extends FragmentActivity> screen : List.of(MyIssueActivity.class, MySignActivity.class)) {
            // Recreate simulates a rotation; a screen that added a new list fragment next to the
            // restored one would count two here.
            FragmentActivity again = Robolectric.buildActivity(screen).setup().recreate().get();
            assertEquals(1, again.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof MyIssueFragment || f instanceof MySignFragment).count());
        }
    }

    @Test
    public void signUpAdministrationShowsTheHintUntilSomeoneSignsUpAndRefreshesSafely() throws Exception {
        post(A, "api/date/addDate", "cityName", "思明区", "movieID", "1", "movieNameCN", "星际归途", "msg", "",
                "way", "2", "startTime", "2099-06-01 19:30", "endTime", "2099-06-01 21:30", "source", "2");
        login(A, "secret1");
        Bundle message = new Bundle();
        message.putInt("dateId", dateid());
        SignAdministrationActivity admin = Robolectric.buildActivity(SignAdministrationActivity.class,
                new Intent().putExtra("message", message)).setup().get();
        // list_normal is the empty-list hint, expected while no one has signed up.
        View hint = admin.findViewById(R.id.list_normal);
        waitFor(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals("还没有帅哥/美女报名！", text(admin, R.id.list_normal_text));

        // i runs from 10 to 21, so twelve users from 13900000010 to 13900000021 each sign up once.
        for (int i = 10; i < 22; i++) {
            newUser("139000000" + i, "123456", "用户" + i, "1");
            post("139000000" + i, "api/date/signUp", "dateid", String.valueOf(dateid()));
        }
        RecyclerView list = admin.findViewById(R.id.base_recycle);
        // Two pull-and-scroll rounds check that a refresh replacing a list already on screen still
        // ends with all twelve rows and the hint hidden.
        for (int i = 0; i < 2; i++) {
            pull(admin.findViewById(R.id.base_refresh), 100, 400);
            list.scrollBy(0, 2000);
            waitFor(() -> list.getAdapter().getItemCount() == 12 && list.getChildCount() > 0);
            assertEquals(View.GONE, hint.getVisibility());
        }
    }

    @Test
    public void appointmentsAndWatchHistoryListTheAgreedTickets() throws Exception {
        // Two future dates and one past one; the future ones are expected under appointments and
        // the past one under watch history.
        agreedDate("2099-06-01 19:30", "2099-06-01 21:30");
        agreedDate("2099-06-02 19:30", "2099-06-02 21:30");
        agreedDate("2020-06-01 19:30", "2020-06-01 21:30");
        HomeActivity home = open(login(B, "secret2"));
        ((ViewGroup) home.findViewById(R.id.home_tabs)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View notice = rows(home, R.id.fragment_lovers_rv).getChildAt(0);
        // The first three texts of the notice row are expected to be the count 3, one per agreed
        // date, then its title and message.
        assertEquals(List.of("3", "约会通知", "小红同意了你的约会《星际归途》"), texts(notice).subList(0, 3));
        notice.performClick();
        AppointmentActivity appointments = follow(home);
        RecyclerView coming = rows(appointments, R.id.base_recycle);
        // The upcoming dates are expected in ascending start time, with the earlier one first.
        waitFor(() -> coming.getChildCount() == 2 && text(coming.getChildAt(0), R.id.item_appointment_username).equals("小红"));
        assertEquals("星际归途", text(coming.getChildAt(0), R.id.item_appointment_movie_name));
        assertEquals("思明区", text(coming.getChildAt(0), R.id.item_appointment_address));
        assertEquals("2099-06-01 19:30 - 2099-06-01 21:30", text(coming.getChildAt(0), R.id.item_appointment_time));
        assertEquals("2099-06-02 19:30 - 2099-06-02 21:30", text(coming.getChildAt(1), R.id.item_appointment_time));

        WatchHistoryActivity history = Robolectric.buildActivity(WatchHistoryActivity.class).setup().get();
        RecyclerView seen = rows(history, R.id.base_recycle);
        assertEquals(1, seen.getAdapter().getItemCount());
        assertEquals("星际归途", text(seen.getChildAt(0), R.id.item_watch_h_moviename));
        assertEquals("2020-06-01 19:30 - 21:30", text(seen.getChildAt(0), R.id.item_vatch_h_time));
        waitFor(() -> ((RecyclerView) seen.getChildAt(0).findViewById(R.id.item_watch_h_rv)).getChildCount() == 2);

        // Pulled to refresh, a list longer than the screen scrolls before the reply without crashing.
        for (int day = 2; day <= 9; day++) {
            agreedDate("2020-06-0" + day + " 19:30", "2020-06-0" + day + " 21:30");
        }
        pull(history.findViewById(R.id.base_refresh), 100, 400);
        waitFor(() -> seen.getAdapter().getItemCount() == 9 && seen.getChildCount() > 1);
        // The second refresh starts with nine rows on screen and scrolls 3000 pixels before the
        // reply, which must then arrive with the count still nine.
        pull(history.findViewById(R.id.base_refresh), 100, 400);
        seen.scrollBy(0, 3000);
        waitFor(() -> seen.getAdapter().getItemCount() == 9);
    }

    @Test
    public void myDatesAndSignUpsRefreshWhileTheListMovesOrIsGone() throws Exception {
        // Eight agreed dates give A eight posted dates and B eight sign-ups, the count
        // refreshWhileMoving waits for.
        for (int i = 0; i < 8; i++) {
            agreedDate("2099-06-01 19:30", "2099-06-01 21:30");
        }
        login(A, "secret1");
        refreshWhileMoving(Robolectric.buildActivity(MyIssueActivity.class).setup().get());
        login(B, "secret2");
        refreshWhileMoving(Robolectric.buildActivity(MySignActivity.class).setup().get());

        // B posted no date: his list's view goes while a refresh's empty reply is on its way.
        List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava cannot deliver are collected here instead of going to the default
        // handler, so the test can check that none occurred.
        RxJavaPlugins.setErrorHandler(errors::add);
        MyIssueActivity none = Robolectric.buildActivity(MyIssueActivity.class).setup().get();
        waitFor(() -> none.findViewById(R.id.list_normal).getVisibility() == View.VISIBLE);
        pull(none.findViewById(R.id.base_refresh), 100, 400);
        // commitNow detaches the list fragment at once, so its view is gone before the refresh
        // reply arrives.
        none.getSupportFragmentManager().beginTransaction().detach(none.getSupportFragmentManager().getFragments().get(0)).commitNow();
        long until = System.currentTimeMillis() + 2000;
        // A fixed two-second wait gives the empty reply time to arrive after the detach.
        waitFor(() -> System.currentTimeMillis() > until);
        // The handler is reset before the assertion so that a failure does not leave it set for
        // later tests.
        RxJavaPlugins.reset();
        assertEquals(List.of(), errors);
    }

    @Test
    public void bChoosesGiftsOnAsPageAndSendsThem() throws Exception {
        server.store().editProfile(server.store().byMobile(A), Map.of("mark", "旅行|摄影|美食"));
        postDate();
        UserInfoActivity page = openAsPage();
        // A has three marks here, so the third mark view is expected to be filled and visible.
        assertEquals("美食", text(page, R.id.tv_userinfo_mark3));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_userinfo_mark3).getVisibility());
        RecyclerView gifts = rows(page, R.id.rv_userinfo_gift);
        // Row 0 is tapped twice and rows 1 and 2 once each, giving x2, x1 and x1 before row 2's
        // minus takes it back to x0.
        for (int i : new int[]{0, 0, 1, 2}) {
            gifts.getChildAt(i).findViewById(R.id.item_gift_image).performClick();
        }
        gifts.getChildAt(2).findViewById(R.id.item_gift_jian).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("x2", text(gifts.getChildAt(0), R.id.item_gift_num));
        assertEquals("x0", text(gifts.getChildAt(2), R.id.item_gift_num));
        assertEquals("需花费:900豆", text(page, R.id.tv_pay_money));

        click(page, R.id.activity_user_info_sign);
        // B has no beans yet, so sending is refused.
        waitFor(() -> "约豆不足".equals(ShadowToast.getTextOfLatestToast()));
        // A paid order of 3000 beans funds B; after the 900-bean send the balance is 3000 - 900 =
        // 2100.
        server.gifts().notifyPaid(server.gifts().order(uid(B), 3000, 3000));
        click(page, R.id.btn_userinfo_confirm_gift);
        waitFor(() -> "礼物赠送成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2100, server.gifts().balance(uid(B)));
        assertTrue(post(A, "api/gift/receviedList", "page", "1").contains("\"uname\":\"小明\",\"sex\":\"1\",\"name\":\"爆米花\""));
        assertTrue(post(B, "api/gift/sendList", "page", "1").contains("\"bean\":{\"count\":900}"));

        // A preset count (十全十美, the pop's last row) for a gift none of which is chosen leaves it at x0.
        gifts.getChildAt(2).findViewById(R.id.item_gift_image).performClick();
        // Row 2 is tapped to x1 and row 1 taken from x1 to x0; the assertions below expect the
        // preset event to change neither count.
        gifts.getChildAt(1).findViewById(R.id.item_gift_jian).performClick();
        // The event is posted directly on the default EventBus with a position value, in place of
        // tapping a row in the pop.
        EventBus.getDefault().post(new MessageEventListener(EventType.GIFT_GROUP, Map.of("position", "15")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("x0", text(gifts.getChildAt(1), R.id.item_gift_num));
        assertEquals("x1", text(gifts.getChildAt(2), R.id.item_gift_num));
    }

    @Test
    public void ownDateCannotBeSignedUpToAndHasNoChat() throws Exception {
        postDate();
        UserInfoActivity page = openPage(A, "secret1");
        assertEquals(View.INVISIBLE, page.findViewById(R.id.activity_user_info_chat).getVisibility());
        // No wait is needed: the refusal toast is expected as soon as signUp has idled the main
        // looper.
        signUp(page);
        assertEquals("无法报名自己的邀约！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.dates().status(dateid(), uid(A)));
    }

    @Test
    public void anExpiredLoginOpensLogin() throws Exception {
        login(B, "secret2");
        // Issuing a new token leaves the one the app stored after logging in out of date.
        server.store().issueToken(server.store().byMobile(B));
        MySignActivity mine = Robolectric.buildActivity(MySignActivity.class).setup().get();
        waitFor(mine::isFinishing);
        assertEquals("登录失效，请重新登录！", ShadowToast.getTextOfLatestToast());
        // Besides finishing and the toast, the screen is expected to start the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    /** A logs in and posts 星际归途 tomorrow 19:30 to 21:30 in 思明区, AA制, through IssueYaoYueActivity. */
    private void postDate() throws Exception {
        // The form is filled with fillDateForm and submitted with tap; the form finishing is taken
        // as the post having been accepted.
        login(A, "secret1");
        Activity form = Robolectric.buildActivity(IssueYaoYueActivity.class).setup().get();
        fillDateForm(form, "19时", "21时", "AA制");
        tap(form, "发布");
        waitFor(form::isFinishing);
    }

    /** B logs in and opens A's page from the home tab's invitations list; it has loaded A's dates. */
    private UserInfoActivity openAsPage() throws Exception {
        return openPage(B, "secret2");
    }

    private UserInfoActivity openPage(String mobile, String password) throws Exception {
        // Logs in, follows to the home screen and opens the page of the first invitation's poster
        // from its sign view.
        HomeActivity home = follow(login(mobile, password));
        rows(home, R.id.home_item_invitations).getChildAt(0).findViewById(R.id.sign).performClick();
        UserInfoActivity page = follow(home);
        // The wait is for exactly one date row, so callers must reach this with one date posted by
        // that user; the two-date check earlier opens the page by hand.
        waitFor(() -> rows(page, R.id.rv_userinfo_movie_post_list).getChildCount() == 1);
        return page;
    }

    /** Pulls the list to refresh and scrolls it before the reply comes; the reply fills it again. */
    private static void refreshWhileMoving(Activity a) throws InterruptedException {
        RecyclerView list = rows(a, R.id.base_recycle);
        // The pull starts once the list shows rows, and the scroll happens while the request is
        // still in flight.
        pull(a.findViewById(R.id.base_refresh), 100, 400);
        list.scrollBy(0, 300);
        // Eight is the number of dates the calling test sets up.
        waitFor(() -> list.getAdapter().getItemCount() == 8);
    }

    private static void signUp(UserInfoActivity page) {
        rows(page, R.id.rv_userinfo_movie_post_list).getChildAt(0).findViewById(R.id.btn_item_movie_post).performClick();
        // Idling runs the work the click posted to the main looper before the caller checks toasts
        // or dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A posts a date with these times over HTTP, B signs up and A agrees. */
    private void agreedDate(String start, String end) throws Exception {
        post(A, "api/date/addDate", "cityName", "思明区", "movieID", "1", "movieNameCN", "星际归途", "msg", "",
                "way", "2", "startTime", start, "endTime", end, "source", "2");
        // Read right after posting, so it is the id of the date just added.
        String dateid = String.valueOf(dateid());
        post(B, "api/date/signUp", "dateid", dateid);
        // A agrees to B through B's uid, which the server then records with status 1.
        post(A, "api/date/agreeSignup", "dateid", dateid, "suid", uid(B));
    }

    private String uid(String mobile) {
        return server.store().byMobile(mobile).uid;
    }

    /** The latest stored date's id. */
    private int dateid() {
        // Depends on the stored dates keeping their insertion order; with none stored the index
        // would be -1.
        return server.store().dates().get(server.store().dates().size() - 1).dateid;
    }

    /** The list of this id once it shows rows. */
    private static RecyclerView rows(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        try {
            // The InterruptedException is wrapped in an AssertionError, so rows can be called
            // where checked exceptions cannot be thrown, such as inside a waitFor condition.
            waitFor(() -> list.getChildCount() > 0);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return list;
    }

    private static String dialogMessage() {
        ProgressDialog d = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Returns null before any dialog has been shown, so waitFor can poll it before the dialog
        // appears.
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }
}
