/*
 * Drives the order detail, shipping, refund, tracking, calling and printer screens through
 * Robolectric against the StubServer, then checks what the screens show and what the server's shop
 * state records. Most tests start from openOrdersTab, which logs in, opens the second tab and
 * waits until every order page has rows. openFromRow then lays out one page's list, taps a view in
 * the row of a given order and returns the screen that tap opened. Server-side effects are read
 * back with order, which looks an order up by oid in the shop state's orders array, so assertions
 * see what the app sent rather than only what it displays.
 */
package com.dorrivik.xiandaojiashop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.ui.activity.BaseFragAct;
import com.dorrivik.xiandaojiashop.ui.activity.MainActivity;
import com.dorrivik.xiandaojiashop.xiandaojia.home2.OrderDetailFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.home2.WuLiuInfoFragment;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class OrderDetailTest extends StandInTest {

    /**
     * Set by openOrdersTab. openFromRow, the direct fragment start in the self-pick test and
     * openPrinterSettings all use it, so openOrdersTab or openDetail must run before them.
     */
    private MainActivity main;

    /**
     * Scans the shop state's orders in array order and returns the first whose oid matches. An oid
     * that is not there fails the test with an AssertionError carrying that oid.
     */
    private JsonObject order(String oid) {
        for (com.google.gson.JsonElement order : server.shop().state().getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("oid").getAsString().equals(oid)) {
                return order.getAsJsonObject();
            }
        }
        throw new AssertionError(oid);
    }

    private List<Fragment> openOrdersTab() {
        main = logIn();
        click(main, R.id.tab2);
        List<Fragment> pages = shownTab(main)
                .getChildFragmentManager().getFragments();
        // Waiting until every page holds at least one row keeps the later row lookups from running
        // before the initial loads have arrived.
        waitFor(() -> pages.stream().allMatch(page -> OrdersTest.rows(page) > 0));
        return pages;
    }

    /** Taps a view of the row of that order on the page and returns the screen it opens. */
    private BaseFragAct openFromRow(Fragment page, String oid, int view) {
        RecyclerView list = OrdersTest.list(page);
        // Lays the list out 720 by 20000 pixels so that every row gets a bound holder.
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, and
        // the tap below would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        // Walks the page's allList snapshot to find the order's index and uses it as the adapter
        // position. An oid that is not on the page runs past the end and throws
        // IndexOutOfBoundsException.
        int position = 0;
        while (!OrdersTest.orders(page).get(position).oid.equals(oid)) {
            position++;
        }
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(view).performClick();
        // The opened screen is taken first and its requests are waited on afterwards, so callers
        // assert on a screen whose loads have settled.
        BaseFragAct screen = openNext(main);
        waitForRequests();
        return screen;
    }

    /**
     * Opens an order's detail from the first order page by tapping that row's llView.
     */
    private BaseFragAct openDetail(String oid) {
        return openFromRow(openOrdersTab().get(0), oid, R.id.llView);
    }

    @Test
    public void detailShowsTheOrder() {
        BaseFragAct detail = openDetail("D2026112001");
        assertTrue(fragment(detail) instanceof OrderDetailFragment);
        assertEquals("等待发货", text(detail, R.id.tv1State));
        assertEquals("鲜到家旗舰店", text(detail, R.id.shopName));
        assertEquals("D2026112001", text(detail, R.id.tv5));
        assertEquals("¥44.80", text(detail, R.id.tv4));
        assertEquals("请尽快发货", text(detail, R.id.tv9));
        assertEquals("配送方式：邮寄", text(detail, R.id.tvOrderType));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // isShown also requires every ancestor to be visible, so this proves the state text and
        // both buttons are on screen, not merely set VISIBLE.
        for (int shown : new int[]{R.id.tv1State, R.id.quFaHuo, R.id.daYinTv2}) {
            assertTrue(detail.findViewById(shown).isShown());
        }
    }

    @Test
    public void detailWithoutADeliveryWayShowsAndLeavesTheEventBusWhenClosed() {
        // The deliverWay key is removed from the order in the shop state before the detail opens,
        // so the screen must render an order that lacks it.
        order("D2026112001").remove("deliverWay");
        BaseFragAct detail = openDetail("D2026112001");
        assertEquals("等待发货", text(detail, R.id.tv1State));
        // Closing the detail must leave its fragments unregistered from the event bus.
        assertClosedFragmentsLeaveTheEventBus(detail);
    }

    @Test
    public void shippingMovesTheOrderToShippedWithItsCourier() {
        List<Fragment> pages = openOrdersTab();
        // The order sits on the second order page, and that row's tvButton1 opens the ship screen.
        BaseFragAct ship = openFromRow(pages.get(1), "D2026120302", R.id.tvButton1);
        // Confirming before a courier is chosen only shows a toast and leaves the screen open.
        click(ship, R.id.okID);
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        click(ship, R.id.tvKuaiDi);
        // The courier picker is started for a result. It is built from that same intent, and its
        // result code and data are replayed through receiveResult, because separately built
        // activities are not linked to each other.
        Intent choose = shadowOf(ship).getNextStartedActivity();
        BaseFragAct couriers = Robolectric.buildActivity(BaseFragAct.class, choose).setup().get();
        waitForRequests();
        // The picker's fragment view is itself the RecyclerView. It is laid out here so that the
        // holder at position 1 exists and can be tapped.
        RecyclerView list = (RecyclerView) fragment(couriers).getView();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.nameTitle).performClick();
        shadowOf(ship).receiveResult(choose, shadowOf(couriers).getResultCode(), shadowOf(couriers).getResultIntent());
        // Row 1 of the picker is the courier whose name the ship screen now shows and whose code
        // the server records below.
        assertEquals("圆通速递", text(ship, R.id.tvKuaiDi));
        type(ship, R.id.etNo, "YT2026121800");
        click(ship, R.id.okID);
        // Submitting with both a courier and a tracking number closes the ship screen.
        waitFor(ship::isFinishing);

        assertEquals("5", order("D2026120302").get("orderState").getAsString());
        assertEquals("YTO", order("D2026120302").get("logisticsCode").getAsString());
        // The second page drops from three rows to two and the third grows from two to three, the
        // same counts OrdersTest expects after login.
        waitFor(() -> OrdersTest.rows(pages.get(1)) == 2 && OrdersTest.rows(pages.get(2)) == 3);
        assertTrue(OrdersTest.orders(pages.get(2)).stream().anyMatch(o -> o.oid.equals("D2026120302")));
    }

    @Test
    public void selfPickOrderShipsWithoutACourierAndIsVerified() {
        BaseFragAct ship = openFromRow(openOrdersTab().get(1), "D2026121003", R.id.tvButton1);
        // For a self-pick order the courier row is hidden, so confirming needs neither a courier
        // nor a tracking number.
        assertEquals(View.GONE, ship.findViewById(R.id.llKuaiDi).getVisibility());
        click(ship, R.id.okID);
        waitFor(ship::isFinishing);
        assertEquals("3", order("D2026121003").get("orderState").getAsString());

        // Opens the detail directly in type hx; in that mode daYinTv1 asks for confirmation in an
        // alert dialog.
        Bundle bundle = new Bundle();
        bundle.putString("oid", "D2026121003");
        bundle.putString("type", "hx");
        ActivitySwitcher.startFragment(main, OrderDetailFragment.class, bundle);
        BaseFragAct detail = openNext(main);
        waitForRequests();
        click(detail, R.id.daYinTv1);
        // Only the dialog's positive button sends the request. The state then goes from 3 to 7 and
        // the success toast appears.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        assertEquals("7", order("D2026121003").get("orderState").getAsString());
        assertEquals("核销成功！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps one of the detail's refund buttons and returns the latest dialog Robolectric recorded,
     * which is the one that tap opened.
     */
    private Dialog refundDialog(BaseFragAct detail, int button) {
        click(detail, button);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void refundIsApprovedWithItsAmount() {
        BaseFragAct detail = openDetail("D2026120508");
        Dialog approve = refundDialog(detail, R.id.buttonTv1);
        // The approval dialog opens prefilled with 64.70. The test types 30.00 over it, and the
        // server records the typed amount rather than the prefilled one.
        assertEquals("64.70", ((EditText) approve.findViewById(R.id.edit1)).getText().toString());
        ((EditText) approve.findViewById(R.id.edit1)).setText("30.00");
        approve.findViewById(R.id.okID).performClick();
        waitFor(detail::isFinishing);
        assertEquals("11", order("D2026120508").get("orderState").getAsString());
        assertEquals("30.00", order("D2026120508").get("refundAmount").getAsString());
    }

    @Test
    public void refusalWithoutReasonIsNotSentAndWithReasonIsRecorded() {
        BaseFragAct detail = openDetail("D2026120508");
        Dialog refuse = refundDialog(detail, R.id.buttonTv2);
        // With the reason field left empty nothing is sent: the dialog stays open and the state
        // stays 10 until a reason is entered.
        refuse.findViewById(R.id.okID).performClick();
        waitForRequests();
        assertTrue(refuse.isShowing());
        assertEquals("10", order("D2026120508").get("orderState").getAsString());
        ((EditText) refuse.findViewById(R.id.edit1)).setText("商品已影响二次销售");
        refuse.findViewById(R.id.okID).performClick();
        waitFor(detail::isFinishing);
        assertEquals("12", order("D2026120508").get("orderState").getAsString());
    }

    @Test
    public void refundImagesOpenFullScreen() {
        BaseFragAct detail = openDetail("D2026120508");
        GridView images = detail.findViewById(R.id.gvImage);
        assertTrue(images.isShown());
        assertEquals("商品破损:有三个苹果摔坏了", text(detail, R.id.tvTuiDanInfo));
        assertTrue(detail.findViewById(R.id.tvTuiDanInfo).isShown());
        // performItemClick needs a row view, so one is built from the adapter for position 0
        // because the grid is never laid out.
        images.performItemClick(images.getAdapter().getView(0, null, images), 0, 0);
        // The full-screen image viewer is itself a dialog, which is why it shows up as the latest
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageViewerPopupView);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void parcelIsTracked() {
        // Order D2026110106 is listed on the fourth page; fahuoImage on its detail opens the
        // tracking screen.
        BaseFragAct detail = openFromRow(openOrdersTab().get(3), "D2026110106", R.id.llView);
        click(detail, R.id.fahuoImage);
        BaseFragAct tracking = openNext(detail);
        assertTrue(fragment(tracking) instanceof WuLiuInfoFragment);
        // The tracking list is waited on until it becomes visible before its two entries are
        // counted.
        waitFor(() -> tracking.findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE);
        assertEquals("物流单号：YT9876543210", text(tracking, R.id.tv2));
        assertEquals(2, ((RecyclerView) tracking.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void buyerAndServiceAreCalled() {
        BaseFragAct detail = openDetail("D2026112001");
        // Calling the buyer asks for CALL_PHONE. The test grants it and passes a granted result to
        // onRequestPermissionsResult itself, since Robolectric does not answer the request.
        click(detail, R.id.llViewButton1);
        ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13611112222", call.getDataString());

        // The service line uses ACTION_DIAL, which needs no permission, so its intent starts
        // without any prompt.
        click(detail, R.id.llViewButton2);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    /**
     * Reaches the printer settings through the third tab and then two nested screens, opened by
     * relView3 and then relVie4.
     */
    private BaseFragAct openPrinterSettings() {
        click(main, R.id.tab3);
        waitForRequests();
        return open(open(main, R.id.relView3), R.id.relVie4);
    }

    @Test
    public void printerSettingsRoundTripAndTheOrderIsPrinted() {
        BaseFragAct detail = openDetail("D2026112001");
        // Printing before any printer is set up only shows a toast.
        click(detail, R.id.daYinTv2);
        waitFor(() -> ShadowToast.showedToast("请先设置打印机"));

        BaseFragAct printer = openPrinterSettings();
        // Submit checks the brand first. The number is checked only after a brand and name are
        // filled, so each empty field is reported in that order.
        click(printer, R.id.tvSubmit);
        assertEquals("请选择打印机品牌！", ShadowToast.getTextOfLatestToast());
        click(printer, R.id.llPp);
        // The brand chooser is a dialog holding a ListView. Item 1 is picked by building its view
        // from the adapter.
        ListView brands = findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        brands.performItemClick(brands.getAdapter().getView(1, null, brands), 1, 1);
        assertEquals("芯烨", text(printer, R.id.tvPp));
        type(printer, R.id.etName, "前台打印机");
        click(printer, R.id.tvSubmit);
        assertEquals("请输入打印机编号", ShadowToast.getTextOfLatestToast());

        // Camera and storage are granted before scan is tapped, so the scanner starts without a
        // permission prompt.
        shadowOf(printer.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(printer, R.id.ivSanBh);
        Intent scan = shadowOf(printer).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner is built from the started intent plus a codedContent extra, and its result
        // code and data are replayed into the settings screen, which fills etBh from them.
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(scan).putExtra("codedContent", "XY20261218")).setup().get();
        shadowOf(printer).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("XY20261218", text(printer, R.id.etBh));
        click(printer, R.id.tvSubmit);
        waitFor(() -> ShadowToast.showedToast("设置成功！"));

        // A fresh settings screen built from the same intent must load the saved brand, name and
        // number back from the server.
        BaseFragAct again = Robolectric.buildActivity(BaseFragAct.class, printer.getIntent()).setup().get();
        waitForRequests();
        assertEquals("芯烨", text(again, R.id.tvPp));
        assertEquals("前台打印机", text(again, R.id.etName));
        assertEquals("XY20261218", text(again, R.id.etBh));

        // The detail is still open, so printing now succeeds, and the first print job records the
        // order and the scanned printer number.
        click(detail, R.id.daYinTv2);
        waitFor(() -> ShadowToast.showedToast("打印成功！"));
        JsonObject job = server.shop().state().getAsJsonArray("printJobs").get(0).getAsJsonObject();
        assertEquals("D2026112001", job.get("oid").getAsString());
        assertEquals("XY20261218", job.get("printSn").getAsString());
    }
}
