/*
 * Exercises product management from the main screen. Scenarios: adding a product and finding it in
 * the on-sale list and its detail page; editing only the price while keeping the description; the
 * six-image cap of the photo grid; ids after a deletion; SKUs built from two spec groups with
 * price checks; bold text in the rich description; a failed description image upload; and adding,
 * renaming, reordering and deleting categories. openAdd logs in, waits for the product pages, and
 * opens the add screen. What got saved is read back from the server's goods array by name. List
 * contents are read through helpers of ProductsTest and OrdersTest.
 */
package com.dorrivik.xiandaojiashop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiashop.cuihttp.CuiDataListBean;
import com.dorrivik.xiandaojiashop.html.RichEditText;
import com.dorrivik.xiandaojiashop.ui.activity.BaseFragAct;
import com.dorrivik.xiandaojiashop.ui.activity.MainActivity;
import com.dorrivik.xiandaojiashop.xiandaojia.home1.ProductFenLeiGuanLiFragment;
import com.dorrivik.xiandaojiashop.xiandaojia.home1.SkuEditFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AddProductTest extends StandInTest {

    /**
     * Assigned by logIn in openAdd or in a test; pages() and later open(main, ...) calls read it,
     * so it must be set before either.
     */
    private MainActivity main;

    /**
     * Waits until the shown tab holds exactly two child pages and the first has rows; callers
     * treat index 0 as the on-sale page.
     */
    private List<Fragment> pages() {
        List<Fragment> pages = shownTab(main)
                .getChildFragmentManager().getFragments();
        waitFor(() -> pages.size() == 2 && ProductsTest.rows(pages.get(0)) > 0);
        return pages;
    }

    private BaseFragAct openAdd() {
        main = logIn();
        pages();
        return open(main, R.id.tvAdd);
    }

    /**
     * Linear search by name over the server's goods; if two share a name the first wins, and a
     * missing name fails with the name as the message.
     */
    private JsonObject goods(String name) {
        for (JsonElement goods : server.shop().state().getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().get("name").getAsString().equals(name)) {
                return goods.getAsJsonObject();
            }
        }
        throw new AssertionError(name);
    }

    /** Writes the description in the rich-text editor, the selected text bold, and hands it back. */
    private void describe(BaseFragAct add, String text, boolean bold) {
        click(add, R.id.tvDesc);
        // The rich editor starts as its own activity, so it is built from the intent the add
        // screen tried to start.
        Intent editorIntent = shadowOf(add).getNextStartedActivity();
        BaseFragAct editor = Robolectric.buildActivity(BaseFragAct.class, editorIntent).setup().get();
        RichEditText rich = editor.findViewById(R.id.richEditText);
        rich.setText(text);
        // Selecting the whole text lets tvBold apply to all of it.
        rich.setSelection(0, text.length());
        if (bold) {
            click(editor, R.id.tvBold);
        }
        editor.right.performClick();
        assertTrue(editor.isFinishing());
        // Robolectric does not route results between manually built activities; receiveResult
        // hands the editor's result code and intent to the add screen as onActivityResult would.
        shadowOf(add).receiveResult(editorIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    @Test
    public void addedProductIsListedAndItsDetailShowsTheDescription() throws Exception {
        BaseFragAct add = openAdd();
        click(add, R.id.okID);
        // Name is checked before price, both on the device before any request.
        assertEquals("商品名称不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.etName, "丹东草莓");
        click(add, R.id.okID);
        assertEquals("商品价格不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.etPrice, "39.90");
        type(add, R.id.etInventory, "50");
        RecyclerView grid = add.findViewById(R.id.recyclerViewPhoto);
        // While the grid is empty, row 0 is the add cell that opens the picker.
        pick(add, rowView(grid, 0, R.id.image), imageFile("strawberry.png"));
        click(add, R.id.tvFenLei);
        waitForRequests();
        // The category chooser is a dialog, so its RecyclerView is searched for in the latest
        // dialog's decor view.
        RecyclerView classifies = (RecyclerView) findView(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        rowView(classifies, 0, R.id.nameTitle).performClick();
        assertEquals("水果", ((TextView) add.findViewById(R.id.tvFenLei)).getText().toString());
        describe(add, "甜度高，现摘现发", false);
        click(add, R.id.okID);
        waitFor(add::isFinishing);

        JsonObject saved = goods("丹东草莓");
        assertEquals("39.90", saved.get("price").getAsString());
        // The first category, shown as 水果, is stored under classifyId K1.
        assertEquals("K1", saved.get("classifyId").getAsString());
        // A new product is saved with goodsState 1, and it is then looked for on the on-sale page
        // at index 0.
        assertEquals("1", saved.get("goodsState").getAsString());
        assertTrue(saved.getAsJsonArray("carousel").get(0).getAsString().startsWith(server.baseUrl() + "/files/"));
        Fragment onSale = pages().get(0);
        waitFor(() -> ProductsTest.goods(onSale).stream().anyMatch(g -> g.name.equals("丹东草莓")));
        int position = 0;
        // Finds the new product's row; the wait above guarantees it exists, so the loop stops
        // before running past the list.
        while (!ProductsTest.goods(onSale).get(position).name.equals("丹东草莓")) {
            position++;
        }
        rowView(ProductsTest.list(onSale), position, R.id.llView).performClick();
        BaseFragAct detail = openNext(main);
        waitForRequests();
        assertEquals("丹东草莓", ((TextView) detail.findViewById(R.id.tv3)).getText().toString());
        // The detail page loads the description from a URL into the WebView; the test fetches that
        // URL itself and compares the HTML's text with what was typed.
        String page = shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
        try (InputStream in = new URL(page).openStream()) {
            String html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertEquals("甜度高，现摘现发", android.text.Html.fromHtml(html, 0).toString().trim());
        }
    }

    @Test
    public void editShowsWhatItEditsAndKeepsTheDescriptionWhenOnlyThePriceChanges() {
        main = logIn();
        Fragment onSale = pages().get(0);
        int position = 0;
        while (!ProductsTest.goods(onSale).get(position).name.equals("红富士苹果")) {
            position++;
        }
        rowView(ProductsTest.list(onSale), position, R.id.editImage).performClick();
        BaseFragAct edit = openNext(main);
        waitForRequests();
        assertEquals("19.90", text(edit, R.id.etPrice));
        // The edit screen must fill every field from the stored product: classify, category and
        // label names, plus status words for video, SKU and description.
        assertEquals(List.of("水果", "生鲜果蔬", "新品", "已上传", "已设置", "已编辑"), List.of(text(edit, R.id.tvFenLei),
                text(edit, R.id.tvCategory), text(edit, R.id.tvLabel), text(edit, R.id.tvVideo), text(edit, R.id.tvSku), text(edit, R.id.tvDesc)));
        click(edit, R.id.tvDesc);
        BaseFragAct editor = Robolectric.buildActivity(BaseFragAct.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        // The editor opens prefilled with the stored description.
        assertEquals("红富士苹果，产地直发，新鲜到家。", text(editor, R.id.richEditText).trim());
        type(edit, R.id.etPrice, "11.00");
        click(edit, R.id.okID);
        waitFor(edit::isFinishing);
        waitFor(() -> ProductsTest.goods(onSale).stream().anyMatch(g -> g.name.equals("红富士苹果") && g.price.equals("11.00")));
        // Only the price changed, so the description comes back as the original paragraph HTML,
        // unchanged.
        assertEquals("<p>红富士苹果，产地直发，新鲜到家。</p>", goods("红富士苹果").get("description").getAsString());
    }

    @Test
    public void theImageGridTakesSixAtMost() throws Exception {
        BaseFragAct add = openAdd();
        RecyclerView grid = add.findViewById(R.id.recyclerViewPhoto);
        String[] six = new String[6];
        for (int i = 0; i < 6; i++) {
            six[i] = imageFile("photo" + i + ".png");
        }
        pick(add, rowView(grid, 0, R.id.image), six);
        // With six pictures the count is 6, so the cap leaves no extra add cell.
        assertEquals(6, grid.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(View.VISIBLE, rowView(grid, i, R.id.delete).getVisibility());
        }
        // Deleting the last of six keeps 6 rows: five pictures plus the add cell, whose delete
        // button is hidden.
        rowView(grid, 5, R.id.delete).performClick();
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, rowView(grid, 5, R.id.delete).getVisibility());
    }

    @Test
    public void aProductAddedAfterADeleteTakesAnUnusedId() {
        BaseFragAct add = openAdd();
        type(add, R.id.etName, "甲");
        type(add, R.id.etPrice, "1");
        click(add, R.id.okID);
        waitFor(add::isFinishing);
        // Removes the first stored goods directly in server state, so the next add runs against a
        // shorter goods array.
        server.shop().state().getAsJsonArray("goods").remove(0);
        BaseFragAct again = open(main, R.id.tvAdd);
        type(again, R.id.etName, "乙");
        type(again, R.id.etPrice, "2");
        click(again, R.id.okID);
        waitFor(again::isFinishing);
        // The second product's id must differ from the first's even though the goods count
        // dropped.
        assertTrue(!goods("甲").get("id").equals(goods("乙").get("id")));
    }

    @Test
    public void skusOfTwoSpecGroupsAreTheirProductAndAZeroPriceIsRefused() {
        BaseFragAct add = openAdd();
        RecyclerView specs = add.findViewById(R.id.recyclerViewSpec);
        // Two groups with two values each; the SKUs must be their cross product in group order:
        // 红*大, 红*小, 绿*大, 绿*小.
        String[][] groups = {{"颜色", "红", "绿"}, {"大小", "大", "小"}};
        for (int g = 0; g < groups.length; g++) {
            type(add, R.id.etSpecName, groups[g][0]);
            click(add, R.id.tvAddSpec);
            for (int a = 1; a < groups[g].length; a++) {
                // imAdd on group g's row asks for a value, which answerInput types and confirms.
                rowView(specs, g, R.id.imAdd).performClick();
                answerInput(groups[g][a]);
            }
        }
        BaseFragAct skuEdit = open(add, R.id.tvSku);
        assertTrue(fragment(skuEdit) instanceof SkuEditFragment);
        RecyclerView rows = skuEdit.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            names.add(((TextView) rowView(rows, i, R.id.tvName)).getText().toString());
        }
        assertEquals(List.of("红*大", "红*小", "绿*大", "绿*小"), names);
        click(skuEdit, R.id.okID);
        // With every price still empty, confirming is refused.
        assertEquals("价格不得低于0元", ShadowToast.getTextOfLatestToast());
        // Fills all four fields of row i with 10 + i, giving 10, 11, 12 and 13.
        for (int i = 0; i < 4; i++) {
            for (int field : new int[]{R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4}) {
                ((EditText) rowView(rows, i, field)).setText(String.valueOf(10 + i));
            }
        }
        ((EditText) rowView(rows, 0, R.id.edit1)).setText("");
        // Clearing the toast record ensures the next assertion sees a new toast rather than the
        // earlier one.
        ShadowToast.reset();
        click(skuEdit, R.id.okID);
        // A single empty field, row 0's edit1, is enough to refuse again.
        assertEquals("价格不得低于0元", ShadowToast.getTextOfLatestToast());
        ((EditText) rowView(rows, 0, R.id.edit1)).setText("10");
        click(skuEdit, R.id.okID);
        waitFor(skuEdit::isFinishing);
        // After the SKU screen closes, the add screen reports the SKUs as set.
        assertEquals("已设置", ((TextView) add.findViewById(R.id.tvSku)).getText().toString());
    }

    @Test
    public void boldTextComesOutAsBoldHtml() {
        BaseFragAct add = openAdd();
        type(add, R.id.etName, "加粗测试");
        type(add, R.id.etPrice, "1");
        describe(add, "限时特价", true);
        click(add, R.id.okID);
        waitFor(add::isFinishing);
        String html = goods("加粗测试").get("description").getAsString();
        // The saved HTML must contain a non-empty <b> element.
        assertTrue(html, html.matches(".*<b>[^<]+</b>.*"));
        // Everything from the first <b> onward reads exactly as the bolded text.
        assertEquals("限时特价", android.text.Html.fromHtml(html.substring(html.indexOf("<b>")), 0).toString().trim());
    }

    @Test
    public void doneNamesADescriptionImageThatFailedToUpload() throws Exception {
        BaseFragAct add = openAdd();
        click(add, R.id.tvDesc);
        BaseFragAct editor = Robolectric.buildActivity(BaseFragAct.class, shadowOf(add).getNextStartedActivity()).setup().get();
        // With the server stopped, the image picked in the editor cannot upload.
        server.stop();
        pick(editor, R.id.tvImg, imageFile("desc.png"));
        editor.right.performClick();
        // Done is refused with a toast naming the unfinished upload, and the editor stays open.
        assertEquals("图片未上传完成", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void afterBoldingASelectedWordTypingElsewhereIsPlain() {
        BaseFragAct add = openAdd();
        click(add, R.id.tvDesc);
        BaseFragAct editor = Robolectric.buildActivity(BaseFragAct.class, shadowOf(add).getNextStartedActivity()).setup().get();
        RichEditText rich = editor.findViewById(R.id.richEditText);
        rich.setText("特价 今日");
        // Selects the first two characters, 特价, before bolding.
        rich.setSelection(0, 2);
        click(editor, R.id.tvBold);
        rich.setSelection(rich.length());
        rich.getText().append("到货");
        // Exactly one style span exists, and it still ends at 2, so text appended after the bold
        // word stays plain.
        assertEquals(1, rich.getText().getSpans(0, rich.length(), StyleSpan.class).length);
        assertEquals(2, rich.getText().getSpanEnd(rich.getText().getSpans(0, rich.length(), StyleSpan.class)[0]));
    }

    private static List<CuiDataListBean> categories(BaseFragAct screen) {
        // Reads the category list by applying OrdersTest.orders to the screen's fragment.
        return OrdersTest.orders(fragment(screen));
    }

    private static List<String> names(BaseFragAct screen) {
        List<String> names = new ArrayList<>();
        for (CuiDataListBean category : categories(screen)) {
            names.add(category.name);
        }
        return names;
    }

    @Test
    public void categoriesAreAddedRenamedReorderedAndDeleted() throws Exception {
        main = logIn();
        pages();
        BaseFragAct categories = open(main, R.id.tvFenLei);
        // The seeded account has three categories.
        waitFor(() -> categories(categories).size() == 3);
        BaseFragAct add = open(categories, R.id.right);
        click(add, R.id.okID);
        assertEquals("分类名称不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.clearEditText1, "干货");
        click(add, R.id.okID);
        waitFor(add::isFinishing);
        // A new category is appended after the existing ones.
        waitFor(() -> names(categories).equals(List.of("水果", "蔬菜", "粮油", "干货")));

        RecyclerView list = categories.findViewById(R.id.recyclerView);
        // imageButton1 on row 1 opens the rename screen, prefilled with that category's name.
        rowView(list, 1, R.id.imageButton1).performClick();
        BaseFragAct rename = openNext(categories);
        assertEquals("蔬菜", ((EditText) rename.findViewById(R.id.clearEditText1)).getText().toString());
        type(rename, R.id.clearEditText1, "时令蔬菜");
        click(rename, R.id.okID);
        waitFor(rename::isFinishing);
        waitFor(() -> names(categories).get(1).equals("时令蔬菜"));

        // Reflection reaches the fragment's private ItemTouchHelper and its callback, so a drag
        // can be simulated without touch events.
        Field helperField = ProductFenLeiGuanLiFragment.class.getDeclaredField("helper");
        helperField.setAccessible(true);
        Field callbackField = ItemTouchHelper.class.getDeclaredField("mCallback");
        callbackField.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) callbackField.get(helperField.get(fragment(categories)));
        rowView(list, 0, R.id.tvName);
        // Moves row 3, 干货, to position 0.
        drag.onMove(list, list.findViewHolderForAdapterPosition(3), list.findViewHolderForAdapterPosition(0));
        // The drag ends when the state goes idle, and the new order is sent to the server then, as
        // the wait below checks.
        drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        waitFor(() -> server.shop().state().getAsJsonArray("classifies").get(0).getAsJsonObject().get("name").getAsString().equals("干货"));
        // A fresh screen built from the same intent loads from the server, proving the order was
        // stored and not only shown.
        BaseFragAct reloaded = Robolectric.buildActivity(BaseFragAct.class, categories.getIntent()).setup().get();
        waitFor(() -> names(reloaded).equals(List.of("干货", "水果", "时令蔬菜", "粮油")));

        // Row 2 after the move holds 时令蔬菜; deleting it needs the alert confirmed.
        rowView(list, 2, R.id.imageButton2).performClick();
        confirmAlert();
        waitFor(() -> categories(categories).size() == 3);
        assertEquals(3, server.shop().state().getAsJsonArray("classifies").size());
        BaseFragAct addAgain = open(categories, R.id.right);
        type(addAgain, R.id.clearEditText1, "冻品");
        click(addAgain, R.id.okID);
        waitFor(() -> categories(categories).size() == 4);
        // After a delete and an add, four distinct ids remain, so the new category did not reuse a
        // live id.
        assertEquals(4, categories(categories).stream().map(category -> category.id).distinct().count());
        assertClosedFragmentsLeaveTheEventBus(categories);
    }
}
