/*
 * Base for download callbacks: holds the session they report to and a Handler on the main looper
 * that runs the posted tasks.
 */
package upgrade;

import android.os.Handler;
import android.os.Looper;

public abstract class CallbackBase {
    public UpgradeSession session;
    public Handler handler;

    public CallbackBase() {
        this.handler = new Handler(Looper.getMainLooper());
    }
}
