/*
 * Exercises the merchant's tool screens opened from the main screen after login: messages,
 * statistics, delivery fees and coupons. Each test opens one entry through openFromProductsTab,
 * acts on it with taps, typed text and dialogs, and then checks both the screen and the merchant
 * or message records kept by the stub server. The server answers on other threads, so every check
 * that depends on a reply goes through waitFor. Reopening an entry from the same main screen shows
 * what the server handed back after a save.
 */
package com.dorrivik.xiandaojiashop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiashop.ui.activity.BaseFragAct;
import com.dorrivik.xiandaojiashop.ui.activity.MainActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class ShopToolsTest extends StandInTest {

    /**
     * Set by openFromProductsTab, so a test can reopen an entry from the same logged-in main
     * screen after saving.
     */
    private MainActivity main;

    private BaseFragAct openFromProductsTab(int entry) {
        main = logIn();
        return open(main, entry);
    }

    /**
     * Looked up anew on each call, so waitFor sees updates as the server stores them.
     */
    private JsonObject merchant() {
        return server.shop().merchantBy("uid", "1001");
    }

    @Test
    public void aDeletedMessageIsGoneAndClearingEmptiesTheList() {
        BaseFragAct messages = openFromProductsTab(R.id.tvMessage);
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The list is 60 px tall during the pull, so rows are bound and scrolled before the
        // refresh answers; the wait below checks that the list still holds exactly three rows
        // afterwards.
        scrollWhileRefreshing(messages.findViewById(R.id.smartRefreshLayout), list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // rowView lays the list out 20000 px tall, so row 0 is bound at a known position.
        View row = rowView(list, 0, R.id.content);
        long t = SystemClock.uptimeMillis();
        // Its parent is the row itself, so y lies 20 px inside the first row.
        float y = ((View) row.getParent()).getTop() + 20;
        // A drag from x 600 to 300 over 90 ms swipes the row left; the wait below checks that the
        // content has slid so the delete button shows.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 500, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, 300, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, 300, y, 0));
        waitFor(() -> row.getTranslationX() < 0);
        rowView(list, 0, R.id.tvDelete).performClick();
        // The server holds three seeded messages, so two means the delete reached it.
        waitFor(() -> server.shop().state().getAsJsonArray("messages").size() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        // The title's right button clears every message once the alert is confirmed.
        messages.right.performClick();
        confirmAlert();
        waitFor(() -> server.shop().state().getAsJsonArray("messages").size() == 0);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void statisticsShowTheTotalsOfARangeAndAChartPointPerDay() {
        BaseFragAct stats = openFromProductsTab(R.id.tvTongJi);
        waitFor(() -> "12".equals(text(stats, R.id.tv1)));
        assertEquals("425.90", text(stats, R.id.tv2));
        // Querying before any range is picked is refused with the "choose a time" toast.
        click(stats, R.id.tvButton2);
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        click(stats, R.id.llView);
        // The range picker is a dialog fragment added under the tag "Menu".
        DialogFragment dates = (DialogFragment) stats.getSupportFragmentManager().findFragmentByTag("Menu");
        ((DatePicker) dates.getView().findViewById(R.id.startDate)).updateDate(2026, 11, 1);
        ((DatePicker) dates.getView().findViewById(R.id.endDate)).updateDate(2026, 11, 31);
        dates.getView().findViewById(R.id.tvConfirm).performClick();
        // DatePicker months start at 0, so month 11 is the twelfth month; the seeded orders in
        // that range give 5 orders and 196.00.
        click(stats, R.id.tvButton2);
        waitFor(() -> "5".equals(text(stats, R.id.tv1)));
        assertEquals("196.00", text(stats, R.id.tv2));
        assertEquals("新用户下单数0", text(stats, R.id.tvNewOrder));
        assertEquals("老用户下单数5", text(stats, R.id.tvOldOrder));
        assertEquals("新用户浏览数2", text(stats, R.id.tvNewScan));

        Fragment orders = fragment(stats).getChildFragmentManager().getFragments().get(0);
        LineChart chart = orders.getView().findViewById(R.id.chart);
        // The chart starts with 24 points; btn3 switches to one point per day of the current
        // month, so that count depends on the day the test runs, and btn2 switches to 7.
        waitFor(() -> chart.getData() != null && chart.getData().getDataSets().get(0).getEntryCount() == 24);
        orders.getView().findViewById(R.id.btn3).performClick();
        int days = LocalDate.now().lengthOfMonth();
        waitFor(() -> chart.getData().getDataSets().get(0).getEntryCount() == days);
        orders.getView().findViewById(R.id.btn2).performClick();
        waitFor(() -> chart.getData().getDataSets().get(0).getEntryCount() == 7);
    }

    @Test
    public void aSavedFeeComesBackWithTheOthersUnchangedAndBadAmountsAreRefused() {
        BaseFragAct fees = openFromProductsTab(R.id.tvYunFei);
        // The first fee field shows the seeded 5.00 once the fees have loaded.
        waitFor(() -> "5.00".equals(text(fees, R.id.cearEditText1)));
        type(fees, R.id.cearEditText2, "");
        click(fees, R.id.okID2);
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        // A leading zero is refused just like an empty amount.
        type(fees, R.id.cearEditText2, "05");
        click(fees, R.id.okID2);
        assertEquals("金额输入错误,请重新输入", ShadowToast.getTextOfLatestToast());
        type(fees, R.id.cearEditText2, "9.50");
        click(fees, R.id.okID2);
        waitForRequests();
        // The saved amount lands in the merchant's provinceCarriage field.
        waitFor(() -> "9.50".equals(merchant().get("provinceCarriage").getAsString()));
        BaseFragAct again = open(main, R.id.tvYunFei);
        waitFor(() -> "9.50".equals(text(again, R.id.cearEditText2)));
        assertEquals("5.00", text(again, R.id.cearEditText1));
        assertEquals("12.00", text(again, R.id.cearEditText3));
        // "3." is accepted and stored as "3".
        type(again, R.id.etBaseWeight, "3.");
        click(again, R.id.tvBaseWeightSave);
        waitFor(() -> "3".equals(merchant().get("baseWeight").getAsString()));
    }

    @Test
    public void couponsAreAddedFromTheDepotDeletedAndAnEmptySelectionIsRefused() {
        BaseFragAct coupons = openFromProductsTab(R.id.tvYouHuiQuan);
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, coupons.right.getVisibility());

        BaseFragAct depot = open(coupons, R.id.right);
        RecyclerView all = depot.findViewById(R.id.recyclerView);
        waitFor(() -> all.getAdapter().getItemCount() == 4);
        // Deselects any coupons that start out selected so that confirming sends an empty
        // selection.
        for (int i = 0; i < 4; i++) {
            if (OrdersTest.orders(fragment(depot)).get(i).isSelect) {
                rowView(all, i, R.id.imageSelect).performClick();
            }
        }
        click(depot, R.id.okID);
        assertEquals("请选择优惠券", ShadowToast.getTextOfLatestToast());
        // Picks Q3 and Q4 by id rather than by row position.
        for (int i = 0; i < 4; i++) {
            String id = OrdersTest.orders(fragment(depot)).get(i).id;
            if (id.equals("Q3") || id.equals("Q4")) {
                rowView(all, i, R.id.imageSelect).performClick();
            }
        }
        click(depot, R.id.okID);
        waitFor(depot::isFinishing);
        // The join order is not fixed, so the reversed form is rewritten before comparing.
        assertEquals("Q3,Q4", merchant().get("couponIds").getAsString().replace("Q4,Q3", "Q3,Q4"));

        BaseFragAct again = open(main, R.id.tvYouHuiQuan);
        RecyclerView held = again.findViewById(R.id.recyclerView);
        waitFor(() -> held.getAdapter().getItemCount() == 2);
        // Deleting row 0 needs the alert confirmed; afterwards the merchant keeps one id, which
        // must be the row left on screen.
        rowView(held, 0, R.id.tvDelete).performClick();
        confirmAlert();
        waitFor(() -> held.getAdapter().getItemCount() == 1);
        assertEquals(1, merchant().get("couponIds").getAsString().split(",").length);
        assertEquals(merchant().get("couponIds").getAsString(), OrdersTest.orders(fragment(again)).get(0).id);
    }
}
