/*
 * Main-thread task that tells the session's dialog handler the download has started. It is skipped
 * once the session is finished.
 */
package upgrade;

public class StartTask implements Runnable {
    public final CallbackBase owner;
    public StartTask(CallbackBase owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.session != null) {
            owner.session.dialogHandler.onStart();
        }
    }
}
