/*
 * Drives the merchant wallet screens against a stub server whose seeded shop state starts the
 * wallet at 500.00. The tests check that a withdrawal lowers the balance and shows in the records,
 * that bad amounts or a wrong pay password change nothing, and that the paged earnings and records
 * lists reload as they should. Each test reaches the wallet through openWallet, which logs in and
 * waits for the balance. The withdrawal page is reached through openWithdrawalWithPayPassword,
 * because a pay password must be set before the confirm dialog appears. Assertions read both the
 * screen and the server's JSON state, so that state is shared between the app and the checks.
 */
package com.dorrivik.xiandaojiashop;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiashop.ui.activity.BaseFragAct;
import com.dorrivik.xiandaojiashop.ui.activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;

import stubserver.StubServer;

public class WalletTest extends StandInTest {

    /**
     * Kept so that a test can reopen the wallet from the main activity after the withdrawal page
     * has closed.
     */
    private MainActivity main;

    private BaseFragAct openWallet() {
        main = logIn();
        BaseFragAct wallet = open(main, R.id.tvMoney);
        // The balance arrives by request, so clicks wait for the seeded 500.00; later balance
        // assertions are measured from this figure.
        waitFor(() -> "500.00".contentEquals(((TextView) wallet.findViewById(R.id.tv1)).getText()));
        return wallet;
    }

    private JsonObject merchant() {
        // The merchant row with uid 1001 in the server's state; its balance field is what the
        // tests read back after a withdrawal.
        return server.shop().merchantBy("uid", "1001");
    }

    /** Fills the Alipay page and the amount, and confirms with the pay password. */
    private void withdraw(BaseFragAct tiXian, String amount, String password) {
        // The payee name and account sit in the first child fragment of the withdrawal page. They
        // are reached through that fragment's view because the amount field on the page itself
        // uses the same clearEditText1 id.
        Fragment alipay = fragment(tiXian).getChildFragmentManager().getFragments().get(0);
        ((TextView) alipay.getView().findViewById(R.id.clearEditText1)).setText("张三");
        ((TextView) alipay.getView().findViewById(R.id.clearEditText2)).setText("zhang@example.com");
        type(tiXian, R.id.clearEditText1, amount);
        click(tiXian, R.id.okID);
        // The pay password dialog is looked up by the tag "Menu". It only appears once a pay
        // password exists, so callers go through openWithdrawalWithPayPassword first.
        DialogFragment dialog = (DialogFragment) tiXian.getSupportFragmentManager().findFragmentByTag("Menu");
        ((TextView) dialog.getView().findViewById(R.id.etPsw)).setText(password);
        dialog.getView().findViewById(R.id.tvConfirm).performClick();
        // Waits for the withdrawal request to finish, so the caller's balance and toast assertions
        // see its outcome.
        waitForRequests();
    }

    /** Opens the withdrawal; the first try asks for a pay password, which is set on the way. */
    private BaseFragAct openWithdrawalWithPayPassword(BaseFragAct wallet) {
        BaseFragAct tiXian = open(wallet, R.id.tvButton1);
        type(tiXian, R.id.clearEditText1, "50");
        Fragment alipay = fragment(tiXian).getChildFragmentManager().getFragments().get(0);
        ((TextView) alipay.getView().findViewById(R.id.clearEditText1)).setText("张三");
        ((TextView) alipay.getView().findViewById(R.id.clearEditText2)).setText("zhang@example.com");
        // With no pay password set yet, okID opens the set-password page instead of the confirm
        // dialog.
        BaseFragAct set = open(tiXian, R.id.okID);
        click(set, R.id.tvGetCode);
        // The code is read back from the server's state for this phone number; waiting covers the
        // time until the code request reaches the server.
        waitFor(() -> server.shop().authCode("13800138000") != null);
        type(set, R.id.etCode, server.shop().authCode("13800138000"));
        type(set, R.id.etPsw, "654321");
        type(set, R.id.etPswAgain, "654321");
        click(set, R.id.tvConfirm);
        // Waits until the set-password page has closed, so the withdrawal page is on top again for
        // withdraw.
        waitFor(set::isFinishing);
        return tiXian;
    }

