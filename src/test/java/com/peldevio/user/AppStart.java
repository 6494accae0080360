package com.peldevio.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches the app from its launcher with the backend stand-in up, and shows what a
 * user sees on each screen: its visible text, and a screenshot in target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends JobTest {

    @Test
    public void start() throws Exception {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        User_Welcome_Activity welcome = Ui.next(User_Welcome_Activity.class);
        show(welcome);
        ViewPager pages = (ViewPager) welcome.findViewById(R.id.vp);
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        pages.findViewById(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Index_Activity index = Ui.next(Index_Activity.class);
        Ui.settle();
        show(index);
    }

    private static void show(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        System.out.println("===== " + a.getClass().getSimpleName() + " =====");
        System.out.print(Ui.text(root));
        File dir = new File(System.getProperty("buildDir", "target"), "screens");
        dir.mkdirs();
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File png = new File(dir, a.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(screenshot: " + png + ")");
    }
}
