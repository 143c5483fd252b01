/*
 * Routes clicks on the app details screen to one of three actions on the same activity. The action
 * code fixed at construction picks the action: 0 closes the screen, 1 may open a permission
 * dialog, and any other value hands control to the activity's handleState.
 */
package app.appdetail;

import android.view.View;

import com.auto.market.module.appdetail.AppDetailsActivity;
import com.auto.market.widget.PermissionDialog;

import kotlin.jvm.internal.Intrinsics;

public final class AppDetailsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Only 0 and 1 are special-cased, so values such as 2 or -1
     * both reach handleState.
     */
    public final int action;
    public final AppDetailsActivity activity;

    public AppDetailsClickListener(AppDetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AppDetailsActivity appDetailsActivity = this.activity;
        switch (i) {
            case 0: {
                // Each branch checks the activity first, so a listener built with a null activity
                // throws here before finish, the dialog or handleState runs.
                Intrinsics.checkNotNullParameter(appDetailsActivity, "this$0");
                appDetailsActivity.finish();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(appDetailsActivity, "this$0");
                // The click does nothing unless isDownloading is set. Each time it is set, a new
                // NotInstalledDialog replaces notInstalledDialog before the dialog is built.
                if (appDetailsActivity.isDownloading) {
                    (appDetailsActivity.notInstalledDialog = appDetailsActivity.new NotInstalledDialog()).dismissListener = appDetailsActivity;
                    // The dialog receives the same NotInstalledDialog whose dismissListener was
                    // just pointed at the activity.
                    new PermissionDialog(appDetailsActivity, appDetailsActivity.notInstalledDialog).show();
                    return;
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(appDetailsActivity, "this$0");
                appDetailsActivity.handleState();
                return;
            }
        }
    }
}
