package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ads.AdManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import server.MarketServer;
import upgrade.UpgradeManager;

/**
 * Base of the tests that run under the real Application against stubs/server. The Application
 * starts once per process on a device; Robolectric starts one per test in the same JVM, so the ad
 * client's and the upgrade manager's once-per-process marks are cleared before each.
 */
public abstract class RealAppTest {

    protected static MarketServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        clearOncePerProcessMarks();
        server = new MarketServer();
        System.setProperty("market.server", "http://127.0.0.1:" + server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("market.server");
        server.stop();
    }

    @After
    public void clearOncePerProcess() {
        clearOncePerProcessMarks();
    }

    private static void clearOncePerProcessMarks() {
        AdManager.application = null;
        UpgradeManager.instance = null;
    }

    /** Idles the main looper for a while so background work on other threads ends. */
    public static void run(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
