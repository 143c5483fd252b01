/*
 * Runs the app's job services the way the app schedules them, because Robolectric's scheduler
 * never runs a job itself. Each helper first calls the task's own start method, then builds the
 * service and hands it an empty Intent through onHandleWork. Results are read back from what the
 * work leaves behind: local status broadcasts for the upgrade check, the pending job list, a file
 * written by the shield task and a preference read by the quit recommendation screen.
 * runReportTask expects ReportTask.startReport to have been called first.
 */
package com.auto.market.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.auto.market.module.main.MainActivity;
import com.auto.market.module.quit.RecommendActivity;
import com.auto.market.module.quit.RecommendAppTask;
import com.quamedex.market.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.manage.ManageScreensTest;
import app.util.AppStorageUtils;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.RealAppTest;

/**
 * The job services as the app enqueues them; Robolectric's JobScheduler runs no job, so the
 * service is then built and handed its work as the system would.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTasksTest extends RealAppTest {

    /** Enqueues the update check as the app does, then runs its work. */
    public static void runNewUpgradeTask() {
        // The job is enqueued as the app enqueues it, then its work runs on this thread with an
        // empty Intent.
        NewUpgradeTask.Companion.startUpgrade();
        Robolectric.buildService(NewUpgradeTask.class).create().get().onHandleWork(new Intent());
    }

    /** Runs the report job that ReportTask.startReport enqueued. */
    public static void runReportTask() {
        // Runs only the work; the job must already have been enqueued by ReportTask.startReport.
        Robolectric.buildService(ReportTask.class).create().get().onHandleWork(new Intent());
    }

    /** Runs the new-upgrade job and returns the status broadcasts it sent. */
    private static List<Intent> newUpgradeStatus() throws InterruptedException {
        List<Intent> status = new ArrayList<>();
        // The receiver is registered before the job runs, so a broadcast sent during onHandleWork
        // is not missed.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                status.add(intent);
            }
        }, new IntentFilter(NewUpgradeTask.ACTION_NEW_UPGRADE_STATUS));
        runNewUpgradeTask();
        // Waits up to 100 rounds of run(50) for the first broadcast. The list may still be empty
        // on return, and callers read element 0.
        for (int i = 0; i < 100 && status.isEmpty(); i++) run(50);
        return status;
    }

    @Test
    public void newUpgradeTaskBroadcastsTheCountOfInstalledAppsWithANewerCatalogVersion() throws Exception {
        // Road Maps is installed at version code 300 and Tune Box at 513; a count of 1 means
        // exactly one of the two is behind the catalog.
        ManageScreensTest.install("com.example.roadmaps", 300, false);
        ManageScreensTest.install("com.example.tunebox", 513, false);
        List<Intent> status = newUpgradeStatus();
        // The default false here means a missing extra fails the test.
        assertTrue(status.get(0).getBooleanExtra(NewUpgradeTask.KEY_STATUS, false));
        assertEquals(1, status.get(0).getIntExtra(NewUpgradeTask.KEY_NEW_UPGRADE_COUNT, -1));
    }

    @Test
    public void newUpgradeTaskBroadcastsAFailedStatusWhenTheServerIsDown() throws Exception {
        List<Intent> status;
        // The finally block starts the server again even when the wait throws, so later tests find
        // it running.
        server.stop();
        try {
            status = newUpgradeStatus();
        } finally {
            startServer();
        }
        assertFalse(status.isEmpty());
        // The default true means an absent KEY_STATUS fails, so only an explicit false passes.
        assertFalse(status.get(0).getBooleanExtra(NewUpgradeTask.KEY_STATUS, true));
    }

    @Test
    public void theUpdateCheckTheInstallReportAndTheShieldJobStayPendingSideBySide() throws Exception {
        // JobIntentService keeps each service's enqueuer, with the scheduler of the app that first used it
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        // Clearing the static map forces each enqueue below to create a new enqueuer bound to this
        // test's application.
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
        NewUpgradeTask.Companion.startUpgrade();
        ReportTask.startReport(new com.auto.market.bean.AppInfo(), 10001);
        ShieldAppTask.Companion.start();
        List<String> pending = new ArrayList<>();
        for (android.app.job.JobInfo job : RuntimeEnvironment.getApplication()
                .getSystemService(android.app.job.JobScheduler.class).getAllPendingJobs()) {
            pending.add(job.getService().getClassName());
        }
        // Sorted in natural order, so the check does not depend on the order in which the
        // scheduler lists jobs.
        pending.sort(null);
        // All three services must be pending at once, which holds only if their jobs do not
        // replace one another.
        assertEquals(List.of(NewUpgradeTask.class.getName(), ReportTask.class.getName(), ShieldAppTask.class.getName()), pending);
    }

    @Test
    public void shieldTaskWritesTheServersListWhichTheInstalledListLeavesOut() throws Exception {
        ManageScreensTest.install("com.example.roadmaps", 300, false);
        // The flag is static and so outlives earlier tests; it is cleared before start.
        com.auto.market.QuameDexPlayApplication.shieldListRequested = false;
        ShieldAppTask.Companion.start();
        Robolectric.buildService(ShieldAppTask.class).create().get().onHandleWork(new Intent());
        // Polls until the file exists, then gives run(300) more so the writing has finished before
        // the file is read.
        for (int i = 0; i < 100 && !AppStorageUtils.getStorageFile("shield_uninstall_app.df").exists(); i++) run(50);
        run(300);
        assertEquals("[com.example.roadmaps]", new String(Files.readAllBytes(AppStorageUtils.getStorageFile("shield_uninstall_app.df").toPath())));
        // Road Maps is installed but named in the shield file, so the installed list with the
        // false argument comes back empty.
        assertTrue(AppStorageUtils.getInstalledApps(false).isEmpty());
    }

    @Test
    public void quitTaskKeepsTheRecommendationsWhichBackOnTheMainScreenShows() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The channel is set to domestic in the application's metadata, as the back-press
        // recommendation needs.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("CHANNEL", "domestic");
        RecommendAppTask.Companion.startQuitAppTask();
        // onHandleWork is not accessible from this package, so it is looked up by reflection and
        // made accessible before being invoked.
        java.lang.reflect.Method work = RecommendAppTask.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(Robolectric.buildService(RecommendAppTask.class).create().get(), new Intent());
        SharedPreferences kept = app.getSharedPreferences(settings.SettingsWriter.PREFERENCES, 0);
        // Waits for the task to store its result under quit_app_data_key in the app's preferences.
        for (int i = 0; i < 100 && kept.getString("quit_app_data_key", null) == null; i++) run(50);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(1000);
        main.onBackPressed();
        // The recommendation screen is built from the intent the back press started.
        RecommendActivity quit = Robolectric.buildActivity(RecommendActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        run(1000);
        RecyclerView apps = quit.findViewById(R.id.recommend_app_rv);
        // measure(0, 0) and a 1280 by 480 layout attach the rows, so their names can be read.
        apps.measure(0, 0);
        apps.layout(0, 0, 1280, 480);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < apps.getChildCount(); i++) {
            names.add(((TextView) apps.getChildAt(i).findViewById(R.id.app_name_tv)).getText().toString());
        }
        assertEquals(List.of("Road Maps", "Radio Wave", "Fuel Finder"), names);
        Button goAhead = quit.findViewById(R.id.recommend_continue_btn);
        Button leave = quit.findViewById(R.id.recommend_quit_btn);
        assertEquals("Go ahead / Quit", goAhead.getText() + " / " + leave.getText());
        // Go ahead closes only the recommendation screen; Quit then finishes the main screen
        // behind it.
        goAhead.performClick();
        assertTrue(quit.isFinishing());
        assertFalse(main.isFinishing());
        leave.performClick();
        assertTrue(main.isFinishing());
    }
}
