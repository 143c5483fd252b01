/*
 * Exercises the download engine through GlobalListenerMgr, AppUtils and the report task, against a
 * local MarketServer and Robolectric's package manager. It covers the state a catalog app gets,
 * the installer Intent, reports sent after downloads and installs, and deletion of installed APKs.
 * setUp installs com.example.maps at version 3 and then makes a fresh GlobalListenerMgr, so each
 * test starts with that package installed. APK files are written by hand at the paths ApkPaths
 * gives. Background work is driven by idling the main looper, sleeping, or running the report task
 * directly.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.auto.market.bean.AppInfo;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.auto.market.module.appdetail.AppDetailsActivity;
import server.MarketServer;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import com.quamedex.market.R;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Properties;

import app.util.AppStorageUtils;
import app.util.AppUtils;
import com.auto.market.bean.AppStateRecord;

@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
    /**
     * Package of the catalog app most tests use; setUp installs it at versionCode 3 with name 1.3.
     */
    private static final String PKG = "com.example.maps";
    private Application app;

    private MarketServer server;

    @Before
    public void setUp() throws Exception {
        server = new MarketServer();
        System.setProperty("market.server", "http://127.0.0.1:" + server.start(0));
        app = RuntimeEnvironment.getApplication();
        // the app runs FileDownloader's service in its own process (assets/filedownloader.properties)
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 0);
        // Robolectric's StatFs reports no free space unless told; FileDownloader checks it first
        ShadowStatFs.registerStats("/", 1 << 16, 1 << 16, 1 << 16);
        PackageInfo installed = new PackageInfo();
        installed.packageName = PKG;
        installed.versionCode = 3;
        installed.versionName = "1.3";
        shadowOf(app.getPackageManager()).installPackage(installed);
        // the manager reads the installed packages once, when it is made
        GlobalListenerMgr.instance = new GlobalListenerMgr();
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        server.stop();
        System.clearProperty("market.server");
        search.SearchAndDetailsTest.forgetProcess();
        // FileProvider keeps each authority's folders for the process; each test has its own
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Builds a catalog entry for PKG whose address embeds the versionCode. For example, version 4
     * gives .../apk/com.example.maps-4.apk.
     */
    private static AppInfo catalogApp(int versionCode, String versionName) {
        AppInfo info = new AppInfo();
        info.setPackageName(PKG);
        info.setAppName("Maps");
        info.setVersionCode(versionCode);
        info.setVersionName(versionName);
        info.setAddress("http://127.0.0.1/apk/" + PKG + "-" + versionCode + ".apk");
        return info;
    }

    private static File apkOf(AppInfo info) {
        // The APK path ApkPaths gives for this app. fillRecord notices a file written here, as the
        // 106 case shows.
        return new File(ApkPaths.getApkPath(info.getPackageName(), info.getVersionName(), info.getAddress()));
    }

    private static void write(File file, byte[] bytes) throws Exception {
        // Creates the APK folder first, since a fresh test may not have made it yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /** A real APK: the app's own resource package made by the build. */
    private static byte[] realApk() throws Exception {
        // Robolectric's test_config.properties names the resource APK built for this module. Its
        // bytes serve as a real package for the install tests.
        Properties config = new Properties();
        config.load(DownloadEngineTest.class.getResourceAsStream("/com/android/tools/test_config.properties"));
        return Files.readAllBytes(new File(config.getProperty("android_resource_apk")).toPath());
    }

    @Test
    public void installedVersionOpensAndNewerCatalogVersionUpdates() throws Exception {
        AppStateRecord record = new AppStateRecord();
        // The same versionCode 3 as the installed package gives 101.
        GlobalListenerMgr.instance.fillRecord(record, catalogApp(3, "1.3"));
        assertEquals(101, record.getState());

        AppInfo newer = catalogApp(4, "1.4");
        // versionCode 4 is newer than the installed 3. It gives 105 while no file exists, and 106
        // once even a single byte sits at its APK path.
        GlobalListenerMgr.instance.fillRecord(record, newer);
        assertEquals(105, record.getState());

        write(apkOf(newer), new byte[]{1});
        GlobalListenerMgr.instance.fillRecord(record, newer);
        assertEquals(106, record.getState());

        AppInfo other = catalogApp(1, "1.0");
        other.setPackageName("com.example.notinstalled");
        // A package that is not installed gives 100.
        GlobalListenerMgr.instance.fillRecord(record, other);
        assertEquals(100, record.getState());
    }

    @Test
    public void installOpensThePackageInstallerThroughTheFileProvider() throws Exception {
        AppInfo info = catalogApp(4, "1.4");
        // The file holds a real APK rather than a single byte.
        write(apkOf(info), realApk());

        AppUtils.installApp(app, info, new TaskStateTracker());

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("application/vnd.android.package-archive", started.getType());
        // The APK is offered as a content URI from the FileProvider authority, not as a file path,
        // and its path ends with the APK's file name.
        Uri uri = started.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.auto.market.fileProvider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(apkOf(info).getName()));

        // as the system uid, on a platform without the hidden silent install, the installer opens
        ShadowProcess.setUid(1000);
        AppUtils.installApp(app, info, new TaskStateTracker());
        assertNotNull(shadowOf(app).getNextStartedActivity());
    }

    /** Finished downloads each get their own install and report, after an app from elsewhere was added. */
    @Test
    public void eachQueuedReportInstallsAndReportsItsOwnApp() throws Exception {
        PackageInfo elsewhere = new PackageInfo();
        elsewhere.packageName = "com.example.elsewhere";
        shadowOf(app.getPackageManager()).installPackage(elsewhere);
        // Announces a package unrelated to the queued reports; the loop below checks that each
        // report still names its own app.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.elsewhere")));
        ShadowLooper.idleMainLooper();
        for (int version = 4; version <= 5; version++) {
            AppInfo info = catalogApp(version, "1." + version);
            info.setAppId("100" + version);
            write(apkOf(info), realApk());
            // Queues reports for two finished downloads, apps 1004 and 1005, each with code 10001
            // and a real APK on disk.
            com.auto.market.task.ReportTask.startReport(info, 10001);
        }
        for (String appId : List.of("1004", "1005")) {
            // Each run of the report task must open an installer and post a report whose item list
            // names the matching appId: 1004 first, then 1005.
            com.auto.market.task.BackgroundTasksTest.runReportTask();
            assertNotNull(shadowOf(app).getNextStartedActivity());
            String report = server.reports().get(server.reports().size() - 1).get("compressItemList").getAsString();
            assertTrue(report, report.contains("\"appId\":\"" + appId + "\""));
        }
    }

    private void packageAdded(boolean autoDelete, AppInfo info) throws Exception {
        // The auto-delete setting is stored in MMKV before the install broadcast is sent.
        MMKV.defaultMMKV().encode("auto_delete_after_installed", autoDelete);
        PackageInfo update = new PackageInfo();
        update.packageName = PKG;
        update.versionCode = 4;
        update.versionName = "1.4";
        // Version 4 of PKG is installed, matching the 1.4 APK the tests wrote, and then announced
        // with ACTION_PACKAGE_ADDED.
        shadowOf(app.getPackageManager()).installPackage(update);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        ShadowLooper.idleMainLooper();
        // ApkCleanupThread deletes on its own thread: give it time either way
        long end = System.currentTimeMillis() + (autoDelete ? 2000 : 500);
        // With the setting on, the loop ends as soon as the file is gone, within 2 s. With it off,
        // the condition stays true, so it waits the full 500 ms, which gives an unwanted deletion
        // time to show.
        while (!(autoDelete && !apkOf(info).exists()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    public void theInstalledApkIsDeletedOnlyWhenTheSettingIsOn() throws Exception {
        AppInfo info = catalogApp(4, "1.4");
        write(apkOf(info), new byte[]{1});
        packageAdded(false, info);
        assertTrue(apkOf(info).exists());

        packageAdded(true, info);
        assertFalse(apkOf(info).exists());
    }

    @Test
    public void aStrayFileInTheApkFolderDoesNotKeepTheInstalledApk() throws Exception {
        AppInfo info = catalogApp(4, "1.4");
        write(apkOf(info), new byte[]{1});
        // A non-APK file in the APK folder must not stop the installed version's APK from being
        // deleted.
        write(new File(ApkPaths.getApkDir(), "notes.txt"), new byte[]{1});

        packageAdded(true, info);
        assertFalse(apkOf(info).exists());
    }

    /** FileDownloader hands its messages to the main looper 10 ms on: the looper's clock must move. */
    private static void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds, each 20 ms of looper time plus 20 ms of real sleep, so about 6 s at
        // most.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theDetailsButtonDownloadsReportsAndTakesTheDamagedApkPath() throws Exception {
        AppInfo roadMaps = new AppInfo();
        // Only the appId is given; the activity fetches the rest, so the test waits until appInfo
        // is set.
        roadMaps.setAppId("1001");
        // The cast selects the Parcelable overload of putExtra.
        Intent intent = new Intent(app, AppDetailsActivity.class).putExtra("app_info_key", (android.os.Parcelable) roadMaps);
        AppDetailsActivity activity = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
        runUntil(() -> activity.appInfo != null);
        AppStateRecord record = activity.appStateHelper.record;
        // Before any download, the button reads download.
        assertEquals(app.getString(R.string.download), activity.getBinding().downloadBtn.getText().toString());

        activity.getBinding().downloadBtn.performClick();
        List<Byte> states = new ArrayList<>();
        // states.add always returns true, so each poll records the current state and the wait ends
        // at -3. The recorded states must include 1, seen along the way.
        runUntil(() -> states.add(record.getState()) && record.getState() == -3);
        assertTrue(states.contains((byte) 1));
        File apk = apkOf(activity.appInfo);
        // The downloaded file matches the server's roadmaps version 320 body byte for byte.
        assertArrayEquals(MarketServer.fileBody("/files/apk/com.example.roadmaps-320.apk"), Files.readAllBytes(apk.toPath()));
        assertEquals(app.getString(R.string.install), activity.getBinding().downloadBtn.getText().toString());
        // The download list saved in download_task.df holds this app first.
        List<?> saved = (List<?>) AppStorageUtils.readObjectFromFile("download_task.df");
        assertEquals("com.example.roadmaps", ((AppInfo) saved.get(0)).getPackageName());

        // Robolectric's JobScheduler runs no job: run the enqueued report as the system would
        assertTrue(app.getSystemService(android.app.job.JobScheduler.class).getAllPendingJobs().stream()
                .anyMatch(job -> job.getService().getClassName().equals(com.auto.market.task.ReportTask.class.getName())));
        com.auto.market.task.BackgroundTasksTest.runReportTask();
        runUntil(() -> !server.reports().isEmpty());
        String report = server.reports().get(0).get("compressItemList").getAsString();
        // The report names app 1001 with operateType 10001.
        assertTrue(report.contains("\"appId\":\"1001\"") && report.contains("\"operateType\":\"10001\""));

        // Clicking again on the finished download starts the install. The test expects the
        // damaged-file toast, the APK removed and the record back at 100.
        activity.getBinding().downloadBtn.performClick();
        assertEquals(app.getString(R.string.apk_file_damaged), search.SearchAndDetailsTest.toastText());
        assertFalse(apk.exists());
        assertEquals(100, record.getState());

        // once the downloaded version is installed, the install from the market is reported
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.roadmaps";
        installed.versionCode = 320;
        shadowOf(app.getPackageManager()).installPackage(installed);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.roadmaps")));
        ShadowLooper.idleMainLooper();
        com.auto.market.task.BackgroundTasksTest.runReportTask();
        // Waits for a second report, which must carry operateType 10002.
        runUntil(() -> server.reports().size() == 2);
        assertTrue(server.reports().get(1).get("compressItemList").getAsString().contains("\"operateType\":\"10002\""));
    }
}
