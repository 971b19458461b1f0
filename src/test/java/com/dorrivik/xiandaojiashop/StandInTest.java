package com.dorrivik.xiandaojiashop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xiandaojiashop.http.OkHttpHelper;
import com.dorrivik.xiandaojiashop.ui.activity.BaseFragAct;
import com.dorrivik.xiandaojiashop.ui.activity.MainActivity;
import com.dorrivik.xiandaojiashop.xiandaojia.fragment.LoginFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.StubServer;

/** Runs each test against a fresh stand-in backend on a free port of this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0).start();
        System.setProperty(OkHttpHelper.SERVER_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        // answers still on their way would otherwise reach the next test's looper
        Field client = OkHttpHelper.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(OkHttpHelper.getInstance())).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        server.stop();
        System.clearProperty(OkHttpHelper.SERVER_PROPERTY);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until no request's progress dialog shows any more. */
    protected static void waitForRequests() {
        waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
    }

    /** Runs the action, then the main looper until the request that it starts (later) has been answered. */
    protected static void awaitRequest(Runnable action) {
        int shown = ShadowDialog.getShownDialogs().size();
        action.run();
        waitFor(() -> ShadowDialog.getShownDialogs().size() > shown);
        waitForRequests();
    }

    /** Drags a SmartRefreshLayout from one height to another: upwards loads more, downwards refreshes. */
    protected static void pull(View refresh, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** Removes the screen's fragments and checks that none of them, nor their pages, is still subscribed. */
    protected static void assertClosedFragmentsLeaveTheEventBus(FragmentActivity screen) {
        List<Fragment> subscribers = new ArrayList<>();
        for (Fragment shown : screen.getSupportFragmentManager().getFragments()) {
            subscribers.add(shown);
            subscribers.addAll(shown.getChildFragmentManager().getFragments());
            screen.getSupportFragmentManager().beginTransaction().remove(shown).commitNow();
        }
        for (Fragment subscriber : subscribers) {
            assertFalse(subscriber.getClass().getSimpleName(), EventBus.getDefault().isRegistered(subscriber));
        }
    }

    /** Pulls a list down and scrolls it, kept short so that rows are bound, before the refresh is answered. */
    protected static void scrollWhileRefreshing(View refresh, RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 60);
        pull(refresh, 100, 600);
        list.scrollBy(0, 300);
    }

    /** The value of a field that the object declares. */
    protected static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Starts the app with nobody logged in: MainActivity hands over to the login screen. */
    protected static BaseFragAct openLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        BaseFragAct login = openNext(main);
        assertTrue(fragment(login) instanceof LoginFragment);
        return login;
    }

    protected static void submit(BaseFragAct login, String phone, String password, boolean agree) {
        type(login, R.id.clearEditText1, phone);
        type(login, R.id.clearEditText2, password);
        if (agree) {
            click(login, R.id.imageDui);
        }
        click(login, R.id.okID1);
    }

    /** Logs in through the login screen and returns the main screen it opens. */
    protected static MainActivity logIn(String phone, String password) {
        BaseFragAct login = openLogin();
        submit(login, phone, password, true);
        waitFor(login::isFinishing);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    protected static MainActivity logIn() {
        return logIn("13800138000", "xdj123456");
    }

    /** Logs in and opens the shop tab, waiting for its profile. */
    protected static MainActivity openShopTab() {
        MainActivity main = logIn();
        click(main, R.id.tab3);
        waitFor(() -> "鲜到家旗舰店".contentEquals(((TextView) main.findViewById(R.id.tvName)).getText()));
        return main;
    }

    /** Opens an entry of a screen and returns the screen it starts, once its requests are answered. */
    protected static BaseFragAct open(Activity from, int entry) {
        click(from, entry);
        waitForRequests();
        BaseFragAct screen = openNext(from);
        waitForRequests();
        return screen;
    }

    protected static BaseFragAct openSettings() {
        return open(openShopTab(), R.id.relView3);
    }

    protected static String imageFile(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Taps the button that opens the gallery and answers it with the picked images. */
    protected static void pick(BaseFragAct screen, int button, String path) throws InterruptedException {
        pick(screen, screen.findViewById(button), path);
    }

    protected static void pick(BaseFragAct screen, View button, String... paths) throws InterruptedException {
        Thread.sleep(850);// the gallery ignores a second open within 800 ms of the wall clock
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", gallery.getComponent().getClassName());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            media.setAndroidQToPath(path);
            media.setCompressPath(path);
            media.setMimeType("image/png");
            picked.add(media);
        }
        // uploads start after compressing off the main thread
        awaitRequest(() -> shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked)));
    }

    /** Answers the address picker that the screen's button opens with a filled-in address. */
    protected static void pickAddress(BaseFragAct screen, int button) {
        click(screen, button);
        Intent mapIntent = shadowOf(screen).getNextStartedActivity();
        BaseFragAct map = Robolectric.buildActivity(BaseFragAct.class, mapIntent).setup().get();
        String[][] address = {{"poiName", "万达广场"}, {"province", "浙江省"}, {"city", "杭州市"}, {"town", "西湖区"},
                {"address", "文三路1号"}, {"lat", "30.27"}, {"lng", "120.15"}};
        for (String[] field : address) {
            type(map, map.getResources().getIdentifier(field[0], "id", map.getPackageName()), field[1]);
        }
        click(map, R.id.okID);
        assertTrue(map.isFinishing());
        shadowOf(screen).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    /** The view of that row of the list, laid out at a phone's width. */
    protected static View rowView(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Confirms the latest alert (StyledDialog's second button, NormalDialog's right one). */
    protected static void confirmAlert() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text field of a dialog that shows one. */
    protected static EditText findEdit(android.app.Dialog dialog) {
        return findView(dialog.getWindow().getDecorView(), EditText.class);
    }

    /** The first view of that type in the tree. */
    protected static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = findView(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
    /** Types into the field of the latest input dialog and confirms it. */
    protected static void answerInput(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        findEdit(dialog).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tab that the main screen shows. */
    protected static androidx.fragment.app.Fragment shownTab(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream().filter(tab -> !tab.isHidden()).findFirst().get();
    }

    /** The screen a BaseFragAct shows. */
    protected static androidx.fragment.app.Fragment fragment(BaseFragAct activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Starts the screen that the activity asked for with ActivitySwitcher. */
    protected static BaseFragAct openNext(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(BaseFragAct.class, intent).setup().get();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    protected static void type(View screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    protected static void click(View screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
