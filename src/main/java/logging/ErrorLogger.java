package logging;

/**
 * The error logger the network stack reads from LogHolder before it reports a failure. No
 * member of it is called.
 */
public interface ErrorLogger {
}
