/*
 * Shared, stateless click handler that starts an upgrade check with the argument true on each
 * click.
 */
package app.manage;

import android.view.View;

import app.util.UpgradeUtils;

public final class PrivacyClickListener implements View.OnClickListener {
    public static final PrivacyClickListener INSTANCE = new PrivacyClickListener();

    @Override
    public final void onClick(View view) {
        UpgradeUtils.startUpgradeCheck(true);
    }
}
