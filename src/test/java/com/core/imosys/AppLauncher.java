/*
 * Walks the app's screens while tracking one current activity. After showing a screen, it lets the
 * main looper run three simulated seconds and takes the next intent that screen started. It then
 * builds that activity and makes it current. The walk stops at MainActivity or after five hops,
 * and fails at once if a screen starts nothing.
 */
package com.core.imosys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.imosys.host.Host;
import com.core.imosys.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in its host, Robolectric, as the launcher would: the real ApplicationImpl, then
 * SplashActivity from a launcher intent, then whatever it starts, until MainActivity shows. Prints
 * the texts visible on each screen and saves a screenshot of each under target/screens/.
 * Run: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Host.noStore();
        Intent launch = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.picasa.vidfacevideodownloader", SplashActivity.class.getName());
        // setup() drives create, start, resume and visible, so the views exist before show draws
        // them.
        Activity screen = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        show(screen);
        // Five hops bound the walk. Reaching the cap without MainActivity ends the test without
        // failing.
        for (int i = 0; i < 5 && !"MainActivity".equals(screen.getClass().getSimpleName()); i++) {
            // Lets runnables posted with a delay of up to three seconds run before the next intent
            // is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                throw new AssertionError(screen.getClass().getSimpleName() + " started nothing");
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            shadowOf(Looper.getMainLooper()).idle();
            screen = controller.get();
            show(screen);
        }
    }

    private static void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name);
        printTexts(root);
        // Math.max keeps the bitmap at least 1x1, since createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: target/screens/" + name + ".png");
    }

    private static void printTexts(View view) {
        // A hidden view's whole subtree is skipped, because isShown is false whenever any ancestor
        // is not visible.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
