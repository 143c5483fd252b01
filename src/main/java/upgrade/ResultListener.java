/*
 * Callback that receives the check result right after the dialog handler has been given it.
 */
package upgrade;

import app.upgrade.CheckResult;

public interface ResultListener {
    void onResult(CheckResult info);
}
