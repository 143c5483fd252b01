/*
 * Process-wide setup for the hide_company feature. init stores the Application and calls
 * refreshHideReceiver, which records in varietyInstalled whether the external provider package is
 * present; HoldTask reads that flag to choose where to write. bindTouchListeners gives each view
 * its own five-second hold task.
 */
package app.velvalix;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import java.util.Objects;

import settings.SettingsWriter;

public final class VelvaLixUtil {
    public static Application application;
    public static BroadcastReceiver hideReceiver;

    public static boolean varietyInstalled;

    public static void init(Application application) {
        VelvaLixUtil.application = application;
        refreshHideReceiver();
    }

    public static void refreshHideReceiver() {
        // Throws NullPointerException with this message if init has not run.
        Objects.requireNonNull(application,"Must be call VelvaLixUtil.init().");
        try {
            // getPackageInfo throws when the package is absent, and any exception here counts as
            // not installed.
            application.getPackageManager().getPackageInfo("com.quamedex.variety", 0);
            varietyInstalled = true;
        } catch (Exception e) {
            varietyInstalled = false;
        }
        // With the provider present the local receiver is dropped; otherwise one is registered if
        // none exists, storing each HIDE_COMPANY broadcast's flag through SettingsWriter. Calling
        // this again re-checks and switches between the two.
        if (varietyInstalled) {
            if (hideReceiver != null) {
                application.unregisterReceiver(hideReceiver);
                hideReceiver = null;
            }
        } else if (hideReceiver == null) {
            hideReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    SettingsWriter.putBoolean(context, "hide_company",intent.getBooleanExtra("hide_company",false));
                }
            };
            application.registerReceiver(hideReceiver,new IntentFilter("cn.cardoor.intent.action.HIDE_COMPANY"));
        }
    }

    public static void bindTouchListeners(boolean viewTarget,View... views) {
        for (View view : views) {
            HoldAction hideAction = new HoldAction(viewTarget, null);
            HoldTask task = new HoldTask();
            task.view = view;
            task.delayMs = 5000L;
            task.option = hideAction;
            // The null check runs after the task is built, so the message always shows view =
            // null.
            if (view == null) {
                throw new NullPointerException("view and listener not null,view = " + task.view
                        + ",listener = " + task.option);
            }
            view.setOnTouchListener(new HoldTouchListener(task));
        }
    }
}
