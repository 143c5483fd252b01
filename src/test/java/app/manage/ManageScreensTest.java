package app.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.auto.market.bean.AppInfo;
import com.auto.market.module.main.MainActivity;
import com.auto.market.task.BackgroundTasksTest;
import com.google.android.material.tabs.TabLayout;
import com.quamedex.market.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        Intent main = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, launcher);
    }

    static ManageFragment openManageTab(MainActivity main) throws InterruptedException {
        TabLayout tabs = main.findViewById(R.id.main_tab_segment);
        tabs.getTabAt(2).select();
        run(1500);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ManageFragment) return (ManageFragment) f;
        }
        throw new AssertionError("no Manage page");
    }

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
    public void manageTabShowsItsFourPagesAndBroadcastsEachSwitch() throws Exception {
        List<Integer> switched = new ArrayList<>();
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
        assertEquals(4, rows.getAdapter().getItemCount());
        assertTrue(clickPage(manage, 1) instanceof InstalledFragment);
        assertTrue(clickPage(manage, 2) instanceof SettingFragment);
        assertTrue(clickPage(manage, 3) instanceof AboutFragment);
        assertTrue(clickPage(manage, 0) instanceof CleanFragment);
        assertEquals(List.of(1, 2, 3, 0), switched);
    }

    @Test
    public void installedPageListsNonSystemAppsAndMarksTheNewerCatalogVersion() throws Exception {
        install("com.example.roadmaps", 300, false);
        install("com.example.tunebox", 513, false);
        install("com.example.systemtool", 1, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(2000);
        InstalledFragment installed = (InstalledFragment) clickPage(openManageTab(main), 1);
        run(3000);
        List<String> listed = new ArrayList<>();
        for (AppInfo info : installed.getAdapter().getData()) listed.add(info.getPackageName());
        assertTrue(listed.toString(), listed.contains("com.example.roadmaps") && listed.contains("com.example.tunebox"));
        assertTrue(listed.toString(), !listed.contains("com.example.systemtool"));
        BackgroundTasksTest.runNewUpgradeTask();
        run(3000);
        List<String> marked = new ArrayList<>();
        for (AppInfo info : installed.getAdapter().getApps()) marked.add(info.getPackageName());
        assertEquals(List.of("com.example.roadmaps"), marked);
    }
}
