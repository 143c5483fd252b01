/*
 * Sends a JSON POST through the app's request queue and HttpNetwork to the search address. It
 * checks that the callback arrives on the main thread with a body listing only apps that match
 * "map". The queue singleton is given a new HttpNetwork before the request is added. The test then
 * alternates sleeping with idling the main looper until either callback fires.
 */
package network;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.RealAppTest;

import static org.robolectric.Shadows.shadowOf;

/** The app's own HTTP stack posts to a fixed address, which market.server points at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpNetworkTest extends RealAppTest {


    @Test
    public void postReachesServerAndCallbackOnMainThread() throws Exception {
        AtomicReference<Object> success = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        Map<String, Object> params = new HashMap<>();
        params.put("input", "map");
        Request.Builder builder = new Request.Builder();
        builder.setUrl("https://overseas.appstore.example/appstore/api/app/info/search");
        builder.target.method = "POST";
        // The body is the params map, so the server receives {"input": "map"}.
        builder.target.body = new JsonBody(params);
        builder.target.callback = new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                success.set(response);
            }

            @Override
            public void onFailure(Exception exception) {
                failure.set(exception);
            }
        };
        DefaultingRequestQueue.SingletonHolder.instance.init(new HttpNetwork());
        DefaultingRequestQueue.SingletonHolder.instance.add(builder.build());

        // Up to 100 rounds of a 50 ms sleep and a main-looper idle, about five seconds. The
        // callback runs on the main looper, which advances only when idled.
        for (int i = 0; i < 100 && success.get() == null && failure.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(failure.get());
        String body = (String) success.get();
        assertTrue(body, body.contains("com.example.roadmaps") && body.contains("com.example.maplite"));
        // Tune Box does not match "map", so its absence shows the keyword was applied.
        assertTrue(body, !body.contains("com.example.tunebox"));
    }
}
