package com.auto.market.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.auto.market.QuameDexPlayApplication;
import com.auto.market.module.appdetail.AppDetailsActivity;
import com.auto.market.module.hot.HotFragment;
import com.auto.market.module.launch.LaunchActivity;
import com.google.android.material.tabs.TabLayout;
import com.quamedex.market.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.MarketServer;

/** Splash, main screen and Hot tab under the real Application, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MarketServer server;

    @Before
    public void setUp() throws Exception {
        server = new MarketServer();
        System.setProperty("market.server", "http://127.0.0.1:" + server.start(0));
        QuameDexPlayApplication.isDebugMode = false;
    }

    @After
    public void tearDown() {
        System.clearProperty("market.server");
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void splashOpensTheMainScreenAfterItsWait() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(null, shadowOf(launch).getNextStartedActivity());
        ShadowLooper.idleMainLooper(Duration.ofMillis(3100));
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void mainScreenShowsHotClassifyAndManageTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tab_segment);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {main.getString(R.string.main_hot), main.getString(R.string.main_classify),
                main.getString(R.string.main_manage)};
        for (int i = 0; i < 3; i++) {
            TextView text = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_text);
            assertEquals(titles[i], text.getText().toString());
        }
    }

    @Test
    public void hotTabListsTheSlotsAdsByWeightAndATapOpensDetails() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        await(() -> hot(main) != null && hot(main).getAdapter().getItemCount() > 0);
        HotFragment hot = hot(main);
        // data.json slot DP00002: marketing H1 first, then the default ads by weight (9 before 2)
        assertEquals("marketing", hot.getAdapter().getData().get(0).getHotApps().get(0).getType());
        assertEquals("Road Maps", hot.getAdapter().getData().get(0).getHotApps().get(0).getName());
        assertEquals("Weather Now", hot.getAdapter().getData().get(1).getHotApps().get(0).getName());
        assertEquals("Tune Box", hot.getAdapter().getData().get(1).getHotApps().get(1).getName());

        RecyclerView list = hot.requireView().findViewById(R.id.rv_hot);
        list.measure(0, 0);
        list.layout(0, 0, 1280, 480);
        ImageView first = list.getChildAt(0).findViewById(R.id.match_ad);
        first.performClick();
        Intent opened = shadowOf(main.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market", opened.getData().getScheme());
        assertEquals(main.getPackageName(), opened.getPackage());
        assertNotNull(main.getPackageManager().resolveActivity(opened, 0));
        assertEquals(AppDetailsActivity.class.getName(),
                main.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
    }

    private static HotFragment hot(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HotFragment && f.getView() != null) return (HotFragment) f;
        }
        return null;
    }
}
