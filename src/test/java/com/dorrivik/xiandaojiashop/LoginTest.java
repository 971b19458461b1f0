/*
 * Checks the login screen. The seeded merchant logs in, its uid and phone go into the session, and
 * MainActivity starts and stays open. A wrong password shows the server's message and leaves the
 * uid empty. Bad input is refused by checks on the device, and no activity is started.
 */
package com.dorrivik.xiandaojiashop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.ui.activity.BaseFragAct;
import com.dorrivik.xiandaojiashop.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends StandInTest {

    @Test
    public void seededMerchantLogsInAndReachesMain() {
        BaseFragAct login = openLogin();
        submit(login, "13800138000", "xdj123456", true);
        waitFor(login::isFinishing);
        assertEquals("1001", SPTool.getSessionValue("uid"));
        assertEquals("13800138000", SPTool.getSessionValue("phone"));
        // The login screen hands over to MainActivity, which is then built from that same intent.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertFalse(main.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerNoteAndStays() {
        BaseFragAct login = openLogin();
        submit(login, "13800138000", "wrong-pass", true);
        waitFor(() -> ShadowToast.showedToast("密码错误"));
        assertFalse(login.isFinishing());
        // The uid stays an empty string after the refused login.
        assertEquals("", SPTool.getSessionValue("uid"));
    }

    @Test
    public void checksRefuseBadInputBeforeAnyRequest() {
        BaseFragAct login = openLogin();
        // Password length is checked before the agreement tick, and the phone format is checked
        // after both.
        submit(login, "13800138000", "12345", false);
        assertEquals("密码长度不能少于6位", ShadowToast.getTextOfLatestToast());
        type(login, R.id.clearEditText2, "xdj123456");
        click(login, R.id.okID1);
        assertEquals("请先勾选平台协议", ShadowToast.getTextOfLatestToast());
        submit(login, "12345", "xdj123456", true);
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts started an activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
