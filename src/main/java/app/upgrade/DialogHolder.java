/*
 * Pairs a success flag, fixed at construction, with the dialog it later holds, for
 * DismissDialogTask to close.
 */
package app.upgrade;

import android.app.Dialog;

import upgrade.UpgradeSession;

public final class DialogHolder implements UpgradeSession.Listener {
    public Dialog dialog;
    public final boolean success;

    public DialogHolder(boolean success) {
        this.success = success;
    }
}
