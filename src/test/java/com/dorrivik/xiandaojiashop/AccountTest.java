/*
 * Drives account screens end to end against the local server started by the base class. The
 * scenarios cover password reset by SMS code, refusal of a mismatched password or a wrong code, a
 * new merchant application with images and an address, setting a pay password, and changing the
 * login password and the bound phone from shop info. Codes are never typed from memory:
 * requestCode presses the screen's button and reads the code the server issued for that phone.
 * Changes are proven by logging in again, with the seeded merchant 13800138000, password xdj123456
 * and uid 1001.
 */
package com.dorrivik.xiandaojiashop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiashop.cuihttp.MD5UtilCui;
import com.dorrivik.xiandaojiashop.cuihttp.SPTool;
import com.dorrivik.xiandaojiashop.ui.activity.BaseFragAct;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class AccountTest extends StandInTest {

    /**
     * Phone of the seeded merchant that most scenarios act on.
     */
    private static final String PHONE = "13800138000";

    /** Asks for a code on the screen's button and returns the code the stand-in sent to this phone. */
    private String requestCode(Activity screen, int button, String phone) {
        // The code issued before the click is kept so the wait below ends only when a newly issued
        // code differs from it, not on a code left over from an earlier request.
        String before = server.shop().authCode(phone);
        click(screen, button);
        waitFor(() -> server.shop().authCode(phone) != null && !server.shop().authCode(phone).equals(before));
        // Lets the screen finish handling the code response before the caller types the code in.
        waitForRequests();
        return server.shop().authCode(phone);
    }

    /**
     * Tries the bad password first and requires the login screen to stay open, then clears the uid
     * and logs in with the good password, expecting uid 1001.
     */
    private void assertLoginWorksOnlyWith(String phone, String good, String bad) {
        BaseFragAct login = openLogin();
        submit(login, phone, bad, true);
        // A toast starting with 验证码 belongs to the code flow, so the wait holds out for a toast
        // that answers the login attempt itself.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().startsWith("验证码"));
        assertFalse(login.isFinishing());
        // Emptying the uid ensures the assertion below can only pass because of the new login.
        SPTool.addSessionMap("uid", "");
        logIn(phone, good);
        assertEquals("1001", SPTool.getSessionValue("uid"));
    }

    @Test
    public void forgottenPasswordIsResetByCode() {
        BaseFragAct login = openLogin();
        click(login, R.id.tvButton2);
        BaseFragAct reset = openNext(login);
        type(reset, R.id.clearEditText1, PHONE);
        String code = requestCode(reset, R.id.faCode, PHONE);
        type(reset, R.id.clearEditText2, code);
        type(reset, R.id.clearEditText3, "newpass1");
        type(reset, R.id.clearEditText4, "newpass1");
        click(reset, R.id.okID);
        // The reset screen finishing marks success; the login check that follows proves the server
        // replaced xdj123456 with newpass1.
        waitFor(reset::isFinishing);
        assertLoginWorksOnlyWith(PHONE, "newpass1", "xdj123456");
    }

    @Test
    public void wrongCodeOrMismatchChangesNothing() {
        BaseFragAct reset = openNext(clickOn(openLogin(), R.id.tvButton2));
        type(reset, R.id.clearEditText1, PHONE);
        String code = requestCode(reset, R.id.faCode, PHONE);
        type(reset, R.id.clearEditText2, code);
        type(reset, R.id.clearEditText3, "newpass1");
        type(reset, R.id.clearEditText4, "newpass2");
        click(reset, R.id.okID);
        // The mismatch is caught on the device: the first seven characters of the toast must be
        // the mismatch message, with no request sent.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast().substring(0, 7));
        // Picks a code that cannot equal the real one: 000000, or 111111 if the server happened to
        // issue 000000.
        type(reset, R.id.clearEditText2, code.equals("000000") ? "111111" : "000000");
        type(reset, R.id.clearEditText4, "newpass1");
        click(reset, R.id.okID);
        waitFor(() -> ShadowToast.showedToast("验证码错误"));
        // The server still holds the MD5 of the seeded password, so neither the mismatch nor the
        // wrong code changed anything.
        assertEquals(MD5UtilCui.encrypt("xdj123456"), server.shop().merchantBy("mobile", PHONE).get("password").getAsString());
    }

    /**
     * Returns the screen it clicked, so a click can be nested inside openNext as in
     * openNext(clickOn(openLogin(), id)).
     */
    private static BaseFragAct clickOn(BaseFragAct screen, int id) {
        click(screen, id);
        return screen;
    }

    @Test
    public void newMerchantApplies() throws Exception {
        // Granting storage read up front keeps the image picks below from stopping at a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        BaseFragAct apply = openNext(clickOn(openLogin(), R.id.okID2));
        type(apply, R.id.cearEditText1, "张三");
        type(apply, R.id.cearEditText2, "11010519491231002X");
        type(apply, R.id.cearEditText5, "张三水果店");
        type(apply, R.id.cearEditText6, "shop123");
        type(apply, R.id.cearEditText4, "13900139000");

        pickAddress(apply, R.id.selectedAdd);
        // The picked address is shown as province, city and district joined without separators.
        assertEquals("浙江省杭州市西湖区", ((TextView) apply.findViewById(R.id.selectedAdd)).getText().toString());

        click(apply, R.id.selectedType);
        // The store type is chosen from a popup; tv1 is the entry that ends up stored as storeType
        // 1 below.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv1).performClick();
        type(apply, R.id.cearEditText7, requestCode(apply, R.id.faCode, "13900139000"));

        pick(apply, R.id.addImage1, imageFile("front.png"));
        pick(apply, R.id.addImage2, imageFile("licence.png"));
        // Two files are picked together into the grid behind addImage3.
        pick(apply, apply.findViewById(R.id.addImage3), imageFile("inside.png"), imageFile("extra.png"));
        RecyclerView grid = apply.findViewById(R.id.recyclerView1Photo);
        Thread.sleep(850);
        // With two pictures in the grid, row 2 is the add cell, and it must reopen the picker
        // allowing four more selections.
        rowView(grid, 2, R.id.image).performClick();
        assertEquals(4, PictureSelectionConfig.getInstance().maxSelectNum);
        // Deleting row 1 sends a request, which is awaited before the test goes on.
        awaitRequest(() -> rowView(grid, 1, R.id.delete).performClick());
        pick(apply, R.id.addImage4, imageFile("other.png"));
        click(apply, R.id.duiHao);
        click(apply, R.id.okID);
        // Exactly one application has to reach the server.
        waitFor(() -> server.shop().state().getAsJsonArray("applications").size() == 1);

        JsonObject application = server.shop().state().getAsJsonArray("applications").get(0).getAsJsonObject();
        assertEquals("张三", application.get("legalPerson").getAsString());
        assertEquals("11010519491231002X", application.get("cardNo").getAsString());
        assertEquals("张三水果店", application.get("name").getAsString());
        // Only the city part of the picked address is stored in the city field.
        assertEquals("杭州市", application.get("city").getAsString());
        assertEquals("1", application.get("storeType").getAsString());
        // The login password is sent as its MD5UtilCui hash, never as plain text.
        assertEquals(MD5UtilCui.encrypt("shop123"), application.get("password").getAsString());
        for (String image : new String[]{"headImage", "businessLicense", "images", "otherLicenses"}) {
            // Each image field must hold a URL under the server's /files/ path, showing the
            // uploads finished before the application was sent.
            assertTrue(image, application.get(image).getAsString().startsWith(server.baseUrl() + "/files/"));
        }
        // After one of the two extra pictures is deleted, images holds a single URL and so no |
        // separator.
        assertFalse(application.get("images").getAsString().contains("|"));
    }

    @Test
    public void payPasswordIsSetByCode() {
        BaseFragAct set = open(openSettings(), R.id.rlTx);
        // The pay password screen shows the bound phone as the account.
        assertEquals(PHONE, ((TextView) set.findViewById(R.id.tvAccount)).getText().toString());
        type(set, R.id.etCode, requestCode(set, R.id.tvGetCode, PHONE));
        type(set, R.id.etPsw, "654321");
        type(set, R.id.etPswAgain, "654321");
        click(set, R.id.tvConfirm);
        waitFor(set::isFinishing);
        // The session records that a pay password now exists, and the server keeps only its MD5
        // hash.
        assertEquals("1", SPTool.getSessionValue("hasPayPassword"));
        assertEquals(MD5UtilCui.encrypt("654321"), server.shop().merchantBy("uid", "1001").get("payPassword").getAsString());
    }

    private BaseFragAct openShopInfo() {
        BaseFragAct info = open(openShopTab(), R.id.relView1);
        // Waits until the shop info has loaded the phone, so its rows are clicked on a filled
        // screen.
        waitFor(() -> PHONE.contentEquals(((TextView) info.findViewById(R.id.tvPhone)).getText()));
        return info;
    }

    @Test
    public void loginPasswordIsChangedFromShopInfo() {
        BaseFragAct info = openShopInfo();
        BaseFragAct change = openNext(clickOn(info, R.id.relView2));
        type(change, R.id.clearEditText1, "xdj123456");
        type(change, R.id.clearEditText2, "changed1");
        type(change, R.id.clearEditText3, "changed1");
        click(change, R.id.okID);
        waitFor(change::isFinishing);
        // The uid is cleared before the login check so the old session cannot satisfy it.
        SPTool.addSessionMap("uid", "");
        assertLoginWorksOnlyWith(PHONE, "changed1", "xdj123456");
    }

    @Test
    public void boundPhoneIsChangedFromShopInfo() {
        BaseFragAct info = openShopInfo();
        BaseFragAct change = openNext(clickOn(info, R.id.relView1));
        type(change, R.id.clearEditText1, "13700137000");
        type(change, R.id.clearEditText2, requestCode(change, R.id.faCode, "13700137000"));
        click(change, R.id.okID);
        waitFor(change::isFinishing);
        SPTool.addSessionMap("uid", "");
        logIn("13700137000", "xdj123456");
        // The merchant is now found by the new number, and logIn with the unchanged password
        // already succeeded with it.
        assertNotNull(server.shop().merchantBy("mobile", "13700137000"));
    }
}
