/*
 * Checks the five order pages under the second main tab and the buyer order list. It covers which
 * orders each page lists, paging on pull-up, behaviour when the server stops, the tab badges, and
 * the date and phone filters. openOrdersTab logs in, opens the tab, keeps the tab's root view in
 * tab for the header controls, and waits until every page has rows. The static list, rows and
 * orders helpers read a page's RecyclerView and its allList contents, and OrderDetailTest and
 * ProductsTest reuse them.
 */
package com.dorrivik.xiandaojiashop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiashop.fragmentuicui.MyOrderList1Fragment;
import com.dorrivik.xiandaojiashop.ui.activity.BaseFragAct;
import com.dorrivik.xiandaojiashop.ui.activity.MainActivity;
import com.dorrivik.xiandaojiashop.xiandaojia.base.Home2XianFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

public class OrdersTest extends StandInTest {

    private MainActivity main;
    /**
     * Root view of the order tab; the date and phone filter controls are looked up inside it.
     */
    private View tab;

    private List<Fragment> openOrdersTab() {
        main = logIn();
        click(main, R.id.tab2);
        tab = shownTab(main).getView();
        List<Fragment> pages = shownTab(main)
                .getChildFragmentManager().getFragments();
        // Exactly five pages are expected; the tests address them by index 0 to 4.
        assertEquals(5, pages.size());
        waitFor(() -> pages.stream().allMatch(page -> rows(page) > 0));
        return pages;
    }

