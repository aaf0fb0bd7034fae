/*
 * Drives the mine tab and the screens it opens against an ApiServer, with the user 小影 made by
 * me(). mineTab logs in through LoginActivity and builds HomeActivity from the intent login
 * started. It keeps the controller so tests can pause, resume or destroy the screen to make the
 * tab reload. server.store() both sets up each test's data and shows what the app sent. Gallery
 * answers the app's image queries from a list of files.
 */
package com.zennelio.yueyue.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.ServerTest;
import com.zennelio.yueyue.appbase.App;
import com.zennelio.yueyue.server.Store;
import com.zennelio.yueyue.ui.activity.AboutActivity;
import com.zennelio.yueyue.ui.activity.BindPhoneNumber;
import com.zennelio.yueyue.ui.activity.Bindings;
import com.zennelio.yueyue.ui.activity.ChangeInformationAct;
import com.zennelio.yueyue.ui.activity.GiftActivity;
import com.zennelio.yueyue.ui.activity.HomeActivity;
import com.zennelio.yueyue.ui.activity.LoginActivity;
import com.zennelio.yueyue.ui.activity.MyIssueActivity;
import com.zennelio.yueyue.ui.activity.MySignActivity;
import com.zennelio.yueyue.ui.activity.MylistActivity;
import com.zennelio.yueyue.ui.activity.RechargeActivity;
import com.zennelio.yueyue.ui.activity.SetActivity;
import com.zennelio.yueyue.ui.activity.UserAdviceActivity;
import com.zennelio.yueyue.ui.fragment.MineFragment;
import com.zennelio.yueyue.utils.DownloadAppUtils;
import com.zennelio.yueyue.utils.SPUtils;

import cn.jpush.android.api.JPushInterface;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab, its settings, feedback, profile editing and the app update. */
public class MineTabTest extends ServerTest {
    private static final String MOBILE = "13800000001";
    /**
     * Set by mineTab; tests call pause().resume() on it to make the tab fetch the profile again.
     */
    private ActivityController<HomeActivity> homeController;

    /** Logs in as 小影 (born 1995-05-20, labels 文艺|吃货) and opens the mine tab. */
    private HomeActivity mineTab() throws Exception {
        // A test that already called me() to shape the profile keeps that user instead of
        // registering the mobile again.
        if (server.store().byMobile(MOBILE) == null) {
            me();
        }
        // Building from the intent login started gives HomeActivity whatever extras login put on
        // it.
        homeController = Robolectric.buildActivity(HomeActivity.class, shadowOf(login(MOBILE, "secret1")).getNextStartedActivity()).setup();
        HomeActivity home = homeController.get();
        ((ViewGroup) home.findViewById(R.id.home_tabs)).getChildAt(4).performClick();
        // Waits until the balance text ends with 0, as ": 19800" does in the first test.
        waitFor(() -> text(home, R.id.tv_money_num).endsWith("0"));
        return home;
    }

    private Store.User me() {
        // newUser also fills a birth date; editProfile then replaces it and sets the labels, split
        // by "|".
        newUser(MOBILE, "secret1", "小影", "2");
        Store.User me = server.store().byMobile(MOBILE);
        server.store().editProfile(me, Map.of("birth", "1995-05-20", "mark", "文艺|吃货"));
        return me;
    }

