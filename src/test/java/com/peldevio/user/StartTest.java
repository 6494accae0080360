/*
 * Walks a first launch under Robolectric. The splash image shows, and two seconds of looper time
 * then open a three-page welcome pager. Its last page leads to the main screen with the Index tab
 * selected. The test then signs user 1 in, opens My, and restarts the app.
 */
package com.peldevio.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.support.v4.view.ViewPager;

import com.peldevio.user.app.KApplication;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.UserInfo;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launch, the main shell, interests. */
public class StartTest extends JobTest {

    @Test
    public void firstLaunchShowsSplashThenWelcomePagesThenHome() throws Exception {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((ImageView) splash.findViewById(R.id.img)).getDrawable() != null);
        // Ui.next fails unless these two seconds of main-looper time made the splash start the
        // welcome screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        User_Welcome_Activity welcome = Ui.next(User_Welcome_Activity.class);
        ViewPager pages = (ViewPager) welcome.findViewById(R.id.vp);
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        pages.findViewById(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Index_Activity index = Ui.next(Index_Activity.class);
        Ui.settle();
        assertTrue(index.findViewById(R.id.rl_index).isSelected());

        // A signed-in visit to My, then the next start: straight to the main screen, its Discover tab kept.
        String session = server.state.signIn(server.state.find("users", "user_id", 1)).toString();
        // The server state's session for user 1, loaded as loginInfo, makes the app signed in
        // before My is opened.
        KApplication.loginInfo = new DataManager<UserInfo>(UserInfo.class).load_Obj(session);
        Ui.click(index, R.id.rl_my);
        // Polls for up to 15 seconds, reading the condition under the backend lock, until the
        // withdraw key is stored.
        Ui.waitFor(() -> index.getSharedPreferences("myPreference", 0).contains("withdraw"));
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, Ui.next(Index_Activity.class).findViewById(R.id.rl_find).getVisibility());
    }
}
