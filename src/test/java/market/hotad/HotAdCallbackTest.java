package market.hotad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.auto.market.api.Result;
import com.auto.market.bean.HotAppInfo;
import com.auto.market.module.hot.viewmodel.HotViewModel;

import ads.AdClientTest;
import ads.AdManager;
import network.DefaultingRequestQueue;
import network.HttpNetwork;
import server.MarketServer;

/** The Hot tab's slot through the app's own ad client and hotad grouping, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HotAdCallbackTest {

    private MarketServer server;

    @Before
    public void setUp() throws Exception {
        server = new MarketServer();
        System.setProperty("market.server", "http://127.0.0.1:" + server.start(0));
        DefaultingRequestQueue.SingletonHolder.instance.init2(new HttpNetwork());
        AdManager.application = null;
        AdManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty("market.server");
        server.stop();
    }

    @Test
    public void hotAppsAreTheSlotsAdsInTheirWindowGroupedAndOrderedByWeight() throws Exception {
        HotViewModel viewModel = new HotViewModel(RuntimeEnvironment.getApplication());
        advert.AdManager.getInstance().loadAd("DP00002", new HotAdCallback(viewModel));
        AdClientTest.await(() -> viewModel.getHotAppsLiveData().getValue() != null);

        List<HotAppInfo> groups = (List<HotAppInfo>) ((Result.Success<?>) viewModel.getHotAppsLiveData().getValue()).getData();
        List<String> rows = new ArrayList<>();
        for (HotAppInfo group : groups) {
            StringBuilder row = new StringBuilder(group.getItemType() == 0 ? "match:" : "half:");
            for (HotAppInfo.HotApp app : group.getHotApps()) {
                row.append(app.getAdId()).append(' ');
            }
            rows.add(row.toString().trim());
        }
        // the marketing ad gets a full row; the default ads go in pairs by weight; the ended one is out
        assertEquals(List.of("match:H1", "half:H3 H4", "half:H2"), rows);
        assertTrue(groups.get(0).getHotApps().get(0).getImgUrl().endsWith("/files/ad/hot-roadmaps.png"));
    }
}
