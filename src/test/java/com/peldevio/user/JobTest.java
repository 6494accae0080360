package com.peldevio.user;

import com.peldevio.stub.BackendServer;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.commom.RoundProcessDialog;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A job test: the backend stand-in runs on 127.0.0.1:18080, where json_root points, and the app starts signed out. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(18080);
        KApplication.loginInfo = null;
        // A fresh event bus: screens of earlier tests stay subscribed to the old one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void stopBackend() {
        // The loading dialog is static: one a request left open would outlive this test's screens.
        RoundProcessDialog.dismissRoundProcessDialog();
        server.stop();
    }
}
