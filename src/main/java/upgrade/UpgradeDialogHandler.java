/*
 * Base for one session's upgrade UI. Subclasses build the dialog and react to check results,
 * download progress, completion and errors. The final dismiss and show callbacks tie the dialog to
 * the session. Dismissal ends the session, which clears this handler's session and listener, so
 * tasks posted later see no session.
 */
package upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import java.io.File;

import network.ResponseCallback;

import app.upgrade.CheckResult;

public abstract class UpgradeDialogHandler implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    public UpgradeSession session;
    public ResultListener listener;

    public abstract Dialog createDialog(Activity host);

    public abstract void onUpgradeInfo(CheckResult info);

    public abstract void onDialogShown(Dialog dialog);

    public abstract void onStart();

    public abstract void onProgressUpdate(long progress, long threshold);

    public abstract void onDownloaded(File file);

    /**
     * Supplies the app id for the result report; null or empty skips the report.
     */
    public abstract String getContent();

    public abstract void onFailure(Throwable error);

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Dialog dismissed = (Dialog) dialog;
        if (session != null) {
            session.finishSession();
        }
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        onDialogShown((Dialog) dialog);
    }

    /**
     * Response callback for the result report; neither outcome is acted on.
     */
    public static class SimpleCallback implements ResponseCallback {
        public SimpleCallback() {
        }

        @Override
        public void onSuccess(Object result) {
            String response = (String) result;
        }

        @Override
        public void onFailure(Exception e) {
        }
    }
}
