/*
 * Holds the outcome of one upgrade check: whether it succeeded, any error, whether a newer build
 * is offered, and the parsed response.
 */
package app.upgrade;

import app.fragment.compat.Attachment;

public class CheckResult {
    public boolean success;
    public boolean haveUpgrade;
    public Exception error;
    public Attachment response;

    public CheckResult(boolean success, Exception error) {
        this.success = success;
        this.error = error;
    }
}
