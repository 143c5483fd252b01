/*
 * Runnable posted to the main looper that hands a failure to the request's callback, unless the
 * request is canceled by then or has no callback.
 */
package network;


public class DeliverFailure implements Runnable {
    public final Request request;
    public final Exception exception;

    public DeliverFailure(HttpNetwork network, Request request, Exception exception) {
        this.request = request;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (!request.isCanceled()
                && request.callback != null) {
            request.callback.onFailure(exception);
        }
    }
}
