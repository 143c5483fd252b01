/*
 * Drives the search and app details screens of the real app under Robolectric against a
 * MarketServer started on a free port for each test. The server's address is published in the
 * market.server property before any screen is built. Teardown stops the server, clears the
 * property and resets static clients through forgetProcess, so the next test's application sets
 * them up again. Waiting is done by idleUntil, which alternates main-looper idling with short
 * sleeps. Helpers type a keyword and wait for it to head the history, read shown rows by their
 * app_name_tv, open details from an intent and read the ad statistics log.
 */
package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.auto.market.bean.AppInfo;
import com.auto.market.databinding.ActivitySearchBinding;
import com.auto.market.module.appdetail.AppDetailsActivity;
import com.auto.market.module.search.SearchActivity;
import com.auto.market.widget.AdvView;
import com.google.gson.JsonParser;
import com.quamedex.market.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.MarketServer;

/** The search and app details screens as a user drives them, against stubs/server (overseas channel). */
@RunWith(RobolectricTestRunner.class)
public class SearchAndDetailsTest {
    private MarketServer server;

    @Before
    public void startServer() throws Exception {
        server = new MarketServer();
        // start(0) returns the port the system picked; the property is set before any screen is
        // built, since the app keeps the address it starts with.
        System.setProperty("market.server", "http://127.0.0.1:" + server.start(0));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("market.server");
        forgetProcess();
    }

    /** The next test's Application initialises the once-per-process clients again. */
    public static void forgetProcess() {
        ads.AdManager.application = null;
        upgrade.UpgradeManager.instance = null;
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of idling the main looper and sleeping 20 ms, about six seconds of wall
        // time. The sleeps give background threads time to finish, while the idles deliver what
        // they posted. The final assert fails the test if the condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The app's toasts carry their own view. */
    public static String toastText() {
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message);
        return message.getText().toString();
    }

    private static void search(SearchActivity activity, String word) throws InterruptedException {
        ActivitySearchBinding binding = activity.getBinding();
        binding.searchEditText.setText(word);
        binding.btnSearch.performClick();
        // A finished search puts its keyword at the head of the history, which serves as the
        // signal that it completed.
        idleUntil(() -> activity.getRecordAdapter().getData().indexOf(word) == 0);
    }

    private static List<String> shownNames(RecyclerView list) {
        // Raw 1920 and 1080 act as measure specs with zero mode bits, so each is UNSPECIFIED with
        // that size; the layout then attaches the rows to read.
        list.measure(1920, 1080);
        list.layout(0, 0, 1920, 1080);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.app_name_tv);
            // Rows without app_name_tv, such as the empty view, add no name.
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void aKeywordShowsOnlyMatchingAppsAndATapOpensItsDetails() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(activity, "map");
        RecyclerView results = activity.getBinding().rvSearchResult;
        assertEquals(View.VISIBLE, results.getVisibility());
        List<String> names = shownNames(results);
        assertEquals(List.of("Road Maps", "Map Lite"), names);

        // Child 1 is Map Lite; its details intent carries the AppInfo as a Parcelable under
        // app_info_key.
        results.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.example.maplite", ((AppInfo) next.getParcelableExtra("app_info_key")).getPackageName());

        search(activity, "zzz");
        // the list lays itself out again: the empty view alone, no earlier rows
        assertEquals(1, results.getChildCount());
        assertTrue(shownNames(results).isEmpty());
        assertEquals(View.VISIBLE, results.findViewById(R.id.tv_empty).getVisibility());

