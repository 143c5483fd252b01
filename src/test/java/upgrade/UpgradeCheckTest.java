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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.function.BooleanSupplier;

import app.upgrade.DefaultUpdate;
import app.upgrade.DialogHolder;
import app.upgrade.UpgradeCheckRequest;
import app.upgrade.UpgradeDialog;
import app.upgrade.UpgradeSettings;
import network.DefaultingRequestQueue;
import network.HttpNetwork;
import server.MarketServer;
import util.AppInfo2;

/**
 * The market's self-upgrade against the server replacement: upinfo, the dialog, the APK download,
 * its install intent through the FileProvider and the upresult report. The real Application does
 * not compile yet, so a plain Application runs, set up as QuameDexPlayApplication.onCreate and the
 * ad client's init do (UpgradeManager.init, the request queue, AppInfo2.application); the session
 * is assembled as app/util/UpgradeUtils.startUpgradeCheck does, which needs that Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeCheckTest {

    private MarketServer server;
    private Application app;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new MarketServer();
        System.setProperty("market.server", "http://127.0.0.1:" + server.start(0));
        app = RuntimeEnvironment.getApplication();
        UpgradeManager.instance = null;
        UpgradeSettings.upgradeEnabled = false;
        UpgradeManager.getInstance().init(app);
        AppInfo2.application = app;
        // a head unit names its system version; the JVM's HTTP client would send the code's
        // fallback ("unknown" in Chinese) unencoded, which the JDK's server refuses
        ShadowSystemProperties.override("ro.tw.version", "TW-1.0");
        DefaultingRequestQueue.SingletonHolder.instance.init2(new HttpNetwork());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("market.server");
        server.stop();
    }

    /** The session as UpgradeUtils.startUpgradeCheck builds it, on the global channel. */
    private UpgradeSession startCheck(boolean forced) {
        UpgradeCheckRequest.UpgradeConfig config = new UpgradeCheckRequest.UpgradeConfig();
        config.baseUrl = "https://car.store-global.example/appstore/api/upgradeauto/upinfo";
        config.resultUrl = "https://car.store-global.example/appstore/api/upgradeauto/upresult";
        config.strategyId = "QuameDexPlay-TW";
        config.enabled = true;
        UpgradeCheckRequest request = new UpgradeCheckRequest(config);
        UpgradeSession session = new UpgradeSession(request.provider);
        session.forced = forced;
        session.task = request;
        session.callback = DefaultUpdate.callback;
        DefaultUpdate.callback.session = session;
        session.dialogHandler = new UpgradeDialog();
        session.gate = new UpgradeSettings();
        session.proxyCallback = new DialogHolder(forced);
        request.session = session;
        session.dialogHandler.session = session;
        request.execute();
        return session;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void installedVersion(int versionCode) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
    }

    @Test
    public void forcedCheckWithNewerVersionShowsNotesAndInstallDownloadsInstallsAndReports() throws Exception {
        installedVersion(85);
        UpgradeSession session = startCheck(true);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Bug fixes", ((TextView) dialog.findViewById(R.id.textView_content)).getText().toString());
        View install = dialog.findViewById(R.id.button_update);
        assertEquals(View.VISIBLE, install.getVisibility());
        assertTrue(app.getSharedPreferences("base_sp", 0).getBoolean("haveUpgrade", false));
        assertEquals(86, app.getSharedPreferences("base_sp", 0).getInt("newVersionCode", 0));

        install.performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null && !server.upgradeResults().isEmpty());

        Intent installIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installIntent.getAction());
        assertEquals("application/vnd.android.package-archive", installIntent.getType());
        assertEquals("content", installIntent.getData().getScheme());
        assertEquals("com.quamedex.market.FileProvider", installIntent.getData().getAuthority());
        java.io.File apk = UpgradeDialog.getApkFile((UpgradeDialog) session.dialogHandler, "V7.2.0");
        assertEquals(MarketServer.fileBody("/files/apk/com.quamedex.market-86.apk").length, apk.length());

        JsonObject report = server.upgradeResults().get(0);
        assertEquals("9001", report.get("appId").getAsString());
        assertEquals("QuameDexPlay-TW", report.get("strategyId").getAsString());
    }

    @Test
    public void withoutNewerVersionForcedCheckShowsNoInstallAndSilentCheckShowsNothing() throws Exception {
        installedVersion(86);
        UpgradeSession silent = startCheck(false);
        await(() -> UpgradeSession.STATE_FINISH_SESSION.equals(silent.state));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(!app.getSharedPreferences("base_sp", 0).getBoolean("haveUpgrade", true));

        startCheck(true);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.button_update).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.textView_update_hint).getVisibility());
        assertNotNull(((TextView) dialog.findViewById(R.id.textView_version)).getText());
    }
}