    @Test
    public void walletShowsTheSeededBalancesAndRefusesShareWithdrawalUnopened() {
        BaseFragAct wallet = openWallet();
        assertEquals("120.00", text(wallet, R.id.tv2));
        // tvButton2 withdraws the 120.00 balance; the seeded merchant has not opened sharing, so
        // only a toast answers.
        click(wallet, R.id.tvButton2);
        assertEquals("未开通互联共享不可提现", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawalLowersTheBalanceAndAppearsInTheRecords() {
        BaseFragAct wallet = openWallet();
        BaseFragAct tiXian = openWithdrawalWithPayPassword(wallet);
        withdraw(tiXian, "80", "654321");
        // 500.00 minus the 80 withdrawn gives 420.00 on the server.
        assertEquals("420.00", merchant().get("balance").getAsString());
        confirmAlert();
        assertEquals(true, tiXian.isFinishing());

        BaseFragAct again = open(main, R.id.tvMoney);
        waitFor(() -> "420.00".contentEquals(((TextView) again.findViewById(R.id.tv1)).getText()));
        BaseFragAct records = open(again, R.id.relView1);
        // 180.00 is the seeded total plus the 80.00 just withdrawn, so the seeded withdrawals add
        // up to 100.00.
        assertEquals("累计提现 ¥180.00", text(records, R.id.tv1));
        Fragment sales = fragment(records).getChildFragmentManager().getFragments().get(0);
        RecyclerView list = sales.getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("销售提现 ¥180.00", ((TextView) sales.getView().findViewById(R.id.tvMoney)).getText().toString());
    }

    @Test
    public void nothingOverTheBalanceOrAWrongPayPasswordChangesNothing() {
        BaseFragAct tiXian = openWithdrawalWithPayPassword(openWallet());
        // 0.00 is refused by the amount check.
        withdraw(tiXian, "0.00", "654321");
        assertEquals("提现金额不正确", ShadowToast.getTextOfLatestToast());
        // 800 is over the 500.00 balance.
        withdraw(tiXian, "800", "654321");
        assertEquals("提现金额不能超过可提现余额", ShadowToast.getTextOfLatestToast());
        // The amount is valid here, so only the password causes the refusal.
        withdraw(tiXian, "80", "111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("500.00", merchant().get("balance").getAsString());
        // The seeded list holds two entries, so any withdrawal that was saved would have made a
        // third.
        assertEquals(2, server.shop().state().getAsJsonArray("withdrawals").size());
    }

    @Test
    public void weChatWithdrawalIsRefusedUnauthorised() {
        BaseFragAct tiXian = open(openWallet(), R.id.tvButton1);
        // btn3 switches the payee from Alipay to WeChat; no WeChat authorization exists, so
        // confirming stops at a toast before any password dialog.
        click(tiXian, R.id.btn3);
        type(tiXian, R.id.clearEditText1, "50");
        click(tiXian, R.id.okID);
        assertEquals("请先授权微信", ShadowToast.getTextOfLatestToast());
    }

    /** Copies the first row of a seeded list until it holds twelve more, two pages of ten and more. */
    private void twelve(String rows) {
        JsonArray list = server.shop().state().getAsJsonArray(rows);
        for (int i = 0; i < 12; i++) {
            // deepCopy gives each added row its own Gson object, so a change to one row does not
            // show in the others.
            list.add(list.get(0).deepCopy());
        }
    }

    @Test
    public void searchingFromTheSecondPageStartsAgainAtTheFirst() {
        // Four seeded bills plus twelve copies make 16 rows: a first page of 10, then 6 more after
        // the pull.
        twelve("bills");
        BaseFragAct earnings = open(openWallet(), R.id.relView2);
        RecyclerView list = earnings.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pull(earnings.findViewById(R.id.smartRefreshLayout), 600, 100);
        waitFor(() -> list.getAdapter().getItemCount() == 16);
        // Searching while on the second page must reload from the first page, so 16 rows drop back
        // to 10.
        click(earnings, R.id.tvButton1);
        waitForRequests();
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedRecordsPageKeepsTheRowsAndIsAskedForAgain() throws Exception {
        twelve("withdrawals");
        BaseFragAct records = open(openWallet(), R.id.relView1);
        Fragment sales = fragment(records).getChildFragmentManager().getFragments().get(0);
        RecyclerView list = sales.getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The port is kept so that the restarted server answers at the same base URL the app
        // already uses.
        int port = URI.create(server.baseUrl()).getPort();
        // With the server down, the next page request fails.
        server.stop();
        pull(sales.getView().findViewById(R.id.smartRefreshLayout), 600, 100);
        waitFor(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
        waitForRequests();
        // A failed page must leave the rows already shown in place.
        assertEquals(View.VISIBLE, list.getVisibility());
        // A new server is started at the same port, and the rows are copied into its state again.
        server = new StubServer(port).start();
        twelve("withdrawals");
        pull(sales.getView().findViewById(R.id.smartRefreshLayout), 600, 100);
        // Growing past the first 10 rows shows that the page which failed was requested again
        // instead of being skipped.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void earningsNarrowToADateRange() {
        BaseFragAct earnings = open(openWallet(), R.id.relView2);
        RecyclerView list = earnings.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Scrolling during a refresh must not leave the list with more or fewer than its four
        // seeded rows.
        scrollWhileRefreshing(earnings.findViewById(R.id.smartRefreshLayout), list);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // 130.60 is the sum shown for all four seeded rows.
        assertEquals("销售收益:130.60", text(earnings, R.id.tv3));
        click(earnings, R.id.llView);
        DialogFragment dates = (DialogFragment) earnings.getSupportFragmentManager().findFragmentByTag("Menu");
        ((DatePicker) dates.getView().findViewById(R.id.startDate)).updateDate(2026, 10, 1);
        ((DatePicker) dates.getView().findViewById(R.id.endDate)).updateDate(2026, 10, 30);
        // DatePicker months count from zero, so the month argument above selects the month after
        // the one its number suggests.
        dates.getView().findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Two rows fall inside the chosen range, and they add up to 52.60.
        assertEquals("销售收益:52.60", text(earnings, R.id.tv3));
    }
}
