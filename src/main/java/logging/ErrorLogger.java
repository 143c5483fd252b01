package logging;

/**
 * The error logger read from LogHolder before a failure is recorded. No
 * member of it is called.
 */
public interface ErrorLogger {
}
