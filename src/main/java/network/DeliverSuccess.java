/*
 * Runnable posted to the main looper that hands a parsed response to the request's callback,
 * unless the request is canceled by then or has no callback.
 */
package network;


public class DeliverSuccess implements Runnable {
    public final Request request;
    public final Object response;

    public DeliverSuccess(HttpNetwork network, Request request, Object response) {
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        if (!request.isCanceled()
                && request.callback != null) {
            request.callback.onSuccess(response);
        }
    }
}
