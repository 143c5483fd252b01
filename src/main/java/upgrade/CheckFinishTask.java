/*
 * Runs once an upgrade check has finished. It marks the session, dismisses any dialog held by the
 * session's listener, and passes the result to the dialog handler and its result listener. It then
 * decides whether to show the upgrade dialog. The session is finished at once when a gate rejects
 * the prompt, no live activity exists, or no dialog can be shown. A dialog that is shown finishes
 * the session later through the handler's dismiss callback.
 */
package upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import java.util.Objects;

import app.fragment.compat.Attachment;

import app.upgrade.CheckResult;
import app.upgrade.DialogHolder;
import app.upgrade.DismissDialogTask;
import app.upgrade.UpgradeInfo;
import app.upgrade.UpgradeSettings;

public class CheckFinishTask implements Runnable {
    public final Task task;
    public final CheckResult info;
    public CheckFinishTask(Task task, String source, CheckResult info) {
        this.task = task;
        this.info = info;
    }
    @Override
    public void run() {
        UpgradeSession session = task.session;
        if (session != null) {
            // The state is written under the session lock, the same lock finishSession uses.
            synchronized (session) {
                session.state = UpgradeSession.STATE_CHECK_FINISH;
            }
            UpgradeSession.Listener listener = session.proxyCallback;
            if (listener != null) {
                // The listener must be a DialogHolder, or this cast throws ClassCastException.
                DialogHolder holder = (DialogHolder)listener;
                if (holder.dialog != null) {
                    // The dismissal is delayed by 100 ms through a Handler bound to the current
                    // thread's looper.
                    new Handler().postDelayed(new DismissDialogTask(holder), 100);
                }
            }
            UpgradeDialogHandler dialogHandler = task.session.dialogHandler;
            dialogHandler.onUpgradeInfo(info);
            ResultListener l = dialogHandler.listener;
            if (l != null) {
                l.onResult(info);
            }
            if (session.gate != null) {
                // a forced check or a mandatory upgrade always shows the dialog,
                // otherwise only a new version whose dialog was not shown yet
                Objects.requireNonNull((UpgradeSettings) session.gate);
                boolean upgradeAllowed;
                if (!session.forced) {
                    Attachment attachment = info.response;
                    UpgradeInfo upgradeInfo;
                    // Example: not forced, the response carries UpgradeInfo with force false,
                    // haveUpgrade is true and promptShown is false, so the dialog is allowed.
                    // After an earlier dialog has set promptShown, the same result finishes the
                    // session.
                    if (attachment != null && (upgradeInfo = (UpgradeInfo) attachment.data) != null && upgradeInfo.force) {
                        upgradeAllowed = true;
                    } else if (!info.haveUpgrade || UpgradeSettings.promptShown) {
                        upgradeAllowed = false;
                    } else {
                        upgradeAllowed = true;
                    }
                } else {
                    upgradeAllowed = true;
                }
                if (!upgradeAllowed) {
                    session.finishSession();
                    return;
                }
            }
            Activity host = UpgradeManager.getInstance().currentActivity;
            if (InstallHelper.isActivityAlive(host)) {
                Dialog dialog = task.session.dialogHandler.createDialog(UpgradeManager.getInstance().currentActivity);
                if (dialog != null) {
                    // The handler serves as both listeners, so dismissing the dialog finishes the
                    // session and showing it calls onDialogShown.
                    dialog.setOnDismissListener(task.session.dialogHandler);
                    dialog.setOnShowListener(task.session.dialogHandler);
                    if (InstallHelper.showDialogSafely(dialog)) {
                        if (task.session.gate != null) {
                            Objects.requireNonNull((UpgradeSettings) task.session.gate);
                            // Set only after the dialog has really been shown, so a failed show
                            // does not suppress the next prompt.
                            UpgradeSettings.promptShown = true;
                        }
                        return;
                    }
                }
            }
            // Reached when the activity is gone, no dialog was built, or showing it failed.
            task.session.finishSession();
        }
    }
}
