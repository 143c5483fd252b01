/*
 * Runnable posted to the main thread that passes a download error to the session's dialog handler.
 * It is dropped once the session has been finished.
 */
package upgrade;

public class ErrorTask implements Runnable {
    public final CallbackBase owner;
    public final Throwable error;

    public ErrorTask(CallbackBase owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        if (owner.session != null) {
            owner.session.dialogHandler.onFailure(error);
        }
    }
}
