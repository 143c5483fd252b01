/*
 * Turns a response body and its headers into the object handed to the callback.
 */
package network;

import java.util.Map;

public interface ResponseParser<T> {

    T parse(Request request, byte[] data, Map<String, String> headers, Class<?> dataClass);

}