    @Test
    public void showsTheProfileAndBalanceAndEachRowOpensItsScreen() throws Exception {
        // The order is paid before the tab opens, so the first wallet reply already shows ":
        // 19800".
        server.gifts().notifyPaid(server.gifts().order(me().uid, 19800, 19800));
        HomeActivity home = mineTab();
        waitFor(() -> "小影".equals(text(home, R.id.view_name)));
        // A birth on 1995-05-20 falls in 金牛座, which runs from 20 April to 20 May.
        assertEquals("星座:金牛座", text(home, R.id.tv_persen_constellation));
        assertEquals("文艺", text(home, R.id.item_persen_label1));
        assertEquals("吃货", text(home, R.id.item_persen_label2));
        assertEquals(": 19800", text(home, R.id.tv_money_num));
        // rows and screens are parallel: clicking rows[i] must start screens[i].
        int[] rows = {R.id.tv_pay, R.id.tv_want_to_see, R.id.tv_persen_gifs, R.id.tv_persen_feedback,
                R.id.titlebar_right_icon, R.id.ll_fm_head, R.id.tv_persen_bind_phone, R.id.tv_persen_issue, R.id.tv_persen_post};
        Class<?>[] screens = {RechargeActivity.class, MylistActivity.class, GiftActivity.class, UserAdviceActivity.class,
                SetActivity.class, ChangeInformationAct.class, BindPhoneNumber.class, MyIssueActivity.class, MySignActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(home, rows[i]);
            // getNextStartedActivity removes the intent it returns, so each check sees only its
            // own click's intent.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // The user leaves while the profile, wallet and share replies are on their way.
        List<Throwable> errors = new ArrayList<>();
        // Errors RxJava cannot deliver to a subscriber land in this list instead of the default
        // handler.
        RxJavaPlugins.setErrorHandler(errors::add);
        homeController.pause().resume().pause().stop().destroy();
        long until = System.currentTimeMillis() + 2000;
        // Idles the main looper for 2 seconds, well inside waitFor's 10-second limit, so late
        // replies arrive after destroy.
        waitFor(() -> System.currentTimeMillis() > until);
        // Restores the default handler before the assertion, so a failure here does not leak the
        // list handler into later tests.
        RxJavaPlugins.reset();
        assertEquals(List.of(), errors);
    }

    @Test
    public void threeLabelsAndHobbiesAllShow() throws Exception {
        // Three labels and three hobbies fill all three slots of each row.
        server.store().editProfile(me(), Map.of("mark", "旅行|摄影|美食", "favorite", "电影|音乐|跑步"));
        HomeActivity home = mineTab();
        waitFor(() -> "美食".equals(text(home, R.id.item_persen_label3)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.item_persen_label3).getVisibility());
        assertEquals("跑步", text(home, R.id.item_persen_mark3));
        assertEquals(View.VISIBLE, home.findViewById(R.id.item_persen_mark3).getVisibility());

        Store.User me = server.store().byMobile(MOBILE);
        server.store().editProfile(me, Map.of("mark", "旅行", "favorite", "电影"));
        // Pause then resume makes the tab load the profile again; with one label, the second slot
        // goes GONE.
        homeController.pause().resume();
        waitFor(() -> home.findViewById(R.id.item_persen_label2).getVisibility() == View.GONE);
        // Going back to three labels shows the hidden slots again in the new order, so label2 now
        // reads 美食.
        server.store().editProfile(me, Map.of("mark", "旅行|美食|摄影", "favorite", "电影|跑步|音乐"));
        homeController.pause().resume();
        waitFor(() -> "美食".equals(text(home, R.id.item_persen_label2)));
        for (int id : new int[]{R.id.item_persen_label2, R.id.item_persen_label3, R.id.item_persen_mark2, R.id.item_persen_mark3}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
    }

    @Test
    public void pushSwitchStopsAndResumesPush() throws Exception {
        HomeActivity home = mineTab();
        // The switch stops JPush and toasts 禁用推送. A fresh login and home screen then show it
        // unchecked, so the stopped state outlives the activity.
        click(home, R.id.push_switch);
        assertTrue(JPushInterface.isPushStopped(home));
        assertEquals("禁用推送", ShadowToast.getTextOfLatestToast());
        home = mineTab();
        assertFalse(((CompoundButton) home.findViewById(R.id.push_switch)).isChecked());
        click(home, R.id.push_switch);
        assertFalse(JPushInterface.isPushStopped(home));
        assertEquals("开启推送", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareToWeChatSendsTheServersLinkWithTheUsersId() throws Exception {
        HomeActivity home = mineTab();
        // Reflection reaches the private field that holds the share reply's data.
        Field share = MineFragment.class.getDeclaredField("mShareEntity");
        share.setAccessible(true);
        Fragment mine = home.getSupportFragmentManager().findFragmentById(R.id.home_content);
        waitFor(() -> get(share, mine) != null);
        share.set(mine, null); // as before the share reply has come
        Dialog before = ShadowDialog.getLatestDialog();
        click(home, R.id.tv_persen_share);
        // An unchanged latest dialog means the tap opened none while the share data was missing.
        assertSame(before, ShadowDialog.getLatestDialog());
        homeController.pause().resume();
        waitFor(() -> get(share, mine) != null);
        click(home, R.id.tv_persen_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the target package not installed, the app toasts and starts nothing.
        assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Registering a package of that name makes the package manager report it as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(home.getPackageManager()).installPackage(weChat);
        click(home, R.id.tv_persen_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        // The shared text is 一起约电影吧, a space, the server's share URL, then ?= and the user's uid.
        assertEquals("一起约电影吧 " + server.urlOf("share") + "?=" + server.store().byMobile(MOBILE).uid,
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void clearCacheReportsItsSizeAndEmptiesIt() throws Exception {
        me();
        login(MOBILE, "secret1");
        File cached = new File(App.appContext.getCacheDir(), "x");
        // 3072 bytes of zeros, which the toast reports as 3072 / 1024 = 3.0 KB.
        Files.write(cached.toPath(), new byte[3072]);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.activity_set_clear);
        assertEquals("清除3.0KB", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    @Test
    public void logoutForgetsTheLoginAndShowsTheLoginScreen() throws Exception {
        HomeActivity home = mineTab();
        click(home, R.id.titlebar_right_icon);
        SetActivity set = follow(home);
        click(set, R.id.activity_set_exit);
        // Logout empties the userInfo preference, finishes the home screen that started
        // SetActivity and opens LoginActivity.
        assertEquals("", SPUtils.get(set, "userInfo", ""));
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertTrue(set.isFinishing());

        // With the home screen destroyed first, logout from a lone SetActivity still finishes it.
        homeController.pause().stop().destroy();
        SetActivity alone = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(alone, R.id.activity_set_exit);
        assertTrue(alone.isFinishing());
    }

    @Test
    public void feedbackIsStoredButAnEmptyOneIsRefused() throws Exception {
        me();
        login(MOBILE, "secret1");
        UserAdviceActivity advice = Robolectric.buildActivity(UserAdviceActivity.class).setup().get();
        // Text of only spaces counts as empty, so the text is trimmed before the check.
        type(advice, R.id.etv_useradvice, "   ");
        click(advice, R.id.fl_btn_useradvice);
        assertEquals("意见反馈为空", ShadowToast.getTextOfLatestToast());
        type(advice, R.id.etv_useradvice, " 希望多些影院 ");
        click(advice, R.id.fl_btn_useradvice);
        waitFor(advice::isFinishing);
        assertEquals("意见提交成功！", ShadowToast.getTextOfLatestToast());
        // The stored entry is the uid, a colon, a space and the trimmed text.
        assertEquals(List.of(server.store().byMobile(MOBILE).uid + ": 希望多些影院"), server.mine().advice());
    }

    @Test
    public void hotlineShowsTheNumberAndDialsIt() throws Exception {
        me();
        login(MOBILE, "secret1");
        // Granted up front, so the call intent from the dialog can be started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        UserAdviceActivity advice = Robolectric.buildActivity(UserAdviceActivity.class).setup().get();
        click(advice, R.id.tv_useradvice_call);
        // The hotline dialog is a DialogFragment tagged photoDialog. Its content shows the tel:
        // URI that the setting button then starts with ACTION_CALL.
        Dialog dialog = ((DialogFragment) advice.getSupportFragmentManager().findFragmentByTag("photoDialog")).getDialog();
        assertEquals("tel:555-0100", ((TextView) dialog.findViewById(R.id.customdialog_content)).getText().toString());
        dialog.findViewById(R.id.customdialog_setting).performClick();
        Intent call = shadowOf(advice).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555-0100", call.getDataString());
    }

    @Test
    public void accountSafetyShowsThePhoneAndAboutTheVersion() throws Exception {
        me();
        login(MOBILE, "secret1");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.activity_set_salf);
        // follow starts the activity that set launched last, so each click is checked on the
        // screen it really opens.
        Bindings bindings = follow(set);
        assertEquals(MOBILE, text(bindings, R.id.tv_bindings_phone));
        click(bindings, R.id.rl_bindings_phone);
        assertEquals(BindPhoneNumber.class.getName(), shadowOf(bindings).getNextStartedActivity().getComponent().getClassName());
        click(set, R.id.activity_set_about);
        AboutActivity about = follow(set);
        assertEquals("约约 v1.0", text(about, R.id.tv_about_version));
    }

    @Test
    public void editProfileChangesTheNameAndUploadsThePickedPhotos() throws Exception {
        Store.User me = me();
        File a = photo("a.png"), b = photo("b.png"), c = photo("c.png");
        // Static and read by Gallery.query. It is set before the provider is registered under the
        // media authority, which is MediaStore's, so the app's image queries get these three
        // files.
        Gallery.paths = new String[]{a.getPath(), b.getPath(), c.getPath()};
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Lets the edit screen query the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = mineTab();
        click(home, R.id.ll_fm_head);
        ChangeInformationAct edit = Robolectric.buildActivity(ChangeInformationAct.class,
                shadowOf(home).getNextStartedActivity()).setup().visible().get();
        EditText name = edit.findViewById(R.id.et_change_name);
        waitFor(() -> "小影".equals(name.getText().toString()));
        // The first tag chip shows the first label, 文艺.
        assertEquals("文艺", ((TextView) ((ViewGroup) edit.findViewById(R.id.ll_change_tags)).getChildAt(0)).getText().toString());
        GridView grid = edit.findViewById(R.id.gv_change_photos);
        assertEquals(3, grid.getCount());
        // Picks the first and third photos, a.png and c.png.
        grid.getChildAt(0).performClick();
        grid.getChildAt(2).performClick();
        name.setText("小影子");
        click(edit, R.id.toolbar_right_text);
        // Two stored photos mark the upload as done; saving also finishes the screen.
        waitFor(() -> server.store().photos(me).size() == 2);
        assertTrue(edit.isFinishing());
        Set<String> uploaded = new HashSet<>();
        for (String url : server.store().photos(me)) {
            // Each file holds "png " plus its name, so fetching the URLs names the uploaded files.
            // A set ignores the upload order.
            uploaded.add(new String(fetch(url)));
        }
        assertEquals(Set.of("png a.png", "png c.png"), uploaded);

        // Resuming home reloads the profile, which now carries the new name.
        homeController.pause().resume();
        waitFor(() -> "小影子".equals(text(home, R.id.view_name)));
    }

    @Test
    public void editProfileRefusesAnEmptyName() throws Exception {
        Store.User me = me();
        HomeActivity home = mineTab();
        click(home, R.id.ll_fm_head);
        ChangeInformationAct edit = follow(home);
        EditText name = edit.findViewById(R.id.et_change_name);
        waitFor(() -> "小影".equals(name.getText().toString()));
        // A single space is refused like an empty name: a toast, no finish, and the server keeps
        // 小影.
        name.setText(" ");
        click(edit, R.id.toolbar_right_text);
        waitFor(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertEquals("小影", server.store().profile(me).get("uname"));
    }

    @Test
    public void anExpiredLoginOnTheMineTabGoesBackToLogin() throws Exception {
        HomeActivity home = mineTab();
        // A new token makes the one the app saved stale, so the next profile load is rejected and
        // home goes back to LoginActivity.
        server.store().issueToken(server.store().byMobile(MOBILE));
        homeController.pause().resume();
        waitFor(home::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateDownloadsTheNewerApkAndStartsItsInstall() throws Exception {
        me();
        // Consumes the intent login started, so it cannot be mistaken for the install intent
        // waited for below.
        shadowOf(login(MOBILE, "secret1")).getNextStartedActivity();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.activity_set_newinfo);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title comes from UpdateAppUtils, which appends the server's version name 1.1.
        assertEquals("发现新版本 1.1", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // peek leaves the intent queued for the checks that follow.
        waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
        Intent install = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent carries the apk MIME type and a content URI from the app's file
        // provider. The downloaded file must match the server's apk content.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.zennelio.yueyue.fileprovider", install.getData().getAuthority());
        assertEquals(new String(server.mine().apk()), new String(Files.readAllBytes(new File(DownloadAppUtils.downloadUpdateApkFilePath).toPath())));
    }

    /**
     * Turns the checked IllegalAccessException into an AssertionError, so the read can run inside
     * a waitFor condition.
     */
    private static Object get(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static File photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // Contents are "png " plus the name, so each photo can be told apart after upload.
        Files.write(f.toPath(), ("png " + name).getBytes());
        return f;
    }

    private static byte[] fetch(String url) throws Exception {
        // Downloads the body of a stored photo URL with a plain request.
        return new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().bytes();
    }

    /** The phone's gallery: MediaStore's images, newest first. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the provider is queried; each path becomes one row.
         */
        static String[] paths;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores the URI, selection and sort order. Each row holds a single value, so the
            // projection must have exactly one column or addRow throws.
            MatrixCursor c = new MatrixCursor(projection);
            for (String p : paths) {
                c.addRow(new Object[]{p});
            }
            return c;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
