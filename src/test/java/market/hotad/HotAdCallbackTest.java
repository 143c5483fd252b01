/*
 * Feeds HotAdCallback one slot built by hand and reads the rows it posts to HotViewModel. It
 * checks which ads pass their start and end times and how the remaining ads are ordered and
 * grouped.
 */
package market.hotad;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.Advert;
import ads.AdvertisingSpace;
import com.auto.market.api.Result;
import com.auto.market.bean.HotAppInfo;
import com.auto.market.module.hot.viewmodel.HotViewModel;

/** The Hot tab's rule for a slot's ads: their time window, then marketing first and each list by weight, in rows. */
@RunWith(RobolectricTestRunner.class)
public class HotAdCallbackTest {

    /**
     * Times are fourteen-digit year, month, day, hour, minute, second strings. PAST to LATER is a
     * window open now, FUTURE has not begun and ENDED has passed.
     */
    private static final String PAST = "20200101000000", ENDED = "20201231235959", FUTURE = "20980101000000", LATER = "20991231235959";

    private static Advert ad(String id, String type, String weight, String start, String end) {
        Advert advert = new Advert();
        advert.adId = id;
        advert.name = id;
        advert.type = type;
        advert.weight = weight;
        advert.startTime = start;
        advert.endTime = end;
        return advert;
    }

    @Test
    public void adsOutsideTheirWindowAreLeftOutAndTheRestGoMarketingFirstByWeightInPairs() {
        HotViewModel viewModel = new HotViewModel(RuntimeEnvironment.getApplication());
        // Worked through: the survivors sort by weight, highest first. Marketing M2 (4) and M1 (1)
        // each fill a row alone, then defaults D2 (8), D4 (5) and D1 (2) fill rows two at a time,
        // giving "D2 D4" and "D1".
        AdvertisingSpace space = new AdvertisingSpace("DP00002", true, false, false, "", "", "normal", "5", "3", "0", 1, 0L,
                new ArrayList<>(List.of(ad("M1", "marketing", "1", PAST, LATER), ad("M2", "marketing", "4", PAST, LATER),
                        ad("M3", "marketing", "9", FUTURE, LATER))),
                new ArrayList<>(List.of(ad("D1", "default", "2", PAST, LATER), ad("D2", "default", "8", FUTURE, ""),
                        ad("D3", "default", "6", PAST, ENDED), ad("D4", "default", "5", PAST, LATER))));

        new HotAdCallback(viewModel).onSuccess(space);

        List<String> rows = new ArrayList<>();
        // The callback posts a Result.Success whose data is the list of rows, each row holding its
        // ads in order.
        for (HotAppInfo group : ((Result.Success<List<HotAppInfo>>) viewModel.getHotAppsLiveData().getValue()).getData()) {
            List<String> ids = new ArrayList<>();
            for (HotAppInfo.HotApp app : group.getHotApps()) ids.add(app.getAdId());
            rows.add(String.join(" ", ids));
        }
        // M3 has not started and D3 has ended; D2 has no end, so it stays though it has not started
        assertEquals(List.of("M2", "M1", "D2 D4", "D1"), rows);
    }
}
