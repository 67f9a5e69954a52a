/*
 * Walks the Me tab's account features against the server behind HttpUtils. The first test
 * registers a fresh number and logs in. It pays an order through the API, logs out, fails and then
 * passes the password check, and deletes the account. The second test turns on the SMS code and
 * checks the order of registration checks and the get-code button.
 */
package com.velnotia.jjdt.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gaoqingjiejing.ditur.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velnotia.jjdt.AppTestSupport;
import com.velnotia.jjdt.ui.activity.MainActivity;
import com.velnotia.net.net.CacheUtils;
import com.velnotia.net.net.HttpUtils;
import com.velnotia.net.net.common.CommonApiService;
import com.velnotia.net.net.common.dto.CreateOrderDto;
import com.velnotia.net.net.common.dto.UserDto;
import com.velnotia.net.net.constants.PayTypeEnum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Random;

import dialog.ConfirmDialog;
import dialog.LoginDialog;
import dialog.LogoutDialog;

public class MeFragmentTest extends AppTestSupport {
    /**
     * 139 plus an offset from 10000000 to 99999998 gives an eleven-digit number, so separate runs
     * rarely register the same account.
     */
    private final String phone = "139" + (10000000 + new Random().nextInt(89999999));
    /**
     * Root view of MeFragment, set by openMe; every helper that reads the Me screen needs openMe
     * to have run first.
     */
    private View me;

    @Test
    public void registerExitLoginBecomeVipAndDeleteTheAccount() {
        openMe();
        assertEquals("未登录", text(me, R.id.tvName));
        me.findViewById(R.id.ivBuyVip).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // When logged out, ivBuyVip both toasts and opens the login dialog, which is closed here
        // so register can open its own.
        shown(LoginDialog.class).findViewById(R.id.close).performClick();

        // register leaves matching passwords and a ticked agreement, so this btLogin press submits
        // the registration, and success is reported with the login toast.
        Dialog login = register("pw1", "pw1", true);
        login.findViewById(R.id.btLogin).performClick();
        waitUntil(() -> !login.isShowing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, text(me, R.id.tvName));
        assertEquals(R.mipmap.ic_normal_user, badge());

        CommonApiService api = HttpUtils.getInstance().getService(CommonApiService.class);
        // The order is marked paid through the API while logged in; the VIP badge is checked only
        // after logging in again.
        assertTrue(server.StubServer.markPaid(api.createOrder(new CreateOrderDto(2, PayTypeEnum.ALIPAY_APP)).getData().getOrderNo()));
        me.findViewById(R.id.llExit).performClick();
        shown(ConfirmDialog.class).findViewById(R.id.bt_ok).performClick();
        assertEquals("已退出登录状态", ShadowToast.getTextOfLatestToast());
        assertEquals("未登录", text(me, R.id.tvName));

        me.findViewById(R.id.llHeadContainer).performClick();
        Dialog again = shown(LoginDialog.class);
        type(again, R.id.etPhone, phone);
        // In the login dialog the password goes into etName, the same field register fills with
        // the password.
        type(again, R.id.etName, "wrong");
        again.findViewById(R.id.btLogin).performClick();
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isShowing());
        type(again, R.id.etName, "pw1");
        again.findViewById(R.id.btLogin).performClick();
        waitUntil(() -> !again.isShowing());
        assertEquals(R.mipmap.ic_vip_user, badge());

