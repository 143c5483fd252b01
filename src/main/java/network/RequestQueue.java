/*
 * Accepts a request for processing; implementations either forward it or execute it.
 */
package network;

public interface RequestQueue {
    void add(Request request);
}
