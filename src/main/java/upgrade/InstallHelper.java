/*
 * Static helpers for the upgrade flow. They start the system installer for a downloaded APK and
 * check that an activity, or the activity behind a dialog's context, is still alive before a
 * dialog is shown.
 */
package upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.ContextThemeWrapper;

import androidx.core.content.FileProvider;

import java.io.File;

import util.AppInfo2;

public class InstallHelper {
    /**
     * Returns false if building or starting the intent throws. True only means the installer
     * activity was started.
     */
    public static boolean installApk(File apk) {
        boolean result = false;
        try {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            // The application context is not an activity, so starting from it needs the new-task
            // flag.
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            // From API 24 on, a content URI from the FileProvider with authority
            // "<package>.FileProvider" is used, and read permission is granted to the installer.
            // Older versions pass a plain file URI.
            if (Build.VERSION.SDK_INT >= 24){
                String auth = String.format("%s.FileProvider", AppInfo2.getPackageName(UpgradeManager.getInstance().app));
                uri = FileProvider.getUriForFile(UpgradeManager.getInstance().app, auth, apk);
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            UpgradeManager.getInstance().app.startActivity(installIntent);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isActivityAlive(Activity activity) {
        // A null activity counts as not alive.
        return !(activity == null || activity.isFinishing());
    }

    public static boolean showDialogSafely(Dialog touchTarget) {
        if (touchTarget != null && !touchTarget.isShowing()) {
            Context dialogCtx = touchTarget.getContext();
            Activity ownerActivity = null;
            // unwrap the dialog's context down to its activity
            while (true) {
                if (dialogCtx instanceof Activity) {
                    ownerActivity = (Activity)dialogCtx;
                    break;
                }
                if (!(dialogCtx instanceof ContextThemeWrapper)) {
                    break;
                }
                dialogCtx = ((ContextThemeWrapper)dialogCtx).getBaseContext();
            }
            if (!isActivityAlive(ownerActivity)) {
                return false;
            } else {
                // Reached only when the owning activity exists and is not finishing. A null dialog
                // or one already showing returns false earlier.
                touchTarget.show();
                return true;
            }
        } else {
            return false;
        }
    }
}
