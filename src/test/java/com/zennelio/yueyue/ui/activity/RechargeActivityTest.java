/*
 * Drives the recharge screen end to end against the test server. A logged-in user picks a package
 * row, the pay sheet shows its price, and submitting it makes the server store a new unpaid order.
 * Only the first order is then marked paid, so the history screen lists one entry and the bean
 * count read on resume rises from 0 to 600. The buy helper links each click to the server's latest
 * order for the user, and takes the previous order id so it waits for a new order rather than
 * returning the old one.
 */
package com.zennelio.yueyue.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zennelio.yueyue.R;
import com.zennelio.yueyue.ServerTest;
import com.zennelio.yueyue.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

public class RechargeActivityTest extends ServerTest {

    @Test
    public void aChosenPackageMakesAnOrderThatStaysUnpaidUntilWeChatPays() throws Exception {
        Store.User me = server.store().register("13800000003", "secret1");
        login("13800000003", "secret1");
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class).setup().visible();
        RechargeActivity recharge = controller.get();
        RecyclerView packages = recharge.findViewById(R.id.activity_recharge_rc);
        // The package list fills asynchronously, so the test waits for all four rows before
        // clicking rows by index.
        waitFor(() -> packages.getAdapter().getItemCount() == 4);
        assertEquals("0", text(recharge, R.id.activity_recharge_bean));

        String first = buy(me, packages, 0, "需支付: ¥6.00", null);
        assertFalse(server.gifts().isPaid(first));
        // Only the first order is paid, and the second stays unpaid, which is why the history list
        // below expects exactly one row.
        server.gifts().notifyPaid(first);
        String second = buy(me, packages, 1, "需支付: ¥30.00", first);
        assertFalse(server.gifts().isPaid(second));

        click(recharge, R.id.toolbar_right_text);
        // Pausing and stopping here lets the later restart run the start and resume steps again,
        // where the new balance is expected to show.
        controller.pause().stop();
        RechargeHistoryActivity history = follow(recharge);
        RecyclerView paid = history.findViewById(R.id.rlv_rechargehistory);
        waitFor(() -> paid.getAdapter().getItemCount() == 1);
        assertEquals("+6.00", ((TextView) paid.getChildAt(0).findViewById(R.id.tv_item_wxpayhistory_money)).getText().toString());

        history.finish();
        controller.restart().start().resume();
        // This is polled rather than asserted because the balance arrives asynchronously; 600 is
        // what the test expects once the ¥6.00 package is paid.
        waitFor(() -> "600".equals(text(recharge, R.id.activity_recharge_bean)));
    }

    /** Chooses a package, pays with WeChat in its sheet and answers the order the server stored. */
    private String buy(Store.User me, RecyclerView packages, int row, String needPay, String previous) throws Exception {
        packages.getChildAt(row).performClick();
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(needPay, ((TextView) pay.getContentView().findViewById(R.id.pop_need_pay)).getText().toString());
        pay.getContentView().findViewById(R.id.pop_submit).performClick();
        // On the first call previous is null, so any stored order ends the wait; on the second
        // call, without previous, the first order would satisfy the check at once and be returned
        // again.
        waitFor(() -> server.gifts().lastOrder(me.uid) != null && !server.gifts().lastOrder(me.uid).equals(previous));
        return server.gifts().lastOrder(me.uid);
    }
}
