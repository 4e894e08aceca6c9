package com.jk.sileme;

import android.app.Application;

import checkin.CheckInServer;

import com.jk.sileme.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Screen tests run with the check-in server on a loopback port and the app pointed at it, and
 * destroy the screens they opened.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected CheckInServer server;

    /**
     * Also loads MainActivity on the main thread: ApiService posts every reply to its handler,
     * which the app always creates before any request.
     */
    @Before
    public void startServer() throws Exception {
        MainActivity.mHandler.getLooper();
        server = new CheckInServer(0);
        System.setProperty("api.host", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void closeScreens() {
        TestSupport.closeAll();
        server.stop();
    }
}
