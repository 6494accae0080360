/*
 * Checks the app's network path end to end against the test server: a config request whose reply
 * lands in the app's settings, a request on a session the server does not know, which signs the
 * user out, and a DES3 round trip. The first two tests go through HttpRequestUtils and wait with
 * Ui.waitFor for the asynchronous reply to take effect. The last is a pure encode/decode check
 * with one key string used both ways.
 */
package com.peldevio.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.NetworkDispatcher;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.DES3;
import com.peldevio.user.commom.HttpRequestUtils;
import com.peldevio.user.commom.SPUtil;
import com.peldevio.user.data.DataManager;
import com.peldevio.user.model.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The network core: HttpRequestUtils through NetUtil and Volley to the stand-in, and back through its callbacks. */
public class NetworkTest extends JobTest {

    @Test
    public void appConfigFromTheStandInIsStoredInTheSettings() throws Exception {
        final Context ctx = RuntimeEnvironment.getApplication();
        // The server's config row of type 22 is set to "0", so once the reply is stored, the
        // matching setting reads "0".
        server.state.find("config", "type", 22).addProperty("content", "0");
        new HttpRequestUtils(ctx).requestAppConfig();
        Ui.waitFor(() -> "0".equals(SPUtil.getInstance(ctx).getString("首页是否显示发现页", null)));
        // The same reply also writes PlayVideo as the integer 0, so the -1 default shows the key
        // was never written.
        assertEquals(0, SPUtil.getInstance(ctx).getInt("PlayVideo", -1));
        // A second request goes through the app's one queue too, with its four network threads.
        new HttpRequestUtils(ctx).requestAppConfig();
        Ui.settle();
        // Counting NetworkDispatcher threads across the whole JVM after the second request shows
        // that no new request queue was made, since a second queue would add its own dispatcher
        // threads to the count.
        assertEquals(4, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count());
    }

    @Test
    public void aRequestOnAStaleSessionSignsTheUserOut() throws Exception {
        // The anycode here matches no live session on the server, so any signed request is refused
        // as stale.
        KApplication.loginInfo = new DataManager<UserInfo>(UserInfo.class)
                .load_Obj("{\"user_id\":1,\"anycode\":\"stale\",\"mobile\":\"13800138000\"}");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        new HttpRequestUtils(screen).requestLogout(new Handler(Looper.getMainLooper()), 1);
        // The refusal clears loginInfo and opens the fast-login screen, which Ui.next then
        // expects.
        Ui.waitFor(() -> KApplication.loginInfo == null);
        Ui.next(User_FastLogin_Activity.class);
    }

    @Test
    public void des3GivesTheTextBack() throws Exception {
        String text = "{\"phone\":\"13800138000\",\"content\":\"你好\"}";
        // The same key string is given to encode and decode; the non-ASCII text checks that
        // multibyte characters survive the round trip.
        String coded = DES3.encode(text, "DES3_KEY_PLACEHOLDER");
        assertEquals(text, DES3.decode(coded, "DES3_KEY_PLACEHOLDER"));
    }
}