    static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recyclerView);
    }

    static int rows(Fragment page) {
        return list(page).getAdapter().getItemCount();
    }

    /** The orders a page lists, read from its adapter's list. */
    @SuppressWarnings("unchecked")
    static List<CuiDataListBean> orders(Fragment page) {
        try {
            // getDeclaredField searches only the page's own class, so a page whose allList is
            // declared in a superclass fails here with an AssertionError.
            Field field = page.getClass().getDeclaredField("allList");
            field.setAccessible(true);
            // Copies the list so that the caller's snapshot stays the same when the page later
            // reloads or appends.
            return new ArrayList<>((List<CuiDataListBean>) field.get(page));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String badge(MainActivity main, int id) {
        TextView badge = main.findViewById(id);
        // Any badge that is not VISIBLE, whether INVISIBLE or GONE, reads as hidden, so a missing
        // badge still compares as a string.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "hidden";
    }

    @Test
    public void eachPageListsItsStateAndLoadsMoreOnPullUp() {
        List<Fragment> pages = openOrdersTab();
        // states[i] holds the orderState values page i may list and counts[i] its expected rows.
        // Page 0 is left out of the loop and checked by count only.
        String[][] states = {{}, {"4"}, {"3", "5"}, {"6", "7"}, {"10", "11", "12"}};
        int[] counts = {10, 3, 2, 3, 3};
        for (int i = 1; i < 5; i++) {
            assertEquals(counts[i], rows(pages.get(i)));
            for (CuiDataListBean order : orders(pages.get(i))) {
                assertTrue(order.oid, List.of(states[i]).contains(order.orderState));
            }
        }
        assertEquals(10, rows(pages.get(0)));
        // Dragging from y 600 up to 100 is a pull-up, which loads the next page of the first list,
        // taking it from 10 rows to 12.
        pull(pages.get(0), 600, 100);
        waitFor(() -> rows(pages.get(0)) == 12);
        assertEquals("累计退款金额：30.00", ((TextView) pages.get(4).getView().findViewById(R.id.tvRefundMoney)).getText().toString());
    }

    private static void pull(Fragment page, int fromY, int toY) {
        pull(page.getView().findViewById(R.id.smartRefreshLayout), fromY, toY);
    }

    @Test
    public void aFailedLoadKeepsTheRowsAndIsAskedForAgain() throws Exception {
        List<Fragment> pages = openOrdersTab();
        Fragment page = pages.get(0);
        // The port is kept so that a new server can be started where the app still sends its
        // requests.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        // A failed load-more shows the network-failure toast but leaves the list visible with its
        // rows.
        pull(page, 600, 100);
        waitFor(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, list(page).getVisibility());
        server = new StubServer(port).start();
        pull(page, 600, 100);
        waitFor(() -> rows(page) == 12);

        // With the server stopped again, a pull-down refresh on each page empties it and shows its
        // no-data view instead.
        server.stop();
        for (Fragment each : pages) {
            pull(each, 100, 600);
            waitFor(() -> each.getView().findViewById(R.id.noDataLinView).getVisibility() == View.VISIBLE);
            assertEquals(0, rows(each));
        }
        server = new StubServer(port).start();
        // Refreshing each page against the restarted server refills it, and the first page is back
        // to its first batch of 10.
        for (Fragment each : pages) {
            pull(each, 100, 600);
            waitFor(() -> rows(each) > 0);
        }
        assertEquals(10, rows(page));
    }

    @Test
    public void scrollingWhileARefreshIsUnderwayBindsNoRowOfTheClearedList() {
        List<Fragment> pages = openOrdersTab();
        for (Fragment page : List.of(pages.get(0), pages.get(4))) {
            int shown = rows(page);
            // Scrolling during a refresh must not bind rows from the list the refresh cleared.
            // Each page must end with the row count it had before.
            scrollWhileRefreshing(page.getView().findViewById(R.id.smartRefreshLayout), list(page));
            waitFor(() -> rows(page) == shown);
        }
    }

    @Test
    public void closedTabsAndTheirPagesLeaveTheEventBus() {
        openOrdersTab();
        assertClosedFragmentsLeaveTheEventBus(main);
    }

    @Test
    public void badgesShowTheStandInsCounts() {
        openOrdersTab();
        assertEquals("3", badge(main, R.id.tvDfhNum));
        assertEquals("2", badge(main, R.id.tvYfhNum));
        assertEquals("1", badge(main, R.id.tvTkNum));
    }

    @Test
    public void dateRangeNarrowsTheLists() {
        List<Fragment> pages = openOrdersTab();
        // Searching by date before a range is picked only shows a toast.
        click(tab, R.id.tvButton1);
        assertEquals("请先选择时间", ShadowToast.getTextOfLatestToast());
        click(tab, R.id.tv1);
        // The range picker is a DialogFragment added under the tag Menu in the activity's fragment
        // manager.
        DialogFragment dates = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Menu");
        ((DatePicker) dates.getView().findViewById(R.id.startDate)).updateDate(2026, 11, 1);
        ((DatePicker) dates.getView().findViewById(R.id.endDate)).updateDate(2026, 11, 31);
        // DatePicker months count from zero, so month 11 is the twelfth month. That is why every
        // row's placeDate prefix is checked with month 12.
        dates.getView().findViewById(R.id.tvConfirm).performClick();
        click(tab, R.id.tvButton1);
        waitFor(() -> rows(pages.get(0)) == 5);
        for (CuiDataListBean order : orders(pages.get(0))) {
            assertTrue(order.placeDate, order.placeDate.startsWith("2026-12"));
        }
        waitFor(() -> rows(pages.get(1)) == 2);
    }

    @Test
    public void phoneSearchNarrowsTheListsAfterSwitchingTabs() {
        List<Fragment> pages = openOrdersTab();
        // Switching tabs away and back first proves the search still reaches the pages after the
        // tab is shown again.
        click(main, R.id.tab3);
        click(main, R.id.tab2);
        assertTrue(list(pages.get(0)).isShown());
        type(tab, R.id.clearEditText, "13611112222");
        click(tab, R.id.tvButton2);
        waitFor(() -> rows(pages.get(0)) == 3);
        for (CuiDataListBean order : orders(pages.get(0))) {
            assertEquals("13611112222", order.phone);
        }
        waitFor(() -> rows(pages.get(1)) == 1);
        assertTrue(shownTab(main) instanceof Home2XianFragment);
    }

    @Test
    public void buyerOrderSearchNarrowsItsPages() {
        main = logIn();
        // The buyer order list is started directly, and its first child fragment is the page
        // searched here.
        ActivitySwitcher.startFragment(main, MyOrderList1Fragment.class);
        BaseFragAct buyerOrders = openNext(main);
        Fragment all = fragment(buyerOrders).getChildFragmentManager().getFragments().get(0);
        waitFor(() -> rows(all) == 10);
        type(buyerOrders, R.id.clearEditText, "13611112222");
        click(buyerOrders, R.id.searchTv);
        waitFor(() -> rows(all) == 3);
        for (CuiDataListBean order : orders(all)) {
            assertEquals("13611112222", order.phone);
        }
    }
}
