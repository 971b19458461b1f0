/*
 * Covers the shop tab's membership features. The share code must decode to the invite link and be
 * savable. Interconnect sharing and member shop applications must reach the server with uploaded
 * images. Renewal must be paid from the balance using a pay password set through settings, and a
 * wrong password or the Alipay choice must renew nothing. The reward list must show the seeded
 * juniors and narrow to a date range. The merchant record is read fresh from server state for each
 * assertion.
 */
package com.dorrivik.xiandaojiashop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiashop.ui.activity.BaseFragAct;
import com.dorrivik.xiandaojiashop.ui.activity.MainActivity;
import com.dorrivik.xiandaojiashop.xiandaojia.home3.PingTaiJiangLiFragment;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.config.PictureSelectionConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MembershipTest extends StandInTest {

    /**
     * Returns the seeded merchant with uid 1001 as currently stored, so each call sees the latest
     * changes.
     */
    private JsonObject merchant() {
        return server.shop().merchantBy("uid", "1001");
    }

    @Test
    public void shareCodeCarriesTheInviteLinkAndIsSaved() throws Exception {
        BaseFragAct share = open(openShopTab(), R.id.relView5);
        Bitmap code = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.imageRcCode)).getDrawable()).getBitmap();
        // Copies the bitmap's ARGB pixels row by row so the QR decoder can read them.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = pixels[i] == 0 ? 0xffffffff : pixels[i];// transparent stands on the white card
        }
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The invite link must end with inviteType=2 and the merchant's uid as inviteId.
        assertTrue(text, text.endsWith("inviteType=2&inviteId=1001"));
        // tvButton1 only becomes visible once the share screen's data has loaded.
        waitFor(() -> share.findViewById(R.id.tvButton1).getVisibility() == View.VISIBLE);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(share, R.id.tvSave);
        assertEquals("保存相册成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(fragment(open(share, R.id.tvName)) instanceof PingTaiJiangLiFragment);
    }

    @Test
    public void interconnectSharingApplicationReachesTheStandIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        BaseFragAct share = open(openShopTab(), R.id.relView5);
        waitFor(() -> share.findViewById(R.id.tvButton1).getVisibility() == View.VISIBLE);
        BaseFragAct apply = open(share, R.id.tvButton1);
        type(apply, R.id.clearEditText1, "张三水果店");
        type(apply, R.id.clearEditText2, "张三");
        type(apply, R.id.clearEditText3, "11010519491231002X");
        pickAddress(apply, R.id.selectedAdd);
        type(apply, R.id.clearEditText5, "13900139000");
        pick(apply, R.id.addImage1, imageFile("licence.png"));
        click(apply, R.id.okID);
        // Submitting with only the licence picture is refused until the industry grid holds a
        // picture.
        assertEquals("请先上传行业证件照片", ShadowToast.getTextOfLatestToast());
        RecyclerView grid = apply.findViewById(R.id.recyclerView1Photo);
        // Measuring and laying out at 600 by 400 gives the RecyclerView child views, so
        // getChildAt(0) exists.
        grid.measure(0, 0);
        grid.layout(0, 0, 600, 400);
        pick(apply, grid.getChildAt(0).findViewById(R.id.image), imageFile("industry.png"), imageFile("extra.png"));
        Thread.sleep(850);
        rowView(grid, 2, R.id.image).performClick();
        // With two pictures in the grid, row 2 is the add cell, and it must allow four more
        // selections.
        assertEquals(4, PictureSelectionConfig.getInstance().maxSelectNum);
        awaitRequest(() -> rowView(grid, 1, R.id.delete).performClick());
        click(apply, R.id.duiHao);
        click(apply, R.id.okID);
        waitFor(apply::isFinishing);
        JsonObject stored = server.shop().state().getAsJsonArray("shareApplications").get(0).getAsJsonObject();
        assertEquals("张三水果店", stored.get("name").getAsString());
        assertEquals("11010519491231002X", stored.get("cardNo").getAsString());
        assertTrue(stored.get("otherLicenses").getAsString().startsWith(server.baseUrl() + "/files/"));
        assertFalse(stored.get("otherLicenses").getAsString().contains("|"));
        // The merchant's internetShareState becomes 3 once the application is stored.
        assertEquals("3", merchant().get("internetShareState").getAsString());
    }

    @Test
    public void memberShopApplicationReachesTheStandIn() throws Exception {
        // Sets the stored vipState to 0 before the shop tab loads.
        merchant().addProperty("vipState", "0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        BaseFragAct apply = open(openShopTab(), R.id.relView6);
        pick(apply, R.id.addImage1, imageFile("front.png"));
        type(apply, R.id.clearEditText1, "张三水果店");
        click(apply, R.id.selectedType);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv2).performClick();
        type(apply, R.id.clearEditText2, "张三");
        pickAddress(apply, R.id.selectedAdd);
        type(apply, R.id.clearEditText4, "13900139000");
        pick(apply, R.id.addImage2, imageFile("licence.png"));
        type(apply, R.id.clearEditText5, "新鲜水果每日到店");
        RecyclerView grid = apply.findViewById(R.id.recyclerViewPhoto);
        grid.measure(0, 0);
        grid.layout(0, 0, 600, 400);
        pick(apply, grid.getChildAt(0).findViewById(R.id.image), imageFile("shop.png"), imageFile("extra.png"));
        Thread.sleep(850);
        rowView(grid, 2, R.id.image).performClick();
        assertEquals(4, PictureSelectionConfig.getInstance().maxSelectNum);
        awaitRequest(() -> rowView(grid, 1, R.id.delete).performClick());
        click(apply, R.id.duiHao);
        click(apply, R.id.okID);
        waitFor(apply::isFinishing);
        JsonObject stored = server.shop().state().getAsJsonArray("vipApplications").get(0).getAsJsonObject();
        assertEquals("张三水果店", stored.get("name").getAsString());
        assertEquals("2", stored.get("storeType").getAsString());
        assertEquals("新鲜水果每日到店", stored.get("introDetail").getAsString());
        assertEquals("杭州市", stored.get("city").getAsString());
        assertTrue(stored.get("logo").getAsString().startsWith(server.baseUrl() + "/files/"));
        assertFalse(stored.get("images").getAsString().contains("|"));
    }

    /** Sets the pay password through settings, then opens the renewal from the shop tab. */
    private BaseFragAct openRenewalWithPayPassword() {
        MainActivity main = openShopTab();
        BaseFragAct set = open(open(main, R.id.relView3), R.id.rlTx);
        click(set, R.id.tvGetCode);
        // Waits only for a code to exist, since no code was issued for this phone earlier in the
        // test.
        waitFor(() -> server.shop().authCode("13800138000") != null);
        type(set, R.id.etCode, server.shop().authCode("13800138000"));
        type(set, R.id.etPsw, "654321");
        type(set, R.id.etPswAgain, "654321");
        click(set, R.id.tvConfirm);
        waitFor(set::isFinishing);
        View tab = shownTab(main).getView();
        // Once the pay password is set, the shop tab shows tvButton1, which opens the renewal.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tvButton1).getVisibility());
        click(tab, R.id.tvButton1);
        BaseFragAct renew = openNext(main);
        waitForRequests();
        return renew;
    }

    private void payFromBalance(BaseFragAct renew, String password) {
        // The price has to load before the balance option and the pay button are used.
        waitFor(() -> ((TextView) renew.findViewById(R.id.tv1)).getText().length() > 0);
        click(renew, R.id.relView3);
        click(renew, R.id.okID1);
        // The pay password dialog is shown under the tag Menu.
        waitFor(() -> renew.getSupportFragmentManager().findFragmentByTag("Menu") != null);
        DialogFragment dialog = (DialogFragment) renew.getSupportFragmentManager().findFragmentByTag("Menu");
        ((TextView) dialog.getView().findViewById(R.id.etPsw)).setText(password);
        dialog.getView().findViewById(R.id.tvConfirm).performClick();
        waitForRequests();
    }

    @Test
    public void balanceRenewalMovesTheExpiryAndLowersTheBalance() {
        BaseFragAct renew = openRenewalWithPayPassword();
        // Renewal costs 30.00; paid from a seeded balance of 500.00 it leaves 470.00, and vipDate
        // moves forward by one month.
        waitFor(() -> "¥ 30.00".contentEquals(((TextView) renew.findViewById(R.id.tv1)).getText()));
        ImageView weChat = renew.findViewById(R.id.selectImage1);
        // The first payment option's image starts as xuanzecui3.
        assertEquals(R.drawable.xuanzecui3, shadowOf(weChat.getDrawable()).getCreatedFromResId());
        payFromBalance(renew, "654321");
        assertEquals("续费成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("470.00", merchant().get("balance").getAsString());
        assertEquals("2027-07-30", merchant().get("vipDate").getAsString());
    }

    @Test
    public void wrongPayPasswordOrAlipayRenewNothing() {
        BaseFragAct renew = openRenewalWithPayPassword();
        payFromBalance(renew, "111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        click(renew, R.id.relView2);
        awaitRequest(() -> click(renew, R.id.okID1));// the Alipay order follows the placed one
        // Two orders exist, one from the refused balance attempt and one for Alipay, yet balance
        // and expiry keep their seeded values.
        waitFor(() -> server.shop().state().getAsJsonArray("vipOrders").size() == 2);
        assertEquals("500.00", merchant().get("balance").getAsString());
        assertEquals("2027-06-30", merchant().get("vipDate").getAsString());
        assertTrue(!"续费成功！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Counts the rows in the page's RecyclerView.
     */
    private static int rows(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void rewardsListTheSeededJuniorsAndNarrowToADateRange() {
        BaseFragAct rewards = open(openShopTab(), R.id.relView2);
        // The first child page is the seeds list.
        Fragment seeds = fragment(rewards).getChildFragmentManager().getFragments().get(0);
        // Four seeded juniors appear before any date filter.
        waitFor(() -> rows(seeds) == 4);
        assertEquals("累计种子数量：4", ((TextView) seeds.getView().findViewById(R.id.tv2)).getText().toString());

        click(rewards, R.id.tvStateTime);
        DialogFragment dates = (DialogFragment) rewards.getSupportFragmentManager().findFragmentByTag("Menu");
        ((DatePicker) dates.getView().findViewById(R.id.startDate)).updateDate(2026, 9, 1);
        ((DatePicker) dates.getView().findViewById(R.id.endDate)).updateDate(2026, 10, 30);
        // DatePicker months count from zero, so months 9 and 10 above are October and November,
        // and the start date shows as 2026-10-01.
        dates.getView().findViewById(R.id.tvConfirm).performClick();
        assertEquals("2026-10-01", ((TextView) rewards.findViewById(R.id.tvStateTime)).getText().toString());
        click(rewards, R.id.tvSearch);
        // The chosen range keeps two of the four rows.
        waitFor(() -> rows(seeds) == 2);
        assertClosedFragmentsLeaveTheEventBus(rewards);
    }
}
