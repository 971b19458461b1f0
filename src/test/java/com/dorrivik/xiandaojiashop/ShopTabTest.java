/*
 * Drives the shop tab of the main screen and the settings screen it opens, with most tests
 * starting from openShopTab, which logs in the seeded merchant against a fresh stub server and
 * waits for the shop name. Clicks go through StandInTest's helpers, which idle the main looper,
 * and waitFor keeps pumping it while answers arrive on other threads. Results are checked on
 * screen as texts and toasts, in the activities a screen asks to start, and in the state the stub
 * server keeps.
 */
package com.dorrivik.xiandaojiashop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.ui.activity.BaseFragAct;
import com.dorrivik.xiandaojiashop.ui.activity.MainActivity;
import com.dorrivik.xiandaojiashop.view.VersionDialog;
import com.dorrivik.xiandaojiashop.xiandaojia.fragment.LoginFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShopTabTest extends StandInTest {

    @Test
    public void tabShowsTheSeededShop() {
        MainActivity main = openShopTab();
        // openShopTab has already waited for the shop name, so the rest of the profile is bound by
        // now.
        assertEquals("会员到期日期：2027-06-30", ((TextView) main.findViewById(R.id.tvVipDate)).getText().toString());
        BaseFragAct info = open(main, R.id.relView1);
        assertEquals("13800138000", ((TextView) info.findViewById(R.id.tvPhone)).getText().toString());
    }

    @Test
    public void logOutClearsTheSessionAndEntriesAskForLogin() {
        MainActivity main = openShopTab();
        // okID on the tab is the log-out entry; confirmAlert presses the alert's positive button.
        click(main, R.id.okID);
        confirmAlert();
        // The log-out answer comes back on another thread, so the looper must be pumped until the
        // main screen finishes.
        waitFor(main::isFinishing);
        assertEquals("", SPTool.getSessionValue("uid"));
        BaseFragAct login = openNext(main);
        assertTrue(fragment(login) instanceof LoginFragment);

        // With nobody logged in, the settings entry shows the "log in first" toast and queues the
        // login screen instead of settings.
        click(main, R.id.relView3);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(fragment(openNext(main)) instanceof LoginFragment);
    }

    @Test
    public void platformPhoneIsDialledOnceCallPermissionIsGrantedAndNotWhenCancelled() {
        MainActivity main = openShopTab();
        click(main, R.id.relView4);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Drops anything already queued, so the null check below only sees what a denied
        // permission would start.
        shadowOf(main).clearNextStartedActivities();
        // Empty permission and result arrays are how a cancelled permission dialog answers, so
        // nothing may be dialled.
        main.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // Once the permission is held, the same click starts the call intent straight away.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.relView4);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
    }

    @Test
    public void logOutFromSettingsClosesTheMainScreen() {
        MainActivity main = openShopTab();
        BaseFragAct settings = open(main, R.id.relView3);
        click(settings, R.id.okID);
        confirmAlert();
        waitFor(settings::isFinishing);
        // Logging out from settings must also finish the main screen underneath, not only the
        // settings screen.
        assertTrue(main.isFinishing());
        assertEquals("", SPTool.getSessionValue("uid"));
        assertTrue(fragment(openNext(settings)) instanceof LoginFragment);
    }

    @Test
    public void feedbackReachesTheStandInAndEmptyIsRefused() {
        BaseFragAct settings = openSettings();
        click(settings, R.id.relView2);
        BaseFragAct feedback = openNext(settings);
        click(feedback, R.id.okID);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.clearEditText1, "希望增加批量发货");
        click(feedback, R.id.okID);
        waitFor(feedback::isFinishing);
        // The server is fresh for each test, so the first stored feedback is the one just sent;
        // uid 1001 is the logged-in merchant's.
        JsonObject stored = server.shop().state().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("希望增加批量发货", stored.get("content").getAsString());
        assertEquals("1001", stored.get("uid").getAsString());
    }

    @Test
    public void versionCheckOffersTheUpdateOnlyWhenTheStandInHoldsANewerOne() {
        BaseFragAct settings = openSettings();
        click(settings, R.id.relView3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VersionDialog);
        assertEquals("新版本升级", ((TextView) dialog.findViewById(R.id.tvHint)).getText().toString());

        // Lowering the stored version to "1" makes the next check report no update.
        server.shop().state().getAsJsonObject("appVersion").addProperty("number", "1");
        // A new settings screen built from the same intent is needed so that its requests, awaited
        // next, read the changed version.
        BaseFragAct again = Robolectric.buildActivity(BaseFragAct.class, settings.getIntent()).setup().get();
        waitForRequests();
        click(again, R.id.relView3);
        assertEquals("当前已是最新版本！", ShadowToast.getTextOfLatestToast());
    }
}
