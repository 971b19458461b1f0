/*
 * Launches the app once under Robolectric with native graphics, follows a hand-over from
 * MainActivity to the screen it starts, prints the visible texts of that screen and saves a
 * 720×1280 picture of it.
 */
package com.dorrivik.xiandaojiashop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.xiandaojiashop.ui.activity.BaseFragAct;
import com.dorrivik.xiandaojiashop.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in its host here, Robolectric: launches MainActivity (the server setting comes from
 * -Dxiandaojia.server), prints the texts of the first screen it shows and saves it as target/start-screen.png.
 * Not part of the test suite; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // MainActivity is only replaced when it finishes and has queued a start; otherwise
        // MainActivity itself is printed and drawn.
        if (screen.isFinishing() && next != null) {
            screen = Robolectric.buildActivity(BaseFragAct.class, next).setup().get();
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("First screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        // Measure and layout use the bitmap's exact size, so the whole tree is drawn into it.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // target does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    /**
     * Walks the tree depth first; an invisible or gone view is skipped together with all its
     * children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint; a missing hint becomes "null" through
            // String.valueOf, and the next check drops that.
            String shown = text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint());
            if (!shown.isEmpty() && !"null".equals(shown)) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
