/*
 * Receives either the parsed response or the exception that ended the request.
 */
package network;

public interface ResponseCallback<T> {

    void onSuccess(T response);

    void onFailure(Exception exception);
}
