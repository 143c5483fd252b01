package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import network.ResponseCallback;
import server.MarketServer;

/** The app's own ad client (advert.AdManager over ads.AdManager) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdClientTest {

    private MarketServer server;

    @Before
    public void setUp() throws Exception {
        server = new MarketServer();
        System.setProperty("market.server", "http://127.0.0.1:" + server.start(0));
    }

    @After
    public void tearDown() {
        System.clearProperty("market.server");
        server.stop();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private AdvertisingSpace load(String asId) throws InterruptedException {
        AtomicReference<AdvertisingSpace> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        advert.AdManager.getInstance().loadAd(asId, new ResponseCallback<AdvertisingSpace>() {
            @Override
            public void onSuccess(AdvertisingSpace response) {
                result.set(response);
            }

            @Override
            public void onFailure(Exception exception) {
                failure.set(exception);
            }
        });
        await(() -> result.get() != null || failure.get() != null);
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
        AdvertisingSpace space = load("DP09999");

        assertFalse(space.stt);
        assertTrue(space.getAdverts().isEmpty());
        assertTrue(space.defaultAdverts.isEmpty());
    }

    @Test
    public void serverDownFallsBackToTheCachedSlot() throws Exception {
        assertEquals(List.of("S1"), ids(load("DP00005").defaultAdverts));
        server.stop();

        AdvertisingSpace space = load("DP00005");

        assertEquals("cache", space.sourceType);
        assertEquals(List.of("S1"), ids(space.defaultAdverts));
    }

    @Test
    public void statisticsRecordsAreUploadedOnceTheThresholdIsReached() throws Exception {
        AdManager client = advert.AdManager.getInstance().getClient();
        for (int i = 0; i < 20; i++) {
            AdManager.StatisticsRequest.Builder builder = new AdManager.StatisticsRequest.Builder();
            builder.request.adId = "T" + i;
            builder.request.asId = "DP00002";
            builder.request.channelType = "TW";
            builder.request.show = "00";
            client.addStatistic(builder);
        }

        await(() -> server.adLogs().size() >= 20);
        JsonObject first = null;
        for (JsonObject record : server.adLogs()) {
            first = "T0".equals(record.get("adId").getAsString()) ? record : first;
        }
        // the 20th line closes the file, which is gzipped and posted with the device fields
        assertNotNull(server.adLogs().toString(), first);
        assertEquals("TW", first.get("channType").getAsString());
        assertEquals("00", first.get("show").getAsString());
    }
}
