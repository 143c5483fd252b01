/*
 * Runnable posted to the main thread that forwards a download progress pair to the session's
 * dialog handler. It does nothing once finishing the session has cleared the owner's session.
 */
package upgrade;

public class ProgressTask implements Runnable {
    public final CallbackBase owner;
    public final long progress;
    public final long threshold;

    public ProgressTask(CallbackBase owner, long progress, long threshold) {
        this.owner = owner;
        this.progress = progress;
        this.threshold = threshold;
    }

    @Override
    public void run() {
        if (owner.session != null) {
            owner.session.dialogHandler.onProgressUpdate(progress, threshold);
        }
    }
}
