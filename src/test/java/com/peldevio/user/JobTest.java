package com.peldevio.user;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.bumptech.glide.Glide;
import com.peldevio.stub.BackendServer;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.RoundProcessDialog;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A job test: the backend stand-in runs on 127.0.0.1:18080, where json_root points, and the app starts signed out. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected BackendServer server;
    private final List<Activity> screens = new ArrayList<Activity>();

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(18080);
        Ui.backend = server.state;
        KApplication.loginInfo = null;
        // A fresh event bus: screens of earlier tests stay subscribed to the old one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // A fresh Glide: the one of an earlier test keeps that test's loads, which would never answer in this one.
        Method glide = Glide.class.getDeclaredMethod("tearDown");
        glide.setAccessible(true);
        glide.invoke(null);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                screens.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @After
    public void stopBackend() throws InterruptedException {
        // The loading dialog is static: one a request left open would outlive this test's screens.
        RoundProcessDialog.dismissRoundProcessDialog();
        // This test's windows go, so that an answer arriving late lays out no view after the app is torn down.
        for (Activity screen : screens) {
            View decor = screen.getWindow().peekDecorView();
            if (decor != null && decor.isAttachedToWindow()) {
                screen.getWindowManager().removeViewImmediate(decor);
            }
        }
        server.stop();
        // The requests that this test left in flight end here, while its screens are still there. An answer that one
        // of them hands to the main looper is dropped when Robolectric clears that looper after the test, so none
        // answers into the next test's start. The app's Volley queue has threads that would wait forever.
        List<Thread> inFlight = new ArrayList<Thread>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof NetworkDispatcher) {
                ((NetworkDispatcher) thread).quit();
            } else if (thread instanceof CacheDispatcher) {
                ((CacheDispatcher) thread).quit();
            } else if (thread.getClass().getName().startsWith("com.peldevio.user.")) {
                // The app's own threads, such as the main screen's check of interests that sends its request after 8 s.
                thread.interrupt();
            } else if (!Arrays.toString(thread.getStackTrace()).contains("com.loopj.")) {
                continue;
            }
            inFlight.add(thread);
        }
        for (Thread thread : inFlight) {
            thread.join();
        }
    }
}
