package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import server.MarketServer;

/**
 * Base of the tests that run under the real Application against stubs/server. ProcessStart clears
 * the once-per-process state before each start; the ad client, with its cache index, is dropped
 * after each test so the next one asks the server afresh.
 */
public abstract class RealAppTest {

    protected static MarketServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MarketServer();
        System.setProperty("market.server", "http://127.0.0.1:" + server.start(0));
    }

    /** Starts a server on a copy of its data, as the edit changes it, and points the app at it. */
    public static MarketServer serve(Consumer<JsonObject> edit) throws Exception {
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject();
        edit.accept(data);
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.writeString(file.toPath(), data.toString());
        MarketServer edited = new MarketServer(file);
        System.setProperty("market.server", "http://127.0.0.1:" + edited.start(0));
        return edited;
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("market.server");
        server.stop();
    }

    @After
    public void dropAdClient() throws ReflectiveOperationException {
        // Runs what the test's screens left queued (fragment transactions) while its app is alive.
        shadowOf(Looper.getMainLooper()).idle();
        java.lang.reflect.Field client = advert.AdManager.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
    }

    /** Idles the main looper for a while so background work on other threads ends. */
    public static void run(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
