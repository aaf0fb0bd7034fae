package com.zennelio.yueyue.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.ServerTest;
import com.zennelio.yueyue.appbase.App;
import com.zennelio.yueyue.server.Store;
import com.zennelio.yueyue.utils.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UserDatesTest extends ServerTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void smoke() throws Exception {
        newUser("13800000001", "secret1", "小红", "2");
        newUser("13800000002", "secret2", "小明", "1");
        Map<String, String> f = new HashMap<>();
        f.put("movieID", "1"); f.put("movieNameCN", "星际归途"); f.put("cityName", "思明区"); f.put("msg", "一起看");
        f.put("way", "1"); f.put("startTime", "2030-01-01 19:00"); f.put("endTime", "2030-01-01 21:00");
        Store.DateInvite d = server.store().addDate(server.store().byMobile("13800000001"), f);
        LoginActivity login = login("13800000002", "secret2");
        ActivityUtils.startUserInfoActivity(login, d.uid, "刚刚", String.valueOf(d.dateid), "小红");
        UserInfoActivity page = follow(login);
        waitFor(() -> "小红".equals(text(page.getWindow().getDecorView(), R.id.tv_userinfo_name)));
        RecyclerView dates = page.findViewById(R.id.rv_userinfo_movie_post_list);
        waitFor(() -> dates.getChildCount() == 1);
        assertEquals("《星际归途》", text(dates.getChildAt(0), R.id.tv_item_movie_name));
        dates.getChildAt(0).findViewById(R.id.btn_item_movie_post).performClick();
        waitFor(() -> "报名成功".equals(String.valueOf(shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage())));
    }

    @Test
    public void smoke2() throws Exception {
        newUser("13800000001", "secret1", "小红", "2");
        newUser("13800000002", "secret2", "小明", "1");
        Map<String, String> f = new HashMap<>();
        f.put("movieID", "1"); f.put("movieNameCN", "星际归途"); f.put("cityName", "思明区"); f.put("msg", "一起看");
        f.put("way", "1"); f.put("startTime", "2030-01-01 19:00"); f.put("endTime", "2030-01-01 21:00");
        Store.DateInvite d = server.store().addDate(server.store().byMobile("13800000001"), f);
        login("13800000002", "secret2");
        UserInfoActivity page = org.robolectric.Robolectric.buildActivity(UserInfoActivity.class,
            new android.content.Intent().putExtra("massage", bundle(d))).setup().get();
        RecyclerView dates = page.findViewById(R.id.rv_userinfo_movie_post_list);
        waitFor(() -> dates.getChildCount() == 1);
        dates.getChildAt(0).findViewById(R.id.btn_item_movie_post).performClick();
        waitFor(() -> "报名成功".equals(String.valueOf(shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage())));

        login("13800000001", "secret1");
        MyIssueActivity mine = org.robolectric.Robolectric.buildActivity(MyIssueActivity.class).setup().get();
        RecyclerView issued = mine.findViewById(R.id.base_recycle);
        waitFor(() -> issued.getChildCount() == 1);
        assertEquals("1 人应约", text(issued.getChildAt(0), R.id.item_my_issue_num));
        System.out.println(text(issued.getChildAt(0), R.id.item_my_issue_address) + " | " + text(issued.getChildAt(0), R.id.item_my_issue_time));
        click(mine, R.id.item_my_issue_root);
        SignAdministrationActivity admin = follow(mine);
        RecyclerView signs = admin.findViewById(R.id.base_recycle);
        waitFor(() -> signs.getChildCount() == 1);
        assertEquals("小明", text(signs.getChildAt(0), R.id.item_sign_administration_username));
        signs.getChildAt(0).findViewById(R.id.item_sign_administration_btn).performClick();
        waitFor(() -> "已同意".equals(text(signs.getChildAt(0), R.id.item_sign_administration_btn)));
        System.out.println(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        AppointmentActivity app = org.robolectric.Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        RecyclerView apps = app.findViewById(R.id.base_recycle);
        Thread.sleep(500);
        waitFor(() -> apps.getAdapter().getItemCount() == 1);
        login("13800000002", "secret2");
        MySignActivity ms = org.robolectric.Robolectric.buildActivity(MySignActivity.class).setup().get();
        RecyclerView msl = ms.findViewById(R.id.base_recycle);
        waitFor(() -> msl.getChildCount() == 1);
        System.out.println(text(msl.getChildAt(0), R.id.item_my_sign_endtime) + " | " + text(msl.getChildAt(0), R.id.item_my_sign_moviename));
        WatchHistoryActivity wh = org.robolectric.Robolectric.buildActivity(WatchHistoryActivity.class).setup().get();
        waitFor(() -> wh.findViewById(R.id.list_normal).getVisibility() == View.VISIBLE);
    }

    private static android.os.Bundle bundle(Store.DateInvite d) {
        android.os.Bundle b = new android.os.Bundle();
        b.putString("userid", d.uid);
        b.putString("dateid", String.valueOf(d.dateid));
        return b;
    }
}
