/*
 * Runs the app's self-upgrade check against the local market server started by RealAppTest, idling
 * Robolectric's main looper by hand. Each test first fakes the installed versionCode in the shadow
 * package manager. It then starts a forced or silent check, or the main activity, and polls until
 * a dialog or the session state appears. Last, it checks the dialog's views, the "base_sp"
 * preferences, the install intent and the upresult bodies the server recorded.
 */
package upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.quamedex.market.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.upgrade.UpgradeDialog;
import app.upgrade.UpgradeSettings;
import app.util.UpgradeUtils;
import server.MarketServer;
import testing.RealAppTest;

/**
 * The market's self-upgrade against the server replacement, started as the About page (forced) and
 * the main screen (silent) start it through UpgradeUtils: upinfo, the dialog, the APK download, its
 * install intent through the FileProvider and the upresult report.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest extends RealAppTest {

    private Application app;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A static flag outlives each test in the same JVM, so it is cleared here to start every
        // test as if no upgrade prompt had been shown.
        UpgradeSettings.promptShown = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private UpgradeSession startCheck(boolean forced) {
        return UpgradeUtils.startUpgradeCheck(forced);
    }

    /** The upgrade dialog, past the forced check's loading dialog and the main screen's ad. */
    private static Dialog upgradeDialog() {
        // Other shown dialogs lack textView_version, so only the upgrade dialog matches; while
        // none is showing this returns null, which upgradeDialogShowing turns into false.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.textView_version) != null) return dialog;
        }
        return null;
    }

    private static boolean upgradeDialogShowing() {
        return upgradeDialog() != null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times with a 25 ms sleep, about 5 s plus idle time, and idles the main
        // looper each round so callbacks posted from background threads run; the final assert
        // fails the test on timeout.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void installedVersion(int versionCode) {
        // The app reads this versionCode back from the package manager; with 85 the check finds a
        // newer version (newVersionCode 86 is asserted below), and with 86 it finds none.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
    }

    @Test
    public void forcedCheckWithNewerVersionShowsNotesAndInstallDownloadsInstallsAndReports() throws Exception {
        installedVersion(85);
        UpgradeSession session = startCheck(true);
        await(() -> upgradeDialogShowing());
        Dialog dialog = upgradeDialog();
        assertEquals("Bug fixes", ((TextView) dialog.findViewById(R.id.textView_content)).getText().toString());
        View install = dialog.findViewById(R.id.button_update);
        assertEquals(View.VISIBLE, install.getVisibility());
        assertTrue(app.getSharedPreferences("base_sp", 0).getBoolean("haveUpgrade", false));
        assertEquals(86, app.getSharedPreferences("base_sp", 0).getInt("newVersionCode", 0));

        install.performClick();
        // The install activity start and the upresult report come from separate asynchronous
        // paths, so the wait covers both before either is checked.
        await(() -> shadowOf(app).peekNextStartedActivity() != null && !server.upgradeResults().isEmpty());

        Intent installIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installIntent.getAction());
        assertEquals("application/vnd.android.package-archive", installIntent.getType());
        assertEquals("content", installIntent.getData().getScheme());
        assertEquals("com.quamedex.market.FileProvider", installIntent.getData().getAuthority());
        // The APK is looked up by version name, and its length must equal fileBody's 64 KiB for an
        // /files/apk/ path, which shows the whole download reached the file.
        java.io.File apk = UpgradeDialog.getApkFile((UpgradeDialog) session.dialogHandler, "V7.2.0");
        assertEquals(MarketServer.fileBody("/files/apk/com.quamedex.market-86.apk").length, apk.length());

        JsonObject report = server.upgradeResults().get(0);
        assertEquals("9001", report.get("appId").getAsString());
        assertEquals("QuameDexPlay-TW", report.get("strategyId").getAsString());
    }

    @Test
    public void theMainScreensStartShowsTheDialogOfTheNewerVersion() throws Exception {
        // No startCheck call here: starting the real main screen runs the silent check on its own.
        Robolectric.buildActivity(com.auto.market.module.main.MainActivity.class).setup();
        await(() -> upgradeDialogShowing());
        assertEquals("Bug fixes", ((TextView) upgradeDialog().findViewById(R.id.textView_content)).getText().toString());
    }

    @Test
    public void withoutNewerVersionForcedCheckShowsNoInstallAndSilentCheckShowsNothing() throws Exception {
        installedVersion(86);
        UpgradeSession silent = startCheck(false);
        // A silent check with nothing newer ends its session without any dialog, so no dialog at
        // all may have been shown.
        await(() -> UpgradeSession.STATE_FINISH_SESSION.equals(silent.state));
        assertNull(ShadowDialog.getLatestDialog());
        // The default is true, so this holds only if haveUpgrade was actually stored as false, not
        // merely left unset.
        assertTrue(!app.getSharedPreferences("base_sp", 0).getBoolean("haveUpgrade", true));

        startCheck(true);
        await(() -> upgradeDialogShowing());
        Dialog dialog = upgradeDialog();
        // A forced check with nothing newer still shows the dialog, but with the install button
        // gone and the hint hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.button_update).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.textView_update_hint).getVisibility());
        assertNotNull(((TextView) dialog.findViewById(R.id.textView_version)).getText());
    }
}
