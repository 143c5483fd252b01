/*
 * Closes the given dialog when the view is clicked, doing nothing if the dialog is null or already
 * hidden; the UpgradeDialog argument is not kept.
 */
package app.upgrade;

import android.app.Dialog;
import android.view.View;

public class DismissButtonListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissButtonListener(UpgradeDialog upgradeDialog, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
