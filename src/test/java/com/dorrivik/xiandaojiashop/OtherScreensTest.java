/*
 * Starts screens directly through ActivitySwitcher after logging in and checks image picking and
 * uploading on them. start grants read-storage permission before opening the screen, then returns
 * the opened screen once its requests finish. Each uploaded image is expected to come back as a
 * URL under the server's /files/ path, read from the screen's row data or fields.
 */
package com.dorrivik.xiandaojiashop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiashop.biz.ActivitySwitcher;
import com.dorrivik.xiandaojiashop.fragmentuicui.ListOnClickFragment;
import com.dorrivik.xiandaojiashop.test.DuoTuSelectFragment;
import com.dorrivik.xiandaojiashop.ui.activity.BaseFragAct;
import com.dorrivik.xiandaojiashop.ui.activity.MainActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import static org.robolectric.Shadows.shadowOf;

/** Screens that nothing in the app starts, started through ActivitySwitcher. */
public class OtherScreensTest extends StandInTest {

    private BaseFragAct start(Class<?> screen) {
        MainActivity main = logIn();
        // Storage read is granted up front because both screens pick images from files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivitySwitcher.startFragment(main, screen);
        BaseFragAct opened = openNext(main);
        waitForRequests();
        return opened;
    }

    @Test
    public void categoryListReplacesARowImageAndOpensItsDetail() throws Exception {
        BaseFragAct list = start(ListOnClickFragment.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // Picking an image for row 1 uploads it and replaces that row's image with a URL under the
        // server's /files/ path.
        pick(list, rowView(rows, 1, R.id.addImage1), imageFile("row.png"));
        assertTrue(OrdersTest.orders(fragment(list)).get(1).image.startsWith(server.baseUrl() + "/files/"));

        // Tapping a row's title opens its detail, whose first row shows the category name.
        rowView(rows, 1, R.id.tv1).performClick();
        BaseFragAct detail = openNext(list);
        RecyclerView shown = detail.findViewById(R.id.recyclerView);
        assertEquals("蔬菜", ((TextView) rowView(shown, 0, R.id.tvName)).getText().toString());
    }

    @Test
    public void multiImagePicksUploadAndComeBackAsUrls() throws Exception {
        BaseFragAct screen = start(DuoTuSelectFragment.class);
        pick(screen, R.id.image01, imageFile("one.png"));
        pick(screen, rowView(screen.findViewById(R.id.recyclerView1), 0, R.id.image), imageFile("grid.png"));
        Fragment fragment = fragment(screen);
        // Both fields are read by name: one holds the single image's uploaded URL, the other the
        // grid image's uploaded URL.
        assertTrue(((String) field(fragment, "fanHuiString1")).startsWith(server.baseUrl() + "/files/"));
        assertTrue(((String) field(fragment, "duoString1")).startsWith(server.baseUrl() + "/files/"));
        Thread.sleep(850);
        rowView(screen.findViewById(R.id.recyclerView1), 1, R.id.image).performClick();
        // With one grid image picked, tapping the next grid cell must open the picker limited to 2
        // selections.
        assertEquals(2, PictureSelectionConfig.getInstance().maxSelectNum);
    }
}
