/*
 * Drives the catalogue screens of a real MainActivity against a local MarketServer. Each test
 * opens a tab or fragment, reads the texts of the bound list rows, taps a row and checks the
 * Intent the main activity started. Some tests then build the next activity from that Intent.
 * Loading is asynchronous, so every step is followed by idle, which advances the main looper and
 * sleeps so server threads can answer. Stopping the server and restarting it on the same port lets
 * tests reach the reload views.
 */
package app.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.auto.market.bean.AppInfo;
import com.auto.market.bean.MainNavigation;
import com.auto.market.module.LightAppWebViewActivity;
import com.auto.market.module.appdetail.AppDetailsActivity;
import com.auto.market.module.main.MainActivity;
import com.auto.market.module.subject.SubjectDetailsActivity;
import com.google.android.material.tabs.TabLayout;
import com.quamedex.market.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import navigation.NavigationFragmentsKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.MarketServer;

/**
 * Classify, light apps, rank and subjects driven through the main screen's tabs against
 * stubs/server. A failed Rank load is made as the pager makes the page (createFragment by
 * navigation code), since the tabs come from the server; nothing in the app hosts
 * LightAppFragment, so it is added to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h720dp")
public class ClassifyRankSubjectScreensTest {

    private MarketServer server;
    private int port;
    private FragmentActivity main;

    @Before
    public void startServer() throws Exception {
        server = new MarketServer();
        port = server.start(0);
        System.setProperty("market.server", "http://127.0.0.1:" + port);
        // MainActivity is built only after the property is set, so the property is already in
        // place for its first loads.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("market.server");
    }

    private static void idle() {
        // 40 rounds of 50 ms looper time plus 25 ms real sleep give 2 s of posted work and about 1
        // s for network threads to reply.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private <F extends Fragment> F show(F fragment) {
        // commitNow makes the fragment's view exist before this returns. The idle that follows
        // lets its loads finish.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    private Fragment tab(String code) {
        // Makes the page for a navigation code the way the pager would, without needing the tab
        // list from the server.
        return show(NavigationFragmentsKt.createFragment(new MainNavigation(code, code, 0)));
    }

    /** The texts of the views with this id in the list's bound rows, in order. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only rows the RecyclerView has bound as children are read, so rows outside the laid-out
        // area are missing. A row without a TextView of that id is skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    private static void tap(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        idle();
    }

    /** Taps the main screen's tab and returns its page. */
    private <F extends Fragment> F tab(int index, Class<F> type) {
        ((TabLayout) main.findViewById(R.id.main_tab_segment)).getTabAt(index).view.performClick();
        idle();
        // Returns the first fragment of the requested type among the activity's fragments,
        // whichever tab made it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " tab");
    }

    private ClassifyLeftFragment classifyTab() {
        // Classify is tab index 2; the tests below use 1 for rank and 3 for subjects.
        return tab(2, ClassifyLeftFragment.class);
    }

    private static RecyclerView apps(ClassifyLeftFragment left, String typeCode) {
        // Each category's apps live in a child fragment tagged with the category's type code.
        return left.getChildFragmentManager().findFragmentByTag(typeCode).requireView().findViewById(R.id.classify_app_rv);
    }

    private Intent started() {
        // Pops the next started Intent, so each call consumes one.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void classifyListsCategoriesAndAChosenCategorysAppsThatOpenDetails() {
        ClassifyLeftFragment left = classifyTab();
        RecyclerView categories = left.requireView().findViewById(R.id.classify_rv);
        // Five categories in the served order. Tapping row 2 selects Video, whose child fragment
        // is tagged video.
        assertEquals(Arrays.asList("Navigation", "Music", "Video", "Tools", "Games"), texts(categories, R.id.title_tv));
        tap(categories, 2);
        RecyclerView video = apps(left, "video");
        ItemFragment page = (ItemFragment) left.getChildFragmentManager().findFragmentByTag("video");
        assertEquals(2, page.getAdapter().getData().size());
        // The item listener is called directly for position 0 rather than through a row click.
        page.getAdapter().getOnItemClickListener().onItemClick(page.getAdapter(), video, 0);
        Intent opened = started();
        assertEquals(AppDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The details Intent carries the chosen app as the parcelable app_info_key extra.
        assertEquals("1009", ((AppInfo) opened.getParcelableExtra("app_info_key")).getAppId());
    }

    @Test
    public void aLightAppOpensItsUrlInTheWebWindowWhichScalesAndRefusesDownloads() {
        // LightAppFragment is attached straight to the main screen. Its list sits in the child
        // fragment tagged light.
        LightAppFragment light = show(new LightAppFragment());
        RecyclerView apps = light.getChildFragmentManager().findFragmentByTag("light").requireView().findViewById(R.id.classify_app_rv);
        assertEquals(Arrays.asList("Traffic Web", "News Web", "Games Web"), texts(apps, R.id.tv_light_app_name));
        tap(apps, 0);
        Intent opened = started();
        assertEquals(LightAppWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The captured Intent is replayed into a real LightAppWebViewActivity to check what it
        // loads.
        Activity web = Robolectric.buildActivity(LightAppWebViewActivity.class, opened).setup().get();
        WebView page = web.findViewById(R.id.webview_light);
        // The traffic app's URL points at the local server, so it carries this test's port.
        assertEquals("http://127.0.0.1:" + port + "/light/traffic.html", shadowOf(page).getLastLoadedUrl());
        // The page-finished callback is called by hand so the activity runs its script, which must
        // contain the apk|zip|exe pattern.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("apk|zip|exe"));
        // Each tap of the scale button switches the window width: 800 first, then back to 400.
        web.findViewById(R.id.iv_scale).performClick();
        assertEquals(800, web.getWindow().getAttributes().width);
        web.findViewById(R.id.iv_scale).performClick();
        assertEquals(400, web.getWindow().getAttributes().width);
    }

    @Test
    public void rankListsShowTheirAppsInOrderAndATapOpensDetailsFromRank() {
        Fragment rank = tab(1, rank.RankFragment.class);
        RecyclerView lists = rank.requireView().findViewById(R.id.rank_rv);
        // Only the first list's title is among the bound rows, so the adapter's second list, item
        // 1, is checked through its data instead.
        assertEquals(Arrays.asList("Top rated"), texts(lists, R.id.title));
        List<AppInfo> hot = ((rank.RankFragment) rank).getRankAdapter().getData().get(1).getAppList();
        assertEquals(Arrays.asList("Video Stream", "Road Maps"), Arrays.asList(hot.get(0).getAppName(), hot.get(1).getAppName()));
        // Taps the first app inside the first list's own nested RecyclerView.
        tap((RecyclerView) lists.getChildAt(0).findViewById(R.id.rank_app_rv), 0);
        Intent opened = started();
        assertEquals(AppDetailsActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aSubjectOpensItsDetailsWithItsApps() {
        Fragment subjects = tab(3, app.subject.SubjectFragment.class);
        RecyclerView list = (RecyclerView) ((ViewGroup) subjects.requireView()).findViewById(R.id.subject_rv);
        // Both subjects are bound rows. Row 0's Intent names the family subject by its code.
        assertEquals(2, list.getChildCount());
        tap(list, 0);
        Intent opened = started();
        assertEquals(SubjectDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("family", opened.getStringExtra("subject_code_key"));
        // The details screen loads the subject's apps from the server; three are expected.
        SubjectDetailsActivity details = Robolectric.buildActivity(SubjectDetailsActivity.class, opened).setup().get();
        idle();
        assertEquals(3, details.getAdapter().getData().size());
    }

    @Test
    public void downloadAllStartsADownloadForEachAppNotYetInstalled() throws Exception {
        // FileDownloader's service is started in this process, and StatFs is given free space,
        // before any download begins.
        Robolectric.buildService(com.liulishuo.filedownloader.services.FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 0);
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 << 16, 1 << 16, 1 << 16);
        android.content.pm.PackageInfo chess = new android.content.pm.PackageInfo();
        chess.packageName = "com.example.chessdrive";
        chess.versionCode = 150;
        chess.versionName = "1.5.0";
        shadowOf(main.getPackageManager()).installPackage(chess);
        // The manager is made again after chessdrive is installed, so the new instance sees that
        // package.
        app.download.GlobalListenerMgr.instance = new app.download.GlobalListenerMgr();
        Intent intent = new Intent(main, SubjectDetailsActivity.class).putExtra("subject_code_key", "family");
        SubjectDetailsActivity details = Robolectric.buildActivity(SubjectDetailsActivity.class, intent).setup().get();
        idle();
        details.findViewById(R.id.download_all_tv).performClick();
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 s, in 20 ms steps of looper time and real sleep, until rows 0 and 2 both
        // read 104. Row 1 is expected to stay at 101.
        while (System.currentTimeMillis() < end && !(state(details, 0) == 104 && state(details, 2) == 104)) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList(104, 101, 104), Arrays.asList((int) state(details, 0), (int) state(details, 1), (int) state(details, 2)));
    }

    /** The row's download state as the download engine reports it. */
    private static byte state(SubjectDetailsActivity details, int row) {
        // A fresh record for each call, filled by the shared GlobalListenerMgr instance from the
        // row's app data.
        com.auto.market.bean.AppStateRecord record = new com.auto.market.bean.AppStateRecord();
        app.download.GlobalListenerMgr.instance.fillRecord(record, details.getAdapter().getData().get(row));
        return record.getState();
    }

    private void serverDown() { server.stop(); }

    /**
     * Reuses the old port so addresses already built from it, such as the property and loaded
     * URLs, stay valid.
     */
    private void serverUp() throws Exception { server = new MarketServer(); server.start(port); }

    private static View reload(Fragment fragment) {
        return fragment.requireView().findViewById(R.id.tv_reload);
    }

    @Test
    public void aCategoryEndsItsLoadMoreOnAnEmptyPageAndAFailedFirstPageRetries() throws Exception {
        ClassifyLeftFragment left = classifyTab();
        RecyclerView categories = left.requireView().findViewById(R.id.classify_rv);
        ItemFragment first = (ItemFragment) left.getChildFragmentManager().findFragmentByTag("navigation");
        // The navigation category's next page is empty, so load more ends and the two first-page
        // apps remain.
        first.loadNextPage();
        idle();
        assertEquals(com.chad.library.adapter.base.loadmore.LoadMoreStatus.End, first.getAdapter().getLoadMoreModule().getLoadMoreStatus());
        assertEquals(2, first.getAdapter().getData().size());

        serverDown();
        // With the server down, opening Music fails its first page and shows the reload view.
        // Clicking reload after the restart loads the three apps.
        tap(categories, 1);
        Fragment music = left.getChildFragmentManager().findFragmentByTag("music");
        assertEquals(View.VISIBLE, reload(music).getVisibility());
        serverUp();
        reload(music).performClick();
        idle();
        assertEquals(3, ((ItemFragment) music).getAdapter().getData().size());
    }

    @Test
    public void aFailedRankCallShowsTheRetryView() {
        // The server is stopped before the new main screen is built, so the page's own request
        // fails and its reload view shows.
        serverDown();
        // a main screen without the server's list keeps its fixed tabs, with no Rank page of its own
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment rank = tab("100001");
        assertEquals(View.VISIBLE, reload(rank).getVisibility());
    }
}
