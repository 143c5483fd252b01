/*
 * Drives the real app under Robolectric from its splash screen through the main screen. It checks
 * the tabs, the Hot tab's ad rows, the main ad dialog, the navigation buttons, the Manage update
 * banner, the back-press recommendation and recovery after a network loss. launch is the shared
 * entry point: it builds the splash, advances time, follows the started intent to MainActivity and
 * waits until the tabs and Hot rows are bound. The row helpers then scroll, lay out and read the
 * Hot list by the content descriptions of its images. Started activities are taken from
 * Robolectric's queue of started intents, so each check consumes what the step before it started.
 */
package com.auto.market.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.VideoAdDialogFragment;

import com.auto.market.QuameDexPlayApplication;
import com.auto.market.module.appdetail.AppDetailsActivity;
import com.auto.market.module.hot.HotFragment;
import com.auto.market.module.launch.LaunchActivity;
import com.auto.market.module.quit.RecommendActivity;
import com.auto.market.module.search.SearchActivity;
import com.google.android.material.tabs.TabLayout;
import com.quamedex.market.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testing.RealAppTest;

/** The splash, the main screen and its Hot tab, driven as a user drives them, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends RealAppTest {

    /**
     * Polls the condition with up to 200 rounds of run(50). The final assert evaluates it once
     * more, so a condition that turns true on the last round still passes, while one that never
     * does fails with "timed out".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            run(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Opens the screen the activity started last, as the system would. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second follow on
        // the same activity sees only a later start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The target is built from the very intent that was started, so its extras and data reach
        // it as they would on a device.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The splash, its wait, then the main screen it opens, with the server's tabs and the Hot tab filled. */
    private MainActivity launch() throws InterruptedException {
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Nothing may start before the splash's wait has run. run(3500) then covers that wait,
        // after which the splash must have finished itself and started the main screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        run(3500);
        assertTrue(splash.isFinishing());
        MainActivity main = follow(splash, MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.main_tab_segment);
        // Five tabs and at least one bound Hot row show that both the navigation list and the Hot
        // slot have arrived. hotRows returns an empty list while the Hot fragment has no view, so
        // the wait keeps polling.
        await(() -> tabs.getTabCount() == 5 && hotRows(main).size() > 0);
        return main;
    }

    /**
     * Returns null when no HotFragment has created its view yet.
     */
    private static RecyclerView hotList(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HotFragment && f.getView() != null) return f.requireView().findViewById(R.id.rv_hot);
        }
        return null;
    }

    /** The Hot tab's bound rows, each as the names of its ad images. */
    private static List<String> hotRows(MainActivity main) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = hotList(main);
        // A null list gives zero rows rather than an exception, which lets await poll before the
        // fragment exists.
        for (int row = 0; list != null && row < list.getAdapter().getItemCount(); row++) {
            List<String> names = new ArrayList<>();
            collect(hotRow(list, row), names);
            // A row holding two ads becomes, for example, "Weather Now + Quiz Road", in the order
            // collect finds their images.
            rows.add(String.join(" + ", names));
        }
        return rows;
    }

    /** Scrolls the list to the row and lays it out as the screen would. */
    private static View hotRow(RecyclerView list, int row) {
        // Only attached view holders can be found, so the list is scrolled to the row, then
        // measured and laid out at an exact 1280 by 480 before the lookup. Without that pass an
        // unbound row has no holder to return.
        list.scrollToPosition(row);
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 480);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    /**
     * Walks the tree depth first, children in index order, keeping only ImageViews that carry a
     * content description; text views and undescribed images add no names.
     */
    private static void collect(View view, List<String> names) {
        if (view instanceof ImageView && view.getContentDescription() != null) names.add(view.getContentDescription().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), names);
        }
    }

    /**
     * Lays the row out again first, so the ad view is looked up inside a bound row.
     */
    private static ImageView hotAd(MainActivity main, int row, int id) {
        return hotRow(hotList(main), row).findViewById(id);
    }

    @Test
    public void launchOpensTheMainScreenWithItsTabsAndTheHotTabsAds() throws Exception {
        MainActivity main = launch();

        TabLayout tabs = main.findViewById(R.id.main_tab_segment);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab uses a custom view, so the title is read from its tv_text rather than from
            // the tab's own text.
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_text)).getText().toString());
        }
        // the server's navigation list, in its order
        assertEquals(List.of("Hot", "Rank", "Classify", "Subject", "Manage"), titles);
        // Selecting the second tab must show the Rank fragment with a filled list; the loop keeps
        // the last RankFragment the manager holds.
        tabs.getTabAt(1).view.performClick();
        run(500);
        View rank = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof rank.RankFragment) rank = f.requireView();
        }
        assertTrue(rank.isShown());
        assertTrue(((RecyclerView) rank.findViewById(R.id.rank_rv)).getAdapter().getItemCount() > 0);
        // Back on the first tab, the Hot rows are read again after the switch.
        tabs.getTabAt(0).view.performClick();
        // slot DP00002: the marketing ad alone, then the default ads in pairs by weight (9, 7, 2); the ended one is out
        assertEquals(List.of("Road Maps", "Weather Now + Quiz Road", "Tune Box"), hotRows(main));
    }

    @Test
    public void theMainScreensAdShowsInItsDialogUntilItsCloseButton() throws Exception {
        MainActivity main = launch();
        // The dialog is added under the tag "main_ad"; run(500) then gives the dialog itself time
        // to show.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("main_ad") != null);
        VideoAdDialogFragment ad = (VideoAdDialogFragment) main.getSupportFragmentManager().findFragmentByTag("main_ad");
        run(500);
        assertTrue(ad.getDialog().isShowing());
        // slot DP00007's image ad
        assertEquals("P1", ad.getBinding().ivMainAd.advList.get(0).adId);
        assertEquals(View.VISIBLE, ad.getBinding().ivMainAd.getVisibility());

        ad.getBinding().ivClose.performClick();
        run(500);
        // After the close tap the dialog is either gone along with its fragment or no longer
        // showing.
        assertTrue(ad.getDialog() == null || !ad.getDialog().isShowing());
    }

    /** A configuration change (the car's day and night switch, a new language) recreates the screen with its ad dialog. */
    @Test
    public void theMainScreensAdDialogOutlivesARecreatedScreen() throws Exception {
        // Built directly, without the splash, so the main screen starts straight from its own
        // intent.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("main_ad") != null);
        // recreate replaces the activity, so screen.get() afterwards returns the new instance,
        // whose fragment manager must hold a VideoAdDialogFragment with a showing dialog.
        screen.recreate();
        run(500);
        assertTrue(screen.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof VideoAdDialogFragment && ((VideoAdDialogFragment) f).getDialog().isShowing()));
    }

    @Test
    public void returningToASplashAlreadyShownOpensTheMainScreenAtOnce() throws Exception {
        ActivityController<LaunchActivity> splash = Robolectric.buildActivity(LaunchActivity.class).setup();
        run(3500);
        // The first start, the one after the wait, is taken off the queue here, so the check after
        // pause and resume sees only a start caused by resuming.
        assertNotNull(shadowOf(splash.get()).getNextStartedActivity());

        splash.pause().resume();

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTapOnTheLaunchAdFollowsItsTarget() throws Exception {
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The launch ad must be loaded before the tap, so the click has a target to follow.
        await(() -> splash.getHotApp() != null);

        splash.findViewById(R.id.launch_iv).performClick();
        run(3500);

        // slot DP00001's ad opens Road Maps' details in the market
        List<String> opened = new ArrayList<>();
        // Drains every intent the splash started, however many there are. An intent with data is
        // recorded by its URI, any other by its class name.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            opened.add(next.getData() == null ? next.getComponent().getClassName() : next.getDataString());
        }
        assertTrue(opened.toString(), opened.contains("market://details?pname=com.example.roadmaps"));
    }

    @Test
    public void aTapOnAHotAdOpensTheAppsDetailsOrTheAdsPage() throws Exception {
        MainActivity main = launch();

        // Row 0 holds the lone marketing ad, whose tap starts a market details link. Resolving
        // that link through the package manager shows the app routes it to AppDetailsActivity.
        hotAd(main, 0, R.id.match_ad).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?pname=com.example.roadmaps", details.getDataString());
        assertEquals(AppDetailsActivity.class.getName(),
                main.getPackageManager().resolveActivity(details, 0).activityInfo.name);

        // The top ad in row 1 opens its web address as a plain view intent.
        hotAd(main, 1, R.id.half_ad_top).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://weather.example/today", page.getDataString());
    }

    @Test
    public void searchAndHomeButtonsOpenSearchAndTheHomeScreen() throws Exception {
        MainActivity main = launch();

        main.findViewById(R.id.btn_search).performClick();
        // follow also asserts that the search button started SearchActivity.
        follow(main, SearchActivity.class);

        main.findViewById(R.id.back_home).performClick();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // Going home starts the launcher's home intent and leaves the main screen running.
        assertTrue(!main.isFinishing());
    }

    @Test
    public void manageTabShowsTheNumberOfAppsToBeUpdated() throws Exception {
        // The installed copy has version code 300, older than the 320 set as upgradable below,
        // which makes exactly one app to update.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.roadmaps";
        installed.versionName = "3.0.0";
        installed.setLongVersionCode(300);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        MainActivity main = launch();
        // what the upgrade job (a JobScheduler job, which Robolectric does not run) finds for it
        QuameDexPlayApplication.upgradableApps = new java.util.Vector<>(List.of(
                new com.auto.market.bean.AppInfo("Road Maps", "com.example.roadmaps", null, "Road Maps", 320)));
        View banner = main.findViewById(R.id.update_rl);

        TabLayout tabs = main.findViewById(R.id.main_tab_segment);
        tabs.getTabAt(4).view.performClick();
        run(500);
        // Opening the Manage tab does not show the banner by itself; it appears only once Manage's
        // own update tab is selected.
        assertEquals(View.GONE, banner.getVisibility());
        // the Manage tab's own "update" tab
        RecyclerView manageTabs = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.manage.ManageFragment) manageTabs = f.requireView().findViewById(R.id.classify_rv);
        }
        // measure(0, 0) is an unspecified spec of size 0 in each direction; the layout pass then
        // attaches the tab rows so child 1 can be clicked.
        manageTabs.measure(0, 0);
        manageTabs.layout(0, 0, 1280, 480);
        manageTabs.getChildAt(1).performClick();
        run(500);

        assertEquals(View.VISIBLE, banner.getVisibility());
        // The expected text is the to_be_updated string formatted with the count 1, the one entry
        // of upgradableApps.
        assertEquals(String.format(main.getString(R.string.to_be_updated), 1),
                ((TextView) main.findViewById(R.id.update_tv)).getText().toString());
        tabs.getTabAt(0).view.performClick();
        // Leaving for the Hot tab hides the banner again.
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void backOpensTheQuitRecommendationOnlyOnTheDomesticChannel() throws Exception {
        MainActivity main = launch();
        // Stores one recommended package in the preference the back press reads, so the
        // recommendation screen would have content.
        main.getSharedPreferences(settings.SettingsWriter.PREFERENCES, 0).edit()
                .putString("quit_app_data_key", "[{\"packageName\":\"com.example.roadmaps\"}]").commit();

        main.onBackPressed();
        // Without the domestic channel, back simply finishes the main screen.
        assertTrue(main.isFinishing());

        MainActivity domestic = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The channel is read from the application's metadata, set here to "domestic" on the
        // package record before the second back press.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName())
                .applicationInfo.metaData.putString("CHANNEL", "domestic");
        domestic.onBackPressed();
        assertEquals(RecommendActivity.class.getName(),
                shadowOf(domestic).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTheServerDownClassifyShowsTheNetworkErrorAndReloadsWhenTheNetworkComesBack() throws Exception {
        // the server goes down and comes back on its port (the app keeps the address it started with)
        int port = Integer.parseInt(System.getProperty("market.server").replaceAll(".*:", ""));
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tab_segment);
        tabs.getTabAt(1).view.performClick();
        run(3000);
        View classify = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.classify.ClassifyLeftFragment) classify = f.requireView();
        }
        View retry = classify.findViewById(R.id.tv_reload);
        RecyclerView types = classify.findViewById(R.id.classify_rv);
        // With no server, the classify list stays hidden and the reload text shows instead.
        assertTrue(retry.isShown());
        assertTrue(!types.isShown());

        server = new server.MarketServer();
        server.start(port);
        // A connectivity broadcast makes the screen load again; run(3000) gives the new request
        // time to complete and bind its rows.
        main.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        run(3000);
        assertTrue(!retry.isShown());
        assertTrue(types.isShown());
        assertTrue(types.getAdapter().getItemCount() > 0);
    }
}
