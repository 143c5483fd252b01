/*
 * Exercises the main screen's Manage tab and the pages it opens (Clean, Installed, Settings and
 * About), along with the screens those pages launch, by clicking views as a user would and pumping
 * the looper with run. Shared helpers set up each scenario: install registers packages with a
 * launcher entry, openManageTab and clickPage navigate and return the visible fragment, follow
 * builds the activity a fragment started last, and layOut forces a layout pass so that list rows
 * exist. The tests depend on the market server managed by RealAppTest, on MMKV storage and on
 * files written under the external storage root. Several helpers are package-visible statics, so
 * ManageJobsTest reuses them.
 */
package app.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.ApkPaths;

import com.auto.market.bean.AppInfo;
import com.auto.market.bean.AppStateRecord;
import com.auto.market.bean.CountryEntity;
import com.auto.market.module.main.MainActivity;
import com.auto.market.module.manage.ApkManageActivity;
import com.auto.market.module.manage.AreaActivity;
import com.auto.market.module.manage.DeepCleanActivity;
import com.auto.market.module.manage.TestAppActivity;
import com.auto.market.module.manage.adapter.AppViewHolder;
import com.auto.market.task.BackgroundTasksTest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.quamedex.market.R;
import com.tencent.mars.xlog.XLogUtils;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import server.MarketServer;

import testing.RealAppTest;

/** The Manage tab and its pages, driven from the main screen as a user does. */
@RunWith(RobolectricTestRunner.class)
public class ManageScreensTest extends RealAppTest {

