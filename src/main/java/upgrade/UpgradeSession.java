/*
 * State of one upgrade run, which moves from idle to check finished to finish. The session links
 * the config, file filter, gate, dialog handler and callback. finishSession ends the run and
 * unlinks the callback and the dialog handler, so their queued tasks stop acting.
 */
package upgrade;

import android.text.TextUtils;

public final class UpgradeSession {
    static final String STATE_IDLE = "idle";
    static final String STATE_CHECK_FINISH = "upgrade_check_finish";
    static final String STATE_FINISH_SESSION = "finish";

    public String state;
    public UpgradeConfig config;
    public Task task;
    public FileAcceptor fileFilter;
    public UpgradeGate gate;
    public UpgradeDialogHandler dialogHandler;
    public CallbackBase callback;

    public Listener proxyCallback;
    public boolean forced;

    public UpgradeSession(UpgradeConfig configProvider) {
        this.forced = false;
        this.state = STATE_IDLE;
        this.config = configProvider;
    }

    public void finishSession() {
        // A second call returns here, so finishing more than once does no further work.
        if (TextUtils.equals(this.state, STATE_FINISH_SESSION)) {
            return;
        }
        synchronized (this) {
            this.state = STATE_FINISH_SESSION;
        }
        if (callback != null) {
            callback.session = null;
        }
        if (dialogHandler != null) {
            dialogHandler.session = null;
            dialogHandler.listener = null;
        }
    }

    public interface Listener {
    }
}
