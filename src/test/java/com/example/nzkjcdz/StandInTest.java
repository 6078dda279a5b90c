package com.example.nzkjcdz;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURLTwo;
import com.example.nzkjcdz.server.StandInServer;
import com.example.nzkjcdz.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests that talk to the back-end stand-in: starts it on a free loopback port and
 * points the app at it through the server setting that RequestURLTwo reads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected StandInServer server;
    protected App app;

    @Before
    public void startServer() throws Exception {
        app = App.getInstance();
        server = new StandInServer();
        int port = server.start(0);
        SPUtils.setSharedStringData(app, "new_Url", "127.0.0.1");
        SPUtils.setSharedStringData(app, "new_Port", String.valueOf(port));
        RequestURLTwo.reload(app);
    }

    @After
    public void stopServer() {
        // ButterKnife's click debouncer re-enables clicks from a runnable on the main looper:
        // run it, so the next test's clicks are not ignored.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        // Screens a test leaves open stay registered on EventBus (its default instance outlives the
        // test): start the next test with a new bus, so screens left from this one don't answer its events.
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs the member with this phone in, as the login screens leave it. */
    protected StandInServer.Member signIn(String phone) {
        StandInServer.Member m = server.member(phone);
        String token = server.newToken(m);
        app.setToken(token);
        SPUtils.setSharedStringData(app, "token", token);
        SPUtils.setSharedStringData(app, "userName", phone);
        return m;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("condition not reached in 10 s");
    }
}
