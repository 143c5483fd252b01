/*
 * Drives the quit screen's recommendation loading, the Clean page's network speed test and the
 * country field of request bodies against the running application under Robolectric. The tests
 * share the process's stored settings and the market.server system property. The error-path test
 * changes that property and restores it in a finally block, so later tests still reach the
 * original server. The idle helper and RealAppTest.run pump the main looper, so work posted back
 * from background threads finishes before the assertions run.
 */
package app.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.viewmodel.ViewModelLauncher;
import com.auto.market.api.bean.RequestBody;
import com.auto.market.bean.AppInfo;
import com.auto.market.bean.CountryEntity;
import com.auto.market.module.manage.NetWorkTestActivity;
import com.auto.market.module.quit.QuitRecommendAppModel;
import com.google.gson.Gson;
import com.quamedex.market.R;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import load.LoadRecommendBlock;

import org.junit.Test;
import testing.RealAppTest;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Manage and quit jobs through their own classes. Waits for integration: it needs the Application.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageJobsTest extends RealAppTest {

    /**
     * Drains the main looper's queue 20 times with a 20 ms sleep between rounds, about 400 ms in
     * all, so tasks posted late by background work are still run.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void quitScreenShowsAtMostFiveOfTheKeptRecommendations() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<AppInfo> kept = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            AppInfo info = new AppInfo();
            info.setPackageName("com.example.app" + i);
            kept.add(info);
        }
        // Seven recommendations are stored as a JSON list under the key the model reads, so the
        // assertions below show that the model trims the list to five and keeps the stored order,
        // with app0 first.
        settings.SettingsWriter.putString(app, "quit_app_data_key", new Gson().toJson(kept));
        QuitRecommendAppModel model = new QuitRecommendAppModel(app);
        ViewModelLauncher.launch(model, new LoadRecommendBlock(model));
        idle();
        assertEquals(5, model.getApps().getValue().size());
        assertEquals("com.example.app0", model.getApps().getValue().get(0).getPackageName());
    }

    @Test
    public void cleanPagesNetworkTestDownloadsTheTestFileAndShowsTheAverageSpeed() throws Exception {
        CleanFragment clean = ManageScreensTest.openCleanPage();
        clean.requireView().findViewById(R.id.rl_net_test).performClick();
        NetWorkTestActivity test = ManageScreensTest.follow(clean, NetWorkTestActivity.class);
        // market.server points the fixed CDN address at the stand-in, which serves the whole file
        for (int i = 0; i < 200 && test.getBinding().clTestResult.getVisibility() != View.VISIBLE; i++) RealAppTest.run(50);
        // The loop above waits at most 200 rounds of 50 ms, about 10 s, and stops early once the
        // result panel is visible; if the panel never appears, this assertion reports it.
        assertEquals(View.VISIBLE, test.getBinding().clTestResult.getVisibility());
        // The speed text must be an integer, optionally with exactly two decimals, followed by a
        // unit from B to GB per second, for example "512 KB/s" or "1.25 MB/s".
        assertTrue(test.getBinding().tvAverageSpeedValue.getText().toString().matches("\\d+(\\.\\d\\d)? (B|KB|MB|GB)/s"));
    }

    @Test
    public void theNetworkTestShowsItsErrorViewWhenTheTestFileCannotBeFetched() throws Exception {
        CleanFragment clean = ManageScreensTest.openCleanPage();
        String origin = System.getProperty("market.server");
        int closed;
        // Binding to port 0 lets the OS pick a free port; closing the socket at once leaves a port
        // with nothing listening, so fetching the test file fails with a refused connection.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("market.server", "http://127.0.0.1:" + closed);
        try {
            clean.requireView().findViewById(R.id.rl_net_test).performClick();
            NetWorkTestActivity test = ManageScreensTest.follow(clean, NetWorkTestActivity.class);
            // Polls at most 100 rounds of 50 ms for the error view's button, which exists only
            // once the failed fetch has been handled; findViewById returns null until then.
            for (int i = 0; i < 100 && test.findViewById(R.id.btn_open_net) == null; i++) RealAppTest.run(50);
            assertTrue(test.findViewById(R.id.btn_open_net).isShown());
        } finally {
            // Restored even when an assertion fails, because later tests in the same JVM read this
            // property to reach the server.
            System.setProperty("market.server", origin);
        }
    }

    @Test
    public void chosenAreaIsSentAsCountryAndCurrentAreaSendsNone() {
        // A stored CountryEntity with a code is sent as that code; an entity made with no
        // arguments yields an empty string rather than null.
        MMKV.defaultMMKV().encode("market.intent.action.AREA_DATA", new CountryEntity("DE", "Germany"));
        assertEquals("DE", new RequestBody().getCountry());
        MMKV.defaultMMKV().encode("market.intent.action.AREA_DATA", new CountryEntity());
        assertEquals("", new RequestBody().getCountry());
    }
}