        // Deleting the account takes a confirm dialog and then a LogoutDialog that asks for the
        // password again.
        me.findViewById(R.id.llLogout).performClick();
        shown(ConfirmDialog.class).findViewById(R.id.bt_ok).performClick();
        Dialog logout = shown(LogoutDialog.class);
        type(logout, R.id.etName, "wrong");
        logout.findViewById(R.id.btLogin).performClick();
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(logout, R.id.etName, "pw1");
        logout.findViewById(R.id.btLogin).performClick();
        waitUntil(() -> !logout.isShowing());
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("未登录", text(me, R.id.tvName));
        assertEquals(View.GONE, me.findViewById(R.id.llExitContainer).getVisibility());
        assertFalse(api.login(new UserDto(phone, "pw1", null)).success());
    }

    @Test
    public void registerChecksEachInputInOrder_withTheSmsCodeOn() {
        // Turns on the SMS code step for this test only; the finally block clears the property so
        // other tests run without it.
        System.setProperty("server.needVerificationCode", "true");
        try {
            openMe();
            Dialog d = register("", "", false);
            waitUntil(() -> d.findViewById(R.id.llCode).getVisibility() == View.VISIBLE);
            // Each step types into the field at the same index of fields and expects one toast, so
            // the order shows which check runs first. Typed values stay in place, so each step
            // clears the previous complaint.
            String[][] steps = {{"", "用户名不能为空"}, {phone, "请输入验证码"}, {"12", "验证码错误"},
                {"1234", "密码不能为空"}, {"pw", "确认密码不能为空"}, {"px", "两次输入的密码不一致"},
                {"pw", "请阅读并同意《用户协议》《隐私政策》"}};
            int[] fields = {R.id.etPhone, R.id.etPhone, R.id.etVerification, R.id.etVerification, R.id.etName, R.id.etName2, R.id.etName2};
            for (int i = 0; i < steps.length; i++) {
                type(d, fields[i], steps[i][0]);
                d.findViewById(R.id.btLogin).performClick();
                assertEquals(steps[i][1], ShadowToast.getTextOfLatestToast());
            }
            // Once every local check passes the request goes to the server, so the test waits for
            // a new toast. The code 1234 is refused and no login is stored.
            int toasts = ShadowToast.shownToastCount();
            ((CheckBox) d.findViewById(R.id.checkbox)).setChecked(true);
            d.findViewById(R.id.btLogin).performClick();
            waitUntil(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
            assertFalse(CacheUtils.isLogin());

            TextView getCode = d.findViewById(R.id.tvGetCode);
            // get-code checks the phone field on its own: an empty value and then a non-phone
            // value are refused before a valid number starts the countdown and disables the
            // button.
            type(d, R.id.etPhone, "");
            getCode.performClick();
            assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
            type(d, R.id.etPhone, "12345");
            getCode.performClick();
            assertEquals("用户名只能输入手机号码", ShadowToast.getTextOfLatestToast());
            type(d, R.id.etPhone, phone);
            getCode.performClick();
            waitUntil(() -> getCode.getText().toString().endsWith("秒后重发"));
            assertFalse(getCode.isEnabled());
        } finally {
            System.clearProperty("server.needVerificationCode");
        }
    }

    private void openMe() {
        consent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navView)).setSelectedItemId(R.id.navigation_me);
        shadowOf(Looper.getMainLooper()).idle();
        me = main.getSupportFragmentManager().findFragmentByTag("MeFragment").getView();
    }

    /**
     * Opens the login dialog from the header, switches it to registration, and fills phone,
     * password, confirmation and the agreement box; the caller presses btLogin.
     */
    private Dialog register(String password, String confirm, boolean agree) {
        me.findViewById(R.id.llHeadContainer).performClick();
        Dialog d = shown(LoginDialog.class);
        d.findViewById(R.id.register).performClick();
        type(d, R.id.etPhone, phone);
        type(d, R.id.etName, password);
        type(d, R.id.etName2, confirm);
        ((CheckBox) d.findViewById(R.id.checkbox)).setChecked(agree);
        return d;
    }

    /**
     * Returns the resource id the badge drawable was made from, which tells the normal icon from
     * the VIP icon.
     */
    private int badge() {
        return shadowOf(((ImageView) me.findViewById(R.id.tvVipType)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Dialog d, int id, String s) {
        ((EditText) d.findViewById(id)).setText(s);
    }

    /**
     * getShownDialogs keeps dismissed dialogs too, so this searches newest first for one still
     * showing and throws if no dialog of the type is showing.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