    /** Installs a package with a launcher activity in Robolectric's package manager. */
    public static void install(String packageName, int versionCode, boolean system) {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.versionName = "v" + versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The system flag lets the Installed page test show that such a package is left off the
        // list.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        // The path is only recorded in the package info; no file is created there.
        info.applicationInfo.sourceDir = "/data/app/" + packageName + "/base.apk";
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        // The launcher intent is registered separately because launcher queries are resolved from
        // these ResolveInfo entries, not from the PackageInfo, so without it the package has no
        // launchable activity.
        Intent main = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, launcher);
    }

    /**
     * Selects the tab at index 2 and waits 1.5 s for the transaction and loading, then returns the
     * first ManageFragment the activity holds; throws an AssertionError if none was added.
     */
    static ManageFragment openManageTab(MainActivity main) throws InterruptedException {
        TabLayout tabs = main.findViewById(R.id.main_tab_segment);
        tabs.getTabAt(2).select();
        run(1500);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ManageFragment) return (ManageFragment) f;
        }
        throw new AssertionError("no Manage page");
    }

    /**
     * Clicks the row at the given position, waits, then returns the first child fragment that is
     * not hidden, so each page switch must hide the previous page. The row's view holder must
     * already be bound, because findViewHolderForAdapterPosition returns null otherwise.
     */
    static Fragment clickPage(ManageFragment manage, int position) throws InterruptedException {
        RecyclerView rows = manage.requireView().findViewById(R.id.classify_rv);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        run(1500);
        for (Fragment f : manage.getChildFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void manageTabShowsItsPagesForTheChannelAndBroadcastsEachSwitch() throws Exception {
        List<Integer> switched = new ArrayList<>();
        // The receiver is registered before the main screen is built, so every switch is recorded;
        // -1 marks a broadcast that lacks the index extra.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switched.add(intent.getIntExtra("switch_tab_index", -1));
            }
        }, new IntentFilter("market.intent.action.SWITCH_TAB"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(2000);
        ManageFragment manage = openManageTab(main);
        RecyclerView rows = manage.requireView().findViewById(R.id.classify_rv);
        // The default channel has four pages: Clean, Installed, Settings and About at positions 0
        // to 3.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertTrue(clickPage(manage, 1) instanceof InstalledFragment);
        assertTrue(clickPage(manage, 2) instanceof SettingFragment);
        assertTrue(clickPage(manage, 3) instanceof AboutFragment);
        assertTrue(clickPage(manage, 0) instanceof CleanFragment);
        // Each click broadcasts the clicked position in click order, so the list reads 1, 2, 3, 0.
        assertEquals(List.of(1, 2, 3, 0), switched);

        // the domestic channel has no Settings page: its third page is About
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName())
                .applicationInfo.metaData.putString("CHANNEL", "domestic");
        // A fresh main screen is built after the metadata change; with the domestic channel it
        // shows three rows, and position 2 is About.
        ManageFragment domestic = openManageTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(3, ((RecyclerView) domestic.requireView().findViewById(R.id.classify_rv)).getAdapter().getItemCount());
        assertTrue(clickPage(domestic, 2) instanceof AboutFragment);
    }

    @Test
    public void installedPageMarksTheNewerCatalogVersionsAndARowOrUpdateAllDownloadsThem() throws Exception {
        // the app runs FileDownloader's service in its own process; Robolectric's StatFs needs free space
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 0);
        // Registers 65536 total, free and available blocks for the root path, so free-space checks
        // made before a download succeed.
        ShadowStatFs.registerStats("/", 1 << 16, 1 << 16, 1 << 16);
        // Four packages are installed: roadmaps at 300, tunebox at 513, radiowave at 100 and a
        // system app. The assertions below show that only roadmaps and radiowave are marked for
        // update and that the system app is not listed.
        install("com.example.roadmaps", 300, false);
        install("com.example.tunebox", 513, false);
        install("com.example.radiowave", 100, false);
        install("com.example.systemtool", 1, true);
        // the download manager reads the installed packages once, when it is made
        app.download.GlobalListenerMgr.instance = new app.download.GlobalListenerMgr();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the upgrade check the main screen starts, run before the page opens
        BackgroundTasksTest.runNewUpgradeTask();
        run(2000);
        InstalledFragment installed = (InstalledFragment) clickPage(openManageTab(main), 1);
        run(3000);
        List<String> listed = new ArrayList<>();
        // getData holds every listed app, while getApps holds only the apps marked for update, in
        // list order.
        for (AppInfo info : installed.getAdapter().getData()) listed.add(info.getPackageName());
        assertTrue(listed.toString(), listed.contains("com.example.roadmaps") && listed.contains("com.example.tunebox"));
        assertTrue(listed.toString(), !listed.contains("com.example.systemtool"));
        List<String> marked = new ArrayList<>();
        for (AppInfo info : installed.getAdapter().getApps()) marked.add(info.getPackageName());
        assertEquals(List.of("com.example.roadmaps", "com.example.radiowave"), marked);

        // the marked row's button fetches the catalog version
        RecyclerView rows = (RecyclerView) layOut(installed.getBinding().manageAppRv);
        // Rows are matched by the package in their bound record, so the test does not depend on
        // row order on screen.
        AppViewHolder roadMaps = installedRow(rows, "com.example.roadmaps");
        // an up-to-date app's button uninstalls it; a row opens its app's details
        installedRow(rows, "com.example.tunebox").getView(R.id.download_btn).performClick();
        // The uninstall request is read from the application's shadow, while the details screen
        // below is read from the activity's shadow.
        Intent uninstall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.tunebox", uninstall.getDataString());
        roadMaps.itemView.performClick();
        assertEquals(com.auto.market.module.appdetail.AppDetailsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        roadMaps.getView(R.id.download_btn).performClick();
        // The download fetches catalog version 3.2.0, and the saved file must be as long as the
        // body the server returns for that path.
        assertDownloaded(roadMaps, "3.2.0", "/files/apk/com.example.roadmaps-320.apk");
        // Once the download has finished, the same button offers installation.
        assertEquals(installed.getString(R.string.install), ((TextView) roadMaps.getView(R.id.download_btn)).getText().toString());
        // the main screen's update button starts the other marked update too
        main.findViewById(R.id.update_btn).performClick();
        run(500);
        // The list is laid out again before the lookup, so radiowave's holder is among the
        // attached rows.
        assertDownloaded(installedRow((RecyclerView) layOut(rows), "com.example.radiowave"), "2.0.0", "/files/apk/com.example.radiowave-200.apk");
    }

    /**
     * Searches only the attached child views, so the row must be on screen after layOut; throws an
     * AssertionError naming the package otherwise.
     */
    private static AppViewHolder installedRow(RecyclerView rows, String packageName) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            AppViewHolder holder = (AppViewHolder) rows.getChildViewHolder(rows.getChildAt(i));
            if (packageName.equals(holder.getAppStateHelper().record.getData().getPackageName())) return holder;
        }
        throw new AssertionError("no row " + packageName);
    }

    /**
     * Polls at most 150 rounds of 40 ms, about 6 s, until the record's state equals -3. It then
     * compares the file at the path ApkPaths builds from the package, version and address with the
     * server's body. If the state is never reached, the length check still runs, and a missing
     * file has length 0.
     */
    private static void assertDownloaded(AppViewHolder row, String versionName, String path) throws InterruptedException {
        AppStateRecord record = row.getAppStateHelper().record;
        for (int i = 0; i < 150 && record.getState() != -3; i++) run(40);
        File apk = new File(ApkPaths.getApkPath(record.getData().getPackageName(), versionName, record.getData().getAddress()));
        assertEquals(MarketServer.fileBody(path).length, apk.length());
    }

    @Test
    public void cleanAsksForStorageAndScansNothingWhileItIsRefused() throws Exception {
        // The junk log gives a scan something to delete, so its survival shows that no scan or
        // cleanup ran.
        File log = storageFile("junk/old.log", 3000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(2000);
        CleanFragment clean = (CleanFragment) clickPage(openManageTab(main), 0);
        TextView button = clean.requireView().findViewById(R.id.btn_clean);
        String label = button.getText().toString();

        button.performClick();
        run(1000);
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertTrue(List.of(asked).contains("android.permission.WRITE_EXTERNAL_STORAGE"));
        // Robolectric does not answer permission requests itself, so an all-denied result of the
        // same length is passed back with request code 100.
        int[] refused = new int[asked.length];
        java.util.Arrays.fill(refused, android.content.pm.PackageManager.PERMISSION_DENIED);
        clean.onRequestPermissionsResult(100, asked, refused);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A second press while the permission is refused leaves the button label unchanged and the
        // junk file in place.
        button.performClick();
        run(1000);
        assertEquals(label, button.getText().toString());
        assertTrue(log.exists());
    }

    /**
     * Builds a fresh main screen and opens the Manage page at position 2, which is Settings only
     * for the default channel.
     */
    static SettingFragment openSettings() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(2000);
        return (SettingFragment) clickPage(openManageTab(main), 2);
    }

    /** Types the code into the invitation dialog opened from Settings and confirms it. */
    static Dialog enterInviteCode(SettingFragment setting, String code) throws InterruptedException {
        setting.requireView().findViewById(R.id.rl_app_set).performClick();
        // The invitation dialog is taken as the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(code);
        dialog.findViewById(R.id.btn_sure).performClick();
        // Waits 2 s for the server's reply to the code.
        run(2000);
        return dialog;
    }

    @Test
    public void areaChosenFromTheServersCountriesIsKeptAndSentAsCountry() throws Exception {
        SettingFragment setting = openSettings();
        // PT is stored before the screen opens, so the stored code is not among the countries the
        // server offers.
        MMKV.defaultMMKV().encode("market.intent.action.AREA_DATA", new CountryEntity("PT", "Portugal"));
        setting.requireView().findViewById(R.id.rl_area).performClick();
        AreaActivity area = follow(setting, AreaActivity.class);
        RecyclerView countries = (RecyclerView) layOut(area.findViewById(R.id.rv_country));
        // The server offers five countries.
        assertEquals(5, countries.getAdapter().getItemCount());
        // the stored country is no longer offered: the first row, the current area, is selected and kept
        assertEquals("normal", MMKV.defaultMMKV().decodeParcelable("market.intent.action.AREA_DATA", CountryEntity.class, null).getCountryCode());
        // The row at position 2 is stored as FR, as the assertion after leaving the screen shows.
        countries.findViewHolderForAdapterPosition(2).itemView.performClick();
        area.findViewById(R.id.back_tv).performClick();
        assertTrue(area.isFinishing());
        assertEquals("FR", MMKV.defaultMMKV().decodeParcelable("market.intent.action.AREA_DATA", CountryEntity.class, null).getCountryCode());
        // The invite-code request makes a server call whose JSON body carries the country, and the
        // last body the server recorded must contain FR.
        enterInviteCode(setting, "FAMILY1");
        List<JsonObject> bodies = server.bodies();
        assertEquals("FR", bodies.get(bodies.size() - 1).get("country").getAsString());
    }

    @Test
    public void withTheServerDownAreaKeepsItsNetworkErrorAndItsReloadFillsTheList() throws Exception {
        int port = Integer.parseInt(System.getProperty("market.server").replaceAll(".*:", ""));
        // With the server stopped, the country request fails and the reload view is shown.
        server.stop();
        AreaActivity area = Robolectric.buildActivity(AreaActivity.class).setup().get();
        run(2000);
        View reload = area.findViewById(R.id.tv_reload);
        assertTrue(reload.isShown());

        server = new MarketServer();
        server.start(port);
        reload.performClick();
        run(2000);
        assertFalse(reload.isShown());
        assertEquals(5, area.getAdapter().getItemCount());
    }

    @Test
    public void knownInvitationCodeOpensItsAppsInAGridAndAnUnknownOneWarns() throws Exception {
        SettingFragment setting = openSettings();
        Dialog dialog = enterInviteCode(setting, "NOSUCH");
        assertEquals(setting.getString(R.string.error_code), ((TextView) dialog.findViewById(R.id.tv_warning)).getText().toString());
        // An unknown code starts no screen.
        assertNull(shadowOf(setting.requireActivity()).getNextStartedActivity());

        enterInviteCode(setting, "FAMILY1");
        TestAppActivity tests = follow(setting, TestAppActivity.class);
        RecyclerView grid = tests.findViewById(R.id.rv_test_app);
        // The codes' apps are shown in a grid with three columns, and the names keep the server's
        // order.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        List<String> names = new ArrayList<>();
        for (AppInfo info : tests.getAdapter().getData()) names.add(info.getAppName());
        assertEquals(List.of("Kids Cartoons", "Chess Drive", "Quiz Road"), names);
    }

    @Test
    public void autoDeleteSwitchWritesWhatTheEngineReads() throws Exception {
        SettingFragment setting = openSettings();
        CompoundButton switcher = setting.requireView().findViewById(R.id.switcher);
        // The switch starts checked. Because decodeBool's default here is true, a missing key
        // would also read as on, so reading false proves the switch wrote the value.
        assertTrue(switcher.isChecked());
        switcher.performClick();
        assertFalse(switcher.isChecked());
        assertFalse(MMKV.defaultMMKV().decodeBool("auto_delete_after_installed", true));
    }

    @Test
    public void aboutShowsTheVersionUploadsTheLogsAndClearsTheCache() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(2000);
        AboutFragment about = (AboutFragment) clickPage(openManageTab(main), 3);
        View page = about.requireView();
        assertEquals("V7.1.0.250519", ((TextView) page.findViewById(R.id.about_app_version)).getText().toString());

        // A log file is written under the xlog external path, which the upload includes.
        File log = new File(XLogUtils.Companion.getXLOG_EXTERNAL_STORAGE_PATH(), "market.xlog");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "log line".getBytes());
        page.findViewById(R.id.about_app_icon).performClick();
        // Polls at most 100 rounds of 100 ms, about 10 s, for the server to record an upload, then
        // expects exactly one.
        for (int i = 0; i < 100 && server.logUploads().isEmpty(); i++) run(100);
        assertEquals(1, server.logUploads().size());
        byte[] zip = server.logUploads().get(0).get("file");
        // The uploaded "file" part is a zip archive whose first entry name ends with market.xlog.
        assertTrue(new ZipInputStream(new ByteArrayInputStream(zip)).getNextEntry().getName().endsWith("market.xlog"));

        File cached = new File(main.getCacheDir(), "cached.bin");
        // Writing 200000 zero bytes gives the cache a non-zero size before the clear is confirmed.
        Files.write(cached.toPath(), new byte[200000]);
        page.findViewById(R.id.rl_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        run(1000);
        assertFalse(cached.exists());
        // After confirmation, the cache file is gone and the size text reads 0.00KB.
        assertEquals("0.00KB", ((TextView) page.findViewById(R.id.tv_cache_content)).getText().toString());
    }

    /** A file of the given length under the external storage root, where the Clean page looks. */
    static File storageFile(String path, long length) throws Exception {
        // Creates any missing parent folders; setLength extends or truncates the file to the exact
        // length without writing its content.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(length);
        }
        return file;
    }

    static CleanFragment openCleanPage() throws InterruptedException {
        // Storage, location and phone-state permissions are granted up front, so the Clean page's
        // actions get past their permission checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(2000);
        return (CleanFragment) clickPage(openManageTab(main), 0);
    }

    /** Opens the screen the fragment started last, as the system would. */
    static <T extends android.app.Activity> T follow(Fragment from, Class<T> type) throws InterruptedException {
        // Throws a NullPointerException if nothing was started and fails if another class was
        // started. The activity is built with the started intent, so its extras reach the new
        // screen.
        Intent next = shadowOf(from.requireActivity()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        run(1000);
        return screen;
    }

    static View layOut(View view) {
        // Measures at exactly 1280 by 2000 pixels and lays out to the same bounds, so list views
        // create child rows that getChildAt can reach.
        view.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1280, 2000);
        return view;
    }

    /** The row of a list whose texts include the text. */
    static View row(ViewGroup list, String text) {
        // Returns the first attached child whose subtree contains the exact text, for example
        // "trip.mp4"; rows that are not laid out are not searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts(list.getChildAt(i), texts);
            if (texts.contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Depth-first walk that appends the text of every TextView, including TextViews nested inside
     * child groups.
     */
    static void texts(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void cleanScanShowsTheJunkSizeAndCleanupDeletesTheJunk() throws Exception {
        // The junk files total 3000 + 1000 + 500 = 4500 bytes; notes.txt is not junk and must
        // survive.
        File log = storageFile("junk/old.log", 3000);
        File tmp = storageFile("junk/part.tmp", 1000);
        File broken = storageFile("broken.apk", 500);
        File kept = storageFile("notes.txt", 800);
        CleanFragment clean = openCleanPage();
        TextView button = clean.requireView().findViewById(R.id.btn_clean);
        TextView size = clean.requireView().findViewById(R.id.tv_clean_size);

        button.performClick(); // the first press checks the storage permission, the second scans
        button.performClick();
        run(4500);
        assertEquals(clean.getString(R.string.cleanup), button.getText().toString());
        // The shown size equals formatSize(4500), which covers the log, the tmp file and the
        // broken APK but not notes.txt.
        assertEquals(app.util.AppUtils.formatSize(4500), size.getText().toString());

        button.performClick();
        run(1000);
        assertFalse(log.exists() || tmp.exists() || broken.exists());
        assertTrue(kept.exists());
        // After cleanup, the button returns to the scan label.
        assertEquals(clean.getString(R.string.scan), button.getText().toString());

        // A second cycle counts only the new 700-byte log, since the 4500 bytes deleted earlier
        // are gone.
        File later = storageFile("junk/later.log", 700);
        button.performClick();
        run(4500);
        assertEquals(app.util.AppUtils.formatSize(700), size.getText().toString());
        button.performClick();
        run(1000);
        assertFalse(later.exists());
        assertTrue(kept.exists());
    }

    @Test
    public void deepCleanListsTheAppsAndLargeFilesUninstallsAnAppAndRemovesAFileOnConfirm() throws Exception {
        // An installed user app makes the apps group of the deep-clean list non-empty.
        install("com.example.radiowave", 100, false);
        // this test's download manager, whose package receiver is on this test's Application
        app.download.GlobalListenerMgr.instance = new app.download.GlobalListenerMgr();
        // Files of 21 MiB and 20 MiB are created; only one entry appears among the large files
        // below, so the size cut lies between them.
        File large = storageFile("Movies/trip.mp4", 21L * 1024 * 1024);
        storageFile("Movies/clip.mp4", 20L * 1024 * 1024);
        CleanFragment clean = openCleanPage();
        clean.requireView().findViewById(R.id.rl_deep_clean).performClick();
        // The row is pressed twice before the screen is expected to start.
        clean.requireView().findViewById(R.id.rl_deep_clean).performClick();
        DeepCleanActivity deep = follow(clean, DeepCleanActivity.class);
        ExpandableListView list = (ExpandableListView) layOut(deep.findViewById(R.id.list_View_data));

        // Group 1 holds the large files and group 0 the apps.
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));
        row(list, "trip.mp4").findViewById(R.id.btn_uninstall).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        run(500);
        assertFalse(large.exists());
        assertEquals(0, list.getExpandableListAdapter().getChildrenCount(1));

        // an app's row asks the system to uninstall it and goes once the package is removed
        row(list, "com.example.radiowave").findViewById(R.id.btn_uninstall).performClick();
        Intent uninstall = shadowOf(deep).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.radiowave", uninstall.getDataString());
        // The apps count is taken before removal, so the check below expects exactly one row
        // fewer.
        int apps = list.getExpandableListAdapter().getChildrenCount(0);
        shadowOf(deep.getPackageManager()).deletePackage("com.example.radiowave");
        // The list must shrink by one after the package is deleted and PACKAGE_REMOVED is
        // broadcast for it.
        deep.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:com.example.radiowave")));
        run(500);
        assertEquals(apps - 1, list.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void apkManagementListsTheApksWithTheirStatusInstallsOneAndDeletesOneOnConfirm() throws Exception {
        // the app's own package as aapt built it (a parseable APK of an installed package), where a
        // device keeps the app's downloads; Robolectric puts getExternalFilesDir outside the storage root
        File apk = storageFile("Android/data/com.quamedex.market/files/apk/market.apk", 0);
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        storageFile("broken.apk", 500);
        // and an APK of a package that is not installed, as the package manager reads it
        File other = storageFile("Download/maps.apk", 700);
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.example.maps";
        maps.applicationInfo = new ApplicationInfo();
        maps.applicationInfo.packageName = maps.packageName;
        maps.applicationInfo.nonLocalizedLabel = "Maps";
        // Makes the package manager return this PackageInfo when it parses the 700-byte file, so
        // the file reads as an uninstalled package labelled Maps.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(other.getPath(), maps);
        CleanFragment clean = openCleanPage();
        clean.requireView().findViewById(R.id.rl_apk_manage).performClick();
        clean.requireView().findViewById(R.id.rl_apk_manage).performClick();
        ApkManageActivity screen = follow(clean, ApkManageActivity.class);
        RecyclerView list = (RecyclerView) layOut(screen.findViewById(R.id.rv_apk));

        // Two rows are listed, for market.apk and maps.apk; the broken APK is not among them.
        assertEquals(2, list.getAdapter().getItemCount());
        View notInstalled = row(list, "Maps");
        notInstalled.findViewById(R.id.btn_install).performClick();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install request passes the APK with the package-archive MIME type through the app's
        // file provider authority.
        assertEquals("com.auto.market.fileProvider", install.getData().getAuthority());

        View row = row(list, "(" + screen.getString(R.string.installed) + ")");
        // The row of an installed package hides its install button.
        assertEquals(View.GONE, row.findViewById(R.id.btn_install).getVisibility());
        row.findViewById(R.id.btn_delete).performClick();
        // Deletion waits for confirmation: the file stays until the dialog's confirm button is
        // clicked.
        assertTrue(apk.exists());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertFalse(apk.exists());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
