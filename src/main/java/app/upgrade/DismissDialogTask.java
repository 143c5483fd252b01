/*
 * Runnable that closes a DialogHolder's dialog, skipping the work when the current activity is no
 * longer alive or the dialog is not showing.
 */
package app.upgrade;

import upgrade.InstallHelper;
import upgrade.UpgradeManager;

public class DismissDialogTask implements Runnable {
    public final DialogHolder callback;

    public DismissDialogTask(DialogHolder callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!InstallHelper.isActivityAlive(UpgradeManager.getInstance().currentActivity)) return;
        // callback.dialog must be assigned before this runs; exceptions from dismiss are swallowed
        // so a closing window cannot break the task.
        if (callback.dialog.isShowing()) {
            try {
                callback.dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }
}
