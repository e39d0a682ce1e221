/*
 * Boots the app from its splash screen under Robolectric with native graphics. It keeps launching
 * each screen's started intent until one opens nothing within three seconds. It then prints the
 * final screen's visible texts, plus those of any dialog showing over it, and draws its window
 * into a PNG. The loop in start does the launching, while settle polls for the next started
 * intent.
 */
package com.dravator.yuncai.start;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dravator.yuncai.AppTestSupport;
import com.dravator.yuncai.mvp.ui.splash.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Run by {@link Start}, not by the test suite: the app from its launcher to the screen it settles on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {
    /**
     * System property holding the PNG path. Start sets it from its first argument before running
     * this class, and without it the default "start-screen.png" is used.
     */
    static final String PNG_PROPERTY = "start.png";

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Test
    public void start() throws IOException {
        // The person at the device allows what the splash screen asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // If the splash screen started nothing, this is null: the loop is skipped and the splash
        // screen itself is printed and drawn.
        Intent next = AppTestSupport.waitForNextStarted(activity);
        // Each pass launches the pending intent and then waits on the new screen. The loop ends at
        // the first screen for which settle returns null.
        while (next != null) {
            activity = AppTestSupport.launch(next);
            next = settle(activity);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : AppTestSupport.visibleTexts(activity)) {
            System.out.println("  " + text);
        }
        // The latest dialog may belong to an earlier screen or be dismissed already, so it is
        // printed only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog over it:");
            for (String text : AppTestSupport.visibleTexts(dialog.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        }
        View root = activity.getWindow().getDecorView();
        // The size comes from the laid-out window. At w360dp-h640dp with xhdpi's factor of 2, that
        // is about 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty(PNG_PROPERTY, "start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png);
    }

    /** Lets the screen's requests finish; returns the next screen it opens, if any. */
    private static Intent settle(Activity activity) {
        // Each screen gets a 3000 ms budget, polled every 50 ms. A screen that opens nothing in
        // that time counts as the one the app settles on.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            AppTestSupport.waitFor(() -> true);
            // Taking the intent from the queue means the same start is not seen twice, and start
            // launches it next.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt stops the walk, and the current screen is reported as the final
                // one.
                return null;
            }
        }
        return null;
    }
}
