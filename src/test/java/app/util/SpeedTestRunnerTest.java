package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import testing.RealAppTest;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * The network test's runner downloads the fixed CDN file, which market.server points at the
 * stand-in, and hands the live speed and percent to its listener on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestRunnerTest extends RealAppTest {

    @Test
    public void reportsSpeedUpToTheWholeFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpeedTestRunner runner = new SpeedTestRunner(activity);
        List<Integer> percents = new ArrayList<>();
        List<Double> speeds = new ArrayList<>();
        runner.setProgressListener(new SpeedTestRunner.SpeedTestProgressListener() {
            @Override
            public void onProgress(int percent, ProgressionModel progressModel) {
                percents.add(percent);
                speeds.add(progressModel.getDownloadSpeed().doubleValue());
            }

            @Override
            public void onFinished(int percent, ProgressionModel progressModel) {
            }
        });
        runner.start("http://market.cdn.example/usedmarket/201911/com.baidu.BaiduMap/10.19.2/948/1574222696148.apk", 2);
        for (int i = 0; i < 200 && (percents.isEmpty() || percents.get(percents.size() - 1) < 100); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(100, (int) percents.get(percents.size() - 1));
        assertTrue(speeds.stream().anyMatch(s -> s > 0));
    }
}
