/*
 * Tests the ad client end to end. Each test starts a MarketServer, stores its address in the
 * market.server property, and loads slots through advert.AdManager. The callback result is polled
 * by await while the main looper is drained. Some tests replace the server with serve(...), which
 * edits the served JSON first, to set up close times, missing images or a stopped server.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.RealAppTest.serve;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import network.ResponseCallback;
import server.MarketServer;

/** The app's own ad client (advert.AdManager over ads.AdManager) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdClientTest {

    private MarketServer server;

    @Before
    public void setUp() throws Exception {
        server = new MarketServer();
        // start returns the port the server listens on, which builds the address stored here.
        System.setProperty("market.server", "http://127.0.0.1:" + server.start(0));
    }

    @After
    public void tearDown() {
        System.clearProperty("market.server");
        server.stop();
    }

    /**
     * Polls up to 200 times, 25 ms apart, so for about 5 s at most. It idles the main looper each
     * round so callbacks posted there get to run, and fails the test if the condition never
     * becomes true.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Loads one slot and blocks until either callback fires. It returns null on failure, since
     * only onSuccess fills result. The atomics let the polling loop see values the callback set.
     */
    private AdvertisingSpace load(String asId) throws InterruptedException {
        AtomicReference<AdvertisingSpace> result = new AtomicReference<>();
        AtomicBoolean called = new AtomicBoolean();
        advert.AdManager.getInstance().loadAd(asId, new ResponseCallback<AdvertisingSpace>() {
            @Override
            public void onSuccess(AdvertisingSpace response) {
                result.set(response);
                called.set(true);
            }

            @Override
            public void onFailure(Exception exception) {
                called.set(true);
            }
        });
        await(called::get);
        return result.get();
    }

    private static List<String> ids(List<Advert> adverts) {
        List<String> ids = new ArrayList<>();
        for (Advert advert : adverts) {
            ids.add(advert.adId);
        }
        return ids;
    }

    @Test
    public void slotWithoutAdsIsSwitchedOff() throws Exception {
        // For a slot id with no ads, the space comes back with stt false and both ad lists empty.
        AdvertisingSpace space = load("DP09999");

        assertFalse(space.stt);
        assertTrue(space.getAdverts().isEmpty());
        assertTrue(space.defaultAdverts.isEmpty());
    }

    @Test
    public void aSlotTheUserClosedStaysHiddenThroughItsMonthLongCloseTime() throws Exception {
        server.stop();
        // The slot's closeTime becomes 2592000 seconds (30 days), and the stored user close time
        // is one hour ago. The slot is still inside its window, so load yields null.
        server = serve(data -> data.getAsJsonObject("ads").getAsJsonObject("DP00004").addProperty("closeTime", "2592000"));
        RuntimeEnvironment.getApplication().getSharedPreferences("base_sp", 0).edit()
                .putLong("userCloseTimeDP00004", System.currentTimeMillis() - 3600_000L).apply();

        assertNull(load("DP00004"));
    }

    @Test
    public void aMarketingAdWhoseImageFailsGivesWayToTheDefaultAds() throws Exception {
        server.stop();
        // The first marketing ad's image is pointed at a path the server does not serve.
        server = serve(data -> data.getAsJsonObject("ads").getAsJsonObject("DP00002").getAsJsonArray("resultList")
                .get(0).getAsJsonObject().addProperty("content", "/missing/hot-roadmaps.png"));

        AdvertisingSpace space = load("DP00002");

        // the slot's default ads in their order by weight, the expired one left out
        assertEquals(List.of("H3", "H4", "H2"), ids(space.getAdverts()));
    }

    @Test
    public void serverDownFallsBackToTheCachedSlot() throws Exception {
        // The first load, with the server up, returns S1 as the default ad. The second load, after
        // stop, must come from what the first one cached.
        assertEquals(List.of("S1"), ids(load("DP00005").defaultAdverts));
        server.stop();

        AdvertisingSpace space = load("DP00005");

        assertEquals("cache", space.sourceType);
        assertEquals(List.of("S1"), ids(space.defaultAdverts));
    }

    @Test
    public void statisticsRecordsAreUploadedOnceTheThresholdIsReached() throws Exception {
        AdManager client = advert.AdManager.getInstance().getClient();
        // Twenty records for the same slot, T0 to T19, each with its own adId so the uploaded logs
        // can be matched back.
        for (int i = 0; i < 20; i++) {
            AdManager.StatisticsRequest.Builder builder = new AdManager.StatisticsRequest.Builder();
            builder.request.adId = "T" + i;
            builder.request.asId = "DP00002";
            builder.request.channelType = "TW";
            builder.request.show = "00";
            client.addStatistic(builder);
        }

        // The upload is asynchronous, so the test waits until the server has logged at least the
        // 20 records.
        await(() -> server.adLogs().size() >= 20);
        JsonObject first = null;
        // Picks the record whose adId is T0; if several match, the last one wins.
        for (JsonObject record : server.adLogs()) {
            first = "T0".equals(record.get("adId").getAsString()) ? record : first;
        }
        // the 20th line closes the file, which is gzipped and posted with the device fields
        assertNotNull(server.adLogs().toString(), first);
        // The request's channelType arrives in the uploaded record under the key channType.
        assertEquals("TW", first.get("channType").getAsString());
        assertEquals("00", first.get("show").getAsString());
    }
}
