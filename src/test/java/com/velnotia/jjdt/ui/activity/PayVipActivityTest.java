/*
 * Tests the VIP purchase screen: the product list, the per-day price line, the retry on an empty
 * list and the confirmation of a paid order. The test instance subscribes to EventBus while the
 * payment test runs and stores each PayEvent's order number in orderNo. waitUntil then polls that
 * field. post pushes a hand-built ProductVO list onto EventBus, and the per-day line must follow
 * it. open builds the activity and waits until three products are bound.
 * PaymentApp.answerPaidForTest decides the answer of the payment step, while
 * server.StubServer.markPaid marks an order paid on the server side.
 */
package com.velnotia.jjdt.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gaoqingjiejing.ditur.R;
import com.velnotia.jjdt.AppTestSupport;
import com.velnotia.net.net.CacheUtils;
import com.velnotia.net.net.InterfaceManager.LoginInterface;
import com.velnotia.net.net.common.vo.ProductVO;
import com.velnotia.net.net.constants.FeatureEnum;
import com.velnotia.net.net.event.PayEvent;
import com.velnotia.net.net.util.GsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;

import billing.PaymentApp;

public class PayVipActivityTest extends AppTestSupport {
    /**
     * Volatile because onPay runs on whatever thread posts the event, while the test thread polls
     * the field.
     */
    private volatile String orderNo;
    private PayVipActivity pay;
    private RecyclerView list;

    @Subscribe
    public void onPay(PayEvent event) {
        orderNo = event.getOrderNo();
    }

    @Test
    public void listsProducts_andAnOrderIsPaidOnlyWhenTheServerSaysSo() {
        consent();
        // 10000000 plus nextInt(89999999) lies between 10000000 and 99999998, so the phone is
        // always "137" plus 8 digits, 11 in all, and each run registers a fresh account.
        LoginInterface.registerLogin2("137" + (10000000 + new Random().nextInt(89999999)), "pw");
        waitUntil(CacheUtils::isLogin);
        open();
        for (int i = 0; i < 3; i++) {
            // Only the product at position 1 shows the hot badge; positions 0 and 2 must not.
            assertEquals(i == 1, list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ivHot).getVisibility() == View.VISIBLE);
        }
        assertEquals("* 平均每天最多 0.20元", average());

        EventBus.getDefault().register(this);
        // With the default payment answer the attempt ends in a cancel toast and the VR feature
        // stays locked.
        pay.findViewById(R.id.btAliy).performClick();
        waitUntil(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
        PaymentApp.answerPaidForTest(true);
        // The finally block resets the payment answer to false even when an assertion fails, so
        // later tests start from the default.
        try {
            String unpaid = orderNo;
            pay.findViewById(R.id.btAliy).performClick();
            // unpaid holds the first attempt's order number, so a different number means the
            // second order's event has arrived.
            waitUntil(() -> !unpaid.equals(orderNo));
            assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
            // The payment step answering paid is not enough; the feature unlocks only after the
            // server marks the order paid and the success dialog appears.
            assertTrue(server.StubServer.markPaid(orderNo));
            waitUntil(() -> "支付成功".equals(message(ShadowDialog.getLatestDialog())));
        } finally {
            PaymentApp.answerPaidForTest(false);
        }
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(pay::isFinishing);
        Robolectric.buildActivity(PayVipActivity.class).setup();
        // After the success dialog's positive button finishes the page, a newly opened purchase
        // page shows the already-VIP toast.
        assertEquals("提示：当前已是VIP会员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyPriceFollowsTheFirstFeaturesLimit() {
        consent();
        open();
        pick(0);
        // Selecting position 0 changes the line to 0.07 per day.
        assertEquals("* 平均每天最多 0.07元", average());
        post("[{'price':365,'productFeatures':[{'limitExpireTime':true,'expireLength':1,'expireUnit':'YEAR'}]}]");
        // Price 365 over one YEAR gives 1.00, so a year counts as 365 days.
        assertEquals("* 平均每天最多 1.00元", average());
        post("[{'price':10,'productFeatures':[{'limitExpireTime':true,'expireLength':4,'expireUnit':'DAY'},{'limitAmount':true,'amount':1}]}]");
        // Price 10 over 4 DAY gives 2.50; the second, amount-limited feature does not change the
        // result.
        assertEquals("* 平均每天最多 2.50元", average());
        post("[{'price':5,'productFeatures':[{}]}]");
        // A first feature with no limit fields gives 0.00.
        assertEquals("* 平均每天最多 0.00元", average());
    }

    @Test
    public void anEmptyProductListOffersARetry() {
        consent();
        open();
        post("[]");
        Dialog retry = ShadowDialog.getLatestDialog();
        assertEquals("初始化数据失败，请重试！", message(retry));
        ((AlertDialog) retry).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aFailedStatusQueryWaitsBeforeTheNext() throws Exception {
        consent();
        ActivityController<PayVipActivity> controller = Robolectric.buildActivity(PayVipActivity.class).setup();
        // A paid event for an unknown order starts status queries that cannot succeed. After half
        // a second, a thread running code from any PayVipActivity inner class must be
        // TIMED_WAITING, that is, pausing before its next query.
        EventBus.getDefault().post(new PayEvent(true, "no-such-order", ""));
        ShadowLooper.idleMainLooper();
        Thread.sleep(500);
        Thread polling = null;
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                // The last matching thread found wins. If none matches, polling stays null and the
                // state check fails with a NullPointerException.
                if (frame.getClassName().startsWith(PayVipActivity.class.getName() + "$")) polling = thread.getKey();
            }
        }
        assertEquals(Thread.State.TIMED_WAITING, polling.getState());
        controller.pause().stop().destroy();
    }

    private void open() {
        pay = Robolectric.buildActivity(PayVipActivity.class).setup().get();
        list = pay.findViewById(R.id.recyclerView);
        // Waiting for position 2 to be laid out lets callers read view holders 0 to 2 directly
        // without a further wait.
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
    }

    private void pick(int position) {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String message(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        // Returns null when the dialog has no android.R.id.message view, so a wait on the message
        // text can be polled safely.
        return message == null ? null : message.getText().toString();
    }

    private void post(String json) {
        // Single quotes in the literal become double quotes before Gson parses it. The array is
        // posted as an ArrayList, so subscribers for that runtime type receive it.
        EventBus.getDefault().post(new ArrayList<>(Arrays.asList(GsonUtil.fromJson(json.replace('\'', '"'), ProductVO[].class))));
    }

    private String average() {
        return ((TextView) pay.findViewById(R.id.tvPriceAverage)).getText().toString();
    }
}
