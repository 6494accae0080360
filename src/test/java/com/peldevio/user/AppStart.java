package com.peldevio.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches the app from its launcher with the backend stand-in up, and shows what a
 * user sees on each screen: its visible text, and a screenshot in target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends JobTest {

    @Test
    public void start() throws Exception {
        // The device's position, as a phone has one: in Lujiazui, Shanghai, near the stand-in's shops.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2355);
        here.setLongitude(121.5055);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);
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
        show(index, "Index_Activity");
        // The category tab's nearby list, with each place's distance from the device.
        Ui.click(index, R.id.rl_category);
        ((RadioButton) index.findViewById(R.id.rb_recovery_nearby)).setChecked(true);
        Ui.settle();
        show(index, "Index_Activity-nearby");
    }

    private static void show(Activity a) throws Exception {
        show(a, a.getClass().getSimpleName());
    }

    private static void show(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        System.out.println("===== " + name + " =====");
        System.out.print(Ui.text(root));
        File dir = new File(System.getProperty("buildDir", "target"), "screens");
        dir.mkdirs();
        Bitmap b = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(screenshot: " + png + ")");
    }
}