        // An empty keyword is refused with a toast instead of a search.
        activity.getBinding().searchEditText.setText("");
        activity.getBinding().btnSearch.performClick();
        assertEquals(activity.getString(R.string.search_terms_empty_tips), toastText());
    }

    @Test
    public void historyKeepsTheLastNineSurvivesARestartSearchesAgainAndClears() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        List<String> expected = new ArrayList<>();
        // After the ten searches, the expected list runs from w9 down to w0, newest first.
        for (int i = 0; i < 10; i++) {
            search(activity, "w" + i);
            expected.add(0, "w" + i);
        }
        search(activity, "w5"); // a repeat moves to the front
        // Moving w5 to the front gives w5, w9, w8, w7, w6, w4, w3, w2, w1, w0. Only nine are kept,
        // so w0 drops out.
        expected.remove("w5");
        expected.add(0, "w5");

        // A fresh activity must load the same nine from storage.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        idleUntil(() -> again.getRecordAdapter().getData().size() == 9);
        assertEquals(expected.subList(0, 9), again.getRecordAdapter().getData());

        RecyclerView history = again.getBinding().searchRecordList;
        // Laid out so the rows exist as children; child 2 is then w8, after w5 and w9.
        history.measure(1920, 1080);
        history.layout(0, 0, 1920, 1080);
        history.getChildAt(2).performClick(); // "w8" searches again and moves to the front
        idleUntil(() -> "w8".equals(again.getRecordAdapter().getData().get(0)));
        // The tap also fills the edit text with the keyword it searched.
        assertEquals("w8", again.getBinding().searchEditText.getText().toString());

        again.getBinding().ivDeleteSearchRecord.performClick();
        // The delete button empties the history list.
        idleUntil(() -> again.getRecordAdapter().getData().isEmpty());
    }

    private static AppDetailsActivity details(Intent intent) throws InterruptedException {
        AppDetailsActivity activity = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
        // Returns once the view model has published any result, so callers inspect whichever state
        // the screen reached.
        idleUntil(() -> activity.getViewModel().getAppDetailsLiveData().getValue() != null);
        return activity;
    }

    @Test
    public void detailsShowTheCatalogAppFromAnIntentOrALinkAndAnUnknownIdShowsTheUnknownView() throws Exception {
        AppInfo roadMaps = new AppInfo();
        // Only the app id is set; the screen fetches the rest, including the version shown as
        // "V3.2.0".
        roadMaps.setAppId("1001");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AppDetailsActivity.class).putExtra("app_info_key", (android.os.Parcelable) roadMaps);
        AppDetailsActivity opened = details(intent);
        assertEquals("Road Maps", opened.getBinding().appName.getText().toString());
        assertEquals("V3.2.0", opened.getBinding().appVersionCode.getText().toString());
        assertTrue(opened.adapter.getData().size() == 2);
        assertEquals(View.VISIBLE, opened.getBinding().detailsSuccess.getVisibility());

        Activity linked = details(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?pname=1001")));
        assertEquals("Road Maps", ((TextView) linked.findViewById(R.id.app_name)).getText().toString());

        // For an id the server does not know, the error image's parent container shows and the
        // name stays empty.
        AppDetailsActivity unknown = details(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?pname=9999")));
        View unknownView = unknown.findViewById(R.id.iv_search_error);
        assertNotNull(unknownView);
        assertEquals(View.VISIBLE, ((View) unknownView.getParent()).getVisibility());
        assertEquals("", unknown.getBinding().appName.getText().toString());
        // its Back leaves the screen for the market's home
        unknown.findViewById(R.id.search_error_back).performClick();
        assertTrue(unknown.isFinishing());
        Intent home = shadowOf(unknown).getNextStartedActivity();
        assertEquals("market://home", home.getDataString());
        // Resolving the home link through the package manager shows MainActivity handles it.
        assertEquals(com.auto.market.module.main.MainActivity.class.getName(),
                unknown.getPackageManager().resolveActivity(home, 0).activityInfo.name);
    }

    /** Road Maps' details, opened by its extra as a list row opens them. */
    private static AppDetailsActivity roadMapsDetails() throws InterruptedException {
        AppInfo roadMaps = new AppInfo();
        roadMaps.setAppId("1001");
        return details(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                AppDetailsActivity.class).putExtra("app_info_key", (android.os.Parcelable) roadMaps));
    }

    @Test
    public void aScreenLoadsAgainWhenTheNetworkComesBack() throws Exception {
        AppDetailsActivity activity = roadMapsDetails();
        // Kept for an identity comparison, so any newly posted value ends the wait, even one equal
        // to this.
        Object shown = activity.getViewModel().getAppDetailsLiveData().getValue();
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        // the app's details are asked for again and arrive as a new result
        idleUntil(() -> activity.getViewModel().getAppDetailsLiveData().getValue() != shown);
    }

    @Test
    public void aTagWhoseColourCannotBeParsedStillShowsOnTheDetails() throws Exception {
        server.stop();
        // Restarts the server with changed data: app 1001 gets a single tag whose colour has no
        // leading '#'.
        server = testing.RealAppTest.serve(data -> data.getAsJsonObject("details").getAsJsonObject("1001")
                .add("tags", JsonParser.parseString("[{\"name\": \"Offline\", \"color\": \"1C8DDE\"}]")));

        android.widget.LinearLayout tags = roadMapsDetails().getBinding().tagLl;
        // The tag must still become exactly one child view showing its name.
        assertEquals(1, tags.getChildCount());
        assertEquals("Offline", ((TextView) tags.getChildAt(0)).getText().toString());
    }

    @Test
    public void aLinkThatShowedTheUnknownViewShowsTheAppOnceItLoads() throws Exception {
        // the server is down when the link opens and back when the network returns
        int port = Integer.parseInt(System.getProperty("market.server").replaceAll(".*:", ""));
        server.stop();
        // With the server down, the link's details fail and the unknown view shows.
        AppDetailsActivity activity = details(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?pname=1001")));
        View unknown = (View) activity.findViewById(R.id.iv_search_error).getParent();
        assertEquals(View.VISIBLE, unknown.getVisibility());

        server = new MarketServer();
        server.start(port);
        // The connectivity broadcast triggers the reload; the wait ends once the name is bound.
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> "Road Maps".equals(activity.getBinding().appName.getText().toString()));
        // Success hides the unknown view and shows the details instead.
        assertEquals(View.GONE, unknown.getVisibility());
        assertEquals(View.VISIBLE, activity.getBinding().detailsSuccess.getVisibility());
    }

    @Test
    public void detailsAdSlotFillsTheBannerWithItsImageATapOpensItsUrlAndClosingReportsAndHidesIt() throws Exception {
        AppDetailsActivity activity = roadMapsDetails();
        AdvView banner = activity.getBinding().appDetailAd;
        // slot DP00003 through the app's own ad client: one closable ad, its image from the server
        idleUntil(() -> banner.advList.size() == 1 && page(banner) != null && page(banner).getDrawable() != null);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("D1", banner.advList.get(0).adId);
        assertTrue(banner.advList.get(0).content.endsWith("/files/ad/details.png"));
        // the ad's interactive mode is "h5": a tap on its page opens its address
        page(banner).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://promo.example/details", opened.getDataString());

        assertEquals(View.VISIBLE, banner.closeButton.getVisibility());
        banner.closeButton.performClick();

        // Closing hides the button and empties the banner's adapter.
        assertEquals(View.GONE, banner.closeButton.getVisibility());
        assertEquals(0, banner.adapter.getRealCount());
        // the close is written to the client's statistics log: touch "02" for the slot's ad
        File logs = new File(activity.getExternalCacheDir(), "ad/statistics");
        // The record may be written after the click returns, so the log is polled until it
        // appears.
        idleUntil(() -> statistics(logs).contains("D1 DP00003 02"));
    }

    @Test
    public void anInstalledAppsButtonOpensIt() throws Exception {
        android.app.Application context = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo installed = new android.content.pm.PackageInfo();
        installed.packageName = "com.example.roadmaps";
        // Installed at 3.2.0, the version the details show, and the button must then read Open.
        installed.versionCode = 320;
        installed.versionName = "3.2.0";
        org.robolectric.shadows.ShadowPackageManager packages = shadowOf(context.getPackageManager());
        packages.installPackage(installed);
        android.content.ComponentName launcher = new android.content.ComponentName("com.example.roadmaps", "com.example.roadmaps.Main");
        // A launcher activity with a MAIN and LAUNCHER filter lets the package manager find a
        // launch intent for the package.
        packages.addActivityIfNotPresent(launcher);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
        // instance is static, so a new manager keeps state from earlier tests out of this one.
        app.download.GlobalListenerMgr.instance = new app.download.GlobalListenerMgr();
        AppInfo roadMaps = new AppInfo();
        roadMaps.setAppId("1001");
        AppDetailsActivity activity = details(new Intent(context, AppDetailsActivity.class).putExtra("app_info_key", (android.os.Parcelable) roadMaps));
        idleUntil(() -> activity.appInfo != null);
        assertEquals(activity.getString(R.string.open), activity.getBinding().downloadBtn.getText().toString());

        activity.getBinding().downloadBtn.performClick();
        Intent opened = shadowOf(context).getNextStartedActivity();
        // The click must start the registered launcher component with the launcher category.
        assertEquals(launcher, opened.getComponent());
        assertTrue(opened.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    private static ImageView page(AdvView banner) {
        ViewGroup pager = banner.bannerView.getViewPager();
        // Null until the pager has added its first page, which the banner wait treats as not
        // ready.
        return pager.getChildCount() == 0 ? null : (ImageView) pager.getChildAt(0);
    }

    /** The statistics records as "adId asId touch" lines. */
    private static String statistics(File dir) {
        StringBuilder text = new StringBuilder();
        // listFiles returns null while the directory does not exist, which yields an empty string
        // and keeps the caller polling.
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            try {
                for (String line : java.nio.file.Files.readAllLines(files[i].toPath())) {
                    // Each line holds one JSON record; optString gives an empty string for a
                    // missing field.
                    org.json.JSONObject record = new org.json.JSONObject(line);
                    text.append(record.optString("adId")).append(' ').append(record.optString("asId")).append(' ')
                            .append(record.optString("touch")).append('\n');
                }
            } catch (java.io.IOException | org.json.JSONException e) {
                // An unreadable file or a malformed line fails the test at once instead of being
                // skipped.
                throw new AssertionError(e);
            }
        }
        return text.toString();
    }
}
