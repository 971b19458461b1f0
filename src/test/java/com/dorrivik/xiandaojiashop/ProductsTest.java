/*
 * Checks the goods pages on the first main tab: counts, search, bulk and single moves between the
 * on-sale and warehouse pages, pinning, deleting, editing, the product detail and replying to a
 * review. openProductsTab logs in and waits for the two pages to show their initial 4 and 2 rows.
 * position and tap find a good's row by name in the page's allList and tap one of its views.
 * Server effects are checked in the shop state's goods and comments arrays.
 */
package com.dorrivik.xiandaojiashop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiashop.ui.activity.BaseFragAct;
import com.dorrivik.xiandaojiashop.ui.activity.MainActivity;
import com.dorrivik.xiandaojiashop.xiandaojia.home1.AddProductFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.home3.PingJiaListFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;

import cn.jzvd.JzvdStd;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ProductsTest extends StandInTest {

    private MainActivity main;

    /** Logs in; the first tab shows the goods on sale and in the warehouse. */
    private List<Fragment> openProductsTab() {
        main = logIn();
        List<Fragment> pages = shownTab(main)
                .getChildFragmentManager().getFragments();
        // Expected initial rows: 4 on the first page, the goods on sale, and 2 on the second, the
        // goods in the warehouse.
        waitFor(() -> pages.size() == 2 && rows(pages.get(0)) == 4 && rows(pages.get(1)) == 2);
        return pages;
    }

    static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recyclerView);
    }

    static int rows(Fragment page) {
        return list(page).getAdapter().getItemCount();
    }

    static List<CuiDataListBean> goods(Fragment page) {
        // Goods pages keep their items in an allList field too, so the order helper reads them.
        return OrdersTest.orders(page);
    }

    /**
     * Returns the index of the first row whose name matches. A name that is not listed fails with
     * an AssertionError carrying it.
     */
    private int position(Fragment page, String name) {
        List<CuiDataListBean> goods = goods(page);
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).name.equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    private void tap(Fragment page, String name, int view) {
        rowView(list(page), position(page, name), view).performClick();
        waitForRequests();
    }

    @Test
    public void pagesShowTheSeededCountsAndSearchNarrowsThemAfterSwitchingTabs() {
        List<Fragment> pages = openProductsTab();
        // A refresh interrupted by scrolling must still end with the same 4 rows.
        scrollWhileRefreshing(pages.get(0).getView().findViewById(R.id.smartRefreshLayout), list(pages.get(0)));
        waitFor(() -> rows(pages.get(0)) == 4);
        click(main, R.id.tab2);
        click(main, R.id.tab1);
        assertTrue(list(pages.get(0)).isShown());
        SlidingTabLayout tabs = main.findViewById(R.id.slidingTabLayout);
        // Each tab title carries its page's row count in parentheses.
        assertEquals("出售中(4)", tabs.getTitleView(0).getText().toString());
        assertEquals("仓库中(2)", tabs.getTitleView(1).getText().toString());
        type(main, R.id.clearEditText, "苹果");
        click(main, R.id.tvSearch);
        // The search narrows both pages: one match on sale and none in the warehouse.
        waitFor(() -> rows(pages.get(0)) == 1 && rows(pages.get(1)) == 0);
        assertEquals("红富士苹果", goods(pages.get(0)).get(0).name);
    }

    @Test
    public void bulkTakeOffSaleMovesTheSelectedGoodsAndRefusesAnEmptySelection() {
        List<Fragment> pages = openProductsTab();
        // Manage mode shows the bottom bar. With nothing selected, the action button only toasts,
        // with a different message on each page.
        click(main, R.id.tvManage);
        View page1 = pages.get(0).getView();
        assertEquals(View.VISIBLE, page1.findViewById(R.id.llBottom).getVisibility());
        page1.findViewById(R.id.tvDo).performClick();
        assertEquals("请选择要下架的商品", ShadowToast.getTextOfLatestToast());
        pages.get(1).getView().findViewById(R.id.tvDo).performClick();
        assertEquals("请选择要上架的商品", ShadowToast.getTextOfLatestToast());
        // Select all and confirm moves every on-sale good to the warehouse: 0 rows left on sale
        // and 2 + 4 = 6 in the warehouse.
        page1.findViewById(R.id.llSelectAll).performClick();
        page1.findViewById(R.id.tvDo).performClick();
        confirmAlert();
        waitFor(() -> rows(pages.get(0)) == 0 && rows(pages.get(1)) == 6);
    }

    @Test
    public void oneProductIsPinnedTakenOffSaleDeletedAndOpenedForEditing() {
        List<Fragment> pages = openProductsTab();
        // Pinning a good moves it to the top of the on-sale list.
        tap(pages.get(0), "有机西兰花", R.id.dingImage);
        waitFor(() -> "有机西兰花".equals(goods(pages.get(0)).get(0).name));

        tap(pages.get(0), "海南香蕉", R.id.tvXiaJia);
        confirmAlert();
        // Taking one good off sale moves one row across: 4 - 1 = 3 on sale and 2 + 1 = 3 in the
        // warehouse.
        waitFor(() -> rows(pages.get(0)) == 3 && rows(pages.get(1)) == 3);

        tap(pages.get(1), "东北大米", R.id.delImage);
        confirmAlert();
        waitFor(() -> rows(pages.get(1)) == 2);
        // Deleting removes the good from the server's goods array as well as from the list.
        assertTrue(server.shop().state().getAsJsonArray("goods").toString().indexOf("东北大米") < 0);

        // The edit icon opens AddProductFragment with the good's name filled in.
        rowView(list(pages.get(0)), position(pages.get(0), "赣南脐橙"), R.id.editImage).performClick();
        BaseFragAct edit = openNext(main);
        waitForRequests();
        assertTrue(fragment(edit) instanceof AddProductFragment);
        assertEquals("赣南脐橙", ((EditText) edit.findViewById(R.id.etName)).getText().toString());
    }

    @Test
    public void detailShowsTheProductAndAReplyReachesTheReview() throws Exception {
        List<Fragment> pages = openProductsTab();
        rowView(list(pages.get(0)), position(pages.get(0), "红富士苹果"), R.id.llView).performClick();
        BaseFragAct detail = openNext(main);
        waitForRequests();
        assertEquals("红富士苹果", ((TextView) detail.findViewById(R.id.tv3)).getText().toString());
        assertEquals("19.90", ((TextView) detail.findViewById(R.id.tv1)).getText().toString());
        assertEquals("¥ 25.00", ((TextView) detail.findViewById(R.id.tv2)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvXiaJia).getVisibility());
        assertEquals("", findView(detail.getWindow().getDecorView(), JzvdStd.class).titleTextView.getText().toString());
        // The banner list reference is kept so that, after taking the good off sale and
        // re-rendering, its size can be checked not to grow.
        List<?> banner = (List<?>) field(fragment(detail), "bannerListString");
        int images = banner.size();
        click(detail, R.id.tvXiaJia);
        confirmAlert();
        waitFor(() -> detail.findViewById(R.id.tvShangJia).getVisibility() == View.VISIBLE);
        assertEquals(images, banner.size());

        // okID1 on the detail opens the review list.
        BaseFragAct reviews = open(detail, R.id.okID1);
        assertTrue(fragment(reviews) instanceof PingJiaListFragment);
        RecyclerView list = reviews.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        rowView(list, 0, R.id.tvHuiFu).performClick();
        waitForRequests();
        AlertDialog reply = ShadowAlertDialog.getLatestAlertDialog();
        // An empty reply keeps the dialog open and shows a toast. Once text is entered, the reply
        // reaches the first comment's replyContent on the server.
        reply.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(reply.isShowing());
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        findEdit(reply).setText("谢谢您的好评");
        reply.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests();
        JsonObject review = server.shop().state().getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals("谢谢您的好评", review.get("replyContent").getAsString());
    }
}
